/*
 * Backs a list of question search hits, each shown as its title and the date part of its time. The
 * visible count can be capped with setMaxSize, and a tap notifies the listener and then opens the
 * hit's URL as an H5 page.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.bean.SearchInfo;
import com.midanor.zjzwfw.OpenH5Util;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class RelatedQuestionAdapter extends BaseAdapter
{

    /**
     * Callback for the host screen, run on a row tap before the page is opened.
     */
    public static interface OnClickListener
    {
       public void onNewsClick(SearchInfo.DataBean.ResultsBean.HitsBean dataItem);
    }

    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mData;
    private Context mContext;
    private OnClickListener mListener;

    public RelatedQuestionAdapter(Context context , List<SearchInfo.DataBean.ResultsBean.HitsBean> data)
    {
        mContext = context;
        mData = data;
    }

    public void setListener(OnClickListener listener){
        this.mListener = listener;
    }

    @Override
    public int getCount()
    {
        // With a cap set, the count is the smaller of the cap and the list size: cap 3 with 10
        // hits gives 3, cap 0 gives 0; a negative cap counts the whole list.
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

        // Only one row layout exists here, so any recycled view can reuse its tagged holder.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_question , null);
            holder.rlQuestionItem = convertView.findViewById(R.id.rl_question_item);
            holder.tvQuestionTitle = convertView.findViewById(R.id.tv_question_title);
            holder.tvQuestionForm = convertView.findViewById(R.id.tv_question_form);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        final SearchInfo.DataBean.ResultsBean.HitsBean dataItem = mData.get(position);
        holder.tvQuestionTitle.setText(dataItem.getTitle());
        // Only the part of the time before the first space is shown. When the time is empty, the
        // form text is cleared.
        if(!TextUtils.isEmpty(dataItem.getTime()) && (dataItem.getTime().split(" "))[0] != null){
            String time = (dataItem.getTime().split(" "))[0];
            holder.tvQuestionForm.setText(time);
        }else{
            holder.tvQuestionForm.setText("");
        }
        // A new listener is set on each bind so the recycled row acts on the hit now shown; the
        // page only opens when the URL is non-empty.
        holder.rlQuestionItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onNewsClick(dataItem);
                }
                if(!TextUtils.isEmpty(dataItem.getUrl())){
                    OpenH5Util.openH5(mContext, dataItem.getUrl(), dataItem.getTitle(), "search_news");
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        RelativeLayout rlQuestionItem;
        TextView tvQuestionTitle;
        TextView tvQuestionForm;
    }
    /**-1不设置最大值，否则，设置数据项的最大数的值*/
    private int mMaxSize = -1;
    /**
     * Pass -1 to show all items, or a count to cap what getCount reports.
     */
    public void setMaxSize(int maxSize){
        this.mMaxSize = maxSize;
    }

}
