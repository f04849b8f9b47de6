/*
 * Shows a subscription exhibition as a vertical two-column grid inside the base exhibition card,
 * with a header, a footer and drag reordering. The constructor builds the card's header, footer
 * and divider, finds the grid, and optionally adds the grid decoration once. Each setData call
 * sets up the header's "更多" link and the footer clicks, reuses one adapter, and rebuilds the
 * layout manager and touch helper around the new data list. Header, footer and adapter clicks all
 * go to one ExhibitionHeaderClickObserver. onDragPosition only works after setData has created the
 * touch helper.
 */
package com.midanor.dtview.holder;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.SubscribeH2PlusAdapter;
import com.midanor.dtview.adapter.SubscribeTouchHelper;
import com.midanor.dtview.base.BaseExhibitionViewHolder;
import com.midanor.dtview.decoration.SubscribeGridItemDecoration;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;
import com.midanor.dtview.observer.OnDragListener;
import com.midanor.dtview.observer.OnSubscribeDeleteListener;
import com.midanor.dtview.utils.ItemStyleUtil;

/**
 * 双列表格样式订阅
 */

public class SubscribeH2PlusViewHolder extends BaseExhibitionViewHolder<SubscribeExhibitionInfo> implements OnDragListener {


    private RecyclerView mRvH2Subscribe;
    private SubscribeH2PlusAdapter mSubscribeH2PlusAdapter;
    /**
     * The header and footer click handlers read this field when clicked, so later changes reach
     * them. The adapter only gets the value that is current when setData runs.
     */
    private ExhibitionHeaderClickObserver mOnExhibitionHeaderClickListener;

    /**
     * Recreated on every setData around that bind's data list. onDragPosition switches dragging on
     * the most recent one.
     */
    private SubscribeTouchHelper mSubscribeTouchHelper;
    /**
     * Kept so that the previous helper can be detached before a new one is attached to the same
     * RecyclerView.
     */
    private ItemTouchHelper mItemTouchHelper;
    private OnSubscribeDeleteListener mOnSubscribeDeleteListener;

    @Override
    public void setupLayoutResId() {
        super.setupLayoutResId();
        setLayoutResourceContent(R.layout.dtview_subscribe_item_h2_plus);
    }

    /**
     * isShowDecoration only decides whether the grid gets a SubscribeGridItemDecoration. The
     * delete listener is stored here and handed to the adapter on each setData.
     */
    public SubscribeH2PlusViewHolder(View itemView, boolean isShowDecoration, OnSubscribeDeleteListener mOnSubscribeDeleteListener) {
        super(itemView, false);
        setShowFooter(true);
        setDividerView(true, "#f2f2f2", 1);
        addHeaderView(ItemStyleUtil.getSubscribeHeaderView(itemView.getContext()));
        addFooterView(ItemStyleUtil.getSubscribeFooterView(itemView.getContext()));
        mRvH2Subscribe = itemView.findViewById(R.id.rv_subscribe);
        // Added in the constructor rather than in setData, so binding again does not stack more
        // decorations on the grid.
        if (isShowDecoration) {
            mRvH2Subscribe.addItemDecoration(new SubscribeGridItemDecoration(itemView.getContext()));

        }
        this.mOnSubscribeDeleteListener = mOnSubscribeDeleteListener;


    }

    @Override
    public void setData(@NonNull SubscribeExhibitionInfo subscribeExhibitionInfo) {
        super.setData(subscribeExhibitionInfo);
        exhibitionHeader.mLlMore.setVisibility(View.VISIBLE);
        exhibitionHeader.mTvMore.setText("更多");
        exhibitionHeader.mTvMore.setTextColor(getMContext().getResources().getColor(R.color.blue_1492ff));
        exhibitionHeader.mTvCenter.setText("热点应用");
        exhibitionHeader.mTvCenter.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        exhibitionHeader.mIvMore.setImageResource(R.drawable.dtview_ic_arrow_right_blue);
        exhibitionHeader.mLlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tag 0 is set on the clicked view before notifying, and the footer handler sets
                // the same tag, so the observer gets the same tag from both.
                view.setTag(0);
                if (mOnExhibitionHeaderClickListener != null) {
                        mOnExhibitionHeaderClickListener.onExhibitionHeaderClick(view);
                }
            }
        });
        getFooterView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(0);
                if (mOnExhibitionHeaderClickListener != null) {
                    mOnExhibitionHeaderClickListener.onExhibitionHeaderClick(v);
                }
            }
        });
        // The adapter is built only on the first bind. Later binds keep it and swap its list
        // through setData below.
        if (mSubscribeH2PlusAdapter == null)
            mSubscribeH2PlusAdapter = new SubscribeH2PlusAdapter(subscribeExhibitionInfo.getData(), getMContext());
        GridLayoutManager mLayoutManager = new GridLayoutManager(getMContext(), 2);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The adapter gets the observer as it is now. A listener set after this call reaches the
        // adapter only on the next setData.
        mSubscribeH2PlusAdapter.setOnExhibitionHeaderClickListener(mOnExhibitionHeaderClickListener);
        mRvH2Subscribe.setLayoutManager(mLayoutManager);
        mRvH2Subscribe.setAdapter(mSubscribeH2PlusAdapter);
        mSubscribeTouchHelper = new SubscribeTouchHelper(mSubscribeH2PlusAdapter, subscribeExhibitionInfo.getData());
        // Detaching the old ItemTouchHelper first keeps two helpers from handling touches on the
        // same grid after a rebind.
        if (mItemTouchHelper != null) mItemTouchHelper.attachToRecyclerView(null);
        mItemTouchHelper = new ItemTouchHelper(mSubscribeTouchHelper);
        mItemTouchHelper.attachToRecyclerView(mRvH2Subscribe);
        // The adapter and the new touch helper get the same data list, so the adapter shows what
        // drag moves change.
        mSubscribeH2PlusAdapter.setData(subscribeExhibitionInfo.getData());
        mSubscribeH2PlusAdapter.notifyDataSetChanged();
        mSubscribeH2PlusAdapter.setOnSubscribeDeleteListener(mOnSubscribeDeleteListener);
    }


    public void setOnExhibitionHeaderClickListener(ExhibitionHeaderClickObserver onExhibitionHeaderClickListener) {
        this.mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;

    }


    /**
     * 设置是否可拖拽
     */
    @Override
    public void onDragPosition(boolean isCanDrag) {
        // Needs setData to have run first, because mSubscribeTouchHelper is null until then.
        mSubscribeTouchHelper.setCanDrag(isCanDrag);
    }
}
