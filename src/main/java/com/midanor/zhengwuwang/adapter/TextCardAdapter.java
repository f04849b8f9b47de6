/*
 * Feeds search hits into a list as reusable TextCardView rows, optionally capped at a maximum
 * count. setDataList copies hits into the adapter's own list, getCount applies the cap, and
 * getView binds one hit per row and wires clicks on its matter items. Clicks on cards whose
 * cardIdentity is "entity_material" go to the listener set by setListener; other cards open the
 * item's URL through GotoUtil.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ali.zw.biz.search.view.MatterView;
import com.ali.zw.biz.search.view.TextCardView;
import com.ali.zw.framework.utils.GotoUtil;
import com.midanor.zhengwuwang.bean.SearchInfo;

import java.util.ArrayList;
import java.util.List;

public class TextCardAdapter extends BaseAdapter {
    /**
     * Filled by copying in setDataList, so later changes to the caller's list do not reach the
     * adapter.
     */
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mData;
    private Context mContext;
    /**
     * Row cap used by getCount; -1 means no cap.
     */
    private int mMaxSize = -1;

    public void setDataList(List<SearchInfo.DataBean.ResultsBean.HitsBean> data) {
        // A null or empty list leaves the current items in place rather than clearing them, and no
        // observers are notified here.
        if (data != null && !data.isEmpty()) {
            mData.clear();
            mData.addAll(data);
        }
    }

    public TextCardAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Example: with a cap of 3, five hits give 3 rows and two hits give 2; with -1 all five
        // show.
        return mMaxSize > -1 ? ((mData.size() > mMaxSize ? mMaxSize : mData.size())) : mData.size();
    }

    public void setMaxSize(int maxSize) {
        this.mMaxSize = maxSize;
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
        ViewHolder mHolder = null;
        View view;

        // The card view is itself the row, with its holder kept in the tag so recycled rows skip
        // building a new card.
        if (convertView == null) {
            mHolder = new ViewHolder();
            mHolder.knowledgeCardView = new TextCardView(mContext);
            view = mHolder.knowledgeCardView;
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }


        SearchInfo.DataBean.ResultsBean.HitsBean dataItem = mData.get(position);
        if (null != dataItem) {
            mHolder.knowledgeCardView.updateView(dataItem);
        }
        //材料卡片交给外部监听处理，其余卡片直接跳转
        mHolder.knowledgeCardView.setOnMatterViewClickListener(dataItem != null ? new MatterView.OnItemClickListener() {
            @Override
            public void onClick(SearchInfo.DataBean.ResultsBean.HitsBean.MatterItem item, String source) {
                if ("entity_material".equals(dataItem.cardIdentity)) {
                    mListener.onClick(item, source);
                } else {
                    GotoUtil.applicationTurnTo(mContext, item.url, "");
                }
            }
        } : null);


        return view;
    }

    private OnClickListener mListener;

    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    class ViewHolder {
        TextCardView knowledgeCardView;
    }

    public interface OnClickListener {
        void onClick(SearchInfo.DataBean.ResultsBean.HitsBean.MatterItem item, String source);
    }
}
