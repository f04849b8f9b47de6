/*
 * Binds exhibition data items to the H3 row layout for a multitype RecyclerView adapter.
 * onCreateViewHolder inflates the layout and records the context of the inflated view.
 * onBindViewHolder then applies a default style, fills in the item's data using that recorded
 * context, and attaches the header click listener. The listener lives on the binder and is handed
 * to the holder on every bind, so a listener set after rows already exist still reaches them on
 * their next bind.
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
import com.midanor.dtview.holder.TypeExhibitionH3ViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class TypeExhibitionH3ViewBinder extends ItemViewBinder<ExhibitionWithTypeInfo.DataBean, TypeExhibitionH3ViewHolder> {
    /**
     * Header click callback. It may be null, and in that case binding leaves the holder's current
     * listener in place.
     */
    private TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;
    private boolean mIsShowMore;
    /**
     * Context of the most recently inflated row root. It is overwritten on each create and passed
     * to every bind.
     */
    private Context mContext;
    @DrawableRes
    private int mImgResId;
    private boolean mIsShowTitle;

    public TypeExhibitionH3ViewBinder() {
        mIsShowTitle = true;
    }

    public TypeExhibitionH3ViewBinder(TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener listener) {
        mIsShowTitle = true;
        this.mOnExhibitionHeaderClickListener = listener;
    }

    @NonNull
    @Override
    protected TypeExhibitionH3ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        View root = inflater.inflate(R.layout.dtview_group_exhibition_item_h3, parent, false);
        mContext = root.getContext();
        return new TypeExhibitionH3ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull TypeExhibitionH3ViewHolder holder, @NonNull ExhibitionWithTypeInfo.DataBean item) {
        // A new default style object is built on each bind and applied before the data.
        holder.initItemStyle(new ExhibitionTypeStyleInfo());
        holder.initItemData(item, mContext);
        // When no listener is set this step is skipped, so a recycled holder keeps whatever
        // listener an earlier bind gave it.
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
