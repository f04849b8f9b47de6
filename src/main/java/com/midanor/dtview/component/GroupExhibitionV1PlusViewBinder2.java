/*
 * Binds ServiceInfo.DataBean items to GroupExhibitionV1PlusViewHolder2 rows, using the same
 * v1_plus row layout as the first binder of this group. The Context captured in onCreateViewHolder
 * is stored and reused by onBindViewHolder, which first passes the display settings and then the
 * item. The header listener is given to each holder through its constructor, so it must be chosen
 * when the binder is built.
 */
package com.midanor.dtview.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.dtdataengine.bean.ServiceInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.holder.GroupBaseExhibitionViewHolder;
import com.midanor.dtview.holder.GroupExhibitionV1PlusViewHolder2;

import me.drakeet.multitype.ItemViewBinder;

public class GroupExhibitionV1PlusViewBinder2 extends ItemViewBinder<ServiceInfo.DataBean, GroupExhibitionV1PlusViewHolder2> {

    private Context mContext;
    private GroupBaseExhibitionViewHolder.onExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;
    private int mImgResId;
    private boolean mIsShowMore;
    private boolean mIsShowTitle = true;

    public GroupExhibitionV1PlusViewBinder2() {

    }

    public GroupExhibitionV1PlusViewBinder2(GroupBaseExhibitionViewHolder.onExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    @Override
    @NonNull
    protected GroupExhibitionV1PlusViewHolder2 onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.dtview_type_exhibition_item_v1_plus, parent, false);
        mContext = root.getContext();
        // The listener reaches the holder only here, at creation; a holder that is later rebound
        // keeps the one it was built with.
        return new GroupExhibitionV1PlusViewHolder2(root, mOnExhibitionHeaderClickListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull GroupExhibitionV1PlusViewHolder2 holder, @NonNull ServiceInfo.DataBean dataBean) {
        // Display settings are applied before initData on each bind, including binds of recycled
        // holders.
        holder.setExtraData(mImgResId, mIsShowMore, mIsShowTitle);
        holder.initData(dataBean, mContext);
    }
}
