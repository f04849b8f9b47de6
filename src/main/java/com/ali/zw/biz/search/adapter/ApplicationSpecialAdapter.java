/*
 * Shows a list of service topics as image banners with a view count, and on a banner tap records a
 * view through the shared BrowseVolumeController before opening the topic. Topics of type 1 open
 * SpecialDetailsActivity with the topic name and page id passed in a Bundle. Other topics open
 * their URL as an H5 page when one is set.
 */
package com.ali.zw.biz.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.biz.search.activity.SpecialDetailsActivity;
import com.ali.zw.biz.search.controller.BrowseVolumeController;
import com.ali.zw.framework.tools.BitmapUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.midanor.zhengwuwang.bean.SpecialServiceListInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

/**
 * 用于服务专题列表适配器
 */
public class ApplicationSpecialAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list is stored as given, not copied, so getCount and getView read whatever it
     * holds at bind time.
     */
    private List<SpecialServiceListInfo.DataBean> mData;
    private BrowseVolumeController mBrowseVolumeController;

    public ApplicationSpecialAdapter(Context context, List<SpecialServiceListInfo.DataBean> data,
                                     BrowseVolumeController controller) {
        mContext = context;
        // Must not be null, since getCount calls size on it directly.
        mData = data;
        mBrowseVolumeController = controller;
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the row is built on its own and attached later by the
            // list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_application_special, null);
            holder.tvBrowseNumber = convertView.findViewById(R.id.tv_browse_number);
            holder.ivBkg = convertView.findViewById(R.id.iv_bkg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SpecialServiceListInfo.DataBean specialItem = mData.get(position);
        // Example: a page view count of 120 is shown as "120人浏览".
        holder.tvBrowseNumber.setText(specialItem.getPageView() + "人浏览");
        // banner_default_pic is passed to the loader as the default picture for the banner.
        BitmapUtil.loadAllImage(mContext, specialItem.getImg(),
                holder.ivBkg, R.mipmap.banner_default_pic);
        holder.ivBkg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is counted before the type check, so it is recorded even when no page
                // opens.
                mBrowseVolumeController.addBrowseVolume(specialItem.getId());
                // 类型 1 打开原生专题页，否则打开 H5
                if (1 == specialItem.getType()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("activityName", specialItem.getName());
                    // The page id is passed as a string, so the receiving activity must read it
                    // with getString.
                    bundle.putString("pageId", String.valueOf(specialItem.getPageId()));
                    intent.putExtras(bundle);
                    intent.setClass(mContext, SpecialDetailsActivity.class);
                    mContext.startActivity(intent);
                } else if (!TextUtils.isEmpty(specialItem.getUrl())) {
                    OpenH5Util.openH5(mContext, specialItem.getUrl(), specialItem.getName(),
                            "specialUrl");
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvBrowseNumber;
        ImageView ivBkg;
    }
}
