/*
 * Binds ServiceInfo.DataBean items to GroupExhibitionV1V2ViewHolder rows with the v1v2 layout.
 * Unlike the constructor-based binders, it is configured through setters: the image resource, the
 * show-more and show-title flags and the header listener are stored in fields and pushed to the
 * holder during each bind. A setter call therefore reaches only rows bound after it, while
 * onCreateViewHolder only inflates the view and records the Context that binding reuses.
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
import com.midanor.dtview.holder.GroupExhibitionV1V2ViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class GroupExhibitionV1V2ViewBinder extends ItemViewBinder<ServiceInfo.DataBean, GroupExhibitionV1V2ViewHolder> {

    private Context mContext;
    private GroupBaseExhibitionViewHolder.onExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;
    private int mImgResId;
    private boolean mIsShowMore;
    /**
     * Defaults to true, so the title shows unless setShowTitle(false) is called.
     */
    private boolean mIsShowTitle = true;

    @Override
    @NonNull
    protected GroupExhibitionV1V2ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.dtview_group_exhibition_item_v1v2, parent, false);
        // Saved for onBindViewHolder, which is always called on a holder after it has been
        // created.
        mContext = root.getContext();
        return new GroupExhibitionV1V2ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull GroupExhibitionV1V2ViewHolder holder, @NonNull ServiceInfo.DataBean dataBean) {
        // The three settings are sent before initData fills the holder with the item.
        holder.setExtraData(mImgResId,mIsShowMore, mIsShowTitle);
        holder.initData(dataBean, mContext);
        // With no listener stored the call is skipped, leaving the holder's listener untouched;
        // otherwise it is set again on every bind.
        if (mOnExhibitionHeaderClickListener != null) {
            holder.setOnExhibitionHeaderClickListener(mOnExhibitionHeaderClickListener);
        }
    }

    /**
     * Takes effect when a row is next bound; rows already on screen keep their listener until they
     * are rebound.
     */
    public void setOnExhibitionHeaderClickListener(GroupBaseExhibitionViewHolder.onExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    /**
     * Expects a drawable resource id; the default is 0 until this is called.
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
