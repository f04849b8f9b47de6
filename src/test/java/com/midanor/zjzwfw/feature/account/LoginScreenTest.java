package com.midanor.zjzwfw.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.eldero.android.zhejiang.activity.R;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alipay.mobile.android.verify.sdk.ServiceImpl;
import com.midanor.zjzwfw.feature.account.personal.information.InitInfoActivity;
import com.midanor.zjzwfw.feature.account.personal.login.FaceLoginActivity;
import com.midanor.zjzwfw.core.util.ModuleIntent;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.PortalServer;
import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;

/**
 * The middle generation's login as a web page asks for it (ModuleIntent.Home.login(), the intent
 * the H5 bridges and GotoUtil build): a wrong password is refused by the server stand-in with its
 * message, the right one signs the person in and hands RESULT_OK back to the page; on the legal
 * tab an enterprise signs in as a legal account; a person signs in by the face check.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** As PersonalProfileTest: the user signs out and the app's user manager goes with the app. */
    @After
    public void endApp() {
        ServiceImpl.setPassedForTest(false);
        SignedIn.out();
    }

    @Test
    public void personSignsInForTheWebPage() {
        Intent intent = ModuleIntent.Home.login();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity page = controller.get();

        page.findViewById(R.id.tv_login).performClick();
        assertEquals(page.getString(R.string.no_user_no_password), ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.et_user_account)).setText("13900000000");
        ((EditText) page.findViewById(R.id.et_user_password)).setText("wrong-password");
        page.findViewById(R.id.tv_login).performClick();
        for (int i = 0; i < 300 && !"用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", AccountHelper.accessToken);

        ((EditText) page.findViewById(R.id.et_user_password)).setText("Portal@2026");
        page.findViewById(R.id.tv_login).performClick();
        for (int i = 0; i < 300 && !page.isFinishing(); i++) {
            idle();
        }
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(AccountHelper.isLoggedIn());
    }

    @Test
    public void legalEntitySignsInOnItsTab() throws InterruptedException {
        LoginActivity page = SignedIn.legalLoginScreen();
        SignedIn.legalSignsIn(page, "91330100MA2B000001", "Legal@2026");
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /**
     * The login screen's other way (tv_switch, "刷脸登录"): FaceLoginActivity takes a name and ID
     * number, the Alipay face check of that identity passes (the test's setting on the stand-in),
     * and the person holding it is signed in. (孙九 is the seeded account 13900000406.)
     */
    @Test
    public void personSignsInByTheFaceCheck() throws Exception {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, ModuleIntent.Home.login()).setup().get();
        page.findViewById(R.id.tv_switch).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView26).performClick();
        Intent face = OpenedPages.nextStarted(page, FaceLoginActivity.class);
        FaceLoginActivity check = Robolectric.buildActivity(FaceLoginActivity.class, face).setup().get();
        ((EditText) check.findViewById(R.id.et_name)).setText("孙九");
        assertFalse(check.findViewById(R.id.tv_next).isEnabled());
        ((EditText) check.findViewById(R.id.et_number)).setText("330106199306061238");
        ServiceImpl.setPassedForTest(true);
        check.findViewById(R.id.tv_next).performClick();
        Await.waitFor(check::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        shadowOf(page).receiveResult(face, Activity.RESULT_OK, null);
        Await.waitFor(page::isFinishing);
        assertTrue(AccountHelper.isLoggedIn());
    }

    /**
     * A first face login (an account a face check opened, without a phone): InitInfoActivity
     * completes it with a phone (its SMS code) and a password, with which the person then signs
     * in. (The seeded 330106198803031238 is this test's own.)
     */
    @Test
    public void aFirstFaceLoginCompletesTheAccount() throws Exception {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, ModuleIntent.Home.login()).setup().get();
        page.findViewById(R.id.tv_switch).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView26).performClick();
        FaceLoginActivity check = Robolectric.buildActivity(FaceLoginActivity.class,
                OpenedPages.nextStarted(page, FaceLoginActivity.class)).setup().get();
        ((EditText) check.findViewById(R.id.et_name)).setText("沈九");
        ((EditText) check.findViewById(R.id.et_number)).setText("330106198803031238");
        ServiceImpl.setPassedForTest(true);
        check.findViewById(R.id.tv_next).performClick();
        InitInfoActivity info = Robolectric.buildActivity(InitInfoActivity.class,
                OpenedPages.nextStarted(check, InitInfoActivity.class)).setup().get();
        ((EditText) info.findViewById(R.id.et_phone)).setText("13900000409");
        info.findViewById(R.id.btn_captcha).performClick();
        String[] code = new String[1];
        Await.waitFor(() -> {
            try {
                return (code[0] = PortalServer.smsOutbox("13900000409")) != null && !code[0].isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
        ((EditText) info.findViewById(R.id.et_captcha)).setText(code[0]);
        ((EditText) info.findViewById(R.id.et_user_password)).setText("Face@2026");
        ((EditText) info.findViewById(R.id.et_password_confirm)).setText("Face@2026");
        info.findViewById(com.midanor.dtbase.R.id.btn_next).performClick();
        Await.waitFor(info::isFinishing);

        SignedIn.out();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, ModuleIntent.Home.login()).setup().get();
        SignedIn.tapLogin(again, "13900000409", "Face@2026");
        Await.waitFor(again::isFinishing);
        assertTrue(AccountHelper.isLoggedIn());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
