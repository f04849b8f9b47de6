/*
 * Shows a success screen after identity authentication or after a password reset, chosen by the
 * classname extra. Both the texts and the target of the Finish button depend on whether classname
 * equals reset_account_password; any other value, or none, gives the identity-authentication form.
 */
package com.ali.zw.biz.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.main.MainActivity;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.midanor.zhengwuwang.base.BaseActivity;

public class IdentityAuthenticationSuccessActivity extends BaseActivity {

    private TextView tvTitle,tvFinish,tvPass;
    private RelativeLayout rlBack;
    private String classname;


    public static Intent intentFor(Context context, String classname) {
        Intent intent = new Intent(context, IdentityAuthenticationSuccessActivity.class);
        Bundle args = new Bundle();
        args.putString("classname", classname);
        intent.putExtras(args);
        // SINGLE_TOP reuses an instance already on top of the task instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }


    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(com.ali.zw.router.R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(com.ali.zw.router.R.id.rl_back);
        // These two views come from a different R class than the title and back views.
        tvFinish = (TextView) findViewById(com.eldero.android.zhejiang.activity.R.id.tv_finish);
        tvPass = (TextView) findViewById(com.eldero.android.zhejiang.activity.R.id.tv_pass);
    }

    @Override
    public void initViews() {
        // Reset mode changes only the title and pass text; the finish text stays as it is in the
        // layout.
        if ("reset_account_password".equals(classname)){
            tvTitle.setText("重置密码");
            tvPass.setText("重置密码成功!");
        }else{
            tvTitle.setText("身份信息认证");
            tvFinish.setText("完成");
        }
    }

    @Override
    public void addListeners() {
        tvFinish.setOnClickListener(view -> {
            if ("reset_account_password".equals(classname)){
                // Moves the account entered during password recovery into user_account and blanks
                // the recovery entry, so it is carried over only once.
                String account = SharedPreferencesUtil.getString("found_pwd_account","");
                if (!account.isEmpty()){
                    SharedPreferencesUtil.putString("user_account",account);
                    SharedPreferencesUtil.putString("found_pwd_account","");
                }
                // LoginActivity forwards straight on to ZWLoginActivityV3.
                turnToActivity(LoginActivity.class);
            }else{
                turnToActivity(MainActivity.class);
            }
        });
        rlBack.setOnClickListener(view -> finish());
    }

    @Override
    public void getIntentData() {
        Bundle args = getIntent().getExtras();
        // Without extras, classname stays null, which selects the identity-authentication texts.
        if (args != null) {
            classname = args.getString("classname");
        }
    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_user_identity_authentication_success;
    }
}
