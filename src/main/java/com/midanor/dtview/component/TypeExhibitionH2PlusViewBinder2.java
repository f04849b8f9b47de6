/*
 * Binds ExhibitionWithTypeInfo.DataBean items to TypeExhibitionH2PlusViewHolder2 rows, reusing the
 * h2_plus layout of the first H2Plus binder. onCreateViewHolder inflates the row, saves its
 * Context and builds the holder with the current decoration flag. onBindViewHolder applies a fresh
 * default style, then the item, then the header listener if one is set. Because of this split, the
 * decoration setting is fixed at creation, while a listener change reaches a row when it is next
 * bound.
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
import com.midanor.dtview.holder.TypeExhibitionH2PlusViewHolder2;

import me.drakeet.multitype.ItemViewBinder;

public class TypeExhibitionH2PlusViewBinder2 extends ItemViewBinder<ExhibitionWithTypeInfo.DataBean, TypeExhibitionH2PlusViewHolder2> {

    private Context mContext;
    private TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;
    private int mImgResId;
    private boolean mIsShowMore;
    private boolean mIsShowTitle = true;
    /**
     * Defaults to false; only onCreateViewHolder reads it.
     */
    private boolean mIsShowDecoration;

    public TypeExhibitionH2PlusViewBinder2() {

    }

    /**
     * Equivalent to the no-arg constructor plus setOnExhibitionHeaderClickListener.
     */
    public TypeExhibitionH2PlusViewBinder2(TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    @Override
    @NonNull
    protected TypeExhibitionH2PlusViewHolder2 onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.dtview_group_exhibition_item_h2_plus, parent, false);
        // Stored because binding needs a Context and receives none.
        mContext = root.getContext();
        // The decoration flag is fixed into the holder here; later setShowDecoration calls do not
        // reach it.
        return new TypeExhibitionH2PlusViewHolder2(root, mIsShowDecoration);
    }

    @Override
    protected void onBindViewHolder(@NonNull TypeExhibitionH2PlusViewHolder2 holder, @NonNull ExhibitionWithTypeInfo.DataBean item) {
        // A new default style per bind, so no row shares a style object with another. The style
        // comes before the item data.
        holder.initItemStyle(new ExhibitionTypeStyleInfo());
        holder.initItemData(item, mContext);
        // Skipped when the listener is null, leaving the holder's listener unchanged.
        if (mOnExhibitionHeaderClickListener != null) {
            holder.setOnExhibitionHeaderClickListener(mOnExhibitionHeaderClickListener);
        }
    }

    public void setOnExhibitionHeaderClickListener(TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    /**
     * Only holders created after this call pick it up, so it belongs before the adapter starts
     * creating rows.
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
