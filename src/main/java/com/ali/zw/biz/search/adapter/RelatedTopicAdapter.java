/*
 * Lists topic search hits as a title and a date, with the same optional row cap as the
 * related-services list. getView reuses rows through ViewHolder and attaches a click handler that
 * chooses by urlType: 1 opens the hit's URL as an H5 page, 2 starts SpecialDetailsActivity with
 * the title and page id, and any other value does nothing.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.search.activity.SpecialDetailsActivity;
import com.ali.zw.framework.tools.OpenH5Util;
import com.midanor.zhengwuwang.bean.SearchInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class RelatedTopicAdapter extends BaseAdapter {

    private Context mContext;
    private List<SearchInfo.DataBean.ResultsBean.HitsBean>  mData;
    /**
     * Values above -1 cap the rows; -1 or lower shows everything.
     */
    private int mMaxSize=-1;//-1时不控制

    public RelatedTopicAdapter(Context context, List<SearchInfo.DataBean.ResultsBean.HitsBean> data){
        this.mContext=context;
        this.mData=data;
    }

    /**
     * Replaces the reference only; call notifyDataSetChanged afterwards.
     */
    public void setmDataList(List<SearchInfo.DataBean.ResultsBean.HitsBean>  dataList) {
        this.mData = dataList;
    }

    @Override
    public int getCount() {
        // A cap of 4 over 10 hits shows 4 rows; over 2 hits it shows 2.
        if(mMaxSize > -1){
            if(mData.size() > mMaxSize){
                return mMaxSize;
            }
            return mData.size();
        }
        return mData.size();
    }

    /**
     * Takes effect only at the next refresh of the list.
     */
    public void setMaxSize(int maxSize) {
        this.mMaxSize = maxSize;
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
    public View getView(int i, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if(convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_search_topic,null);
            holder.rlTopicItem=convertView.findViewById(R.id.rl_topic_item);
            holder.tvTopicTitle=convertView.findViewById(R.id.tv_topic_title);
            holder.tvTopicForm=convertView.findViewById(R.id.tv_topic_form);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        final SearchInfo.DataBean.ResultsBean.HitsBean dataItem=mData.get(i);
            holder.tvTopicTitle.setText(dataItem.getTitle());
            // A null time clears the field, so a recycled row does not show the previous hit's
            // date; a time without a space is shown whole.
            if (dataItem.getTime() != null) {
                String[] timeStrs=dataItem.getTime().split(" ");//将"2018-02-02 12:12:22"转为"2018-02-02"
                holder.tvTopicForm.setText(timeStrs[0]);
            } else {
                holder.tvTopicForm.setText("");
            }

        holder.rlTopicItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (1 == dataItem.getUrlType()) {
                    // An empty URL makes a type-1 tap do nothing.
                    if (!TextUtils.isEmpty(dataItem.getUrl())) {
                        OpenH5Util.openH5(mContext, dataItem.getUrl(),dataItem.getTitle(),"search_topic");
                    }
                }else if(2 == dataItem.getUrlType()){
                    Intent intent=new Intent();
                    Bundle bd=new Bundle();
                    bd.putString("activityName",dataItem.getTitle());
                    // The numeric page id is sent as a string extra under "pageId", so the
                    // receiving screen reads it as a string.
                    bd.putString("pageId",String.valueOf(dataItem.getPageInfoId()));
                    intent.putExtras(bd);
                    intent.setClass(mContext,SpecialDetailsActivity.class);
                    mContext.startActivity(intent);
                }



            }
        });
        return convertView;
    }

    class ViewHolder{
        RelativeLayout rlTopicItem;
        TextView tvTopicTitle;
        TextView tvTopicForm;
    }
}
