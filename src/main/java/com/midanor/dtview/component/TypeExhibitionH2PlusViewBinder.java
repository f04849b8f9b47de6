/*
 * Binds ExhibitionWithTypeInfo.DataBean items to TypeExhibitionH2PlusViewHolder rows with the
 * h2_plus layout. The decoration flag is read once, when the holder is built in
 * onCreateViewHolder, while the header listener is attached on every bind. Each bind also applies
 * a fresh default style before the item data. The Context saved at creation is reused for all
 * binds, and the remaining setters only store their values.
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
import com.midanor.dtview.holder.TypeExhibitionH2PlusViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class TypeExhibitionH2PlusViewBinder extends ItemViewBinder<ExhibitionWithTypeInfo.DataBean, TypeExhibitionH2PlusViewHolder> {

    private Context mContext;
    private TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;
    private int mImgResId;
    private boolean mIsShowMore;
    private boolean mIsShowTitle = true;
    /**
     * False by default; read only in onCreateViewHolder, never during binding.
     */
    private boolean mIsShowDecoration;

    public TypeExhibitionH2PlusViewBinder() {

    }

    /**
     * Same as the no-arg constructor followed by setOnExhibitionHeaderClickListener.
     */
    public TypeExhibitionH2PlusViewBinder(TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    @Override
    @NonNull
    protected TypeExhibitionH2PlusViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.dtview_group_exhibition_item_h2_plus, parent, false);
        // Saved for onBindViewHolder, which cannot run on a holder before this method has created
        // it.
        mContext = root.getContext();
        // The current decoration flag goes into the holder constructor, so it is fixed for that
        // holder's life, even through recycling.
        return new TypeExhibitionH2PlusViewHolder(root, mIsShowDecoration);
    }

    @Override
    protected void onBindViewHolder(@NonNull TypeExhibitionH2PlusViewHolder holder, @NonNull ExhibitionWithTypeInfo.DataBean item) {
        // A fresh default style is applied on each bind, before the item data.
        holder.initItemStyle(new ExhibitionTypeStyleInfo());
        holder.initItemData(item, mContext);
        // With no listener stored the holder is left as it is; otherwise the listener is set again
        // on each bind.
        if (mOnExhibitionHeaderClickListener != null) {
            holder.setOnExhibitionHeaderClickListener(mOnExhibitionHeaderClickListener);
        }
    }

    public void setOnExhibitionHeaderClickListener(TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    /**
     * Call this before the list creates its holders; holders that already exist keep the value
     * they were built with, because rebinding does not pass it again.
     */
    public void setShowDecoration(boolean showDecoration) {
        mIsShowDecoration = showDecoration;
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
