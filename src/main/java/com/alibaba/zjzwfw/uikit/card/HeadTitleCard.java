/*
 * Shows a fixed section header with its "more" row hidden. There is nothing to load, so
 * prepareData marks the card ready at once and reports through the inherited callback.
 */
package com.alibaba.zjzwfw.uikit.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.zjzwfw.uikit.BaseCard;
import com.eldero.android.zhejiang.activity.R;

public class HeadTitleCard extends BaseCard {
    private TextView mTvTitle;
    public boolean isUserDataReady;
    private LinearLayout mLlMore;

    public HeadTitleCard() {
    }

    @Override
    public void prepareData() {
        isUserDataReady = true;
        checkCardDataReady();
    }

    @Override
    public View getView() {

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentLayout = LayoutInflater.from(mContext).inflate(R.layout.view_common_card_header_big_font, null);
        contentLayout.setLayoutParams(layoutParams2);
        mTvTitle = (TextView) contentLayout.findViewById(com.midanor.dtnews.R.id.tv_center);
        // The layout comes from this app's R class but the view ids come from the dtnews R class,
        // so each lookup is null-checked before use.
        if (mTvTitle != null) {
            mTvTitle.setText("服务大厅");
        }
        mLlMore = (LinearLayout) contentLayout.findViewById(com.midanor.dtnews.R.id.ll_more);
        if (mLlMore != null){
            mLlMore.setVisibility(View.GONE);
        }

        return contentLayout;
    }

    @Override
    public void onDestroy() {
        // Clearing the flag lasts only until prepareData runs again, which sets it straight back
        // to true.
        isUserDataReady = false;
    }

    private void checkCardDataReady() {
        if (isUserDataReady) {
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }
}
