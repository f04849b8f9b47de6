/*
 * Static header card with a fixed title and its "more" area hidden. It needs no remote data, so
 * prepareData marks it ready at once and the callback fires synchronously inside init.
 */
package com.ali.zw.biz.homepage.cards.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.zw.biz.homepage.cards.BaseCard;
import com.eldero.android.zhejiang.activity.R;

public class HeadTitleCard extends BaseCard {

    /**
     * Set true by prepareData and false by onDestroy; it only gates checkCardDataReady.
     */
    public  boolean isUserDataReady;
    private TextView mTvTitle;
    private LinearLayout mLlMore;
    public static final String CARD_TITLE = "服务大厅";

    @Override
    public void prepareData() {
        isUserDataReady = true;
        checkCardDataReady();
    }

    @Override
    public View getView() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each call inflates a new header and overwrites the stored TextView and LinearLayout
        // references.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_common_card_header_big_font, null);

        rootView.setLayoutParams(lp);

        mTvTitle = (TextView) rootView.findViewById(R.id.tv_center);
        // The null checks let this work with a layout that lacks either view id.
        if (mTvTitle != null){
            mTvTitle.setText(CARD_TITLE);
        }

        mLlMore = (LinearLayout) rootView.findViewById(R.id.ll_more);
        if (mLlMore != null){
            mLlMore.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        isUserDataReady = false;
    }

    /**
     * prepareData sets the flag just before calling this, so readiness is reported immediately.
     */
    private void checkCardDataReady(){
        if(isUserDataReady){
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }
}
