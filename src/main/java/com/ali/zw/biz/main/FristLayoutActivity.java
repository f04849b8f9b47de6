/*
 * Shows the frist_layout screen; it reads no intent data and registers no listeners beyond its ok
 * button.
 */
package com.ali.zw.biz.main;

import com.ali.zw.biz.account.ui.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

public class FristLayoutActivity extends BaseActivity {
    @Override
    public void getIntentData() {

    }

    @Override
    public int initLayout() {
        return R.layout.frist_layout;
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void initViews() {
        // Tapping ok simply finishes this activity.
        findViewById(R.id.ok).setOnClickListener(v -> finish());
    }

}
