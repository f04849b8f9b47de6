package com.alibaba.zjzwfw.account.legallogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.AccountPsidHelper;
import com.ali.zw.biz.main.MainActivity;
import com.ali.zw.framework.base.BaseApplication;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * An organisation that has just registered signs in (the SMS screen opened from registration) and
 * lands on the main screen with the tip to certify it; "去认证" goes on to the legal certificate
 * page (zwfw://userCertificate), whose certificate SDK its authorisation service refuses: the user
 * is told so and no page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LegalAuthTipTest {

    private static final String AGENT_PHONE = "13900000000";
    private static final String ORG_USER_ID = "1002";

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    private ActivityController<MainActivity> home;

    @After
    public void tearDown() {
        // the main screen's tabs leave the event bus when it goes
        if (home != null) {
            home.pause().stop().destroy();
        }
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).clearAccountInfo();
        AccountPsidHelper.getInstance().clear();
        BaseApplication.sActivityList.clear();
        SignedIn.out();
    }

    @Test
    public void registeredOrganisationsFirstSignInShowsTheCertifyTip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LegalLoginSendCodeActivity.class)
                .putExtra("phone", AGENT_PHONE).putExtra("userId", ORG_USER_ID).putExtra("fromRegister", true);
        LegalLoginSendCodeActivity screen = Robolectric.buildActivity(LegalLoginSendCodeActivity.class, intent).setup().get();
        Await.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.et_input_verification)).setText(PortalServer.smsOutbox(AGENT_PHONE));
        screen.findViewById(R.id.btn_next).performClick();
        Await.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Await.waitFor(() -> !AccountPsidHelper.getInstance().needRefreshPsid());

        home = Robolectric.buildActivity(MainActivity.class, main).setup();
        DialogFragment tip = (DialogFragment) home.get().getSupportFragmentManager().findFragmentByTag("showLegalAuthTip");
        assertNotNull(tip);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the main screen's own starts (its permission request)
        }
        tip.getDialog().findViewById(R.id.tv_goto_auth).performClick();
        assertTrue(tip.getDialog() == null || !tip.getDialog().isShowing());
        Await.waitFor(() -> "系统错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
