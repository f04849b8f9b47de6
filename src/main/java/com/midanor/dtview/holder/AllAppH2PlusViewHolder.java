/*
 * Shows one service category as a header plus a two-column grid of its services, and forwards
 * subscribe taps from that grid. Callers set display flags with setExtraData and setSubscribeData,
 * then call initData, which reads those flags to set header visibility, the "more" icon and click
 * handling, and builds a fresh AllAppH2PlusAdapter. The holder registers itself as the adapter's
 * subscribe listener and relays each tap to its own OnSubscribeClickListener, so clicks flow from
 * adapter to holder to caller.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.dtdataengine.bean.ServiceAppInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.AllAppH2PlusAdapter;
import com.midanor.dtview.bean.SubscribeInfo;
import com.midanor.dtview.decoration.GridItemDecoration;

import java.util.List;

public class AllAppH2PlusViewHolder extends RecyclerView.ViewHolder implements AllAppH2PlusAdapter.OnSubscribeClickListener {

    /**
     * Drawable for the "more" icon, applied only when mIsShowMore is true at initData time.
     */
    private int mImgResId;
    private boolean mIsShowMore;
    private boolean mIsShowTitle;
    private boolean mIsShowSubscribe;
    /**
     * Handed unchanged to each new adapter together with mIsShowSubscribe.
     */
    private List<SubscribeInfo> mSubscribeInfo;


    private View mVLeft;
    private View mLineLeft;
    private View mLineRight;
    private ImageView mIvIcon;
    private TextView mTvMore;
    private TextView mTvCenter;
    private ImageView mIvMore;
    private LinearLayout mLlMore;
    private LinearLayout mLlItemHeader;
    private RecyclerView mRvH2Services;


    private AllAppH2PlusViewHolder.OnExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;

    private OnSubscribeClickListener mOnSubscribeClickListener;


    /**
     * The decoration is added once here, so rebinding a recycled holder never stacks a second one;
     * whether it is drawn is fixed for this holder's lifetime.
     */
    public AllAppH2PlusViewHolder(View itemView, boolean isShowDecoration) {
        super(itemView);

        mVLeft = itemView.findViewById(R.id.v_left);
        mLineLeft = itemView.findViewById(R.id.line_left);
        mLineRight = itemView.findViewById(R.id.line_right);
        mIvIcon = itemView.findViewById(R.id.iv_service);
        mTvMore = itemView.findViewById(R.id.tv_more);
        mTvCenter = itemView.findViewById(R.id.tv_center);
        mIvMore = itemView.findViewById(R.id.iv_more);
        mLlMore = itemView.findViewById(R.id.ll_more);
        mLlItemHeader = itemView.findViewById(R.id.ll_itemHeader);
        mRvH2Services = itemView.findViewById(R.id.rv_services);

        if (isShowDecoration) {
            mRvH2Services.addItemDecoration(new GridItemDecoration(itemView.getContext()));
        }
    }

    /**
     * Values are only stored; they take effect on the next initData call.
     */
    public void setExtraData(@DrawableRes int resId, boolean isShowMore, boolean isShowTitle) {
        this.mImgResId = resId;
        this.mIsShowMore = isShowMore;
        this.mIsShowTitle = isShowTitle;
    }

    public void setSubscribeData(boolean isShowSubscribe, List<SubscribeInfo> subscribeInfo) {
        this.mSubscribeInfo = subscribeInfo;
        this.mIsShowSubscribe = isShowSubscribe;
    }
    public void initData(@NonNull ServiceAppInfo.ServiceAppInfoBean dataBean, Context context) {
        // GONE removes the whole header including its space, while the "more" block below uses
        // INVISIBLE so the title keeps its position.
        mLlItemHeader.setVisibility(mIsShowTitle ? View.VISIBLE : View.GONE);
        if (dataBean.getServiceCategoryDataBo() != null) {
            mTvCenter.setText(dataBean.getServiceCategoryDataBo().getName());
        }
        mLlMore.setVisibility(mIsShowMore ? View.VISIBLE : View.INVISIBLE);
        // The header click listener is set only when "more" is shown; otherwise any listener left
        // from an earlier bind is cleared.
        if (mIsShowMore) {
            mIvMore.setImageResource(mImgResId);
            // The listener field is read at click time, so a listener set after binding is still
            // used.
            mLlItemHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnExhibitionHeaderClickListener != null) {
                        mOnExhibitionHeaderClickListener.onExhibitionHeaderClick(v);
                    }
                }
            });
        } else {
            mLlItemHeader.setOnClickListener(null);
            mLlItemHeader.setClickable(false);
        }
        if (dataBean.getServiceInfoDos() != null) {
            // A new adapter and layout manager are created on every bind; when the list is null
            // the previous adapter is removed.
            AllAppH2PlusAdapter mAdapter = new AllAppH2PlusAdapter(dataBean.getServiceInfoDos(), context);
            mAdapter.setShowSubscribe(mIsShowSubscribe);
            mAdapter.setSubscribeInfoList(mSubscribeInfo);
            // The adapter reports subscribe taps to this holder, and onSubscribeClick passes them
            // on.
            mAdapter.setOnSubscribeClickListener(this);
            // Two columns: for example, five services lay out as rows of 2, 2 and 1.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 2);
            mRvH2Services.setLayoutManager(layoutManager);
            mRvH2Services.setAdapter(mAdapter);
        } else {
            mRvH2Services.setAdapter(null);
        }
    }

    public void setOnExhibitionHeaderClickListener(OnExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    public interface OnExhibitionHeaderClickListener {
        void onExhibitionHeaderClick(View view);
    }

    @Override
    public void onSubscribeClick(View view) {
        if (mOnSubscribeClickListener != null) {
            mOnSubscribeClickListener.onSubscribeClick(view);
        }
    }

    public void setOnSubscribeClickListener(OnSubscribeClickListener onSubscribeClickListener) {
        mOnSubscribeClickListener = onSubscribeClickListener;
    }

    public interface OnSubscribeClickListener {
        void onSubscribeClick(View view);
    }
}
