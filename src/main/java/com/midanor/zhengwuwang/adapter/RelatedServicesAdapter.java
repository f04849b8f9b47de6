/*
 * Backs a list of service search hits, each row showing the service name, an optional city label
 * and an icon. Rows are grayed through ApplicationUtils according to the hit's status. The visible
 * count can be capped with setMaxSize. A tap notifies the listener and, when the hit has a URL,
 * opens it as a micro service; logServiceSubscribe records subscribe events for analytics.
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

import com.midanor.zhengwuwang.bean.SearchInfo;
import com.midanor.zhengwuwang.controller.DeleteApplicationController;
import com.midanor.zhengwuwang.controller.SubscribeApplicationController;
import com.midanor.zhengwuwang.utils.ApplicationUtils;
import com.midanor.zhengwuwang.utils.BitmapUtil;
import com.midanor.zjzwfw.MicroServiceUtil;
import com.midanor.zjzwfw.core.analysis.DataAnalysisManager;
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

/**
 相关应用适配器
 **/

public class RelatedServicesAdapter extends BaseAdapter
{

    public static interface OnClickListener
    {
       /**
        * Callback for the host screen, run on a row tap before the service is opened.
        */
       public void onServiceClick(SearchInfo.DataBean.ResultsBean.HitsBean dataItem);
    }

    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mData;
    private Context mContext;
    private OnClickListener mListener;
    /**
     * Both controllers are passed in through the constructor and kept for the adapter's lifetime.
     */
    private DeleteApplicationController mDeleteApplicationController;
    private SubscribeApplicationController mSubscribeApplicationController;

    public RelatedServicesAdapter(Context context , List<SearchInfo.DataBean.ResultsBean.HitsBean> data, SubscribeApplicationController subscribeApplicationController, DeleteApplicationController deleteApplicationController)
    {
        mContext = context;
        mData = data;
        mSubscribeApplicationController = subscribeApplicationController;
        mDeleteApplicationController = deleteApplicationController;
    }

    public void setListener(OnClickListener listener){
        this.mListener = listener;
    }

    @Override
    public int getCount()
    {
        // With a cap set, the count is the smaller of the cap and the list size: cap 4 with 2 hits
        // gives 2; a negative cap counts the whole list.
        if(mMaxSize > -1){
            if(mData.size() > mMaxSize){
                return mMaxSize;
            }
            return mData.size();
        }else{
            return mData.size();
        }
    }

    public void setmDataList(List<SearchInfo.DataBean.ResultsBean.HitsBean> data){
        this.mData = data;
    }

    @Override
    public Object getItem(int position)
    {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;

        // There is one row layout, so any recycled view reuses its tagged holder.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_application_recommend , null);
            holder.rlItemLayout = convertView.findViewById(R.id.rl_item_layout);
            holder.ivApplicationIcon = convertView.findViewById(R.id.iv_application_icon);
            holder.tvApplicationName = convertView.findViewById(R.id.tv_application_name);
            holder.tvApplicationCity = convertView.findViewById(R.id.tv_application_city);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        final SearchInfo.DataBean.ResultsBean.HitsBean dataItem = mData.get(position);
        // The city label is cut to 10 characters with "..." added. When the nation name is empty,
        // it is hidden.
        if(!TextUtils.isEmpty(dataItem.getNationName())){
            holder.tvApplicationCity.setVisibility(View.VISIBLE);
            // Names longer than 10 characters are cut: a 12-character name shows its first 10
            // characters plus "...", inside full-width parentheses.
            if(dataItem.getNationName().length() > 10){
                holder.tvApplicationCity.setText("（" + dataItem.getNationName().substring(0 , 10) + "...）");
            }else{
                holder.tvApplicationCity.setText("（" + dataItem.getNationName() + "）");
            }
        } else {
            holder.tvApplicationCity.setVisibility(View.GONE);
        }
        holder.tvApplicationName.setText(dataItem.getServiceName());

        if (!TextUtils.isEmpty(dataItem.getServiceImg())) {
            // The image field can hold several comma-separated entries; only the first is loaded,
            // with the default picture as fallback.
            String[] mServiceImg = dataItem.getServiceImg().split(",");
            BitmapUtil.loadAllImage(mContext, mServiceImg[0], holder.ivApplicationIcon, R.mipmap.default_celection_pic);
        } else {
            holder.ivApplicationIcon.setImageResource(R.mipmap.default_celection_pic);
        }

        // Runs after the name and icon are set, on every bind, so a recycled row takes the styling
        // for the current hit's status.
        ApplicationUtils.appIconGray(holder.tvApplicationName, holder.ivApplicationIcon, dataItem.getStatus());

        // A new listener per bind keeps the tap tied to the hit now shown; the hit is wrapped in a
        // MicroServiceBean only when its URL is non-empty.
        holder.rlItemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onServiceClick(dataItem);
                }
                if(!TextUtils.isEmpty(dataItem.getUrl())){
                    MicroServiceUtil.openService(mContext,new MicroServiceBean(dataItem));
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        RelativeLayout rlItemLayout;
        ImageView ivApplicationIcon;
        TextView tvApplicationName;
        TextView tvApplicationCity;
    }
    /**-1不设置最大值，否则，设置数据项的最大数的值*/
    private int mMaxSize = -1;
    /**
     * Pass -1 to show all items, or a count to cap what getCount reports.
     */
    public void setMaxSize(int maxSize){
        this.mMaxSize = maxSize;
    }

    /**
     * 服务订阅，取消订阅埋点，doSubscribe=true-添加订阅
     * @param name
     * @param doSubscribe
     */
    private void logServiceSubscribe(String name, boolean doSubscribe) {
        // Logs a "_serviceSubscribe" event with the item name, a fixed entry name and the
        // subscribe flag; the bundle lambda returns null.
        DataAnalysisManager.logCustomEvent("_serviceSubscribe", bundle -> {
            bundle.putString("_itemName", name);
            bundle.putString("_entryName", "搜索-相关服务");
            bundle.putBoolean("_booleanValue", doSubscribe);
            return null;
        });
    }
}
