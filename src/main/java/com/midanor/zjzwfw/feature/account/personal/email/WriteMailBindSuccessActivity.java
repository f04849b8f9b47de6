/*
 * Screen reached through one of three native Intent factories: one for a reset phone, one for a
 * reset mail and one for a bound mail. Each factory takes the number or address involved. Setup
 * runs in native BaseActivity hooks. The two Java handlers leave in different ways: home hands
 * MainActivity to BaseActivity.turnToActivity, while finish only closes this screen.
 */
package com.midanor.zjzwfw.feature.account.personal.email;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.hzzwfw.main.MainActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.j2c.enhance.SoLoad371662184;

public class WriteMailBindSuccessActivity extends BaseActivity {
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private TextView tvSuccessTitle;
    private TextView tvYourMailboxOrPhone;
    private TextView tvFinish;

    private String phoneOrMail;
    private String classname;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                WriteMailBindSuccessActivity.class);
    }

    public static native Intent intentForResetPhone(Context context, String phone);

    public static native Intent intentForResetEmail(Context context, String mail);

    public static native Intent intentForBindEmail(Context context, String mail);

    @Override
    protected native void onPause();

    @Override
    protected native void onResume();

    @Override
    public native void addListeners();

    @Override
    public native void findViews();

    @Override
    public native void getIntentData();

    @Override
    public native void initViews();

    @Override
    public native int initLayout();

    // Click handlers below are attached in addListeners
    private void onHomeClick(View view) {
        // Unlike onFinishClick, this does not call finish itself. The navigation to MainActivity
        // is left to BaseActivity.turnToActivity.
        turnToActivity(MainActivity.class);
    }

    private void onFinishClick(View view) {
        finish();
    }

}
