/*
 * Binds exhibition data items to the V1V2 row layout for a multitype RecyclerView adapter.
 * onCreateViewHolder only inflates the layout and records the root's context. Everything else
 * happens in onBindViewHolder, which applies a default style, fills in the data with that context,
 * and then attaches the header click listener if one is set. Because the listener is applied on
 * each bind rather than at creation, a listener set after rows exist reaches them the next time
 * they are bound.
 */
package com.midanor.dtview.component;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.bean.ExhibitionTypeStyleInfo;
import com.midanor.dtview.holder.TypeExhibitionBaseViewHolder;
import com.midanor.dtview.holder.TypeExhibitionV1V2ViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class TypeExhibitionV1V2ViewBinder extends ItemViewBinder<ExhibitionWithTypeInfo.DataBean, TypeExhibitionV1V2ViewHolder> {
    /**
     * May be null. Binding then skips listener assignment, so holders keep any listener from an
     * earlier bind.
     */
    private TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;
    private boolean mIsShowMore;
    /**
     * Overwritten by each create with the inflated root's context and read by every bind.
     */
    private Context mContext;
    @DrawableRes
    private int mImgResId;
    private boolean mIsShowTitle;

    public TypeExhibitionV1V2ViewBinder() {
        mIsShowTitle = true;
    }

    public TypeExhibitionV1V2ViewBinder(TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener listener) {
        mIsShowTitle = true;
        this.mOnExhibitionHeaderClickListener = listener;
    }

    @NonNull
    @Override
    protected TypeExhibitionV1V2ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View root = inflater.inflate(R.layout.dtview_group_exhibition_item_v1v2, parent, false);
        mContext = root.getContext();
        return new TypeExhibitionV1V2ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull TypeExhibitionV1V2ViewHolder holder, @NonNull ExhibitionWithTypeInfo.DataBean item) {
        // A new default style object is built per bind and applied before the data.
        holder.initItemStyle(new ExhibitionTypeStyleInfo());
        holder.initItemData(item, mContext);
        // Skipped when null, so setting the listener back to null does not remove it from holders
        // that already received one.
        if (mOnExhibitionHeaderClickListener != null) {
            holder.setOnExhibitionHeaderClickListener(mOnExhibitionHeaderClickListener);
        }
    }

    public void setOnExhibitionHeaderClickListener(TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        this.mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    public void setImgResId(@DrawableRes int imgResId) {
        this.mImgResId = imgResId;
    }

    public void setShowMore(boolean showMore) {
        mIsShowMore = showMore;
    }

    public void setShowTitle(boolean showTitle) {
        mIsShowTitle = showTitle;
    }
}
