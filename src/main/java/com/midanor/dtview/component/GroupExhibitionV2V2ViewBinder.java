/*
 * Binds ServiceInfo.DataBean items to GroupExhibitionV2V2ViewHolder rows with the v2v2 layout. The
 * image resource, the show-more and show-title flags and the header listener are set through
 * setters and copied into the holder on each bind, so a change shows only in rows bound
 * afterwards. onCreateViewHolder inflates the row and stores its Context for binding to use.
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
import com.midanor.dtview.holder.GroupExhibitionV2V2ViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class GroupExhibitionV2V2ViewBinder extends ItemViewBinder<ServiceInfo.DataBean, GroupExhibitionV2V2ViewHolder> {

    private Context mContext;
    private GroupBaseExhibitionViewHolder.onExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;
    private int mImgResId;
    private boolean mIsShowMore;
    /**
     * True by default; only setShowTitle(false) hides the title.
     */
    private boolean mIsShowTitle = true;

    @Override
    @NonNull
    protected GroupExhibitionV2V2ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.dtview_group_exhibition_item_v2v2, parent, false);
        // Kept in a field because onBindViewHolder has no Context of its own and runs only on
        // holders created here.
        mContext = root.getContext();
        return new GroupExhibitionV2V2ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull GroupExhibitionV2V2ViewHolder holder, @NonNull ServiceInfo.DataBean dataBean) {
        // Settings first, then initData with the item and the saved Context.
        holder.setExtraData(mImgResId,mIsShowMore, mIsShowTitle);
        holder.initData(dataBean, mContext);
        // A null listener skips the call, so the holder keeps whatever listener it already had.
        if (mOnExhibitionHeaderClickListener != null) {
            holder.setOnExhibitionHeaderClickListener(mOnExhibitionHeaderClickListener);
        }
    }

    /**
     * Applied lazily: only holders bound after this call get the new listener.
     */
    public void setOnExhibitionHeaderClickListener(GroupBaseExhibitionViewHolder.onExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    /**
     * Expects a drawable resource id; stays 0 until set.
     */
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
