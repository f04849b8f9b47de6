/*
 * Shows a titled section with a "more" link and a vertical list of ExhibitionInfo entries. The
 * constructor builds the fixed parts: the header view inserted into the frame, the list
 * decoration, a fixed title text, an always-visible "more" block with its click handler, and the
 * two listeners supplied by the creator. initData then builds a new ExhibitionV1Adapter for the
 * data and hands it the stored subscribe listener, so subscribe taps inside the list go straight
 * to the creator's listener.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.ExhibitionV1Adapter;
import com.midanor.dtview.decoration.ExhibitionDecoration;
import com.midanor.dtview.utils.ItemStyleUtil;

public class ExhibitionV1PlusViewHolder extends RecyclerView.ViewHolder {

    private FrameLayout mFl;
    private LinearLayout mLlMore;
    private TextView mTvMore;
    private RecyclerView mRvH4Services;

    private ExhibitionV1Adapter mAdapter;

    private ExhibitionV1Adapter.OnSubscribeClickListener mOnSubscribeClickListener;

    private OnExhibitionV1PlusClickListener mOnExhibitionV1PlusClickListener;

    /**
     * Listeners are fixed at construction and have no setters, so every bind of this holder
     * reports to the same listeners.
     */
    @SuppressWarnings("ConstantConditions")
    public ExhibitionV1PlusViewHolder(View itemView, ExhibitionV1Adapter.OnSubscribeClickListener onSubscribeClickListener, OnExhibitionV1PlusClickListener onExhibitionV1PlusClickListener) {
        super(itemView);
        mFl = itemView.findViewById(R.id.fl);
        // The header view comes from ItemStyleUtil and is added once per holder.
        mFl.addView(ItemStyleUtil.getItemHeaderView(itemView.getContext()));
        mRvH4Services = itemView.findViewById(R.id.rv_services);
        mLlMore = itemView.findViewById(R.id.ll_more);
        mTvMore = itemView.findViewById(R.id.tv_more);
        mRvH4Services.addItemDecoration(new ExhibitionDecoration());

        mOnSubscribeClickListener = onSubscribeClickListener;
        mOnExhibitionV1PlusClickListener = onExhibitionV1PlusClickListener;
        // Visible regardless of data, so the "more" click works even before any list has been
        // bound.
        mLlMore.setVisibility(View.VISIBLE);
        ((TextView) itemView.findViewById(R.id.tv_center)).setText("热点应用");
        mLlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnExhibitionV1PlusClickListener != null) {
                    mOnExhibitionV1PlusClickListener.onExhibitionV1PlusClick(v);
                }
            }
        });
    }

    public void initData(@NonNull ExhibitionInfo dataBean, Context context) {
        // Null data leaves the previous adapter and "more" text untouched.
        if (dataBean.getData() != null) {
            mTvMore.setText("全部 >>");
            mAdapter = new ExhibitionV1Adapter(dataBean.getData(), context);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
            mRvH4Services.setLayoutManager(layoutManager);
            mRvH4Services.setAdapter(mAdapter);
            // The adapter is new on each bind, so the subscribe listener has to be attached again
            // every time.
            mAdapter.setOnSubscribeClickListener(mOnSubscribeClickListener);
        }
    }

    public interface OnExhibitionV1PlusClickListener {
        void onExhibitionV1PlusClick(View v);
    }

}
