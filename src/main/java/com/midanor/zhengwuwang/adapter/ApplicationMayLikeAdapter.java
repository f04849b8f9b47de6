/*
 * Binds ApplicationInfo.DataBean items to "may like" rows that show a service's name, shortened
 * owner city, icon, tag and a button to subscribe or unsubscribe. getView reuses row views through
 * a ViewHolder kept in the view tag and rebinds each row to its item. It sets the button state
 * from whether a token exists and whether the service is already subscribed. For a logged-in user,
 * a button tap sends a subscribe request to the SubscribeApplicationController or an unsubscribe
 * to the DeleteApplicationController, each logged as a _serviceSubscribe event, while a logged-out
 * user is sent to login. Tapping the row logs a _serviceOfMarketClick event and opens the service
 * if it has a URL.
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

import com.midanor.zhengwuwang.bean.ApplicationInfo;
import com.midanor.zhengwuwang.controller.DeleteApplicationController;
import com.midanor.zhengwuwang.controller.SubscribeApplicationController;
import com.midanor.zhengwuwang.utils.ApplicationUtils;
import com.midanor.zhengwuwang.utils.BitmapUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.AccountUtil;
import com.midanor.zjzwfw.MicroServiceUtil;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.core.analysis.DataAnalysisManager;
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class ApplicationMayLikeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Backing list, stored exactly as the caller passed it and read directly by getCount, getItem
     * and getView.
     */
    private List<ApplicationInfo.DataBean> mData;
    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;

    public ApplicationMayLikeAdapter(Context context, List<ApplicationInfo.DataBean> data,
                                     SubscribeApplicationController subscribeApplicationController,
                                     DeleteApplicationController deleteApplicationController) {
        mContext = context;
        mData = data;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Inflation and child lookups happen only for new rows; recycled rows get their ViewHolder
        // back from the view tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_application_may_like,
                    null);
            viewHolder.rlApplication = convertView.findViewById((R.id.rl_application));
            viewHolder.ivApplicationIcon = (ImageView) convertView.findViewById(R.id
                    .iv_application_icon);
            viewHolder.ivTag = (ImageView) convertView.findViewById(com.midanor.dtnews.R.id.iv_tag);
            viewHolder.tvApplicationName = (TextView) convertView.findViewById(R.id
                    .tv_application_name);
            viewHolder.tvApplicationCity = (TextView) convertView.findViewById(R.id
                    .tv_application_city);
            viewHolder.tvSubscribe = (TextView) convertView.findViewById(com.midanor.dtnews.R.id.tv_subscribe);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ApplicationInfo.DataBean mayLikeData = mData.get(position);
        viewHolder.tvApplicationName.setText(mayLikeData.getServiceName());
        // City text: a name containing 本级 loses its last two characters, so 杭州市本级 shows as 杭州市.
        // Other names longer than six characters show their first six plus "...", and shorter
        // names appear as they are.
        if (null != mayLikeData.getOwnerCityName()) {
            if (mayLikeData.getOwnerCityName().contains("本级")) {
                viewHolder.tvApplicationCity.setText(mayLikeData.getOwnerCityName().substring(0,
                        mayLikeData.getOwnerCityName().length() - 2));
            } else {
                if (mayLikeData.getOwnerCityName().length() > 6) {
                    viewHolder.tvApplicationCity.setText(mayLikeData.getOwnerCityName().substring
                            (0, 6) + "...");
                } else {
                    viewHolder.tvApplicationCity.setText(mayLikeData.getOwnerCityName());
                }
            }

        }

        // The icon falls back to default_celection_pic, and the tag image and grey-out both follow
        // the item's status.
        BitmapUtil.loadAllImage(mContext, mayLikeData.getServiceImg(),
                viewHolder.ivApplicationIcon, R.mipmap.default_celection_pic);
        ApplicationUtils.appTag(mContext, viewHolder.ivTag, mayLikeData.getTagImg(), mayLikeData
                .getStatus());
        ApplicationUtils.appIconGray(viewHolder.tvApplicationName, viewHolder.ivApplicationIcon, mayLikeData.getStatus());
        // State 1 is used only when the token is non-empty and MicroServiceUtil reports this
        // service id as subscribed. A missing token or an unsubscribed service gives state 0.
        if (!AccountUtil.getTokenOrEmpty().isEmpty() && MicroServiceUtil.isSubscribed(mayLikeData.getServiceId())) {
            ApplicationUtils.isSubscribe(mContext, viewHolder.tvSubscribe, 1);
        } else {
            ApplicationUtils.isSubscribe(mContext, viewHolder.tvSubscribe, 0);
        }
        // The listener is replaced on every bind so that it acts on this position's item. It reads
        // the button's label when the click happens rather than a stored flag.
        viewHolder.tvSubscribe.setOnClickListener(v -> {
            if (AccountHelper.isLoggedIn()) {
                // The shown label decides the action: if it equals 订阅, the click subscribes using
                // the service id and image, and any other label leads to an unsubscribe attempt.
                if (viewHolder.tvSubscribe.getText().equals("订阅")) {
                    logSubscribeEvent(mayLikeData.getServiceName(), "猜你喜欢", true,
                            mayLikeData.getOwnerCityName(), mayLikeData.getServiceId());
                    mSubscribeApplicationController.subscribeApplication(mayLikeData
                            .getServiceId(), mayLikeData.getServiceImg());
                } else if (MicroServiceUtil.canUnsubscribeOrToast(mayLikeData.getServiceId())) {
                    logSubscribeEvent(mayLikeData.getServiceName(), "猜你喜欢", false,
                            mayLikeData.getOwnerCityName(), mayLikeData.getServiceId());
                    mDeleteApplicationController.deleteApplication(mayLikeData.getServiceId());
                }
            } else {
                Tools.turnToLoginActivity(mContext);
            }
        });

        viewHolder.rlApplication.setOnClickListener(v -> {
            // The click is logged with entry name "0" before the URL is checked, so rows without a
            // URL still record it even though nothing opens.
            DataAnalysisManager.logCustomEvent("_serviceOfMarketClick",
                    b -> {
                        b.putString("_itemName",mayLikeData.getServiceName());
                        b.putString("_regionName",mayLikeData.getOwnerCityName());
                        b.putString("_entryName","0");
                        b.putInt("_itemId",mayLikeData.getServiceId());
                        return null;
                    });
            if (!TextUtils.isEmpty(mayLikeData.getUrl())) {
                MicroServiceUtil.openService(mContext, new MicroServiceBean(mayLikeData));
            }
        });

        return convertView;
    }

    class ViewHolder {
        RelativeLayout rlApplication;
        ImageView ivApplicationIcon;
        ImageView ivTag;
        TextView tvApplicationName;
        TextView tvApplicationCity;
        TextView tvSubscribe;
    }

    /**
     * Uses the same event layout for both directions: booth becomes the entry name, and
     * doSubscribe is true for a subscribe and false for an unsubscribe.
     */
    private void logSubscribeEvent(String serviceName, String booth, boolean doSubscribe,
                                   String ownCity, int serviceId) {

        DataAnalysisManager.logCustomEvent("_serviceSubscribe", b -> {
            b.putString("_itemName", serviceName);
            b.putString("_entryName", booth);
            b.putString("_regionName", ownCity);
            b.putBoolean("_booleanValue", doSubscribe);
            b.putInt("_itemId", serviceId);

            return null;
        });
    }

}
