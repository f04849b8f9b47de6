/*
 * Binds SpecialServiceListInfo.DataBean items to rows that show a banner image and a view count.
 * getView reuses rows through a ViewHolder kept in the view tag and sets a fresh click listener on
 * each bind. A tap first reports a view with the item id to the BrowseVolumeController. It then
 * opens SpecialDetailsActivity for type 1 items, or the item's URL for any other type.
 */
package com.midanor.zhengwuwang.adapter;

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

import com.midanor.zhengwuwang.activity.SpecialDetailsActivity;
import com.midanor.zhengwuwang.bean.SpecialServiceListInfo;
import com.midanor.zhengwuwang.controller.BrowseVolumeController;
import com.midanor.zhengwuwang.utils.BitmapUtil;
import com.midanor.zjzwfw.OpenH5Util;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class ApplicationSpecialAdapter extends BaseAdapter {

    private Context mContext;

    private BrowseVolumeController mBrowseVolumeController;

    private List<SpecialServiceListInfo.DataBean> mData;

    public ApplicationSpecialAdapter(Context context, List<SpecialServiceListInfo.DataBean> data,
                                     BrowseVolumeController browseVolumeController) {
        mContext = context;
        mData = data;
        mBrowseVolumeController = browseVolumeController;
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
        ViewHolder viewHolder;
        // The layout is inflated and its views looked up only for new rows; recycled rows bring
        // their ViewHolder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout
                    .item_application_special, null);
            viewHolder.tvBrowseNumber = (TextView) convertView.findViewById(R.id.tv_browse_number);
            viewHolder.ivBkg = (ImageView) convertView.findViewById(R.id.iv_bkg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final SpecialServiceListInfo.DataBean specialItem = mData.get(position);
        // The count text is the page view number followed by 人浏览, so 120 gives "120人浏览". The
        // banner falls back to banner_default_pic.
        viewHolder.tvBrowseNumber.setText(specialItem.getPageView() + "人浏览");
        BitmapUtil.loadAllImage(mContext, specialItem.getImg(), viewHolder.ivBkg, R.mipmap.banner_default_pic);

        viewHolder.ivBkg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is reported before the type check, so it counts even when an item of
                // another type has an empty URL and nothing opens.
                mBrowseVolumeController.addBrowseVolume(specialItem.getId());
                // Type 1 opens the in-app detail page, with the item name passed as activityName
                // and the page id, converted by String.valueOf, passed as pageId.
                if (1 == specialItem.getType()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("activityName", specialItem.getName());
                    bundle.putString("pageId", String.valueOf(specialItem.getPageId()));
                    intent.putExtras(bundle);
                    intent.setClass(mContext, SpecialDetailsActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // Any other type opens only when its URL is non-empty, through OpenH5Util with
                    // the item name and the "specialUrl" label.
                    if (!TextUtils.isEmpty(specialItem.getUrl())) {
                        OpenH5Util.openH5(mContext, specialItem.getUrl(), specialItem.getName(),
                                "specialUrl");
                    }
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView ivBkg;
        TextView tvBrowseNumber;
    }
}
