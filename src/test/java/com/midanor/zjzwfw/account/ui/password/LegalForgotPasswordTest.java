package com.midanor.zjzwfw.account.ui.password;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.ali.zw.biz.account.ui.password.ForgetLegalPwdPresenter;
import com.ali.zw.biz.account.ui.password.ForgetPwdActivity;
import com.ali.zw.jupiter.page.OpenedPages;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zjzwfw.feature.account.LoginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import cn.com.norronix.Taps;
import server.PortalServer;

/**
 * An organisation's forgotten password, from the middle generation's login screen on its legal tab
 * (ConfirmAccountActivity for a legal account): a wrong image captcha is refused and a new one is
 * asked for by tapping the picture; the right one finds the account's ways back (its agent's
 * phone), whose SMS code lets a new password be set, and the organisation signs in with it. (The
 * seeded 91330100MA2B000003 is this test's own: its password changes.)
 */
@RunWith(RobolectricTestRunner.class)
public class LegalForgotPasswordTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void endApp() {
        SignedIn.out();
    }

    @Test
    public void theAgentsPhoneLetsTheOrganisationSetANewPassword() throws Exception {
        LoginActivity login = SignedIn.legalLoginScreen();
        login.findViewById(R.id.tv_forget_password).performClick();
        ConfirmAccountActivity confirm = Robolectric.buildActivity(ConfirmAccountActivity.class,
                OpenedPages.nextStarted(login, ConfirmAccountActivity.class)).setup().get();
        Await.waitFor(() -> captchaId(confirm) != null);
        String first = captchaId(confirm);
        String shown = PortalServer.captcha();
        ((EditText) confirm.findViewById(R.id.et_account)).setText("91330100MA2B000003");
        ((EditText) confirm.findViewById(R.id.et_verification)).setText(shown.equals("0000") ? "0001" : "0000");
        tap(confirm, R.id.tv_next);
        Await.waitFor(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        confirm.findViewById(R.id.iv_captcha).performClick(); // a new captcha
        Await.waitFor(() -> !first.equals(captchaId(confirm)));
        ((EditText) confirm.findViewById(R.id.et_verification)).setText(PortalServer.captcha());
        tap(confirm, R.id.tv_next);

        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                OpenedPages.nextStarted(confirm, ForgetPwdActivity.class)).setup().get();
        tap(forget, R.id.rl_phone_and_id); // sends the code to the agent's phone, then asks for it
        Await.waitFor(() -> step(forget, R.id.et_get_verification) != null);
        ((EditText) step(forget, R.id.et_get_verification)).setText(PortalServer.smsOutbox("13900000403"));
        tap(forget, R.id.tv_next);
        Await.waitFor(() -> step(forget, R.id.et_set_new_password) != null);
        ((EditText) step(forget, R.id.et_set_new_password)).setText("NewLegal2026");
        ((EditText) step(forget, R.id.et_confirm_new_password)).setText("NewLegal2026");
        tap(forget, R.id.tv_next);
        Await.waitFor(() -> step(forget, R.id.tv_finish) != null);
        SignedIn.legalSignsIn(login, "91330100MA2B000003", "NewLegal2026");
    }

    /** Leaving the screen while the captcha is being checked: no later answer opens the next step. */
    @Test
    public void leavingWhileTheCaptchaIsCheckedOpensNothing() throws Exception {
        LoginActivity login = SignedIn.legalLoginScreen();
        login.findViewById(R.id.tv_forget_password).performClick();
        ActivityController<ConfirmAccountActivity> screen = Robolectric.buildActivity(ConfirmAccountActivity.class,
                OpenedPages.nextStarted(login, ConfirmAccountActivity.class)).setup();
        ConfirmAccountActivity confirm = screen.get();
        Await.waitFor(() -> captchaId(confirm) != null);
        ((EditText) confirm.findViewById(R.id.et_account)).setText("91330100MA2B000003");
        ((EditText) confirm.findViewById(R.id.et_verification)).setText(PortalServer.captcha());
        tap(confirm, R.id.tv_next);
        screen.pause().stop().destroy();
        for (int i = 0; i < 100; i++) { // the server's answers to both steps come well within this
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (Intent started; (started = shadowOf(confirm).getNextStartedActivity()) != null; ) {
            assertNotEquals(ForgetPwdActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }

    /** The id of the captcha the screen last received (its presenter sends it with the answer). */
    private static String captchaId(ConfirmAccountActivity screen) {
        try {
            java.lang.reflect.Field presenter = ConfirmAccountActivity.class.getDeclaredField("mForgetLegalPwdPresenter");
            presenter.setAccessible(true);
            java.lang.reflect.Field id = ForgetLegalPwdPresenter.class.getDeclaredField("mCaptchaId");
            id.setAccessible(true);
            return (String) id.get(presenter.get(screen));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a view of the screen's current step; the screens drop a tap within three seconds of the last (ClickFilter). */
    private static void tap(Activity screen, int id) throws Exception {
        Taps.allowNext();
        Await.waitFor(() -> step(screen, id) != null);
        step(screen, id).performClick();
    }

    /** A view of ForgetPwdActivity's current step (its last fragment), else of the screen. */
    private static View step(Activity screen, int id) {
        if (screen instanceof ForgetPwdActivity) {
            Fragment current = ((ForgetPwdActivity) screen).getSupportFragmentManager().findFragmentById(R.id.container);
            return current == null || current.getView() == null ? null : current.getView().findViewById(id);
        }
        return screen.findViewById(id);
    }
}
