/*
 * Binds ServiceInfo.DataBean items to GroupExhibitionH2H3ViewHolder rows in a MultiType list,
 * inflating the dtview_group_exhibition_item_h2h3 layout. The caller sets display options (image
 * resource, show-more and show-title flags) and an optional header click listener through the
 * setters. onCreateViewHolder records the Context of the inflated view. onBindViewHolder passes
 * the options to the holder and then hands it the data together with that Context. Because the
 * options are read on every bind, a change appears the next time an item is bound.
 */
package com.midanor.dtview.component;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.dtdataengine.bean.ServiceInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.holder.GroupBaseExhibitionViewHolder;
import com.midanor.dtview.holder.GroupExhibitionH2H3ViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class GroupExhibitionH2H3ViewBinder extends ItemViewBinder<ServiceInfo.DataBean,GroupExhibitionH2H3ViewHolder> {

    private boolean mIsShowMore;
    /**
     * Titles are shown by default, while the show-more flag starts false and the image id starts
     * at 0.
     */
    private boolean mIsShowTitle = true;
    private int mImgResId;
    private Context mContext;
    private GroupBaseExhibitionViewHolder.onExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;

    @NonNull
    @Override
    protected GroupExhibitionH2H3ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.dtview_group_exhibition_item_h2h3, parent, false);
        // Every holder is created here before it can be bound, so mContext is already set when
        // onBindViewHolder uses it.
        mContext = root.getContext();
        return new GroupExhibitionH2H3ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull GroupExhibitionH2H3ViewHolder holder, @NonNull ServiceInfo.DataBean dataBean) {
        // The holder receives the options before the data, so they are in place by the time
        // initData runs.
        holder.setExtraData(mImgResId, mIsShowMore,mIsShowTitle);
        holder.initData(dataBean,mContext);
        // When no listener has been set, the holder's setter is skipped rather than called with
        // null.
        if(mOnExhibitionHeaderClickListener!=null){
            holder.setOnExhibitionHeaderClickListener(mOnExhibitionHeaderClickListener);
        }
    }

    public void setOnExhibitionHeaderClickListener(GroupBaseExhibitionViewHolder.onExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    public void setImgResId(@DrawableRes int imgResId) {
        this.mImgResId = imgResId;
    }

    public void setShowMore(boolean showMore) {
        this.mIsShowMore = showMore;
    }

    public void setShowTitle(boolean showTitle) {
        this.mIsShowTitle = showTitle;
    }
}
