/*
 * Shows the personal subscription card titled "个人订阅" as a vertical four-column grid with drag
 * reordering. setData hides the header's more link. When the list is null or empty, it shows an
 * empty view whose click calls TurnToUtil with "Service"; otherwise it shows the grid and footer.
 * The adapter is created once and reused. Each bind builds a new layout manager and
 * ItemTouchHelper, detaches the previous helper, and registers this holder as the adapter's drag
 * listener. onDragPosition needs a prior setData.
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
import com.midanor.dtview.adapter.SubscribeH8WithMoreAdapter;
import com.midanor.dtview.adapter.SubscribeTouchHelper;
import com.midanor.dtview.base.BaseExhibitionViewHolder;
import com.midanor.dtview.decoration.SubscribeGridItemDecoration;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;
import com.midanor.dtview.observer.OnDragListener;
import com.midanor.dtview.observer.OnSubscribeDeleteListener;
import com.midanor.dtview.turn.TurnToUtil;
import com.midanor.dtview.utils.ItemStyleUtil;

/**
 * 查看更多设置样式订阅
 */

public class SubscribeH8WithMoreViewHolder extends BaseExhibitionViewHolder<SubscribeExhibitionInfo> implements OnDragListener {

    private SubscribeH8WithMoreAdapter mSubscribeH4Adapter;
    private RecyclerView mRvH2Subscribe;
    private ExhibitionHeaderClickObserver mOnExhibitionHeaderClickListener;
    private TextView mTvCenter;
    /**
     * Found in the constructor and hidden on every bind.
     */
    private LinearLayout mLlMore;
    /**
     * Empty-state view. On empty binds it is made visible and clickable.
     */
    private LinearLayout mLlSubscribeEmpty;


    private SubscribeTouchHelper mSubscribeTouchHelper;
    private ItemTouchHelper mItemTouchHelper;
    private OnSubscribeDeleteListener mOnSubscribeDeleteListener;

    @Override
    public void setupLayoutResId() {
        super.setupLayoutResId();
        // A layout of its own, unlike the two- and four-column holders, which share one layout.
        setLayoutResourceContent(R.layout.dtview_subscribe_item_with_more);
    }

    /**
     * isShowDividerLine decides once whether the grid gets a SubscribeGridItemDecoration.
     */
    public SubscribeH8WithMoreViewHolder(View itemView, boolean isShowDividerLine, OnSubscribeDeleteListener mOnSubscribeDeleteListener) {
        super(itemView, false);
        setShowFooter(true);
        addHeaderView(ItemStyleUtil.getSubscribeHeaderView(itemView.getContext()));
        addFooterView(ItemStyleUtil.getItemFooterView(itemView.getContext()));
        mTvCenter = itemView.findViewById(R.id.tv_center);
        mLlMore = itemView.findViewById(R.id.ll_more);
        mRvH2Subscribe = itemView.findViewById(R.id.rv_subscribe);
        mLlSubscribeEmpty = itemView.findViewById(R.id.ll_subscribeEmpty);

        if (isShowDividerLine) {
            // Added only here, so binding many times never adds more than one decoration.
            mRvH2Subscribe.addItemDecoration(new SubscribeGridItemDecoration(itemView.getContext()));

        }

        this.mOnSubscribeDeleteListener = mOnSubscribeDeleteListener;
    }

    @Override
    public void setData(@NonNull SubscribeExhibitionInfo subscribeExhibitionInfo) {
        super.setData(subscribeExhibitionInfo);
        // Hidden on every bind, so this card never shows the header's more link.
        mLlMore.setVisibility(View.GONE);
        mTvCenter.setText("个人订阅");
        getFooterView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag 0 matches the tag the other subscription holders set before calling the
                // observer.
                v.setTag(0);
                if (mOnExhibitionHeaderClickListener != null) {
                    mOnExhibitionHeaderClickListener.onExhibitionHeaderClick(v);
                }
            }
        });
        // A null list is treated like an empty one, so a size-0 list and a missing list both show
        // the empty view.
        if (subscribeExhibitionInfo.getData() == null || subscribeExhibitionInfo.getData().size() == 0) {
            mRvH2Subscribe.setVisibility(View.GONE);
            getFooterView().setVisibility(View.GONE);
            mLlSubscribeEmpty.setVisibility(View.VISIBLE);
            // A new listener replaces the earlier one on each empty bind. On a non-empty bind it
            // stays set, but the view is hidden.
            mLlSubscribeEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TurnToUtil.turnToSomeWhere("Service");
                }
            });
        } else {
            mRvH2Subscribe.setVisibility(View.VISIBLE);
            mLlSubscribeEmpty.setVisibility(View.GONE);
            getFooterView().setVisibility(View.VISIBLE);
        }

        // Created only on the first bind. Every bind, including the first, then replaces the
        // adapter's list on the next line.
        if (mSubscribeH4Adapter == null)
            mSubscribeH4Adapter = new SubscribeH8WithMoreAdapter(subscribeExhibitionInfo.getData(), getMContext());
        mSubscribeH4Adapter.setData(subscribeExhibitionInfo.getData());
        GridLayoutManager mLayoutManager = new GridLayoutManager(getMContext(), 4);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvH2Subscribe.setLayoutManager(mLayoutManager);
        mRvH2Subscribe.setAdapter(mSubscribeH4Adapter);
        // Built around this bind's list, so drag moves act on the same list the adapter shows.
        mSubscribeTouchHelper = new SubscribeTouchHelper(mSubscribeH4Adapter, subscribeExhibitionInfo.getData());
        // Detaching first stops the previous bind's helper from also handling touches on this
        // grid.
        if (mItemTouchHelper != null) {
            mItemTouchHelper.attachToRecyclerView(null);
        }
        mItemTouchHelper = new ItemTouchHelper(mSubscribeTouchHelper);
        mItemTouchHelper.attachToRecyclerView(mRvH2Subscribe);
        // The adapter can now call onDragPosition on this holder, and the touch helper it needs
        // already exists.
        mSubscribeH4Adapter.setOnDragListener(this);
        mSubscribeH4Adapter.setOnSubscribeDeleteListener(mOnSubscribeDeleteListener);
        // Refreshed only after the data, drag listener and delete listener are all set.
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
        // mSubscribeTouchHelper exists only after setData, so a call before the first bind finds
        // it null.
        mSubscribeTouchHelper.setCanDrag(isCanDrag);
    }

}
