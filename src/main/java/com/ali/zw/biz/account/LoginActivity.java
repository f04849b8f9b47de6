/*
 * Kept only as a redirect: its intent factories delegate to ZWLoginActivityV3, and when launched
 * it forwards its own intent there and closes.
 */
package com.ali.zw.biz.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.gov.android.login.util.GlobalHolder;
import com.alibaba.zjzwfw.account.ZWLoginActivityV3;
import com.midanor.zhengwuwang.base.BaseActivity;

@Deprecated
public class LoginActivity extends BaseActivity {

    public static Intent intentFor(Context context) {
        return ZWLoginActivityV3.intentFor(context);
    }
    /**
     * officeId is ignored; this gives the same intent as intentFor.
     */
    public static Intent intentForBackIndex(Context context, String officeId) {
        return ZWLoginActivityV3.intentFor(context);
    }
    public static Intent intentForBackIndex(Context context) {
        return ZWLoginActivityV3.intentForBackIndex(context);
    }

    /**
     * Left empty because this screen closes during onCreate without showing content.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void addListeners() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_user_login;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Drops any login callback left in GlobalHolder before the new login starts.
        GlobalHolder.sLoginCallback = null;
        Intent original = getIntent();
        // Retargets the received intent itself, so its extras and flags reach ZWLoginActivityV3;
        // the login screen's result goes back to whoever started this one for a result.
        original.setClass(this, ZWLoginActivityV3.class);
        original.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(original);
        // startActivity and finish run before super.onCreate, so this activity is closed as soon
        // as it is created.
        finish();
        super.onCreate(savedInstanceState);

    }
}
