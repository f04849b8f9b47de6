/*
 * Hosts the phone login form and swaps it for the card registration form through the
 * RegisterWaySwitch callback. The layout is shared with ZWRegisterActivity.
 */
package com.alibaba.zjzwfw.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ali.zw.biz.account.personal.register.RegisterByCardFragment;
import com.ali.zw.foundation.monitor.service.api.TracePage;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.FragmentBase;

/**
 * The TracePage name labels this screen in page monitoring.
 */
@TracePage(name = "Page_MobileAuthCodeLogin")
public class ZWMobileAuthCodeLoginActivityV3 extends BaseActivity implements RegisterWaySwitch {

  public static Intent intentFor(Context ctx) {
    Intent intent = new Intent(ctx, ZWMobileAuthCodeLoginActivityV3.class);
    return intent;
  }


  @Override
  public int initLayout() {
    return com.eldero.android.zhejiang.activity.R.layout.activity_user_register;
  }

  @Override
  public void getIntentData() {
    ;
  }

  @Override
  public void initViews() {
    // Replaces whatever the container holds, so a fragment restored after recreation is replaced
    // by a fresh phone form.
    getSupportFragmentManager().beginTransaction().replace(cn.fenvilin.kx.R.id.container,ZWLoginByPhoneFragmentV3.newInstance()).commit();
  }

  @Override
  public void addListeners() {

  }

  @Override
  public void onSwitchRegisterWay(boolean isPhone) {
    FragmentBase fragment;
    if (isPhone) {
      fragment = ZWLoginByPhoneFragmentV3.newInstance();
    } else {
      fragment = RegisterByCardFragment.Companion.newInstance();
    }
    getSupportFragmentManager().beginTransaction().replace(cn.fenvilin.kx.R.id.container, fragment).commit();
  }

  /**
   * Starts this screen for a result with request code 444, so the sender's onActivityResult sees
   * that code. The phone number and register flag travel as the "phoneNumber" and "isRegister"
   * extras.
   */
  public static void intentToZWMobileAuthCodeLoginActivity(Activity sendActivity,String
      paramsPhoneNumber,boolean paramsIsReigtser){
    Intent intent = new Intent();
    intent.putExtra("phoneNumber",paramsPhoneNumber);
    intent.putExtra("isRegister",paramsIsReigtser);
    intent.setClass(sendActivity, ZWMobileAuthCodeLoginActivityV3.class);
    sendActivity.startActivityForResult(intent,444);
  }
}
