/*
 * Binds a SubscribeExhibitionInfo to a card with an optional header and a two-row,
 * sideways-scrolling grid of subscribed items, or shows an empty placeholder when there are none.
 * The header's look comes from fields filled by setExtraData, setTitleLeft and
 * setOnExhibitionHeaderClickListener. initData only reads those fields, so they must be set before
 * it runs. The constructor looks up views once, and initData builds the adapter on its first call
 * and reuses it afterwards, pushing new data and listeners into it on every bind.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.SubscribeV2PlusAdapter;
import com.midanor.dtview.decoration.SubscribeGridItemDecoration;
import com.midanor.dtview.utils.ItemStyleUtil;

public class SubscribeV2PlusViewHolder extends RecyclerView.ViewHolder {
    /**
     * Created on the first initData and kept for the life of the holder; later binds reach it only
     * through setData.
     */
    private SubscribeV2PlusAdapter mSubscribeV2PlusAdapter;
    //头部
    private FrameLayout mFl;
    private View mVLeft;
    private View mLineLeft;
    private View mLineRight;
    private ImageView mIvIcon;
    private TextView mTvMore;
    private TextView mTvCenter;
    private ImageView mIvMore;
    private LinearLayout mLlMore;
    private LinearLayout mLlItemHeader;
    //头部点击事件监听
    private OnExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;
    //标题是否居左
    private boolean mIsTitleLeft;
    //头部右侧图标
    private int mImgResId;
    //头部是否现实更多按钮
    private boolean mIsShowMore;
    private boolean mIsShowTitle;
    //列表
    private RecyclerView mRvH2Subscribe;
    //空页面
    private LinearLayout mLlSubscribeEmpty;
    //订阅删除监听
    private SubscribeV2PlusAdapter.OnSubscribeDeleteListener mOnSubscribeDeleteListener;


    public SubscribeV2PlusViewHolder(View itemView, boolean isShowDecoration, SubscribeV2PlusAdapter.OnSubscribeDeleteListener onSubscribeDeleteListener) {
        super(itemView);
        mFl = itemView.findViewById(R.id.fl);
        // The header view is added before the lookups that follow, so any of those ids that live
        // inside the injected header resolve instead of returning null.
        mFl.addView(ItemStyleUtil.getSubscribeHeaderView(itemView.getContext()));
        mVLeft = itemView.findViewById(R.id.v_left);
        mLineLeft = itemView.findViewById(R.id.line_left);
        mLineRight = itemView.findViewById(R.id.line_right);
        mIvIcon = itemView.findViewById(R.id.iv_service);
        mTvMore = itemView.findViewById(R.id.tv_more);
        mTvCenter = itemView.findViewById(R.id.tv_center);
        mIvMore = itemView.findViewById(R.id.iv_more);
        mLlMore = itemView.findViewById(R.id.ll_more);
        mLlItemHeader = itemView.findViewById(R.id.ll_itemHeader);
        //列表
        mRvH2Subscribe = itemView.findViewById(R.id.rv_subscribe);
        //空页面
        mLlSubscribeEmpty = itemView.findViewById(R.id.ll_subscribeEmpty);
        // The decoration is added once here rather than in initData, so rebinding the holder does
        // not stack extra decorations.
        if (isShowDecoration) {
            mRvH2Subscribe.addItemDecoration(new SubscribeGridItemDecoration(itemView.getContext()));
        }
        mOnSubscribeDeleteListener = onSubscribeDeleteListener;
    }

    public void initData(@NonNull SubscribeExhibitionInfo dataBean, Context context) {
        //item其头部设置
        mLlItemHeader.setVisibility(mIsShowTitle ? View.VISIBLE : View.GONE);
        mVLeft.setVisibility(mIsTitleLeft ? View.GONE : View.VISIBLE);
        mLineLeft.setVisibility(mIsTitleLeft ? View.GONE : View.VISIBLE);
        mLineRight.setVisibility(mIsTitleLeft ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the space of the more area, so the title does not shift
        // when the button is hidden.
        mLlMore.setVisibility(mIsShowMore ? View.VISIBLE : View.INVISIBLE);
        mTvMore.setText("去订阅");
        mTvCenter.setText("我的应用");
        if (mIsShowMore) {
            //显示更多，至少设置右侧图标
            mIvMore.setImageResource(mImgResId);
            mLlItemHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at click time, so a listener set after binding
                    // still gets the tap, and a null listener makes the tap do nothing.
                    if (mOnExhibitionHeaderClickListener != null) {
                        mOnExhibitionHeaderClickListener.onExhibitionHeaderClick(view);
                    }
                }
            });
        }
        // A null list and an empty list are treated the same and both show the empty placeholder.
        if (dataBean.getData() == null || dataBean.getData().size() == 0) {
            mRvH2Subscribe.setVisibility(View.GONE);
            mLlSubscribeEmpty.setVisibility(View.VISIBLE);
        } else {
            mRvH2Subscribe.setVisibility(View.VISIBLE);
            mLlSubscribeEmpty.setVisibility(View.GONE);
        }
        if (mSubscribeV2PlusAdapter == null) {
            // The list passed here is only used when the adapter is first built; every bind, this
            // one included, then hands the current list over through setData below.
            mSubscribeV2PlusAdapter = new SubscribeV2PlusAdapter(dataBean.getData(), context);
        }
        // Two spans laid out horizontally give two rows that scroll sideways.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        // Listeners are pushed on every bind so that a change made since the last bind reaches the
        // reused adapter.
        mSubscribeV2PlusAdapter.setOnExhibitionHeaderClickListener(mOnExhibitionHeaderClickListener);
        mRvH2Subscribe.setLayoutManager(staggeredGridLayoutManager);
        mRvH2Subscribe.setAdapter(mSubscribeV2PlusAdapter);
        mSubscribeV2PlusAdapter.setOnSubscribeDeleteListener(mOnSubscribeDeleteListener);
        mSubscribeV2PlusAdapter.setData(dataBean.getData());
        // Always a full refresh of the adapter, with no diffing of items.
        mSubscribeV2PlusAdapter.notifyDataSetChanged();
    }


    /**
     * 外部传入的数据用于刷新附加数据
     */
    public void setExtraData(@DrawableRes int resId, boolean isShowMore, boolean isShowTitle) {
        //根据类型动态设置样式及图标
        mImgResId = resId;
        // Only stored here; the new values show on screen at the next initData.
        mIsShowMore = isShowMore;
        mIsShowTitle = isShowTitle;
    }

    /**
     * 是否是头部标题居左
     *
     * @param isTitleLeft
     */
    public void setTitleLeft(boolean isTitleLeft) {
        // When true, initData hides the left marker and both side lines.
        this.mIsTitleLeft = isTitleLeft;
    }


    public void setOnExhibitionHeaderClickListener(OnExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    /**
     * The same listener instance is handed to the adapter in initData as well as used for header
     * taps.
     */
    public interface OnExhibitionHeaderClickListener {
        void onExhibitionHeaderClick(View view);
    }

}
