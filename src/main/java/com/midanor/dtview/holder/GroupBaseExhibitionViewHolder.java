/*
 * Base holder for a grouped exhibition card header: a title, an optional icon, divider lines and a
 * "more" area whose parts all report to one header click listener. initData runs its steps in a
 * fixed order: it stores the display flags through setExtraData, applies header visibility, calls
 * setTitleLeft, then sets the more-area and icon visibility. Later steps can therefore override
 * earlier ones on the same views. Subclasses call initData through super before binding their own
 * rows.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.dtdataengine.bean.ServiceInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.utils.ItemStyleUtil;

public class GroupBaseExhibitionViewHolder extends RecyclerView.ViewHolder {
    //是否在title左边显示图片
    private boolean mIsTitleLeft = true;
    private onExhibitionHeaderClickListener mOnExhibitionHeaderClickListener;
    private boolean mIsShowTitle;
    private boolean mIsShowMore;
    private int mImgResId;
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

    public GroupBaseExhibitionViewHolder(View itemView) {
        super(itemView);
        mFl = (FrameLayout)itemView.findViewById(R.id.fl);
        // Each holder adds one generated header view into the frame when it is created.
        mFl.addView(ItemStyleUtil.getItemHeaderView(itemView.getContext()));
        mVLeft = itemView.findViewById(R.id.v_left);
        mLineLeft = itemView.findViewById(R.id.line_left);
        mLineRight = itemView.findViewById(R.id.line_right);
        mIvIcon = (ImageView)itemView.findViewById(R.id.iv_service);
        mTvMore = (TextView)itemView.findViewById(R.id.tv_more);
        mTvCenter = (TextView)itemView.findViewById(R.id.tv_center);
        mIvMore = (ImageView)itemView.findViewById(R.id.iv_more);
        mLlMore = (LinearLayout)itemView.findViewById(R.id.ll_more);
        mLlItemHeader = (LinearLayout)itemView.findViewById(R.id.ll_itemHeader);
    }

    public void initData(@NonNull ServiceInfo.DataBean data, Context context) {
        // One listener is shared by the left view, the more text, the title, the more container
        // and the more arrow, so a tap on any of them reaches onExhibitionHeaderClick. The field
        // is read at tap time, and a null listener drops the tap.
        View.OnClickListener moreClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnExhibitionHeaderClickListener != null)
                    mOnExhibitionHeaderClickListener.onExhibitionHeaderClick(v);
            }
        };
        mVLeft.setOnClickListener(moreClickListener);
        mTvMore.setOnClickListener(moreClickListener);
        mTvCenter.setOnClickListener(moreClickListener);
        mLlMore.setOnClickListener(moreClickListener);
        mIvMore.setOnClickListener(moreClickListener);

        setExtraData(data.getImgResId(), data.isShowMore(), data.isShowTitle());
        // This reads the flag that setExtraData has just stored, so that call must come first.
        if(mIsShowTitle){
            mLlItemHeader.setVisibility(View.VISIBLE);
        }else{
            mLlItemHeader.setVisibility(View.GONE);
        }
        // mIsTitleLeft is true as shown, so this call hides mVLeft. The isShowMore branch below
        // runs afterwards and shows mVLeft again when more is enabled. For example, isShowMore
        // true leaves mVLeft visible, and false leaves it gone.
        setTitleLeft(mIsTitleLeft);
        if (data.isShowMore()) {
            mTvMore.setVisibility(View.VISIBLE);
            mVLeft.setVisibility(View.VISIBLE);
            mLineLeft.setVisibility(View.VISIBLE);
            mIvMore.setVisibility(View.VISIBLE);
        } else {
            mTvMore.setVisibility(View.GONE);
            mVLeft.setVisibility(View.GONE);
            mLineLeft.setVisibility(View.GONE);
            mIvMore.setVisibility(View.GONE);
        }
        // A resource id of 0 means no icon, so the icon view is hidden instead of being set. This
        // runs after setTitleLeft, so it decides the final icon visibility.
        if (data.getImgResId() != 0) {
            mIvIcon.setImageResource(data.getImgResId());
            mIvIcon.setVisibility(View.VISIBLE);
        } else {
            mIvIcon.setVisibility(View.GONE);
        }
        mTvCenter.setText(data.getExhibitionTitle());
    }

    /**
     * Only stores the three values; the views change when initData reads them.
     */
    public void setExtraData( @DrawableRes int imgResId, boolean isShowMore, boolean isShowTitle) {
        mImgResId = imgResId;
        mIsShowMore = isShowMore;
        mIsShowTitle = isShowTitle;
    }

    /**
     * With false the title stands alone: mVLeft is shown and the icon and both lines are hidden.
     * With true only mVLeft is hidden, and the other views keep their current state.
     */
    public void setTitleLeft(boolean titleLeft) {
        if(titleLeft) {
            mVLeft.setVisibility(View.GONE);
        } else {
            mVLeft.setVisibility(View.VISIBLE);
            mIvIcon.setVisibility(View.GONE);
            mLineLeft.setVisibility(View.GONE);
            mLineRight.setVisibility(View.GONE);
        }
    }

    public void setOnExhibitionHeaderClickListener(onExhibitionHeaderClickListener onExhibitionHeaderClickListener) {
        mOnExhibitionHeaderClickListener = onExhibitionHeaderClickListener;
    }

    public interface onExhibitionHeaderClickListener{
        void onExhibitionHeaderClick(View view);
    }
}
