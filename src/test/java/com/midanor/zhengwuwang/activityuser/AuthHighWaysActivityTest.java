package com.midanor.zhengwuwang.activityuser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.activity.UserAgreementActivity;
import com.google.gson.Gson;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.bean.PersonalSettingInfo;
import com.midanor.zhengwuwang.utils.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The high-level authentication page: the personal-settings answer is stored as the signed-in
 * user, the way the user passed real-name authentication is worked out from it, and the page
 * opened with that way shows it with the stored name and ID number; an expired token drops the
 * session again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthHighWaysActivityTest {

    @Test
    public void showsTheStoredUserAndThePassedAuthWay() {
        PersonalSettingInfo info = new Gson().fromJson("{\"success\":true,\"resultCode\":0,\"data\":{"
                + "\"token\":\"t-1\",\"userid\":\"u-1\",\"username\":\"张三\",\"idnum\":\"330100199001010011\","
                + "\"authlevel\":\"3\",\"rp_status\":\"1\",\"alipayAuthStatus\":\"0\"}}", PersonalSettingInfo.class);
        Tools.addUser(info);
        assertEquals("t-1", AccountHelper.accessToken);
        String way = Tools.turnToAuthActivity(info);

        UserAgreementActivity host = Robolectric.buildActivity(UserAgreementActivity.class).create().start().get();
        host.turnToActivity(AuthHighWaysActivity.class, way);
        Intent started = shadowOf(host).getNextStartedActivity();
        AuthHighWaysActivity page = Robolectric.buildActivity(AuthHighWaysActivity.class, started).create().start().get();

        assertEquals("刷脸认证", ((TextView) page.findViewById(R.id.tv_auth_way)).getText().toString());
        assertEquals("张三", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("330100199001010011", ((TextView) page.findViewById(R.id.tv_id)).getText().toString());

        Tools.tokenInvalid();
        assertEquals("", AccountHelper.accessToken);
    }
}
