package com.ali.zw.biz.account.loginauth;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.biz.account.AccountPsidHelper;
import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.alibaba.zjzwfw.account.ZWLoginActivityV3;
import com.alipay.mobile.android.verify.sdk.ServiceImpl;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.PortalServer;

/**
 * The login on a phone the account has not signed in on: the login screen opens LoginAuthActivity
 * with the server's check, and the person passes it by the face way (passed as the test sets the
 * Alipay verification stand-in) or by an SMS code to the account's phone (a wrong code refused);
 * the server then trusts the phone, and the login tried again signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAuthWaysTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ZWLoginActivityV3 login;
    private ShadowActivity.IntentForResult check;

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted(); // before the application, whose start loads the portal's config
    }

    @Before
    public void setUp() throws Exception {
        butterknife.internal.ClickDebounce.reset(); // the login screen's clicks are ButterKnife's
    }

    @After
    public void undo() {
        ServiceImpl.setPassedForTest(false);
        butterknife.internal.ClickDebounce.reset();
        SignedIn.out();
    }

    @Test
    public void passedFaceCheckTrustsThePhoneAndSignsIn() throws Exception {
        LoginAuthActivity auth = checkOnNewPhone("13900000103");
        ServiceImpl.setPassedForTest(true);
        auth.findViewById(id("tv_face")).performClick();
        signsInAfter(auth);
    }

    @Test
    public void smsCodeToTheAccountsPhoneTrustsThePhoneAndSignsIn() throws Exception {
        LoginAuthActivity auth = checkOnNewPhone("13900000111");
        auth.findViewById(id("tv_sms")).performClick();
        waitFor(() -> auth.findViewById(id("tv_phone")) != null && auth.findViewById(id("tv_phone")).isShown());
        assertEquals("139****0111", ((TextView) auth.findViewById(id("tv_phone"))).getText().toString());
        String code = PortalServer.smsOutbox("13900000111");
        ((EditText) auth.findViewById(id("et_get_verification"))).setText(code.equals("000000") ? "111111" : "000000");
        auth.findViewById(id("tv_next")).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(auth.isFinishing());
        ((EditText) auth.findViewById(id("et_get_verification"))).setText(code);
        auth.findViewById(id("tv_next")).performClick();
        signsInAfter(auth);
    }

    /** The login of that phone's account on this (unknown) phone, and its check opened and started. */
    private LoginAuthActivity checkOnNewPhone(String phone) throws Exception {
        Await.configLoaded(); // the login screen reads the face switch of the portal's config as it opens
        Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup();
        login = Robolectric.buildActivity(ZWLoginActivityV3.class, shadowOf(app).getNextStartedActivity()).setup().get();
        SignedIn.passwordWay(login, phone, SignedIn.PASSWORD);
        AccountPsidHelper.getInstance().clear();
        login.findViewById(id("tv_login")).performClick();
        waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
            // other starts on the way (the permission request) are passed over
            if (next != null && next.intent.getComponent() != null
                    && LoginAuthActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                check = next;
            }
            return check != null;
        });
        assertFalse(AccountHelper.isLoggedIn());
        LoginAuthActivity auth = Robolectric.buildActivity(LoginAuthActivity.class, check.intent).setup().get();
        auth.findViewById(id("btn_start")).performClick();
        waitFor(() -> auth.findViewById(id("tv_face")) != null);
        return auth;
    }

    private void signsInAfter(LoginAuthActivity auth) throws Exception {
        waitFor(auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        butterknife.internal.ClickDebounce.reset();
        shadowOf(login).receiveResult(check.intent, Activity.RESULT_OK, null);
        waitFor(AccountHelper::isLoggedIn);
        assertTrue(AccountHelper.isLoggedIn());
        // the sign-in's psid exchange ends within the test: a reply left on the main looper when the
        // test ends goes with it, and Volley then holds every later exchange behind that request
        waitFor(() -> !AccountPsidHelper.getInstance().needRefreshPsid());
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
