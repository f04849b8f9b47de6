/*
 * Binds exhibition data items to the H8 with-more row layout for a multitype RecyclerView adapter.
 * Creation inflates the layout, stores the root's context, and constructs the holder with the
 * decoration flag and header click listener as they stand at that moment. Because neither value is
 * re-applied during binding, changing them once rows exist affects only holders created later.
 * Binding applies a default style and then the item's data, passing the context recorded at
 * creation.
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
import com.midanor.dtview.holder.TypeExhibitionH8WithMoreViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class TypeExhibitionH8WithMoreViewBinder extends ItemViewBinder<ExhibitionWithTypeInfo.DataBean, TypeExhibitionH8WithMoreViewHolder> {
    /**
     * Given to each holder's constructor. Existing holders keep whatever listener they were built
     * with.
     */
    private TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;
    /**
     * Read solely at holder creation. Set it before the adapter creates rows so that every row
     * agrees.
     */
    private boolean mIsShowDecoration;
    private boolean mIsShowMore;
    /**
     * Overwritten on each create with the new root's context and read by every bind.
     */
    private Context mContext;
    @DrawableRes
    private int mImgResId;
    private boolean mIsShowTitle;

    public TypeExhibitionH8WithMoreViewBinder() {
        mIsShowTitle = true;
    }

    public TypeExhibitionH8WithMoreViewBinder(TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener listener) {
        mIsShowTitle = true;
        this.mOnExhibitionHeaderClickListener = listener;
    }

    @NonNull
    @Override
    protected TypeExhibitionH8WithMoreViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.dtview_group_exhibition_item_h8_with_more, parent, false);
        mContext = root.getContext();
        // Both values are captured once here. Recycling never refreshes them.
        return new TypeExhibitionH8WithMoreViewHolder(root, mIsShowDecoration, mOnExhibitionHeaderClickListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull TypeExhibitionH8WithMoreViewHolder holder, @NonNull ExhibitionWithTypeInfo.DataBean item) {
        // Each bind builds a new default style object and applies it ahead of the data.
        holder.initItemStyle(new ExhibitionTypeStyleInfo());
        holder.initItemData(item, mContext);
    }

    public void setShowDecoration(boolean showDecoration) {
        mIsShowDecoration = showDecoration;
    }

    /**
     * Has no effect on holders that already exist.
     */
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
