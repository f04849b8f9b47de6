/*
 * Backs a list of related-service search hits. getCount limits how many rows show, and getView
 * builds or reuses a row through ViewHolder, then fills it with the hit's region, name and first
 * icon. A tap calls the optional OnClickListener first, then opens the service when the hit has a
 * URL, then records a click trace; every bind also records an exposure trace. The list and the cap
 * can be replaced, but neither setter refreshes the view, so callers call notifyDataSetChanged
 * themselves.
 */
package com.ali.zw.biz.search.adapter;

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
import com.ali.zw.biz.workservice.other.SubscribeApplicationController;
import com.ali.zw.framework.analysis.DataAnalysisManager;
import com.ali.zw.framework.tools.ApplicationUtils;
import com.ali.zw.framework.tools.BitmapUtil;
import com.ali.zw.framework.tools.MicroServiceUtil;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.zhengwuwang.bean.SearchInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelatedServicesAdapter extends BaseAdapter {

    private Context mContext;
    private List<SearchInfo.DataBean.ResultsBean.HitsBean>  mData;
    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;
    /**
     * Any value above -1 caps the row count, including 0, which hides every row; -1 or anything
     * lower shows the whole list.
     */
    private int mMaxSize=-1;//-1时不控制
    private OnClickListener mListener;


    /**
     * May stay null; the click handler checks it before calling.
     */
    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    public RelatedServicesAdapter(Context context, List<SearchInfo.DataBean.ResultsBean.HitsBean> searchInfo, SubscribeApplicationController subscribeApplicationController, DeleteApplicationController deleteApplicationController){
        this.mContext=context;
        this.mData=searchInfo;
        this.mSubscribeApplicationController=subscribeApplicationController;
        this.mDeleteApplicationController=deleteApplicationController;
    }

    /**
     * Only swaps the reference; rows change once the caller calls notifyDataSetChanged.
     */
    public void setmDataList(List<SearchInfo.DataBean.ResultsBean.HitsBean>  dataList) {
        this.mData = dataList;
    }

    @Override
    public int getCount() {
        // With a cap of 3, a 5-item list shows 3 rows and a 2-item list shows 2.
        if(mMaxSize > -1){
            if(mData.size() > mMaxSize){
                return mMaxSize;
            }
            return mData.size();
        }
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row is inflated and its views looked up once, then kept as the tag; recycled
        // rows read them back from the tag instead.
        if(convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_application_recommend,null);
            holder.rlItemLayout=convertView.findViewById(R.id.rl_item_layout);
            holder.ivApplicationIcon=convertView.findViewById(R.id.iv_application_icon);
            holder.tvApplicationName=convertView.findViewById(R.id.tv_application_name);
            holder.tvApplicationCity=convertView.findViewById(R.id.tv_application_city);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        final SearchInfo.DataBean.ResultsBean.HitsBean dataItem=mData.get(position);
        //设置归属地信息
        if (!TextUtils.isEmpty(dataItem.getNationName())) {
            holder.tvApplicationCity.setVisibility(View.VISIBLE);
            // Long region names are cut to ten characters: a 12-character name shows its first 10
            // followed by ... inside the full-width brackets.
            if(dataItem.getNationName().length()>10){
                holder.tvApplicationCity.setText("（"+dataItem.getNationName().substring(0,10)+"...）");
            }else {
                holder.tvApplicationCity.setText("（"+dataItem.getNationName()+"）");
            }
        } else {
            // Hidden, not just left alone, so a recycled row does not keep the previous hit's
            // region.
            holder.tvApplicationCity.setVisibility(View.GONE);
        }


        holder.tvApplicationName.setText(dataItem.getServiceName());

        //加载服务图标
        if (!TextUtils.isEmpty(dataItem.getServiceImg())) {
            // The field may hold several comma-separated images, and only the first is loaded, so
            // "a.png,b.png" loads a.png, with the default picture passed along.
            String[] imgs=dataItem.getServiceImg().split(",");
            BitmapUtil.loadAllImage(mContext, imgs[0], holder.ivApplicationIcon, R.mipmap.default_celection_pic);
        } else {
            holder.ivApplicationIcon.setImageResource(R.mipmap.default_celection_pic);
        }

        ApplicationUtils.appIconGray(holder.tvApplicationName,holder.ivApplicationIcon,dataItem.getStatus());


        // The handler is reattached on every bind so a recycled row acts on its current hit and
        // position, not the one it showed before.
        holder.rlItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The callback runs even when the hit has no URL; the service is opened only for a
                // non-empty URL.
                if (mListener != null) {
                    mListener.onServiceClick(dataItem);
                }
                if (!TextUtils.isEmpty(dataItem.getUrl())) {
                    MicroServiceUtil.openService(mContext, new MicroServiceBean(dataItem));
                }

                // The click trace records the row position and service name, and is skipped when
                // the name is empty.
                if (dataItem != null && !TextUtils.isEmpty(dataItem.getServiceName())) {
                    Map<String, String> param = new HashMap<>();
                    param.put("index", String.valueOf(position));
                    param.put("name",dataItem.getServiceName());
                    ZWMonitorUtils.traceClickEvent("Page_SearchResultPage","search_reslut_services", param);
                }
            }
        });

        // Runs on every bind, so a row scrolled back into view is logged as exposed again.
        if (dataItem != null && !TextUtils.isEmpty(dataItem.getServiceName())) {
            Map<String, String> param = new HashMap<>();
            param.put("index", String.valueOf(position));
            param.put("name",dataItem.getServiceName());
            ZWMonitorUtils.traceExposureEvent("Page_SearchResultPage","search_reslut_services", param);
        }
        return convertView;
    }

    /**
     * Like setmDataList, the new cap takes effect at the next refresh.
     */
    public void setMaxSize(int maxSize) {
        this.mMaxSize = maxSize;
    }

    class ViewHolder{
        RelativeLayout rlItemLayout;
        TextView tvApplicationName;
        TextView tvApplicationCity;
        ImageView ivApplicationIcon;


    }

    public interface OnClickListener {
        /**
         * 服务点击
         * @param bean
         */
        void onServiceClick(SearchInfo.DataBean.ResultsBean.HitsBean bean);
    }


    private void logServiceSubscribe(String itemName, boolean booleanValue) {
        DataAnalysisManager.logCustomEvent("_serviceSubscribe", bundle -> {
            bundle.putString("_itemName", itemName);
            bundle.putString("_entryName", "搜索-相关服务");
            bundle.putBoolean("_booleanValue", booleanValue);
            return null;
        });
    }
}
