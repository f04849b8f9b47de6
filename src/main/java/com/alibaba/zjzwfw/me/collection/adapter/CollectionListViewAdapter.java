/*
 * Binds a list of collected items to list rows, each showing a title, a creation time and a star
 * icon. Tapping a row opens the item's URL as a web page, in one of two ways chosen by the flag
 * given at construction. Tapping the star asks for confirmation, then passes the item's id and URL
 * to the delete controller, which sends the request.
 */
package com.alibaba.zjzwfw.me.collection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.framework.tools.AppDialogs;
import com.ali.zw.framework.tools.OpenH5Util;
import com.alibaba.zjzwfw.me.collection.controller.DeleteCollectionNewsController;
import com.midanor.zhengwuwang.bean.GetCollectionNewsInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class CollectionListViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<GetCollectionNewsInfo.DataBean> mData;
    private DeleteCollectionNewsController mDeleteCollectionNewsController;
    /**
     * Chooses the row-tap action in getView: 1 opens the URL with openH5, 3 opens it with
     * openCmsH5, and any other value makes a row tap do nothing.
     */
    private int mFlag;

    public CollectionListViewAdapter(Context context, List<GetCollectionNewsInfo.DataBean> data, int flag,
        DeleteCollectionNewsController deleteCollectionNewsController) {
        mContext = context;
        // The caller's list is kept by reference, so changes the caller makes to it appear after
        // notifyDataSetChanged.
        mData = data;
        mDeleteCollectionNewsController = deleteCollectionNewsController;
        mFlag = flag;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its holder in the view tag, so the findViewById lookups run only
        // once for each inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_collection, null);
            holder.itemRelativeLayout = (RelativeLayout)convertView.findViewById(R.id.rl_collection_item);
            holder.titleTextView = (TextView)convertView.findViewById(R.id.tv_collection_title);
            holder.timeTextView = (TextView)convertView.findViewById(R.id.tv_collection_time);
            holder.startImageView = (ImageView)convertView.findViewById(R.id.iv_collection_star);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Both listeners are set again on every bind and capture this position's item, so a
        // recycled row never acts on the item it showed before.
        final GetCollectionNewsInfo.DataBean d = mData.get(position);
        // Null fields become empty strings, so setText and the open calls never receive null text.
        String title = (d.getTitle() == null) ? "" : d.getTitle();
        String time = (d.getCreateAt() == null) ? "" : d.getCreateAt();
        String origin = (d.getOrigin() == null) ? "" : d.getOrigin();
        holder.titleTextView.setText(title);
        holder.timeTextView.setText(time);
        holder.itemRelativeLayout.setOnClickListener(v -> {
            if (1 == mFlag) {
                if (d.getUrl() != null) {
                    OpenH5Util.openH5(mContext, d.getUrl(), title, "search_guide");
                }
            } else if (3 == mFlag) {
                if (d.getUrl() != null) {
                    OpenH5Util.openCmsH5(mContext, d.getUrl(), title, origin);
                }
            }
        });
        // 每一行的星星都显示
        holder.startImageView.setVisibility(View.VISIBLE);
        holder.startImageView.setOnClickListener(v -> {
            // Deletion is offered only for items with a URL; the URL is passed on so that the
            // reply can remove the matching local cache row.
            if (d.getUrl() != null) {
                // Both dialog callbacks return null because the callback type expects a return
                // value; cancel does nothing else.
                AppDialogs.INSTANCE.confirm(mContext, "提示", "您确定要删除该收藏吗？", "确定", () -> {
                    mDeleteCollectionNewsController.deleteCollectionNews(d.getId(), d.getUrl());
                    return null;
                }, "取消", () -> {
                    return null;
                }).show();
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        public RelativeLayout itemRelativeLayout;
        public TextView titleTextView;
        public TextView timeTextView;
        public ImageView startImageView;
    }
}
