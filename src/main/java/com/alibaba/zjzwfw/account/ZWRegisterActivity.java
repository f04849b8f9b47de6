/*
 * Hosts the registration flow. It shows the phone registration form first and lets its fragments
 * switch between phone and card registration through RegisterWaySwitch. Entering the screen sends
 * a "register_event" trace with action "init".
 */
package com.alibaba.zjzwfw.account;

import android.content.Context;
import android.content.Intent;

import com.ali.zw.biz.account.personal.register.RegisterByCardFragment;
import com.ali.zw.foundation.monitor.service.api.TracePage;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.FragmentBase;

import java.util.HashMap;
import java.util.Map;

@TracePage(name = "Page_Register")
public class ZWRegisterActivity extends BaseActivity implements RegisterWaySwitch {

    public static Intent intentFor(Context ctx) {
        Intent intent = new Intent(ctx, ZWRegisterActivity.class);
        return intent;
    }


    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_user_register;
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initViews() {
        // The "init" trace event fires every time initViews runs, including when the activity is
        // recreated. The phone form is put in only when the container holds no restored form.
        if (getSupportFragmentManager().findFragmentById(cn.fenvilin.kx.R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().replace(cn.fenvilin.kx.R.id.container, ZWRegisterByPhoneFragment.newInstance()).commit();
        }
        Map<String, String> params = new HashMap<>();
        params.put("action", "init");
        ZWMonitorUtils.traceClickEvent(this, "register_event", params);
    }

    @Override
    public void addListeners() {
    }

    @Override
    public void onSwitchRegisterWay(boolean isPhone) {
        FragmentBase fragment;
        if (isPhone) {
            fragment = ZWRegisterByPhoneFragment.newInstance();
        } else {
            fragment = RegisterByCardFragment.Companion.newInstance();
        }
        getSupportFragmentManager().beginTransaction().replace(cn.fenvilin.kx.R.id.container, fragment).commit();
    }
}
