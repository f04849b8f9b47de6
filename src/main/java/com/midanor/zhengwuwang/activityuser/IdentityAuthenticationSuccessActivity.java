/*
 * Confirmation screen shown after an identity check or a password reset, chosen by the intent
 * extra "classname". Both the screen texts and where the finish button leads depend on whether
 * that value equals "reset_account_password". Title-keyed page events are sent to both analytics
 * agents, and back simply closes the screen.
 */
package com.midanor.zhengwuwang.activityuser;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activity.MainActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

public class IdentityAuthenticationSuccessActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView tvFinish;
    private RelativeLayout rlBack;
    private TextView tvPass;
    private String classname;

    @Override
    public int initLayout() {
        return R.layout.activity_user_identity_authentication_success;
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvFinish = (TextView) findViewById(R.id.tv_finish);
        tvPass = (TextView) findViewById(R.id.tv_pass);
    }

    @Override
    public void initViews() {
        // Depends on classname already being read from the intent; if it is still null, the
        // identity-authentication texts are shown. Each branch sets only some of the labels, and
        // the rest keep their layout defaults.
        if("reset_account_password".equals(classname)){
            tvTitle.setText("重置密码");
            tvPass.setText("重置密码成功!");
        }else{
            tvTitle.setText("身份信息认证");
            tvFinish.setText("完成");
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tvTitle.getText().toString());
        DataStatisticAgent.pageStart(tvTitle.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tvTitle.getText().toString());
        DataStatisticAgent.pageEnd(tvTitle.getText().toString());
    }

    @Override
    public void addListeners() {
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a reset, the account saved during recovery becomes the remembered login
                // account and the recovery slot is cleared. Only then does the login screen open;
                // otherwise the main screen opens.
                if ("reset_account_password".equals(classname)) {
                    String account = SharedPreferencesUtil.getString("found_pwd_account", "");
                    // With no saved recovery account, the stored login account is left untouched.
                    if (!account.isEmpty()) {
                        SharedPreferencesUtil.putString("user_account", account);
                        SharedPreferencesUtil.putString("found_pwd_account", "");
                    }
                    turnToActivity(LoginActivity.class);
                } else {
                    turnToActivity(MainActivity.class);
                }
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getIntentData() {
        Bundle bundle =  getIntent().getExtras();
        if(bundle!=null)
            classname = bundle.getString("classname");
    }
}
