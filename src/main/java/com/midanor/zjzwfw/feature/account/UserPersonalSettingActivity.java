/*
 * Opens personal information settings either as a mini app or as a native fragment, depending on
 * the "gray_myInfo_config" remote setting. Any value other than empty or "old" launches the mini
 * app with the access token and start page, then closes this activity. Otherwise the container is
 * filled with LegalInfoSettingFragment for legal users or PersonalInfoSettingFragment for everyone
 * else.
 */
package com.midanor.zjzwfw.feature.account;

import android.os.Bundle;

import com.ali.zw.foundation.config.ConfigManager;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zjzwfw.AccountUtil;
import com.midanor.zjzwfw.account.ui.legal.information.LegalInfoSettingFragment;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.feature.account.personal.information.PersonalInfoSettingFragment;

public class UserPersonalSettingActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_user_personal_edit;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        String switchText = ConfigManager.getConfigManagerInstance().getConfig("gray_myInfo_config");
        // A missing config is treated the same as an empty one, which selects the native page.
        if (switchText == null) {
            switchText = "";
        }
        // 灰度开关开启时改为打开小程序版个人信息页
        if (!switchText.equals("") && !switchText.equals("old")) {
            Bundle bundle = new Bundle();
            bundle.putString("token", AccountHelper.accessToken);
            bundle.putString("page", "/page/component/index/index");
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, "YOUR_MINI_APP_ID", bundle);
            finish();
        } else {
            // The user type is read once, here, so it decides which fragment replaces the
            // container.
            boolean isLegal = AccountUtil.isLegalUser();
            getSupportFragmentManager().beginTransaction().replace(com.midanor.dtbase.R.id.container,
                    isLegal ? LegalInfoSettingFragment.newInstance() : PersonalInfoSettingFragment.newInstance()).commit();
        }
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void getIntentData() {

    }
}
