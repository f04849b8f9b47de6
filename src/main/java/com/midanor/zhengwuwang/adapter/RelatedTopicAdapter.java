/*
 * Shows a list of topic search hits, each row with a title and a date, and opens the topic when
 * its row is tapped. getCount caps the visible rows at mMaxSize when that is zero or more, so a
 * caller can show only the first few hits. getView reuses inflated rows through the ViewHolder tag
 * and rebinds the text and click listener on each call. A tap on a urlType 1 hit opens its URL
 * through OpenH5Util, and a tap on a urlType 2 hit starts SpecialDetailsActivity; any other
 * urlType does nothing.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.activity.SpecialDetailsActivity;
import com.midanor.zhengwuwang.bean.SearchInfo;
import com.midanor.zjzwfw.OpenH5Util;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class RelatedTopicAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * The hits shown by the rows; getCount and getView read it directly, so it must not be null
     * once the list asks for rows.
     */
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mData;
    private int mMaxSize = -1;//最大条目 -1就是不限制


    /**
     * 每项item
     */
    class ViewHolder{
        RelativeLayout rlTopicItem;
        TextView tvTopicTitle;
        TextView tvTopicForm;
    }

    public RelatedTopicAdapter(Context mContext, List<SearchInfo.DataBean.ResultsBean.HitsBean> data){
        this.mContext = mContext;
        this.mData = data;
    }

    /**
     * Only swaps the list reference; the caller still has to call notifyDataSetChanged before the
     * list shows the new data.
     */
    public void setmDataList(List<SearchInfo.DataBean.ResultsBean.HitsBean> data){
        this.mData = data;
    }

    @Override
    public int getCount() {
        // With mMaxSize 3, five hits give 3 rows and two hits give 2 rows; with mMaxSize 0 no rows
        // are shown, and any value of -1 or lower shows every hit.
        int count;
        if(mMaxSize > -1){
            if(mData.size() > mMaxSize){
                count = mMaxSize;
            }else{
                count = mData.size();
            }
        }else{
            count = mData.size();
        }
        return count;
    }

    /**
     * The new cap takes effect the next time the list calls getCount.
     */
    public void setMaxSize(int maxSize) {
        this.mMaxSize = maxSize;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row position is used as the id, so ids are not stable when the list contents change.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_search_topic, null);
            holder.rlTopicItem = view.findViewById(R.id.rl_topic_item);
            holder.tvTopicTitle = view.findViewById(R.id.tv_topic_title);
            holder.tvTopicForm = view.findViewById(R.id.tv_topic_form);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // Final so the click listener below keeps this row's hit; the listener is replaced on
        // every bind, so a recycled row never opens the hit it showed before.
        final SearchInfo.DataBean.ResultsBean.HitsBean dataItem = mData.get(i);
        holder.tvTopicTitle.setText(dataItem.getTitle());

        //专题发布时间
        String time;
        // When the time is null the date text is cleared, so a recycled row shows no date.
        if(dataItem.getTime() != null){
            // Keeps only the text before the first space, so a time of "X Y" is shown as "X"; a
            // time with no space is shown whole.
            time = dataItem.getTime().split(" ")[0];
            holder.tvTopicForm.setText(time);
        }else{
            holder.tvTopicForm.setText("");
        }


        holder.rlTopicItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //单项专题的点击事件
                if(1 == dataItem.getUrlType()){
                    // A urlType 1 hit with an empty or null URL opens nothing.
                    if(!TextUtils.isEmpty(dataItem.getUrl())){
                        OpenH5Util.openH5(mContext,dataItem.getUrl(),dataItem.getTitle(),"search_topic");
                    }
                }else if(2 == dataItem.getUrlType()){
                    // The detail screen gets the title as "activityName" and the page id as a
                    // string under "pageId".
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("activityName", dataItem.getTitle());
                    bundle.putString("pageId", String.valueOf(dataItem.getPageInfoId()));
                    intent.putExtras(bundle);
                    intent.setClass(mContext, SpecialDetailsActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        return view;
    }

}
