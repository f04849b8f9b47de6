package com.midanor.zjzwfw.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.jupiter.page.OpenedPages;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zjzwfw.core.util.ModuleIntent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.zmxy.ZMCertification;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The middle generation's login on a phone the account has not signed in on (the server answers the
 * password login with its new-device check): LoginActivity opens LoginAuthActivity with the check's
 * ticket; the person chooses the SMS check, a wrong code is refused, the code sent to the account's
 * phone passes, and the login is tried again and signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginNewDeviceTest {

    private static final String PHONE = "13900000006";

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** As LoginScreenTest: the user signs out and the app's user manager goes with the app. */
    @After
    public void endApp() {
        ZMCertification.setPassedForTest(false);
        SignedIn.out();
    }

    @Test
    public void newPhonePassesTheSmsCheckAndSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, ModuleIntent.Home.login()).setup().get();
        ((EditText) login.findViewById(R.id.et_user_account)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_user_password)).setText("Portal@2026");
        login.findViewById(R.id.tv_login).performClick();
        // other starts on the way (the permission request) are passed over
        Intent check = OpenedPages.nextStarted(login, LoginAuthActivity.class);
        assertFalse(AccountHelper.isLoggedIn());

        LoginAuthActivity auth = Robolectric.buildActivity(LoginAuthActivity.class, check).setup().get();
        auth.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        auth.findViewById(R.id.tv_sms).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] code = new String[1];
        Await.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                return (code[0] = PortalServer.smsOutbox(PHONE)) != null && !code[0].isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
        EditText captcha = auth.findViewById(R.id.et_get_verification);
        captcha.setText(code[0].equals("000000") ? "111111" : "000000");
        ShadowToast.reset();
        auth.findViewById(R.id.tv_next).performClick();
        Await.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowToast.getTextOfLatestToast() != null;
        });
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing());
        captcha.setText(code[0]);
        auth.findViewById(R.id.tv_next).performClick();
        Await.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return auth.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());

        shadowOf(login).receiveResult(check, Activity.RESULT_OK, null);
        Await.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return login.isFinishing();
        });
        assertTrue(AccountHelper.isLoggedIn());
    }

    /**
     * The same check by its face way (a person above level 1): the Zhima certification of the
     * account's own identity passes (the test's setting on the ZMCertification stand-in), the
     * server trusts the phone, and the login tried again signs in. (The seeded 13900000405 is this
     * test's own.)
     */
    @Test
    public void newPhonePassesTheFaceCheckAndSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, ModuleIntent.Home.login()).setup().get();
        SignedIn.tapLogin(login, "13900000405", "Portal@2026");
        Intent check = OpenedPages.nextStarted(login, LoginAuthActivity.class);

        ZMCertification.setPassedForTest(true);
        LoginAuthActivity auth = Robolectric.buildActivity(LoginAuthActivity.class, check).setup().get();
        auth.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        auth.findViewById(R.id.tv_face).performClick();
        Await.waitFor(auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());

        shadowOf(login).receiveResult(check, Activity.RESULT_OK, null);
        Await.waitFor(login::isFinishing);
        assertTrue(AccountHelper.isLoggedIn());
    }
}
