/*
 * Binds a list of service entries to list rows, each showing a name, a shortened city label, an
 * icon and a subscribe button. getView reuses row views through a ViewHolder kept in the row's
 * tag. On every call it rebinds all text, the icon and both click listeners, so a recycled row
 * never keeps the previous item's state. A tap on the subscribe button first checks login, then
 * goes to the subscribe or delete controller passed to the constructor. A tap on the row opens the
 * service through ApplicationUtils, and mActivityName labels the statistics events.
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

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.bean.ServiceChildrenBoothInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.controller.DeleteApplicationController;
import com.midanor.zhengwuwang.controller.SubscribeApplicationController;
import com.midanor.zhengwuwang.utils.ApplicationUtils;
import com.midanor.zhengwuwang.utils.BitmapUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.MicroServiceUtil;
import com.lanvirel.datastatistic.DataStatisticAgent;

import java.util.List;

public class ServiceClassificationAdapter extends BaseAdapter {
    private Context mContext;
    private List<ServiceChildrenBoothInfo.DataBean> mData;
    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;
    private String mActivityName;

    /**
     * The list is kept by reference, so a caller that changes it must call notifyDataSetChanged
     * before the rows show the change.
     */
    public ServiceClassificationAdapter(Context context, List<ServiceChildrenBoothInfo.DataBean> data, String activityName, SubscribeApplicationController subscribeApplicationController, DeleteApplicationController deleteApplicationController) {
        mContext = context;
        mData = data;
        mActivityName = activityName;
        mSubscribeApplicationController = subscribeApplicationController;
        mDeleteApplicationController = deleteApplicationController;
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
        // The position doubles as the id, so ids are not stable when the list is reordered or
        // changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the parent's layout params are not applied to the
            // row's root view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_service_classification, null);
            holder.rlItemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_layout);
            holder.ivApplicationIcon = (ImageView) convertView.findViewById(R.id.iv_application_icon);
            holder.ivTag = (ImageView) convertView.findViewById(R.id.iv_tag);
            holder.tvApplicationName = (TextView) convertView.findViewById(R.id.tv_application_name);
            holder.tvApplicationCity = (TextView) convertView.findViewById(R.id.tv_application_city);
            holder.tvSubscribe = (TextView) convertView.findViewById(R.id.tv_subscribe);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ServiceChildrenBoothInfo.DataBean dataItem = mData.get(position);
        holder.tvApplicationName.setText(dataItem.getName());
        // When the owner city name is null, the city text is cleared.
        if (dataItem.getOwnerCityName() != null) {
            // If the name contains the marker, its last two characters are dropped, which removes
            // the two-character marker only when the name ends with it. No length limit applies on
            // this branch.
            if (dataItem.getOwnerCityName().contains("本级")) {
                holder.tvApplicationCity.setText(dataItem.getOwnerCityName().substring(0, dataItem.getOwnerCityName().length() - 2));
            } else {
                // Longer names are cut to fit: a 20-character name shows its first 15 characters
                // followed by "...", 18 characters in all.
                if (dataItem.getOwnerCityName().length() > 15) {
                    holder.tvApplicationCity.setText(dataItem.getOwnerCityName().substring(0, 15) + "...");
                } else {
                    holder.tvApplicationCity.setText(dataItem.getOwnerCityName());
                }
            }
        } else {
            holder.tvApplicationCity.setText("");
        }
        BitmapUtil.loadAllImage(mContext,dataItem.getImg(), holder.ivApplicationIcon,R.mipmap.zhifu);
        ApplicationUtils.appIconGray(holder.tvApplicationName, holder.ivApplicationIcon, dataItem.getStatus());
        // The button state is read from MicroServiceUtil on each bind, not from the item, so it
        // follows subscription changes made after the list loaded.
        if (MicroServiceUtil.isSubscribed(dataItem.getServiceId())) {
            ApplicationUtils.isSubscribe(mContext, holder.tvSubscribe, 1);
        } else {
            ApplicationUtils.isSubscribe(mContext, holder.tvSubscribe, 0);
        }
        holder.tvSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZhengwuwangApplication.isLogin()) {
                    // The button's current text decides the action: "订阅" means subscribe. Any
                    // other text takes the unsubscribe path, which goes ahead only when
                    // canUnsubscribeOrToast allows it.
                    if (holder.tvSubscribe.getText().equals("订阅")) {
                        DataStatisticAgent.subscribe(mContext, dataItem.getServiceName(), "服务分类-" + mActivityName, "订阅");
                        mSubscribeApplicationController.subscribeApplication(dataItem.getServiceId(), dataItem.getImg());
                    } else {
                        if (MicroServiceUtil.canUnsubscribeOrToast(dataItem.getServiceId())) {
                            DataStatisticAgent.subscribe(mContext, dataItem.getServiceName(), "服务分类-" + mActivityName, "取消订阅");
                            mDeleteApplicationController.deleteApplication(dataItem.getServiceId());
                        }
                    }
                } else {
                    // When the user is not logged in, neither controller is called and the user is
                    // sent to the login screen instead.
                    Tools.turnToLoginActivity(mContext);
                }
            }
        });
        holder.rlItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataStatisticAgent.event(mContext, "服务分类-" + mActivityName, dataItem.getServiceName(), "appClick");
                // The click statistic is recorded even when the URL is null or empty, but in that
                // case nothing is opened.
                if (!TextUtils.isEmpty(dataItem.getUrl())) {
                    ApplicationUtils.applicationTurnTo(mContext, dataItem.getLevel(), dataItem.getStatus(), dataItem.getUrl(), dataItem.getServiceName(), dataItem.getType(), dataItem.getServiceId(), dataItem.getImg(),dataItem.getIsSharing());
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views so findViewById runs only once, when a row is first inflated.
     */
    class ViewHolder {
        RelativeLayout rlItemLayout;
        ImageView ivApplicationIcon;
        ImageView ivTag;
        TextView tvApplicationName;
        TextView tvApplicationCity;
        TextView tvSubscribe;
    }
}
