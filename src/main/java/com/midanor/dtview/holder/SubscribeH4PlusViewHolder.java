/*
 * Shows a subscription exhibition titled "热点应用" as a vertical four-column grid with drag
 * reordering and an empty state. setData switches between the grid with its footer and the empty
 * view, depending on whether the data list is null or empty. It then reuses one adapter, builds a
 * new layout manager and touch helper, and registers this holder as the adapter's drag listener.
 * Through that listener the adapter can call onDragPosition, which turns dragging on or off on the
 * current touch helper. Footer and adapter clicks go to the ExhibitionHeaderClickObserver.
 */
package com.midanor.dtview.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.SubscribeH4PlusAdapter;
import com.midanor.dtview.adapter.SubscribeTouchHelper;
import com.midanor.dtview.base.BaseExhibitionViewHolder;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;
import com.midanor.dtview.observer.OnDragListener;
import com.midanor.dtview.observer.OnSubscribeDeleteListener;
import com.midanor.dtview.utils.ItemStyleUtil;

/**
 * 四列表格样式订阅
 */

public class SubscribeH4PlusViewHolder extends BaseExhibitionViewHolder<SubscribeExhibitionInfo> implements OnDragListener {

    private SubscribeH4PlusAdapter mSubscribeH4Adapter;
    private RecyclerView mRvH2Subscribe;
    private ExhibitionHeaderClickObserver mOnExhibitionHeaderClickListener;
    private TextView mTvCenter;
    private LinearLayout mLlMore;
    /**
     * Shown instead of the grid and footer when the bound list is null or empty.
     */
    private LinearLayout mLlSubscribeEmpty;


    private SubscribeTouchHelper mSubscribeTouchHelper;
    private ItemTouchHelper mItemTouchHelper;
    private OnSubscribeDeleteListener mOnSubscribeDeleteListener;

    /**
     * Uses the same content layout as the two-column holder. Only the span count set in setData
     * differs.
     */
    @Override
    public void setupLayoutResId() {
        super.setupLayoutResId();
        setLayoutResourceContent(R.layout.dtview_subscribe_item_h2_plus);
    }

    /**
     * Unlike the two-column holder, this one adds no grid decoration, uses the item footer and
     * sets no divider.
     */
    public SubscribeH4PlusViewHolder(View itemView, OnSubscribeDeleteListener mOnSubscribeDeleteListener) {
        super(itemView, false);
        setShowFooter(true);
        addHeaderView(ItemStyleUtil.getSubscribeHeaderView(itemView.getContext()));
        addFooterView(ItemStyleUtil.getItemFooterView(itemView.getContext()));
        mTvCenter = itemView.findViewById(R.id.tv_center);
        mRvH2Subscribe = itemView.findViewById(R.id.rv_subscribe);
        mLlSubscribeEmpty = itemView.findViewById(R.id.ll_subscribeEmpty);
        this.mOnSubscribeDeleteListener = mOnSubscribeDeleteListener;
    }

    @Override
    public void setData(@NonNull SubscribeExhibitionInfo subscribeExhibitionInfo) {
        super.setData(subscribeExhibitionInfo);
        mTvCenter.setText("热点应用");
        getFooterView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the same tag 0 that the other subscription holders set before notifying the
                // observer.
                v.setTag(0);
                if (mOnExhibitionHeaderClickListener != null) {
                    mOnExhibitionHeaderClickListener.onExhibitionHeaderClick(v);
                }
            }
        });

        // Both branches set all three views, so a holder bound again after going from empty to
        // filled, or back, does not keep the old visibility. For example, a list of size 0 hides
        // the grid and footer and shows only the empty view.
        if (subscribeExhibitionInfo.getData() == null || subscribeExhibitionInfo.getData().size() == 0) {
            mRvH2Subscribe.setVisibility(View.GONE);
            getFooterView().setVisibility(View.GONE);
            mLlSubscribeEmpty.setVisibility(View.VISIBLE);

        } else {
            mRvH2Subscribe.setVisibility(View.VISIBLE);
            mLlSubscribeEmpty.setVisibility(View.GONE);
            getFooterView().setVisibility(View.VISIBLE);
        }


        // The adapter is created once. setData on the next line still replaces its list on every
        // bind, including the first.
        if (mSubscribeH4Adapter == null)
            mSubscribeH4Adapter = new SubscribeH4PlusAdapter(subscribeExhibitionInfo.getData(), getMContext());
        mSubscribeH4Adapter.setData(subscribeExhibitionInfo.getData());
        // Four spans, so eight items fill two rows.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getMContext(), 4);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mSubscribeH4Adapter.setOnExhibitionHeaderClickListener(mOnExhibitionHeaderClickListener);
        mRvH2Subscribe.setLayoutManager(mLayoutManager);
        mRvH2Subscribe.setAdapter(mSubscribeH4Adapter);
        // The old helper is detached so only the helper created for this bind handles touches on
        // the grid.
        if (mItemTouchHelper != null)
            mItemTouchHelper.attachToRecyclerView(null);
        mSubscribeTouchHelper = new SubscribeTouchHelper(mSubscribeH4Adapter, subscribeExhibitionInfo.getData());
        mItemTouchHelper = new ItemTouchHelper(mSubscribeTouchHelper);
        mItemTouchHelper.attachToRecyclerView(mRvH2Subscribe);
        // Lets the adapter call onDragPosition on this holder, which only works because the touch
        // helper was created just above.
        mSubscribeH4Adapter.setOnDragListener(this);
        mSubscribeH4Adapter.setOnSubscribeDeleteListener(mOnSubscribeDeleteListener);
        // Refreshed last, after the data and all listeners are in place.
        mSubscribeH4Adapter.notifyDataSetChanged();
    }


    public void setOnExhibitionHeaderClickListener(ExhibitionHeaderClickObserver onExhibitionHeaderClickListener) {
        this.mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }


    /**
     * 设置是否可拖拽
     */
    @Override
    public void onDragPosition(boolean isCanDrag) {
        // Valid only after setData, since mSubscribeTouchHelper is first assigned there.
        mSubscribeTouchHelper.setCanDrag(isCanDrag);
    }
}
