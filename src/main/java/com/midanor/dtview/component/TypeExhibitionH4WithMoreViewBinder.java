/*
 * Binds exhibition data items to the H4 with-more row layout in a multitype RecyclerView adapter.
 * In onCreateViewHolder the binder inflates the layout, records the root's context, and builds the
 * holder with the current decoration flag and header click listener. Those two values are frozen
 * into each holder at creation and are not re-applied on bind. Setters must therefore be called
 * before rows are created to affect all of them. Each bind applies a fresh default style, then the
 * item's data.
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
import com.midanor.dtview.holder.TypeExhibitionH4WithMoreViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class TypeExhibitionH4WithMoreViewBinder extends ItemViewBinder<ExhibitionWithTypeInfo.DataBean, TypeExhibitionH4WithMoreViewHolder> {
    /**
     * Handed to holders only at construction. Later changes reach newly created holders only.
     */
    private TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;
    /**
     * Consulted only when a holder is built, so toggling it afterwards does not restyle rows
     * already on screen or in the recycle pool.
     */
    private boolean mIsShowDecoration;
    private boolean mIsShowMore;
    /**
     * Set from the inflated root on each create and reused by every bind. The last inflated view's
     * context wins.
     */
    private Context mContext;
    @DrawableRes
    private int mImgResId;
    private boolean mIsShowTitle;

    public TypeExhibitionH4WithMoreViewBinder() {
        mIsShowTitle = true;
    }

    public TypeExhibitionH4WithMoreViewBinder(TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener listener) {
        mIsShowTitle = true;
        this.mOnExhibitionHeaderClickListener = listener;
    }

    @NonNull
    @Override
    protected TypeExhibitionH4WithMoreViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.dtview_group_exhibition_item_h4_with_more, parent, false);
        mContext = root.getContext();
        // The holder keeps these two values. onBindViewHolder does not pass them again.
        return new TypeExhibitionH4WithMoreViewHolder(root, mIsShowDecoration, mOnExhibitionHeaderClickListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull TypeExhibitionH4WithMoreViewHolder holder, @NonNull ExhibitionWithTypeInfo.DataBean item) {
        // Style is applied before data, with a new default style object each time.
        holder.initItemStyle(new ExhibitionTypeStyleInfo());
        holder.initItemData(item, mContext);
    }

    /**
     * Only holders created after this call see the new value.
     */
    public void setShowDecoration(boolean showDecoration) {
        mIsShowDecoration = showDecoration;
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
