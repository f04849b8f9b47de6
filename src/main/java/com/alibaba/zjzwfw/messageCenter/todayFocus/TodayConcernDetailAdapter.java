/*
 * Binds CMStodayConcernInfo.DataBean items to ListView rows, showing the title, source, formatted
 * time and an optional picture, and opens the item's operurl as a CMS web page on tap. The list
 * passed in is the caller's own, so items the activity appends appear after notifyDataSetChanged.
 * Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.alibaba.zjzwfw.messageCenter.todayFocus;

import com.midanor.zhengwuwang.bean.CMStodayConcernInfo;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.framework.tools.BitmapUtil;
import com.ali.zw.framework.tools.DateUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class TodayConcernDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<CMStodayConcernInfo.DataBean> mData;

    /**
     * Replaces the list reference. The activity passes the same list the adapter already holds, so
     * only the notifyDataSetChanged that follows causes a redraw.
     */
    public void setmDataList(List<CMStodayConcernInfo.DataBean> mDataNews) {
        this.mData = mDataNews;
    }

    public TodayConcernDetailAdapter(Context mContext, List<CMStodayConcernInfo.DataBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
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
        // The id is the row index rather than an item key, so the ids shift when the list is
        // cleared and refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its child views looked up once; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_today_concern, null);
            viewHolder.rlNewsLayout = (RelativeLayout) convertView.findViewById(R.id.rl_news_layout);
            viewHolder.tvNewsTitle = (TextView) convertView.findViewById(R.id.tv_news_title);
            viewHolder.tvNewsReporter = (TextView) convertView.findViewById(R.id.tv_news_reporter);
            viewHolder.tvNewsTime = (TextView) convertView.findViewById(R.id.tv_news_time);
            viewHolder.ivNewsPicture = (ImageView) convertView.findViewById(R.id.iv_news_picture);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CMStodayConcernInfo.DataBean dataItem = mData.get(position);
        viewHolder.tvNewsTitle.setText(dataItem.getTitle());
        viewHolder.tvNewsReporter.setText(dataItem.getSource());
        viewHolder.tvNewsTime.setText(DateUtil.times(dataItem.getTime()));
        // Visibility is set in both branches because a recycled row may still show the picture of
        // the item it displayed before.
        if (!TextUtils.isEmpty(dataItem.getImageurl())){
            BitmapUtil.loadAllImage(mContext, dataItem.getImageurl(), viewHolder.ivNewsPicture, R.mipmap.default_home_small_pic);
            viewHolder.ivNewsPicture.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivNewsPicture.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so that a recycled row opens its current item and
        // not the one it held earlier.
        viewHolder.rlNewsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an item with no operurl does nothing.
                if (dataItem.getOperurl() != null) {
                    OpenH5Util.openCmsH5(mContext, dataItem.getOperurl(), dataItem.getTitle(), dataItem.getSource());
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        RelativeLayout rlNewsLayout;
        TextView tvNewsTitle;
        TextView tvNewsReporter;
        TextView tvNewsTime;
        ImageView ivNewsPicture;
    }
}
