/*
 * Binds ApplicationInfo.DataBean items to recommendation rows that show a service's name,
 * shortened owner city, icon and tag, with no subscribe button. getView reuses rows through a
 * ViewHolder kept as the view tag and rebinds the text, images and click listener for each
 * position. Tapping a row logs a _serviceOfMarketClick event with entry name "1" and opens the
 * service through MicroServiceUtil when its URL is not empty.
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
import com.midanor.zjzwfw.MicroServiceUtil;
import com.midanor.zjzwfw.core.analysis.DataAnalysisManager;
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class ApplicationRecommendAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Backing list, stored as passed in and read directly by getCount, getItem and getView.
     */
    private List<ApplicationInfo.DataBean> mData;
    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;

    public ApplicationRecommendAdapter(Context context, List<ApplicationInfo.DataBean> data,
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
        ViewHolder viewHolder;
        // Inflates item_application_recommend and looks up its child views only for new rows;
        // recycled rows bring their ViewHolder back through the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_application_recommend,
                    null);
            viewHolder.ivApplicationIcon = (ImageView) convertView.findViewById(R.id.iv_application_icon);
            viewHolder.ivTag = (ImageView) convertView.findViewById(com.midanor.dtnews.R.id.iv_tag);
            viewHolder.tvApplicationName = (TextView) convertView.findViewById(R.id.tv_application_name);
            viewHolder.tvApplicationCity = (TextView) convertView.findViewById(R.id
                    .tv_application_city);
            viewHolder.rlItemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ApplicationInfo.DataBean recommendItem = mData.get(position);
        viewHolder.tvApplicationName.setText(recommendItem.getServiceName());
        // Here 本级 is removed only when the name ends with it, so 杭州市本级 becomes 杭州市. Other names
        // are cut at fifteen characters, so a 20-character name shows its first 15 plus "...".
        if (null != recommendItem.getOwnerCityName()) {
            if (recommendItem.getOwnerCityName().endsWith("本级")) {
                viewHolder.tvApplicationCity.setText(recommendItem.getOwnerCityName().substring(0,
                        recommendItem.getOwnerCityName().length() - 2));
            } else {
                if (recommendItem.getOwnerCityName().length() > 15) {
                    viewHolder.tvApplicationCity.setText(recommendItem.getOwnerCityName().substring
                            (0, 15) + "...");
                } else {
                    viewHolder.tvApplicationCity.setText(recommendItem.getOwnerCityName());
                }
            }

        }

        // The icon falls back to default_celection_pic, and ApplicationUtils sets the tag image
        // and grey-out from the item's status.
        BitmapUtil.loadAllImage(mContext, recommendItem.getServiceImg(),
                viewHolder.ivApplicationIcon, R.mipmap.default_celection_pic);
        ApplicationUtils.appTag(mContext, viewHolder.ivTag, recommendItem.getTagImg(), recommendItem
                .getStatus());
        ApplicationUtils.appIconGray(viewHolder.tvApplicationName, viewHolder.ivApplicationIcon, recommendItem.getStatus());
        // The listener is replaced on every bind so the click acts on this position's item. The
        // entry name "1" sets these clicks apart from the "0" that the other two adapters log for
        // the same event.
        viewHolder.rlItemLayout.setOnClickListener(v -> {
            DataAnalysisManager.logCustomEvent("_serviceOfMarketClick",
                    b-> {
                        b.putString("_itemName",recommendItem.getServiceName());
                        b.putString("_regionName", recommendItem.getOwnerCityName());
                        b.putString("_entryName", "1");
                        b.putInt("_itemId", recommendItem.getServiceId());
                        return null;
                    });
            // The click has already been logged by this point, so a row without a URL records it
            // but opens nothing.
            if (!TextUtils.isEmpty(recommendItem.getUrl())) {
                MicroServiceUtil.openService(mContext, new MicroServiceBean(recommendItem));
            }
        });

        return convertView;
    }

    class ViewHolder {
        RelativeLayout rlItemLayout;
        ImageView ivApplicationIcon;
        ImageView ivTag;
        TextView tvApplicationName;
        TextView tvApplicationCity;
    }

    /**
     * Logs a _serviceSubscribe event with booth as the entry name, the region, the item id, and
     * doSubscribe as the boolean value.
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
