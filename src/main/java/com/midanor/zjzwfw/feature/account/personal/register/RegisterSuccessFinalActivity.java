/*
 * Shows the last registration screen, titled 注册, where tapping either the finish text or the back
 * area opens MainActivity using the intent built by MainActivity.intentForRegisterSuccess.
 */
package com.midanor.zjzwfw.feature.account.personal.register;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.midanor.hzzwfw.main.MainActivity;
import com.midanor.zhengwuwang.base.BaseActivity;

public class RegisterSuccessFinalActivity extends BaseActivity {
    @BindView(com.midanor.dtbase.R.id.tv_title)
    TextView tvTitle;

    @BindView(com.midanor.dtbase.R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(com.midanor.dtnews.R.id.tv_finish)
    TextView tvFinish;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_register_success_final;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        tvTitle.setText("注册");
    }

    @Override
    public void addListeners() {
        // Back and finish share this one listener, so both lead to the same place. Neither path
        // calls finish() on this activity.
        View.OnClickListener onClickListener = (v) -> {
            startActivity(MainActivity.intentForRegisterSuccess(this));
        };
        tvFinish.setOnClickListener(onClickListener);
        rlBack.setOnClickListener(onClickListener);
    }

    @Override
    public void getIntentData() {

    }
}
