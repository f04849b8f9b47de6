/*
 * Binds a header with a fixed Chinese title, an optional grid divider and a "more" link above a
 * four-column grid of exhibition entries. The constructor looks up the views and wires the
 * more-link once. initData builds a fresh adapter on each binding. The click listener can be set
 * at any time, because the more-link reads the field only when it is tapped.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.ExhibitionH4PlusAdapter;
import com.midanor.dtview.decoration.GridItemDecoration;
import com.midanor.dtview.utils.ItemStyleUtil;

public class ExhibitionH4PlusViewHolder3 extends RecyclerView.ViewHolder {
    private RecyclerView mRvH4Services;
    private ExhibitionH4PlusAdapter mAdapter;
    private FrameLayout mFl;
    private LinearLayout mLlMore;
    private TextView mTvMore;
    private ExhibitionH4PlusViewHolder3.OnExhibitionH4PlusClickListener mOnExhibitionH4PlusClickListener;

    public ExhibitionH4PlusViewHolder3(View itemView, boolean isShowDecoration) {
        super(itemView);
        mFl = itemView.findViewById(R.id.fl);
        // Each constructed holder adds one header view, built by ItemStyleUtil, into the frame.
        mFl.addView(ItemStyleUtil.getItemHeaderView(itemView.getContext()));
        mRvH4Services = itemView.findViewById(R.id.rv_services);
        TextView tvCenter = itemView.findViewById(R.id.tv_center);
        tvCenter.setText("热点应用");
        // The decoration is added here in the constructor rather than in initData, so rebinding
        // the holder does not stack extra dividers.
        if (isShowDecoration) {
            mRvH4Services.addItemDecoration(new GridItemDecoration(itemView.getContext()));
        }
        mLlMore = itemView.findViewById(R.id.ll_more);
        mTvMore = itemView.findViewById(R.id.tv_more);

        mLlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after construction still gets
                // the click. If no listener is set, the tap is ignored.
                if(mOnExhibitionH4PlusClickListener != null){
                    mOnExhibitionH4PlusClickListener.onExhibitionV1PlusClick(v);
                }
            }
        });
    }

    public void initData(@NonNull ExhibitionInfo data, Context context) {
        // With a null or empty list nothing is bound, and any adapter from an earlier binding
        // stays on the grid.
        if (data.getData() == null || data.getData().size() == 0) {
            return;
        }
        mAdapter = new ExhibitionH4PlusAdapter(context);
        mAdapter.submitList(data.getData());
        mRvH4Services.setLayoutManager(new GridLayoutManager(context, 4));
        mRvH4Services.setAdapter(mAdapter);

    }

    public void setOnExhibitionH4PlusClickListener(OnExhibitionH4PlusClickListener onExhibitionH4PlusClickListener) {
        mOnExhibitionH4PlusClickListener = onExhibitionH4PlusClickListener;
    }

    public interface OnExhibitionH4PlusClickListener{
        /**
         * exhibition点击监听
         */
        void onExhibitionV1PlusClick(View view);
    }
}
