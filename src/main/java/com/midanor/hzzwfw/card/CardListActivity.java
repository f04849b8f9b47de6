/*
 * Screen built on BaseActivity that holds a RecyclerView, a back layout, a title, an adapter and a
 * controller for its native setup methods. It receives card-banner clicks through the two
 * OnCardBannerClick callbacks: one with a card bag entry, one with a string map. Only the back
 * handler has a Java body.
 */
package com.midanor.hzzwfw.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.dtdataengine.bean.ZJCardBannerInfo;
import com.midanor.dtview.component.CardBannerViewBinder;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.j2c.enhance.SoLoad371662184;

import java.util.Map;

/**
 * 驾驶证、行驶证列表
 */

public class CardListActivity extends BaseActivity implements CardBannerViewBinder.OnCardBannerClick{
    private RecyclerView mRvCardList;
    private RelativeLayout mRlBack;
    private TextView mTvTitle;
    private CardListAdapter mCardListAdapter;
    private CardListController mCardListController;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", CardListActivity.class);
    }

    @Override
    protected native void onResume();

    @Override
    public native int initLayout() ;

    @Override
    public native void getIntentData();

    @Override
    public native void findViews();

    @Override
    public native void addListeners();

    @Override
    public native void initViews();

    // Back button handler; resolved by name from the native addListeners
    private void _lambda$addListeners$0$CardListActivity(View view) {
        // Ends this activity, returning to the screen below it on the back stack.
        finish();
    }

    /**
     * Receives the clicked card bag entry, while onCardClickListener receives a map of strings
     * instead.
     */
    @Override
    public native void onCardListClickListener(ZJCardBannerInfo.DataBean.CardBagVOListBean cardBagVO) ;

    @Override
    public native void onCardClickListener(Map<String, String> hashMap) ;


}
