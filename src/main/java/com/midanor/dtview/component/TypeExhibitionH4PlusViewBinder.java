/*
 * Binds exhibition data items to the H4-plus row layout for a multitype RecyclerView adapter.
 * Unlike a bind-time setup, the decoration flag and header click listener go into the holder's
 * constructor in onCreateViewHolder. That fixes both values for the holder's whole life. Setters
 * therefore only affect holders created after the call, so they must run before the list builds
 * its rows. Binding itself only applies a default style and then the item's data, using the
 * context recorded at creation.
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
import com.midanor.dtview.holder.TypeExhibitionH4PlusViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class TypeExhibitionH4PlusViewBinder extends ItemViewBinder<ExhibitionWithTypeInfo.DataBean, TypeExhibitionH4PlusViewHolder> {
    /**
     * Passed to each holder's constructor and never re-applied on bind. Replacing it later leaves
     * existing holders with the old listener.
     */
    private TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;
    /**
     * Read only in onCreateViewHolder. A change after rows exist shows up only on newly created
     * holders.
     */
    private boolean mIsShowDecoration;
    private boolean mIsShowMore;
    /**
     * Context of the last inflated row root, set on create and used by every bind.
     */
    private Context mContext;
    @DrawableRes
    private int mImgResId;
    private boolean mIsShowTitle;

    public TypeExhibitionH4PlusViewBinder() {
        mIsShowTitle = true;
    }

    public TypeExhibitionH4PlusViewBinder(TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener listener) {
        mIsShowTitle = true;
        this.mOnExhibitionHeaderClickListener = listener;
    }

    @NonNull
    @Override
    protected TypeExhibitionH4PlusViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.dtview_group_exhibition_item_h4_plus, parent, false);
        mContext = root.getContext();
        // Decoration flag and listener are captured here. Recycled holders keep these values
        // across any number of binds.
        return new TypeExhibitionH4PlusViewHolder(root, mIsShowDecoration, mOnExhibitionHeaderClickListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull TypeExhibitionH4PlusViewHolder holder, @NonNull ExhibitionWithTypeInfo.DataBean item) {
        // A new default style object is applied before the data on every bind.
        holder.initItemStyle(new ExhibitionTypeStyleInfo());
        holder.initItemData(item, mContext);
    }

    public void setShowDecoration(boolean showDecoration) {
        mIsShowDecoration = showDecoration;
    }

    /**
     * Call before any holder is created for the listener to reach every row.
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
