/*
 * Binds ServiceInfo.DataBean items to GroupExhibitionV1PlusViewHolder3 rows with the shared
 * v1_plus layout. onCreateViewHolder inflates the row, saves its Context in a field and builds the
 * holder with the constructor-supplied header listener. onBindViewHolder then sends the display
 * settings and finally the item plus the saved Context to the holder.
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
import com.midanor.dtview.holder.GroupExhibitionV1PlusViewHolder3;

import me.drakeet.multitype.ItemViewBinder;

public class GroupExhibitionV1PlusViewBinder3 extends ItemViewBinder<ServiceInfo.DataBean, GroupExhibitionV1PlusViewHolder3> {

    private Context mContext;
    private GroupBaseExhibitionViewHolder.onExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;
    private int mImgResId;
    private boolean mIsShowMore;
    private boolean mIsShowTitle = true;

    public GroupExhibitionV1PlusViewBinder3() {

    }

    public GroupExhibitionV1PlusViewBinder3(GroupBaseExhibitionViewHolder.onExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    @Override
    @NonNull
    protected GroupExhibitionV1PlusViewHolder3 onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching, since the RecyclerView adds the row view to the parent
        // itself.
        View root = inflater.inflate(R.layout.dtview_type_exhibition_item_v1_plus, parent, false);
        // One Context field is shared by all rows; binding reads it, so it relies on at least one
        // holder having been created first.
        mContext = root.getContext();
        return new GroupExhibitionV1PlusViewHolder3(root, mOnExhibitionHeaderClickListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull GroupExhibitionV1PlusViewHolder3 holder, @NonNull ServiceInfo.DataBean dataBean) {
        // Settings go to the holder before initData, and on every bind.
        holder.setExtraData(mImgResId, mIsShowMore, mIsShowTitle);
        holder.initData(dataBean, mContext);
    }
}
