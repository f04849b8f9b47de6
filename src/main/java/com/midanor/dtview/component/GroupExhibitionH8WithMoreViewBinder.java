/*
 * Binds ServiceInfo.DataBean items to GroupExhibitionH8WithMoreViewHolder rows. It inflates
 * dtview_group_exhibition_item_h4_with_more, the same layout as
 * GroupExhibitionH4WithMoreViewBinder, but builds a different holder class. The decoration flag is
 * fixed when each holder is constructed. The image id, show-more and show-title options, the data
 * and the Context captured at inflation are pushed to the holder on every bind.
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
import com.midanor.dtview.holder.GroupExhibitionH8WithMoreViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class GroupExhibitionH8WithMoreViewBinder extends ItemViewBinder<ServiceInfo.DataBean, GroupExhibitionH8WithMoreViewHolder> {

    /**
     * This flag is read only at holder construction, so a later setShowDecoration leaves existing
     * and recycled holders unchanged.
     */
    private boolean mIsShowDecoration;
    private boolean mIsShowMore;
    private boolean mIsShowTitle = true;
    private int mImgResId;
    private Context mContext;
    private GroupBaseExhibitionViewHolder.onExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;

    @NonNull
    @Override
    protected GroupExhibitionH8WithMoreViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.dtview_group_exhibition_item_h4_with_more, parent, false);
        // This Context is saved because onBindViewHolder receives none; creation always precedes
        // binding, so it is set in time.
        mContext = root.getContext();
        return new GroupExhibitionH8WithMoreViewHolder(root, mIsShowDecoration);
    }

    @Override
    protected void onBindViewHolder(@NonNull GroupExhibitionH8WithMoreViewHolder holder, @NonNull ServiceInfo.DataBean dataBean) {
        // The holder is configured before initData, so the options are already in place when the
        // data is applied.
        holder.setExtraData(mImgResId, mIsShowMore, mIsShowTitle);
        holder.initData(dataBean, mContext);
        // The holder's setter is called only when a listener has been set.
        if (mOnExhibitionHeaderClickListener != null) {
            holder.setOnExhibitionHeaderClickListener(mOnExhibitionHeaderClickListener);
        }
    }

    /**
     * This must be set before rows are created to have any effect, because binding never applies
     * it again.
     */
    public void setShowDecoration(boolean showDecoration) {
        mIsShowDecoration = showDecoration;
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
