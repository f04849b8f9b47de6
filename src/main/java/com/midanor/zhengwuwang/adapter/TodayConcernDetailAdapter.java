/*
 * Shows news entries from a list the caller supplies, each as an inflated row with title, source,
 * formatted time and an optional picture. getView reuses rows through a holder kept in the view
 * tag, binds the entry at the position, and makes the whole row hand the entry's link to
 * OpenH5Util.openCmsH5 together with its title and source.
 */
package com.midanor.zhengwuwang.adapter;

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
import com.midanor.zhengwuwang.bean.CMStodayConcernInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class TodayConcernDetailAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds the caller's list reference rather than a copy, so edits to that list change what
     * getCount and getView see; it must be non-null before the list asks for rows.
     */
    private List<CMStodayConcernInfo.DataBean> mData;

    /**
     * Only swaps the reference; observers are not notified here, so the list does not redraw from
     * this call alone.
     */
    public void setmDataList(List<CMStodayConcernInfo.DataBean> mData) {
        this.mData = mData;
    }

    public TodayConcernDetailAdapter(Context context, List<CMStodayConcernInfo.DataBean> data) {
        this.mContext = context;
        this.mData = data;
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
        View view;
        ViewHolder viewHolder;
        // Child views are looked up once per new row; recycled rows get them back from the holder
        // in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_today_concern, null);
            viewHolder.rlNewsLayout = (RelativeLayout) view.findViewById(R.id.rl_news_layout);
            viewHolder.tvNewsTitle = (TextView) view.findViewById(R.id.tv_news_title);
            viewHolder.tvNewsReporter = (TextView) view.findViewById(R.id.tv_news_reporter);
            viewHolder.tvNewsTime = (TextView) view.findViewById(R.id.tv_news_time);
            viewHolder.ivNewsPicture = (ImageView) view.findViewById(R.id.iv_news_picture);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final CMStodayConcernInfo.DataBean dataItem = mData.get(position);
        viewHolder.tvNewsTitle.setText(dataItem.getTitle());
        viewHolder.tvNewsReporter.setText(dataItem.getSource());
        String time = DateUtil.times(dataItem.getTime());
        viewHolder.tvNewsTime.setText(time);
        // With no image URL the picture is set to GONE, which also clears a picture a recycled row
        // still showed; R.mipmap.default_home_small_pic is the placeholder passed to the loader.
        if (!TextUtils.isEmpty(dataItem.getImageurl())) {
            BitmapUtil.loadAllImage(mContext, dataItem.getImageurl(), viewHolder.ivNewsPicture, R.mipmap.default_home_small_pic);
            viewHolder.ivNewsPicture.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivNewsPicture.setVisibility(View.GONE);
        }
        // Set anew on each bind so the captured entry matches the row's current position, not the
        // one it held before recycling.
        viewHolder.rlNewsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries without a link do nothing when tapped.
                if (dataItem.getOperurl() != null) {
                    OpenH5Util.openCmsH5(mContext, dataItem.getOperurl(), dataItem.getTitle(), dataItem.getSource());
                }

            }
        });
        return view;
    }

    class ViewHolder {
        RelativeLayout rlNewsLayout;
        TextView tvNewsTitle;
        TextView tvNewsReporter;
        TextView tvNewsTime;
        ImageView ivNewsPicture;
    }
}
