/*
 * Binds ExhibitionWithTypeInfo.DataBean items to TypeExhibitionH2H3ViewHolder rows with the h2h3
 * layout. onCreateViewHolder inflates the row and stores its Context. Each bind then gives the
 * holder a fresh default style, fills it with the item and, when one is stored, attaches the
 * header listener. The listener can come from the constructor or from the setter. The image and
 * flag setters only store their values in fields.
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
import com.midanor.dtview.holder.TypeExhibitionH2H3ViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class TypeExhibitionH2H3ViewBinder extends ItemViewBinder<ExhibitionWithTypeInfo.DataBean, TypeExhibitionH2H3ViewHolder> {

    private Context mContext;
    private TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;
    private int mImgResId;
    private boolean mIsShowMore;
    /**
     * Defaults to true until setShowTitle changes it.
     */
    private boolean mIsShowTitle = true;

    public TypeExhibitionH2H3ViewBinder() {

    }

    /**
     * Same as calling the no-arg constructor followed by setOnExhibitionHeaderClickListener.
     */
    public TypeExhibitionH2H3ViewBinder(TypeExhibitionBaseViewHolder.onExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    @Override
    @NonNull
    protected TypeExhibitionH2H3ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false; the RecyclerView attaches the row once the holder is returned.
        View root = inflater.inflate(R.layout.dtview_group_exhibition_item_h2h3, parent, false);
        // One Context is shared by all rows and read during binding, which always follows
        // creation.
        mContext = root.getContext();
        return new TypeExhibitionH2H3ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull TypeExhibitionH2H3ViewHolder holder, @NonNull ExhibitionWithTypeInfo.DataBean item) {
        // A new default style object is built for every bind, so no style state is shared between
        // rows. The style is applied before initItemData.
        holder.initItemStyle(new ExhibitionTypeStyleInfo());
        holder.initItemData(item, mContext);
        // Skipped when no listener is stored, so the holder's current listener is left as it is.
        if (mOnExhibitionHeaderClickListener != null) {
            holder.setOnExhibitionHeaderClickListener(mOnExhibitionHeaderClickListener);
        }
    }

    /**
     * Reaches only rows bound after this call, since the listener is attached during binding.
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
