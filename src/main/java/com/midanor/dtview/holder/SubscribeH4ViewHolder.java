package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.SubscribeH4Adapter;

/**
 * The "my apps" block as a four-column grid: the header and empty view of
 * {@link SubscribeV2PlusViewHolder}, its list shown through {@link SubscribeH4Adapter}.
 */
public class SubscribeH4ViewHolder extends SubscribeV2PlusViewHolder {
    private final RecyclerView mRvSubscribe;
    private SubscribeH4Adapter mAdapter;
    private OnExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;

    public SubscribeH4ViewHolder(View itemView, boolean isShowDecoration) {
        super(itemView, isShowDecoration, null);
        mRvSubscribe = itemView.findViewById(R.id.rv_subscribe);
    }

    @Override
    public void initData(@NonNull SubscribeExhibitionInfo dataBean, Context context) {
        super.initData(dataBean, context);
        if (mAdapter == null) {
            mAdapter = new SubscribeH4Adapter(dataBean.getData(), context);
        }
        mAdapter.setData(dataBean.getData());
        mAdapter.setOnExhibitionHeaderClickListener(mOnExhibitionHeaderClickListener);
        mRvSubscribe.setLayoutManager(new GridLayoutManager(context, 4));
        mRvSubscribe.setAdapter(mAdapter);
    }

    @Override
    public void setOnExhibitionHeaderClickListener(OnExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        super.setOnExhibitionHeaderClickListener(onExhibitionHeaderClickListener);
        mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }
}
