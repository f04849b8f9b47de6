/*
 * Binds ExhibitionWithTypeInfo.DataBean items to TypeExhibitionH2ViewHolder rows using the
 * type_exhibition_item_h2 layout. onCreateViewHolder inflates the row and saves its Context. Each
 * bind applies a fresh default style, fills the holder with the item and that Context, and then
 * attaches the stored header listener if there is one. The listener can be supplied through the
 * constructor or the setter.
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
import com.midanor.dtview.holder.TypeExhibitionH2ViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class TypeExhibitionH2ViewBinder extends ItemViewBinder<ExhibitionWithTypeInfo.DataBean, TypeExhibitionH2ViewHolder> {

    private Context mContext;
    private TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;
    private int mImgResId;
    private boolean mIsShowMore;
    /**
     * True unless setShowTitle(false) is called.
     */
    private boolean mIsShowTitle = true;

    public TypeExhibitionH2ViewBinder() {

    }

    /**
     * Same effect as the no-arg constructor followed by setOnExhibitionHeaderClickListener.
     */
    public TypeExhibitionH2ViewBinder(TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    @Override
    @NonNull
    protected TypeExhibitionH2ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false; the RecyclerView adds the view to the parent itself.
        View root = inflater.inflate(R.layout.dtview_type_exhibition_item_h2, parent, false);
        // The last inflated view's Context is kept for all binds, which always come after a holder
        // has been created.
        mContext = root.getContext();
        return new TypeExhibitionH2ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull TypeExhibitionH2ViewHolder holder, @NonNull ExhibitionWithTypeInfo.DataBean item) {
        // A new default style is built for each bind and applied before the item data.
        holder.initItemStyle(new ExhibitionTypeStyleInfo());
        holder.initItemData(item, mContext);
        // A null listener means no call, so the holder keeps its current listener.
        if (mOnExhibitionHeaderClickListener != null) {
            holder.setOnExhibitionHeaderClickListener(mOnExhibitionHeaderClickListener);
        }
    }

    /**
     * Reaches rows only when they are next bound, since the listener is attached in
     * onBindViewHolder.
     */
    public void setOnExhibitionHeaderClickListener(TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    public void setImgResId(@DrawableRes int imgResId) {
        mImgResId = imgResId;
    }

    public void setShowMore(boolean showMore) {
        mIsShowMore = showMore;
    }

    public void setShowTitle(boolean showTitle) {
        mIsShowTitle = showTitle;
    }
}
