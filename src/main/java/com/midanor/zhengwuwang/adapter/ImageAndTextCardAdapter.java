/*
 * Shows search hits as image-and-text cards, optionally capped at a maximum count, and routes taps
 * on a card's matter entries. Each card view is built in code and bound through updateView. A tap
 * on a matter goes to the registered OnClickListener when the hit's card identity is
 * "entity_material"; otherwise it opens the matter's url through GotoUtil. setListener must be
 * called before such material cards are tapped.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ali.zw.biz.search.view.ImgAndTextCardView;
import com.ali.zw.biz.search.view.MatterView;
import com.ali.zw.framework.utils.GotoUtil;
import com.midanor.zhengwuwang.bean.SearchInfo;

import java.util.ArrayList;
import java.util.List;

public class ImageAndTextCardAdapter extends BaseAdapter {

    private Context mContext;
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mData;
    private OnClickListener mListener;
    /**
     * A value of -1 means no cap; any value from 0 up limits getCount.
     */
    private int mMaxSize = -1;

    public ImageAndTextCardAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    public void setDataList(List<SearchInfo.DataBean.ResultsBean.HitsBean> dataList) {
        // Null or empty input leaves the current items in place instead of clearing them.
        if (dataList != null && !dataList.isEmpty()) {
            mData.clear();
            mData.addAll(dataList);
        }
    }

    @Override
    public int getCount() {
        if (mMaxSize > -1) {
            // For example, with mMaxSize 3, five hits give 3 rows and two hits give 2.
            return mData.size() > mMaxSize ? mMaxSize : mData.size();
        }
        return mData.size();
    }

    public void setMaxSize(int maxSize) {
        mMaxSize = maxSize;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            viewHolder.knowledgeCardView = new ImgAndTextCardView(mContext);
            view = viewHolder.knowledgeCardView;
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final SearchInfo.DataBean.ResultsBean.HitsBean dataItem = mData.get(i);
        if (dataItem != null) {
            viewHolder.knowledgeCardView.updateView(dataItem);
        }
        // A null hit clears the card's click listener, so a recycled card does not react with an
        // earlier hit's handler.
        viewHolder.knowledgeCardView.setOnMatterViewClickListener(dataItem != null ? new MatterView.OnItemClickListener() {
            @Override
            public void onClick(SearchInfo.DataBean.ResultsBean.HitsBean.MatterItem matterItem, String cardIdentity) {
                        if ("entity_material".equals(dataItem.cardIdentity)) {
                            mListener.onClick(matterItem,cardIdentity);
                        } else {
                            GotoUtil.applicationTurnTo(mContext, matterItem.url,"");
                        }
            }
        } : null);

        return view;
    }

    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    class ViewHolder {
        ImgAndTextCardView knowledgeCardView;
    }

    public interface OnClickListener {
        void onClick(SearchInfo.DataBean.ResultsBean.HitsBean.MatterItem matterItem, String cardIdentity);
    }
}
