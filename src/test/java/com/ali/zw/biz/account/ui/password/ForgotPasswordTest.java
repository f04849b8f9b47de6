package com.ali.zw.biz.account.ui.password;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.biz.account.PersonalAccountRepo;
import com.ali.zw.biz.account.model.LoginBody;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.zjzwfw.account.ZWLoginActivityV3;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.PortalServer;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import cn.com.norronix.Taps;

/**
 * A forgotten password, from the login screen's link: the account is confirmed with the image
 * captcha (a wrong one is refused and replaced), the phone's SMS code lets the user set a new
 * password, and that password, not the old one, signs in. (The seeded user 13900000003 is this
 * test's own: its password changes.)
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    private static final String PHONE = "13900000003";
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Before
    public void clicksReach() {
        butterknife.internal.ClickDebounce.reset(); // the login screen's clicks are ButterKnife's
    }

    @Test
    public void thePhonesCodeLetsANewPasswordBeSetThatSignsIn() throws Exception {
        ZWLoginActivityV3 login = Robolectric.buildActivity(ZWLoginActivityV3.class,
                new Intent(app, ZWLoginActivityV3.class)).setup().get();
        String before = PortalServer.captcha();
        login.findViewById(id("tv_forget_password")).performClick();
        ConfirmAccountActivity confirm = Robolectric.buildActivity(ConfirmAccountActivity.class,
                OpenedPages.nextStarted(login, ConfirmAccountActivity.class)).setup().get();
        waitFor(() -> !captcha().equals(before) && captchaId(confirm) != null);
        String first = captcha();
        String firstId = captchaId(confirm);
        ((EditText) confirm.findViewById(id("et_card_number"))).setText(PHONE);
        ((EditText) confirm.findViewById(id("et_verification"))).setText(first.equals("0000") ? "0001" : "0000");
        tap(confirm, "tv_next");
        // the screen holds the new captcha's id once its answer reaches the main looper
        waitFor(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()) && !captcha().equals(first)
                && !firstId.equals(captchaId(confirm)));
        ((EditText) confirm.findViewById(id("et_verification"))).setText(captcha());
        tap(confirm, "tv_next");

        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                OpenedPages.nextStarted(confirm, ForgetPwdActivity.class)).setup().get();
        tap(forget, "rl_phone_and_id"); // each step is added over the last, which stays hidden
        tap(forget, "btn_get_verification");
        waitFor(() -> app.getString(id("send_vcode_success", "string")).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) view(forget, "et_get_verification")).setText(PortalServer.smsOutbox(PHONE));
        tap(forget, "tv_next");
        waitFor(() -> view(forget, "et_set_new_password") != null);
        ((EditText) view(forget, "et_set_new_password")).setText("NewPass#2026");
        ((EditText) view(forget, "et_confirm_new_password")).setText("NewPass#2026");
        tap(forget, "tv_next");
        waitFor(() -> view(forget, "tv_finish") != null);

        PersonalAccountRepo accounts = PersonalAccountRepo.getInstance();
        assertTrue(Await.result(accounts.personLogin(body("Portal@2026")).map(p -> false).onErrorReturnItem(true).test()));
        assertEquals(PHONE, Await.result(accounts.personLogin(body("NewPass#2026")).test()).getMobilephone());
    }

    /**
     * A real-named account's phone step also asks for the ID number: a wrong SMS code and then a
     * wrong ID number are each refused with the server's message, and the right pair leads on to
     * the new password (not set here: the seeded account 13900000002 keeps its password).
     */
    @Test
    public void aWrongCodeOrIdNumberIsRefused() throws Exception {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                OpenedPages.nextStarted(confirmAccount("13900000002"), ForgetPwdActivity.class)).setup().get();
        tap(forget, "rl_phone_and_id");
        tap(forget, "btn_get_verification");
        waitFor(() -> app.getString(id("send_vcode_success", "string")).equals(ShadowToast.getTextOfLatestToast()));
        String code = PortalServer.smsOutbox("13900000002");
        EditText codeInput = (EditText) view(forget, "et_get_verification");
        codeInput.setText(code.equals("000000") ? "000001" : "000000");
        ((EditText) view(forget, "et_card_number")).setText("330104198502021236");
        tap(forget, "tv_next");
        waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        codeInput.setText(code);
        ((EditText) view(forget, "et_card_number")).setText("33010219950505123X");
        tap(forget, "tv_next");
        waitFor(() -> "证件号码与账号不符".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) view(forget, "et_card_number")).setText("330104198502021236");
        tap(forget, "tv_next");
        waitFor(() -> view(forget, "et_set_new_password") != null);
    }

    /** Leaving the phone step while its code is being checked takes the loading dialog away too. */
    @Test
    public void leavingWhileTheCodeIsCheckedLeavesNoLoadingDialog() throws Exception {
        ActivityController<ForgetPwdActivity> screen = Robolectric.buildActivity(ForgetPwdActivity.class,
                OpenedPages.nextStarted(confirmAccount("13900000002"), ForgetPwdActivity.class)).setup();
        ForgetPwdActivity forget = screen.get();
        tap(forget, "rl_phone_and_id");
        tap(forget, "btn_get_verification");
        waitFor(() -> app.getString(id("send_vcode_success", "string")).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) view(forget, "et_get_verification")).setText(PortalServer.smsOutbox("13900000002"));
        ((EditText) view(forget, "et_card_number")).setText("330104198502021236");
        tap(forget, "tv_next");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        screen.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }

    /**
     * The security-question way, offered for an account with questions: its question is asked with
     * the ID number; a wrong answer is refused with the server's message, the right one leads on to
     * the new password (not set here).
     */
    @Test
    public void theSecurityQuestionsAnswerLeadsOnToTheNewPassword() throws Exception {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                OpenedPages.nextStarted(confirmAccount("13900000112"), ForgetPwdActivity.class)).setup().get();
        tap(forget, "rl_question_and_id");
        waitFor(() -> view(forget, "et_input_answer") != null);
        assertEquals("您最喜欢的城市是？", ((TextView) view(forget, "tv_question")).getText().toString());
        ((EditText) view(forget, "et_card_number")).setText("330115199301010011");
        ((EditText) view(forget, "et_input_answer")).setText("上海");
        tap(forget, "tv_next");
        waitFor(() -> "安全问题答案错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) view(forget, "et_input_answer")).setText("杭州");
        tap(forget, "tv_next");
        waitFor(() -> view(forget, "et_set_new_password") != null);
    }

    /**
     * The mail way, offered for an account with a mail address: the code goes to that address
     * (shown masked); a wrong code is refused with the server's message, the right one with the ID
     * number leads on to the new password (not set here).
     */
    @Test
    public void theMailsCodeLeadsOnToTheNewPassword() throws Exception {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                OpenedPages.nextStarted(confirmAccount("13900000112"), ForgetPwdActivity.class)).setup().get();
        tap(forget, "rl_mail_and_id");
        waitFor(() -> view(forget, "tv_your_mailbox_or_phone") != null);
        assertEquals("ya****@mail.example", ((TextView) view(forget, "tv_your_mailbox_or_phone")).getText().toString());
        String code = PortalServer.smsOutbox("yang13@mail.example");
        EditText codeInput = (EditText) view(forget, "et_get_verification");
        codeInput.setText(code.equals("000000") ? "000001" : "000000");
        ((EditText) view(forget, "et_card_number")).setText("330115199301010011");
        tap(forget, "tv_next");
        waitFor(() -> "邮箱验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        codeInput.setText(code);
        tap(forget, "tv_next");
        waitFor(() -> view(forget, "et_set_new_password") != null);
    }

    /** The login screen's link, the account typed and the image captcha answered. */
    private ConfirmAccountActivity confirmAccount(String account) throws Exception {
        ZWLoginActivityV3 login = Robolectric.buildActivity(ZWLoginActivityV3.class,
                new Intent(app, ZWLoginActivityV3.class)).setup().get();
        String before = PortalServer.captcha();
        login.findViewById(id("tv_forget_password")).performClick();
        ConfirmAccountActivity confirm = Robolectric.buildActivity(ConfirmAccountActivity.class,
                OpenedPages.nextStarted(login, ConfirmAccountActivity.class)).setup().get();
        waitFor(() -> !captcha().equals(before) && captchaId(confirm) != null);
        ((EditText) confirm.findViewById(id("et_card_number"))).setText(account);
        ((EditText) confirm.findViewById(id("et_verification"))).setText(captcha());
        tap(confirm, "tv_next");
        return confirm;
    }

    private static LoginBody body(String password) {
        return new LoginBody(PHONE, password, "", "device-1", "", "330106", "1", null, "");
    }

    /** Taps a view; the screens drop a second tap within three seconds of the last (ClickFilter). */
    private void tap(Activity screen, String name) throws Exception {
        Taps.allowNext();
        waitFor(() -> view(screen, name) != null);
        view(screen, name).performClick();
    }

    /** A view of the screen's current step (ForgetPwdActivity's last fragment, else the screen). */
    private View view(Activity screen, String name) {
        if (screen instanceof ForgetPwdActivity) {
            Fragment step = ((ForgetPwdActivity) screen).getSupportFragmentManager().findFragmentById(id("container"));
            return step == null || step.getView() == null ? null : step.getView().findViewById(id(name));
        }
        return screen.findViewById(id(name));
    }

    /** The id of the captcha the screen last received (its presenter checks the code against it). */
    private static String captchaId(ConfirmAccountActivity screen) {
        try {
            java.lang.reflect.Field presenter = ConfirmAccountActivity.class.getDeclaredField("mForgetPwdPresenter");
            presenter.setAccessible(true);
            java.lang.reflect.Field id = ForgetPwdPresenter.class.getDeclaredField("mCaptchaId");
            id.setAccessible(true);
            return (String) id.get(presenter.get(screen));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String captcha() {
        try {
            return PortalServer.captcha();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private int id(String name) {
        return id(name, "id");
    }

    private int id(String name, String type) {
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
