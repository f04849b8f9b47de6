/*
 * Connects ServiceInfo.DataBean items to GroupExhibitionV1PlusViewHolder rows in a MultiType list.
 * onCreateViewHolder inflates the row layout and records its Context, then onBindViewHolder passes
 * the stored display settings and that Context to the holder for each item. The header click
 * listener is fixed when the binder is constructed and is handed to each holder at creation.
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
import com.midanor.dtview.holder.GroupExhibitionV1PlusViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class GroupExhibitionV1PlusViewBinder extends ItemViewBinder<ServiceInfo.DataBean, GroupExhibitionV1PlusViewHolder> {

    private Context mContext;
    private GroupBaseExhibitionViewHolder.onExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;
    private int mImgResId;
    private boolean mIsShowMore;
    private boolean mIsShowTitle = true;

    public GroupExhibitionV1PlusViewBinder() {

    }

    public GroupExhibitionV1PlusViewBinder(GroupBaseExhibitionViewHolder.onExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    @Override
    @NonNull
    protected GroupExhibitionV1PlusViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the RecyclerView
        // attaches the view itself.
        View root = inflater.inflate(R.layout.dtview_type_exhibition_item_v1_plus, parent, false);
        // onBindViewHolder receives no Context, so the one from the inflated view is kept here for
        // every row; creation always comes before binding.
        mContext = root.getContext();
        return new GroupExhibitionV1PlusViewHolder(root, mOnExhibitionHeaderClickListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull GroupExhibitionV1PlusViewHolder holder, @NonNull ServiceInfo.DataBean dataBean) {
        // Settings are handed over on every bind, before initData fills the holder with the item.
        holder.setExtraData(mImgResId, mIsShowMore, mIsShowTitle);
        holder.initData(dataBean, mContext);
    }
}
