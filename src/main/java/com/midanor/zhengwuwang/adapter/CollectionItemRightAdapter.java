/*
 * Shows favorited news entries as rows of item_user_collection, each with its title and creation
 * time. Tapping a row opens the entry's url through ApplicationUtils.applicationTurnTo, with a
 * source tag chosen by the flag. Tapping the star opens a DeleteCollecetionDialog that is given
 * the shared DeleteCollectionNewsController plus the entry's id and url. Rows are recycled through
 * a ViewHolder kept in the view tag, and each getView call attaches new listeners that capture
 * that row's data item.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.bean.GetCollectionNewsInfo;
import com.midanor.zhengwuwang.controller_user.DeleteCollectionNewsController;
import com.midanor.zhengwuwang.utils.ApplicationUtils;
import com.midanor.zhengwuwang.utils.dialog.DeleteCollecetionDialog;
import com.lanvirel.datastatistic.DataStatisticAgent;

import java.util.List;

public class CollectionItemRightAdapter extends BaseAdapter {
    private List<GetCollectionNewsInfo.DataBean> mData;
    private Context mContext;
    /**
     * Chooses what a row tap does: 1 opens the url with tag "search_guide", 3 records an article
     * statistic and opens it with tag "cms", and any other value makes row taps do nothing.
     */
    private int mFlag;
    /**
     * Passed unchanged to every delete dialog; the adapter itself never calls it.
     */
    private DeleteCollectionNewsController mDeleteCollectionNewsController;

    public CollectionItemRightAdapter(Context context, List<GetCollectionNewsInfo.DataBean> data, int flag,
                                      DeleteCollectionNewsController deleteCollectionNewsController) {
        mContext = context;
        mData = data;
        mFlag = flag;
        mDeleteCollectionNewsController = deleteCollectionNewsController;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_collection, null);
            mHolder.rlCollectionItem = convertView.findViewById(R.id.rl_collection_item);
            mHolder.tvCollectionTitle = convertView.findViewById(R.id.tv_collection_title);
            mHolder.tvCollectionTime = convertView.findViewById(R.id.tv_collection_time);
            mHolder.ivCollectionStar = convertView.findViewById(R.id.iv_collection_star);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the listeners below can capture it; each bind replaces both listeners,
        // so a recycled row acts on its current entry.
        final GetCollectionNewsInfo.DataBean dataItem = mData.get(position);
        mHolder.tvCollectionTitle.setText(dataItem.getTitle());
        mHolder.tvCollectionTime.setText(dataItem.getCreateAt());
        mHolder.rlCollectionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with flag 3 and a null url, a tap logs the statistic but does not
                // navigate; with flag 1 and a null url, nothing happens.
                if (1 == mFlag) {
                    if (null != dataItem.getUrl()) {
                        ApplicationUtils.applicationTurnTo(mContext, dataItem.getUrl(), dataItem.getTitle(),
                                dataItem.getOrigin(), "search_guide");
                    }
                } else if (3 == mFlag) {
                    DataStatisticAgent.onArticle(mContext, dataItem.getTitle(), "收藏");
                    if (null != dataItem.getUrl()) {
                        ApplicationUtils.applicationTurnTo(mContext, dataItem.getUrl(), dataItem.getTitle(),
                                dataItem.getOrigin(), "cms");
                    }
                }
            }
        });
        // Made visible on every bind, whatever the flag, unlike CollectionItemAdapter, which shows
        // it only in flag 1 mode.
        mHolder.ivCollectionStar.setVisibility(View.VISIBLE);
        mHolder.ivCollectionStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entries without a url never get the dialog, so they cannot be deleted from this
                // row.
                if (null != dataItem.getUrl()) {
                    showDialog("您确定要删除该收藏吗？", mDeleteCollectionNewsController, dataItem.getId(), dataItem.getUrl());
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        RelativeLayout rlCollectionItem;
        TextView tvCollectionTitle;
        TextView tvCollectionTime;
        ImageView ivCollectionStar;
    }

    /**
     * Gives the dialog the controller, id and url, and sets the message text only after show() has
     * been called.
     */
    private void showDialog(String content, DeleteCollectionNewsController deleteCollectionNewsController, int id, String url) {
        DeleteCollecetionDialog deleteCollecetionDialog = new DeleteCollecetionDialog(mContext, deleteCollectionNewsController, id, url);
        deleteCollecetionDialog.show();
        deleteCollecetionDialog.setContent(content);
    }
}
