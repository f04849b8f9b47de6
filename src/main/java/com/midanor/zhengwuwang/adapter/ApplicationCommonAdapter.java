/*
 * Binds a list of ExhibitionServiceBean entries to rows that show a service's name, shortened
 * owner city, icon, tag and an unsubscribe button, and can cap how many rows appear through
 * setMaxSize. getView reuses row views through a ViewHolder kept as each row's tag, then rebinds
 * the text, images and click listeners to the item at that position. When a logged-in user taps
 * the button, a _serviceSubscribe event is logged and the service id goes to the
 * DeleteApplicationController. Tapping the row logs a _serviceOfMarketClick event and opens the
 * service if it has a URL.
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

import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.zhengwuwang.controller.DeleteApplicationController;
import com.midanor.zhengwuwang.controller.SubscribeApplicationController;
import com.midanor.zhengwuwang.utils.ApplicationUtils;
import com.midanor.zhengwuwang.utils.BitmapUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.MicroServiceUtil;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.core.analysis.DataAnalysisManager;
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class ApplicationCommonAdapter extends BaseAdapter {

    private Context mContext;
    private List<ExhibitionServiceBean> mData;
    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;
    /**
     * Row cap read by getCount: the default of -1 means no cap, and any value of 0 or more limits
     * the rows shown.
     */
    private int mMaxSize = -1;

    public ApplicationCommonAdapter(Context context, List<ExhibitionServiceBean> data, SubscribeApplicationController subscribeApplicationController, DeleteApplicationController deleteApplicationController) {
        mContext = context;
        mData = data;
        mSubscribeApplicationController = subscribeApplicationController;
        mDeleteApplicationController = deleteApplicationController;
    }

    @Override
    public int getCount() {
        // Gives the smaller of the list size and mMaxSize when a cap is set, and the full size
        // otherwise; with 10 items and mMaxSize 4 this returns 4, and with mMaxSize 0 no rows are
        // shown.
        int count;
        if (mMaxSize > -1) {
            if (mData.size() > mMaxSize) {
                count = mMaxSize;
            } else {
                count = mData.size();
            }
        } else {
            count = mData.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Positions come from the list widget and stay below getCount, which is never more than
        // mData.size().
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // The row layout is inflated and its child views looked up only when no recycled view is
        // offered; a recycled row brings its ViewHolder back through the tag, so the lookups are
        // skipped while scrolling.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_application_may_like,
                    null);
            viewHolder.rlApplication = convertView.findViewById(R.id.rl_application);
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

        final ExhibitionServiceBean mayLikeData = mData.get(position);
        viewHolder.tvApplicationName.setText(mayLikeData.getServiceName());
        // City text rules: a name containing 本级 loses its last two characters, so 杭州市本级 shows as
        // 杭州市. Other names longer than six characters are cut to their first six plus "...", and
        // names of six or fewer are shown whole.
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

        // Loads the service image into the icon with default_celection_pic as the fallback, then
        // lets ApplicationUtils set the tag image and grey out the name and icon according to the
        // item's status.
        BitmapUtil.loadAllImage(mContext, mayLikeData.getServiceImg(),
                viewHolder.ivApplicationIcon, R.mipmap.default_celection_pic);
        ApplicationUtils.appTag(mContext, viewHolder.ivTag, mayLikeData.getTagImg(), mayLikeData
                .getStatus());
        ApplicationUtils.appIconGray(viewHolder.tvApplicationName, viewHolder.ivApplicationIcon, mayLikeData.getStatus());

        // The button is always put in state 1 here, so the click handler below only ever
        // unsubscribes.
        ApplicationUtils.isSubscribe(mContext, viewHolder.tvSubscribe, 1);
        // The listeners are set again on every bind and replace those of the item a recycled row
        // showed before, so each click acts on mayLikeData for this position.
        viewHolder.tvSubscribe.setOnClickListener(v -> {
            if (AccountHelper.isLoggedIn()) {
                // The analytics event and the delete request are sent only when
                // canUnsubscribeOrToast returns true; otherwise the click does nothing more here.
                if (MicroServiceUtil.canUnsubscribeOrToast(mayLikeData.getServiceId())) {
                    logSubscribeEvent(mayLikeData.getServiceName(), "猜你喜欢", false,
                            mayLikeData.getOwnerCityName(), mayLikeData.getServiceId());
                    mDeleteApplicationController.deleteApplication(mayLikeData.getServiceId());
                }
            } else {
                Tools.turnToLoginActivity(mContext);
            }
        });

        viewHolder.rlApplication.setOnClickListener(v -> {
            // The click is logged with entry name "0" before the URL is checked, so it is still
            // recorded for a service without a URL, which then opens nothing.
            DataAnalysisManager.logCustomEvent("_serviceOfMarketClick",
                    b->{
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
     * Logs a _serviceSubscribe event in which booth becomes the entry name and doSubscribe
     * separates subscribing (true) from unsubscribing (false).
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

    /**
     * Pass -1 to remove the cap. The new value is only read by the next getCount call, because
     * this setter does not notify the list itself.
     */
    public void setMaxSize(int maxSize) {
        mMaxSize = maxSize;
    }

}
