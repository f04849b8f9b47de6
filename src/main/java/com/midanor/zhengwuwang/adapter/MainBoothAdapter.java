/*
 * Lays out the main booth's service tiles, binding each MainBoothInfo.DataBean to an icon and a
 * shortened name, and opens the service when a tile is tapped. When the list holds exactly four
 * items, each tile is sized to a quarter of Settings.DISPLAY_WIDTH and names keep one more
 * character. An optional text color set through setCustomTextColor is passed to
 * ApplicationUtils.appIconGray along with the item status.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.bean.MainBoothInfo;
import com.midanor.zhengwuwang.common.Settings;
import com.midanor.zhengwuwang.utils.ApplicationUtils;
import com.midanor.zhengwuwang.utils.BitmapUtil;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MainBoothAdapter extends RecyclerView.Adapter<MainBoothAdapter.NewsControllerHolder> {
    private Context mContext;
    private List<MainBoothInfo.DataBean> mData;
    /**
     * A null or empty value makes binding use appIconGray's default styling.
     */
    private String mCustomTextColor;

    public MainBoothAdapter(Context context, List<MainBoothInfo.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public MainBoothAdapter.NewsControllerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.m_item_booth, parent, false);
        final NewsControllerHolder newsControllerHolder = new NewsControllerHolder(view);
        newsControllerHolder.rlApplication = (AutoRelativeLayout) view.findViewById(R.id.rl_application);
        newsControllerHolder.tvApplicationName = (TextView) view.findViewById(R.id.tv_application_name);
        newsControllerHolder.ivApplicationIcon = (ImageView) view.findViewById(R.id.iv_application_icon);
        // The size is checked when each holder is created, so holders made earlier keep their
        // width if the list size later changes.
        if (4 == mData.size()) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) newsControllerHolder.rlApplication.getLayoutParams();
            // For example, a display width of 1080 gives each tile a width of 270.
            layoutParams.width = Settings.DISPLAY_WIDTH / 4;
            newsControllerHolder.rlApplication.setLayoutParams(layoutParams);
        }

        return newsControllerHolder;
    }

    /**
     * Does not refresh existing items, so it should be called before binding; the string must be
     * in a format Color.parseColor accepts.
     */
    public void setCustomTextColor(String customTextColor) {
        mCustomTextColor = customTextColor;
    }

    @Override
    public void onBindViewHolder(MainBoothAdapter.NewsControllerHolder holder, final int position) {
        final MainBoothInfo.DataBean dataItem = mData.get(position);
        if (dataItem.getServiceImg() != null) {
            BitmapUtil.loadAllImage(mContext, dataItem.getServiceImg(), holder.ivApplicationIcon, R.mipmap.default_celection_pic);
        }
        if (null != dataItem.getServiceName()) {
            // Names over five characters are cut to 5 characters when there are four items and to
            // 4 otherwise, then ".." is added, e.g. "ABCDEFG" with three items becomes "ABCD..".
            if (5 < dataItem.getServiceName().length()) {
                holder.tvApplicationName.setText(dataItem.getServiceName().substring(0, 4 != mData.size() ? 4 : 5) + "..");
            } else {
                holder.tvApplicationName.setText(dataItem.getServiceName());
            }
        }
        if (!TextUtils.isEmpty(mCustomTextColor)) {
            // Color.parseColor throws IllegalArgumentException for an unrecognized color string.
            ApplicationUtils.appIconGray(holder.tvApplicationName, holder.ivApplicationIcon, dataItem.getStatus(), Color.parseColor(mCustomTextColor));
        } else {
            ApplicationUtils.appIconGray(holder.tvApplicationName, holder.ivApplicationIcon, dataItem.getStatus());
        }

        holder.rlApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataStatisticAgent.event(mContext, "展台-全局展台", dataItem.getServiceName(), "appClick");
                // A null or empty URL records the click event only and opens nothing.
                if (!TextUtils.isEmpty(dataItem.getUrl())) {
                    ApplicationUtils.applicationTurnTo(mContext, dataItem.getLevel(),
                            dataItem.getStatus(), dataItem.getUrl(), dataItem.getServiceName(),
                            dataItem.getType(), dataItem.getServiceId(),
                            dataItem.getServiceImg(), dataItem.getIsSharing());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class NewsControllerHolder extends RecyclerView.ViewHolder {
        AutoRelativeLayout rlApplication;
        TextView tvApplicationName;
        ImageView ivApplicationIcon;

        public NewsControllerHolder(View itemView) {
            super(itemView);
            // This runs in the constructor, before onCreateViewHolder overrides the tile width for
            // the four-item case, so that override is not undone by the auto-sizing.
            AutoUtils.autoSize(itemView);//自适应屏幕尺寸
        }
    }

}
