/*
 * Last registration screen: it sets the title and sends taps on either the finish text or the back
 * area to the main screen. Both clicks share one listener that is attached in addListeners instead
 * of through ButterKnife annotations.
 */
package com.ali.zw.biz.account.personal.register;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ali.zw.biz.main.MainActivity;
import com.midanor.zhengwuwang.base.BaseActivity;

public class RegisterSuccessFinalActivity extends BaseActivity {

    @BindView(com.ali.zw.router.R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView tvTitle;

    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_finish)
    TextView tvFinish;

    @Override
    public void initViews() {
        tvTitle.setText("注册");
    }

    @Override
    public void findViews() {

    }

    @Override
    public void addListeners() {
        // Captures the activity so the lambda can build the intent with it as the Context.
        final RegisterSuccessFinalActivity activity = this;
        // One listener serves both views, so the finish and back buttons always behave the same.
        View.OnClickListener listener = v -> startActivity(MainActivity.intentForRegisterSuccess(activity));
        tvFinish.setOnClickListener(listener);
        rlBack.setOnClickListener(listener);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_register_success_final;
    }

}
