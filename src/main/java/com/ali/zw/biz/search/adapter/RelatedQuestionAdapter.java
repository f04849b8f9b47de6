/*
 * Shows question or news search hits as rows with a title and the first space-separated part of
 * the hit's time. A tap notifies the optional listener and then opens the hit's URL in an H5 page.
 * setMaxSize can cap how many rows are shown, and the divider is hidden on the last shown row.
 */
package com.ali.zw.biz.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.framework.tools.OpenH5Util;
import com.midanor.zhengwuwang.bean.SearchInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class RelatedQuestionAdapter extends BaseAdapter {

    private Context mContext;
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mData;
    private OnClickListener mListener;
    /**
     * A value of -1 or any lower value means no cap; a value from 0 up limits getCount.
     */
    private int mMaxSize = -1;

    public RelatedQuestionAdapter(Context context, List<SearchInfo.DataBean.ResultsBean.HitsBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setListener (OnClickListener listener) {
        this.mListener = listener;
    }

    public void setmDataList(List<SearchInfo.DataBean.ResultsBean.HitsBean> data) {
        this.mData = data;
    }
    @Override
    public int getCount() {
        // Returns the smaller of the list size and the cap when a cap is set. For example, a cap
        // of 3 gives 3 rows for 5 hits and 2 rows for 2 hits. getView compares against this capped
        // count, so the last visible row loses its divider even when more hits exist.
        return mMaxSize > -1 ? (mData.size() > mMaxSize ? mMaxSize : mData.size()) : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView = convertView;
        ViewHolder viewHolder;
        if (contentView == null) {
            viewHolder = new ViewHolder();
            contentView = LayoutInflater.from(mContext).inflate(R.layout.item_search_question, null);
            viewHolder.rlQuestionItem = contentView.findViewById(R.id.rl_question_item);
            viewHolder.tvQuestionTitle = contentView.findViewById(R.id.tv_question_title);
            viewHolder.tvQuestionForm = contentView.findViewById(R.id.tv_question_form);
            viewHolder.line = contentView.findViewById(R.id.view_line);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }

        final SearchInfo.DataBean.ResultsBean.HitsBean dataItem = mData.get(position);
        viewHolder.tvQuestionTitle.setText(dataItem.getTitle());
        // Shows only the part of the time before the first space, so a "<day> <clock>" value shows
        // just the day. An empty time clears the text so that a recycled row does not keep an old
        // value.
        if (!TextUtils.isEmpty(dataItem.getTime()) && dataItem.getTime().split(" ")[0] != null) {
            String[] times = dataItem.getTime().split(" ");
            viewHolder.tvQuestionForm.setText(times[0]);
        } else {
            viewHolder.tvQuestionForm.setText("");
        }
        // The listener is notified even when the hit has no URL; the page opens only when a URL is
        // present.
        viewHolder.rlQuestionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onNewsClick(dataItem);
                }
                if (!TextUtils.isEmpty(dataItem.getUrl())) {
                    OpenH5Util.openH5(mContext, dataItem.getUrl(), dataItem.getTitle(), "search_news");
                }
            }
        });
        // 最后一个Item隐藏下划线
        viewHolder.line.setVisibility(position == getCount() -1 ? View.GONE:View.VISIBLE);

        return contentView;
    }


    public interface OnClickListener {
        void onNewsClick(SearchInfo.DataBean.ResultsBean.HitsBean news);
    }

    class ViewHolder {
        RelativeLayout rlQuestionItem;
        TextView tvQuestionTitle;
        TextView tvQuestionForm;
        View line;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The new cap takes effect the next time the list asks for getCount.
     */
    public void setMaxSize(int maxSize) {
        mMaxSize = maxSize;
    }

}
