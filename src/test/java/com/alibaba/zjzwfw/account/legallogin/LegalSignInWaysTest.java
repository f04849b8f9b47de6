package com.alibaba.zjzwfw.account.legallogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ali.zw.framework.base.BaseApplication;
import com.alibaba.gov.android.config.manager.ConfigUtil;
import com.alibaba.zjzwfw.account.ZWLoginActivityV3;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The other sign-in ways the legal face sign-in screen offers: an account typed as a phone number
 * may also sign in by SMS code (the code screen opens for the same organisation), any other
 * account only by password, which brings the login screen back with the legal password row shown
 * even though face recognition is on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegalSignInWaysTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : screens) {
            c.pause().stop().destroy();
        }
        ConfigUtil.saveConfig("{}");
        BaseApplication.sActivityList.clear();
    }

    @Test
    public void phoneAccountsMayUseSmsOthersGoBackToThePassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FaceRecognitionConfig.startWithFaceRecognition(app);

        LegalLoginAuthActivity byPhone = open("13900000000");
        ShadowAlertDialog sheet = otherWays(byPhone);
        assertEquals(2, sheet.getItems().length);
        sheet.clickOnItem(1);
        Intent sms = shadowOf(byPhone).getNextStartedActivity();
        assertEquals(LegalLoginSendCodeActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals("13900000000", sms.getStringExtra("phone"));
        assertEquals("1002", sms.getStringExtra("userId"));
        assertTrue(byPhone.isFinishing());

        LegalLoginAuthActivity byCode = open("91330100MA2B000001");
        sheet = otherWays(byCode);
        assertEquals(1, sheet.getItems().length);
        sheet.clickOnItem(0);
        Intent password = shadowOf(byCode).getNextStartedActivity();
        assertEquals(ZWLoginActivityV3.class.getName(), password.getComponent().getClassName());

        ActivityController<ZWLoginActivityV3> login = Robolectric.buildActivity(ZWLoginActivityV3.class,
                password.putExtra("instantlyLogout", false)).setup();
        screens.add(login);
        login.get().findViewById(R.id.tv_user_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, login.get().findViewById(R.id.ll_user_password).getVisibility());
    }

    private LegalLoginAuthActivity open(String account) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LegalLoginAuthActivity.class)
                .putExtra("number", account).putExtra("userId", "1002").putExtra("companyName", "杭州示例科技有限公司");
        ActivityController<LegalLoginAuthActivity> c = Robolectric.buildActivity(LegalLoginAuthActivity.class, intent).setup();
        screens.add(c);
        return c.get();
    }

    private static ShadowAlertDialog otherWays(LegalLoginAuthActivity screen) {
        screen.findViewById(R.id.tv_change_login_way).performClick();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }
}
