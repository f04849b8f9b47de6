/*
 * Binds ApplicationInfo.DataBean items to rows of the item_application_recommend layout, one row
 * per item with no cap. Unlike the may-like layout, this row has no subscribe button. getView
 * reuses rows through a ViewHolder stored on the row tag and fills the name, a shortened city, the
 * icon, the tag image and the grey styling. The whole row is then made clickable: a tap reports to
 * the optional trace callback and opens the service when it has a URL. setTraceCallback can be
 * called at any time, because the callback field is read only when a row is tapped.
 */
package com.ali.zw.biz.workservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean;
import com.ali.zw.biz.workservice.other.DeleteApplicationController;
import com.ali.zw.biz.workservice.other.ServiceMarketTraceCallback;
import com.ali.zw.biz.workservice.other.SubscribeApplicationController;
import com.ali.zw.framework.analysis.DataAnalysisManager;
import com.ali.zw.framework.tools.ApplicationUtils;
import com.ali.zw.framework.tools.BitmapUtil;
import com.ali.zw.framework.tools.MicroServiceUtil;
import com.midanor.zhengwuwang.bean.ApplicationInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplicationRecommendAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The list is kept by reference, and getCount and getView read it on every call.
     */
    private List<ApplicationInfo.DataBean> mData;
    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;
    private ServiceMarketTraceCallback trace;

    public ApplicationRecommendAdapter(Context context, List<ApplicationInfo.DataBean> data,
                                       SubscribeApplicationController subscribeApplicationController,
                                       DeleteApplicationController deleteApplicationController) {
        this.mContext = context;
        this.mData = data;
        this.mSubscribeApplicationController = subscribeApplicationController;
        this.mDeleteApplicationController = deleteApplicationController;
    }

    /**
     * Every item in mData becomes a row.
     */
    @Override
    public int getCount() {
        return this.mData.size();
    }


    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    /**
     * The id is the row position, not anything taken from the bean.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A row is inflated only when no recycled view is offered. Recycled rows get their ViewHolder
     * back from the tag, so every row passed in must have been inflated here. The content and the
     * row listener are set again on each call so that a reused row shows and opens the current
     * bean.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        View conView;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            conView = LayoutInflater.from(mContext).inflate(R.layout.item_application_recommend, null);
            viewHolder.ivApplicationIcon = (ImageView) conView.findViewById(R.id.iv_application_icon);
            viewHolder.ivTag = (ImageView) conView.findViewById(R.id.iv_tag);
            viewHolder.tvApplicationName = (TextView) conView.findViewById(R.id.tv_application_name);
            viewHolder.tvApplicationCity = (TextView) conView.findViewById(R.id.tv_application_city);
            viewHolder.rlItemLayout = (RelativeLayout) conView.findViewById(R.id.rl_item_layout);
            conView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            conView = convertView;
        }
        ApplicationInfo.DataBean bean = mData.get(position);
        viewHolder.tvApplicationName.setText(bean.getServiceName());
        if (bean.getOwnerCityName() != null) {
            // A name ending in "本级" loses its last two characters. Other names over fifteen
            // characters are cut to fifteen plus "...", so a twenty-character name shows fifteen
            // and an ellipsis. This is a wider limit than the six used by the may-like layout.
            if(bean.getOwnerCityName().endsWith("本级")){
                viewHolder.tvApplicationCity.setText(bean.getOwnerCityName().substring(0,bean.getOwnerCityName().length()-2));
            }else if(bean.getOwnerCityName().length() > 15){
                viewHolder.tvApplicationCity.setText(bean.getOwnerCityName().substring(0,15)+"...");
            }else{
                viewHolder.tvApplicationCity.setText(bean.getOwnerCityName());
            }
        }
        // Uses default_celection_pic as the default icon, and the tag image and grey styling
        // follow the bean's status.
        BitmapUtil.loadAllImage(mContext, bean.getServiceImg(), viewHolder.ivApplicationIcon, R.mipmap.default_celection_pic);
        ApplicationUtils.appTag(mContext, viewHolder.ivTag, bean.getTagImg(), bean.getStatus());
        ApplicationUtils.appIconGray(viewHolder.tvApplicationName, viewHolder.ivApplicationIcon, bean.getStatus());
        // The tap target is rlItemLayout rather than a subscribe button, and no analytics event is
        // logged here. With an empty URL, the tap only reaches the trace callback, which receives
        // a map whose "id" is the service id.
        viewHolder.rlItemLayout.setOnClickListener(view -> {
            if (ApplicationRecommendAdapter.this.trace != null) {
                Map<String, String> map = new HashMap<>();
                map.put("id", String.valueOf(bean.getServiceId()));
                ApplicationRecommendAdapter.this.trace.traceClickApplicationEvent(map);
            }
            if (!TextUtils.isEmpty(bean.getUrl())) {
                MicroServiceUtil.openService(mContext,new MicroServiceBean(bean));
            }
        });
        return conView;
    }

    /**
     * Builds a _serviceSubscribe analytics event from the item name, entry name, region, id and
     * booleanValue, with the same bundle keys used by the other two adapters.
     */
    private void logSubscribeEvent(String itemName, String entryName, boolean booleanValue, String regionName, int itemId) {
        DataAnalysisManager.logCustomEvent("_serviceSubscribe", bundle -> {
            bundle.putString("_itemName", itemName);
            bundle.putString("_entryName", entryName);
            bundle.putString("_regionName", regionName);
            bundle.putBoolean("_booleanValue", booleanValue);
            bundle.putInt("_itemId", itemId);
            return null;
        });
    }

    /**
     * The callback is read when a tap happens, so passing null stops trace reports for rows
     * already shown.
     */
    public void setTraceCallback(ServiceMarketTraceCallback traceCallback) {
        this.trace = traceCallback;
    }

    /**
     * Child views of one row, found once at inflation. rlItemLayout is the view that receives the
     * tap.
     */
    class ViewHolder {
        ImageView ivApplicationIcon;
        ImageView ivTag;
        TextView tvApplicationName;
        TextView tvApplicationCity;
        RelativeLayout rlItemLayout;
    }
}
