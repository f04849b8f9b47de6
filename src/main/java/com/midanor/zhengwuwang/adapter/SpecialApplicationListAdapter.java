/*
 * Binds a list of service entries into RecyclerView rows that show name, city, icon, tag and a
 * subscribe button. onCreateViewHolder inflates a row and caches its views in the holder, and
 * onBindViewHolder fills them for one entry. Clicking the button goes through the controllers
 * passed to the constructor: subscribe if the button reads as unsubscribed, otherwise delete after
 * a permission check. Logged-out users are sent to the login screen instead. Tapping the row opens
 * the service only when the entry has a URL.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean;
import com.ali.zw.biz.workservice.other.DeleteApplicationController;
import com.ali.zw.biz.workservice.other.SubscribeApplicationController;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.ApplicationUtils;
import com.ali.zw.framework.tools.BitmapUtil;
import com.ali.zw.framework.tools.MicroServiceUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.bean.SelectPageExInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class SpecialApplicationListAdapter extends RecyclerView.Adapter<SpecialApplicationListAdapter.ApplicationListViewHolder> {
    private Context mContext;
    private List<SelectPageExInfo.DataBeanX.DataBean> mData;
    private LayoutInflater mInflater;
    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;

    public SpecialApplicationListAdapter(Context context, List<SelectPageExInfo.DataBeanX.DataBean> data,
                                         SubscribeApplicationController controller,
                                         DeleteApplicationController deleteApplicationController) {
        this.mContext = context;
        this.mData = data;
        this.mSubscribeApplicationController = controller;
        this.mDeleteApplicationController = deleteApplicationController;
        // Created once here so each onCreateViewHolder call reuses the same inflater.
        mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ApplicationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving it to RecyclerView to attach the view.
        View view = mInflater.inflate(R.layout.item_application_may_like, parent, false);
        ApplicationListViewHolder applicationListViewHolder = new ApplicationListViewHolder(view);
        applicationListViewHolder.rlApplication = view.findViewById(R.id.rl_application);
        applicationListViewHolder.ivApplicationIcon = view.findViewById(R.id.iv_application_icon);
        applicationListViewHolder.ivTag = view.findViewById(R.id.iv_tag);
        applicationListViewHolder.tvApplicationName = view.findViewById(R.id.tv_application_name);
        applicationListViewHolder.tvApplicationCity = view.findViewById(R.id.tv_application_city);
        applicationListViewHolder.tvSubscribe = view.findViewById(R.id.tv_subscribe);
        return applicationListViewHolder;
    }

    @Override
    public void onBindViewHolder(ApplicationListViewHolder holder, int position) {
        final SelectPageExInfo.DataBeanX.DataBean dataItem = mData.get(position);
        holder.tvApplicationName.setText(dataItem.getServiceName());
        //应用地域
        if (dataItem.getOwnerCityName() != null) {
            // When the name contains the literal, the last two characters are dropped, e.g. a
            // 5-character name becomes its first 3; otherwise names over 6 characters are cut to 6
            // plus "...", so an 8-character name shows 6 characters and the ellipsis.
            if (dataItem.getOwnerCityName().contains("本级")) {
                holder.tvApplicationCity.setText(dataItem.getOwnerCityName().substring(0, dataItem.getOwnerCityName().length() - 2));
            } else {
                if (dataItem.getOwnerCityName().length() > 6) {
                    holder.tvApplicationCity.setText(dataItem.getOwnerCityName().substring(0, 6) + "...");
                } else {
                    holder.tvApplicationCity.setText(dataItem.getOwnerCityName());
                }

            }
        }
        //应用图标
        BitmapUtil.loadAllImage(mContext, dataItem.getServiceImg(), holder.ivApplicationIcon, R.mipmap.default_celection_pic);
        //应用标签
        ApplicationUtils.appTag(mContext, holder.ivTag, dataItem.getTagImg(), dataItem.getStatus());
        //灰色显示
        ApplicationUtils.appIconGray(holder.tvApplicationName, holder.ivApplicationIcon, dataItem.getStatus());
        //是否已订阅
        if (!AccountUtil.getTokenOrEmpty().isEmpty() && MicroServiceUtil.isSubscribed(dataItem.getServiceId())) {
            ApplicationUtils.isSubscribe(mContext, holder.tvSubscribe, 1);
        } else {//否
            ApplicationUtils.isSubscribe(mContext, holder.tvSubscribe, 0);
        }
        //订阅按钮的点击
        holder.tvSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountHelper.isLoggedIn()) {
                    // The action is chosen from the label currently on the button, set during
                    // binding, so that label text serves as the subscription state.
                    if (holder.tvSubscribe.getText().equals("订阅")) {
                        mSubscribeApplicationController.subscribeApplication(dataItem.getServiceId(), dataItem.getServiceImg());
                    } else {
                        // Deletion runs only when canUnsubscribeOrToast returns true for this
                        // service.
                        if (MicroServiceUtil.canUnsubscribeOrToast(dataItem.getServiceId())) {
                            mDeleteApplicationController.deleteApplication(dataItem.getServiceId());
                        }
                    }
                } else {
                    Tools.turnToLoginActivity(mContext);
                }
            }
        });
        holder.rlApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows whose entry has an empty or null URL ignore taps.
                if (!TextUtils.isEmpty(dataItem.getUrl())) {
                    MicroServiceUtil.openService(mContext, new MicroServiceBean(dataItem));
                }
            }
        });
    }

    public static class ApplicationListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlApplication;
        ImageView ivApplicationIcon;
        ImageView ivTag;
        TextView tvApplicationName;
        TextView tvApplicationCity;
        TextView tvSubscribe;

        public ApplicationListViewHolder(View v) {
            super(v);
        }
    }
}
