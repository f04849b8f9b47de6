/*
 * Fills a list of search result cards, each showing a title, an optional "more" link, and up to
 * four wrapped rows of single-line item chips. The chips come from the card's first nested field.
 * The caller supplies hits through setDataList, may cap the visible count with setMaxSize, and
 * registers an OnClickListener. Chip taps on cards whose cardIdentity is "entity_material" go to
 * that listener; other chips and the "more" link open a URL through GotoUtil.
 */
package com.ali.zw.biz.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.zw.biz.search.view.AutoLineWrapLayout;
import com.ali.zw.framework.utils.GotoUtil;
import com.midanor.zhengwuwang.bean.SearchInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚合卡适配器
 */
public class AggregationCardAdapter extends BaseAdapter {
    /**
     * The adapter's own list of hits; setDataList replaces its contents rather than the reference,
     * so caller lists are not held.
     */
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mData;
    private Context mContext;
    private OnClickListener mListener;
    /**
     * Display cap; the default -1 means every item is shown.
     */
    private int mMaxSize = -1;

    /**
     * Holds only the root view, so child views are looked up again on each bind.
     */
    class ViewHolder {
        View itemView;
    }

    public AggregationCardAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * Null or empty input returns early and leaves the previously set items in place.
     */
    public void setDataList(List<SearchInfo.DataBean.ResultsBean.HitsBean> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        mData.clear();
        mData.addAll(dataList);
    }

    /**
     * 限制最多展示
     *
     * @param size 数据长度
     */
    public void setMaxSize(int size) {
        mMaxSize = size;
    }

    @Override
    public int getCount() {
        // Example: with 7 items, a cap of 3 gives 3, a cap of 10 gives 7, and the default -1 gives
        // 7; a cap of 0 gives 0 and hides every row.
        return mMaxSize > -1 ? mData.size() > mMaxSize ? mMaxSize : mData.size() : mData.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        AggregationCardAdapter.ViewHolder holder = null;
        if (view == null) {
            holder = new AggregationCardAdapter.ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.aggregation_view_layout, viewGroup, false);
            holder.itemView = view;
            view.setTag(holder);
        } else {
            holder = (AggregationCardAdapter.ViewHolder) view.getTag();
        }

        // The item may be null; the title is then cleared, the more link hidden and no chips are
        // added.
        final SearchInfo.DataBean.ResultsBean.HitsBean dataItem = mData.get(i);
        //title
        TextView moreTv = holder.itemView.findViewById(R.id.tv_more);
        TextView titleTv = holder.itemView.findViewById(com.ali.zw.router.R.id.tv_title);
        titleTv.setText(dataItem == null ? null : dataItem.name);
        // The more link is shown only when clickButton has a non-empty "name" entry, and that
        // entry also becomes its label.
        boolean showMoreTv = (dataItem != null && dataItem.clickButton != null
                && (!TextUtils.isEmpty(dataItem.clickButton.get("name"))));
        moreTv.setText(showMoreTv ? dataItem.clickButton.get("name") : null);
        moreTv.setVisibility(showMoreTv ? View.VISIBLE : View.GONE);

        AutoLineWrapLayout lineLayout = holder.itemView.findViewById(R.id.auto_line_wrap_layout);
        lineLayout.setMaxRows(4);
        lineLayout.removeAllViews();// 清空重用的list
        // Only the first nested field's values become chips, and null entries among them are
        // skipped.
        if (dataItem != null && dataItem.nestedFields != null && dataItem.nestedFields.size() > 0) {
            for (SearchInfo.DataBean.ResultsBean.HitsBean.MatterItem item :
                    dataItem.nestedFields.get(0).values) {
                if (item == null) {
                    continue;
                }

                TextView textView = generateTextView(item, dataItem);
                lineLayout.addView(textView);
            }
        }

        //设置更多的点击事件
        // The listener is set again on every bind because a recycled view would otherwise open the
        // previous card's URL.
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping does nothing when the card has no named button; otherwise the button's
                // "url" entry is opened with the card name as title.
                if (showMoreTv) {
                    String url = dataItem.clickButton.get("url");
                    GotoUtil.applicationTurnTo(mContext, url, dataItem.name);
                }
            }
        });
        return view;
    }

    /**
     * 生成文本控件
     *
     * @param matterItem 数据项
     * @param bean       所属卡片数据
     * @return 控件
     */
    public TextView generateTextView(final SearchInfo.DataBean.ResultsBean.HitsBean.MatterItem matterItem,
                                     final SearchInfo.DataBean.ResultsBean.HitsBean bean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.knowledge_item_matter, null);
        TextView textView = view.findViewById(com.alibaba.gov.android.usercenter.R.id.tv_content);
        textView.setText(matterItem.name);
        // Long names stay on one line, with the middle of the text replaced by an ellipsis.
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered the tap is ignored in both branches, including the
                // URL branch below.
                if (mListener != null) {
                    // Material cards report the chip name and the card guid to the listener; other
                    // cards open the chip's own url with an empty title.
                    if ("entity_material".equals(bean.cardIdentity)) {
                        mListener.onClick(matterItem.name, bean.guid);
                    } else {
                        GotoUtil.applicationTurnTo(mContext, matterItem.url, "");
                    }
                }
            }
        });
        return textView;
    }

    /**
     * Receives the tapped chip's name and, as code, the guid of the card it belongs to.
     */
    public interface OnClickListener {
        void onClick(String name, String code);
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

}
