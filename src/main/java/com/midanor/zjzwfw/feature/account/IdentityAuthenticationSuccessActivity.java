/*
 * Shows the result screen after identity verification or a password reset, chosen by the
 * "classname" extra. With "reset_account_password", the title and message describe a reset, and
 * the finish button goes to LoginActivity after moving a stored "found_pwd_account" value into
 * "user_account" and clearing it. Any other value shows the identity-verification title, and the
 * finish button goes to MainActivity.
 */
package com.midanor.zjzwfw.feature.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.hzzwfw.main.MainActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;

/**
 * @Describe 身份信息认证成功或重置密码成功界面
 */

public class IdentityAuthenticationSuccessActivity extends BaseActivity {

    private RelativeLayout rlBack;
    private TextView tvTitle;
    private TextView tvFinish;
    private TextView tvPass;
    private String classname;

    /**
     * action becomes classname; pass "reset_account_password" for the reset variant. SINGLE_TOP
     * reuses an instance already at the top of the stack.
     */
    public static Intent intentFor(Context context, String action) {
        Intent intent = new Intent(context, IdentityAuthenticationSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("classname", action);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_user_identity_authentication_success;
    }

    @Override
    public void findViews() {
        // The view ids come from several resource packages, so each lookup names its own R class.
        tvTitle = findViewById(com.midanor.dtbase.R.id.tv_title);
        rlBack = findViewById(com.midanor.dtbase.R.id.rl_back);
        tvFinish = findViewById(com.midanor.dtnews.R.id.tv_finish);
        tvPass = findViewById(com.midanor.zjzwfw.account.R.id.tv_pass);
    }

    @Override
    public void initViews() {
        // Calling equals on the literal keeps a null classname, from a missing extra, in the
        // identity branch instead of throwing.
        if ("reset_account_password".equals(classname)) {
            tvTitle.setText("重置密码");
            tvPass.setText("重置密码成功!");
        } else {
            tvTitle.setText("身份信息认证");
            tvFinish.setText("完成");
        }
    }

    @Override
    public void addListeners() {
        tvFinish.setOnClickListener(v -> {
            if ("reset_account_password".equals(classname)) {
                String foundPwdAccount = SharedPreferencesUtil.getString("found_pwd_account", "");
                // An empty stored value leaves user_account untouched, and clearing
                // found_pwd_account afterwards means the copy happens only once.
                if (!foundPwdAccount.isEmpty()) {
                    SharedPreferencesUtil.putString("user_account", foundPwdAccount);
                    SharedPreferencesUtil.putString("found_pwd_account", "");
                }
                turnToActivity(LoginActivity.class);
            } else {
                turnToActivity(MainActivity.class);
            }
        });
        rlBack.setOnClickListener(v -> finish());
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            classname = bundle.getString("classname");
        }
    }
}
