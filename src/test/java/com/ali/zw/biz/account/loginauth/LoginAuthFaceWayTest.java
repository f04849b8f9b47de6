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

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.alibaba.zjzwfw.account.ZWLoginActivityV3;
import com.alipay.mobile.android.verify.sdk.ServiceImpl;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The login on a phone the account has not signed in on, checked by the face way: the login
 * screen opens LoginAuthActivity with the server's check; the person chooses the face check, which
 * passes (the test's setting on the Alipay verification stand-in), the server trusts the phone,
 * and the login tried again signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAuthFaceWayTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server.PortalServer.ensureStarted();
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
        Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup();
        ZWLoginActivityV3 login = Robolectric.buildActivity(ZWLoginActivityV3.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(id("et_user_account"))).setText("13900000103");
        ((EditText) login.findViewById(id("et_user_password"))).setText(SignedIn.PASSWORD);
        login.findViewById(id("tv_login")).performClick();
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
            // other starts on the way (the permission request) are passed over
            if (next != null && next.intent.getComponent() != null
                    && LoginAuthActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        ShadowActivity.IntentForResult check = found[0];
        assertFalse(AccountHelper.isLoggedIn());

        ServiceImpl.setPassedForTest(true);
        LoginAuthActivity auth = Robolectric.buildActivity(LoginAuthActivity.class, check.intent).setup().get();
        auth.findViewById(id("btn_start")).performClick();
        waitFor(() -> auth.findViewById(id("tv_face")) != null);
        auth.findViewById(id("tv_face")).performClick();
        waitFor(auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());

        butterknife.internal.ClickDebounce.reset();
        shadowOf(login).receiveResult(check.intent, Activity.RESULT_OK, null);
        waitFor(AccountHelper::isLoggedIn);
        assertTrue(AccountHelper.isLoggedIn());
        Await.requestsLanded(); // the sign-in's own requests (its psid exchange, ...) are answered within the test
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
