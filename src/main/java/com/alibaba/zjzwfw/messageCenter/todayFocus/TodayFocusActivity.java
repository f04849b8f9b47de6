/*
 * Sets the title bar text and hosts a TodayConcernFragment in the container.
 */
package com.alibaba.zjzwfw.messageCenter.todayFocus;

import com.alibaba.gov.android.common.view.BaseTitleBar;
import com.midanor.zhengwuwang.base.BaseActivity;

public class TodayFocusActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.today_focus_layout;
    }

    @Override
    public void initViews() {
        BaseTitleBar titleBar = (BaseTitleBar) findViewById(com.eldero.android.zhejiang.activity.R.id.title_bar);
        titleBar.setTitle("今日关注");
        // The fragment is added only when the container is empty. After the activity is recreated,
        // the fragment manager restores the existing fragment, and adding another would stack a
        // second copy.
        if (getSupportFragmentManager().findFragmentById(cn.fenvilin.kx.R.id.container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(cn.fenvilin.kx.R.id.container, new TodayConcernFragment()).commit();
        }
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void getIntentData() {

    }
}
