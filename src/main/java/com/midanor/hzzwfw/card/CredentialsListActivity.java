/*
 * Screen that lists credentials in a RecyclerView and answers taps on an item, on the add button
 * and on the more button through OnCredentialsClickObserver. The BaseActivity hooks for layout,
 * view lookup, setup, listeners and intent data are native. onResume and the three click handlers
 * are native too, all run from the library loaded when the class initializes. Only the back action
 * is plain Java.
 */
package com.midanor.hzzwfw.card;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.dtview.observer.OnCredentialsClickObserver;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.j2c.enhance.SoLoad371662184;

import java.util.Map;

public class CredentialsListActivity extends BaseActivity implements OnCredentialsClickObserver {

    private RecyclerView mRvCardList;
    private RelativeLayout mRlBack;
    private TextView mTvTitle;

    private CardListAdapter mCardListAdapter;

    private CardListController mCardListController;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", CredentialsListActivity.class);
    }

    @Override
    public native int initLayout();

    @Override
    public native void findViews();

    @Override
    public native void initViews();

    @Override
    public native void addListeners();

    @Override
    public native void getIntentData();

    @Override
    protected native void onResume();

    @Override
    public native void onItemClick(Map<String, String> item);

    @Override
    public native void onAddCredentialsClick();

    @Override
    public native void onMoreCredentialsClick(@NonNull String item);

    /**
     * Only finishes the screen and sets no result, so a caller waiting for one gets Android's
     * default cancelled result.
     */
    private void onBackClick(View view) {
        finish();
    }

}
