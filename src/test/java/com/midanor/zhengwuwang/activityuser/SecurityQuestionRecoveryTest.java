package com.midanor.zhengwuwang.activityuser;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Screens;
import cn.com.norronix.SignedIn;
import cn.com.norronix.Taps;
import server.PortalServer;

/**
 * The older sign-in screen (router://LoginActivity, where OpenUrlUtil sends a signed-out user)
 * recovers a password by a security question: the account is confirmed with the image captcha,
 * the real-named account's check asks for the ID number with the answer to one of its questions
 * (SafetyCheckOfQuestionController, app_api/user/findPwdValidqa); a wrong answer is refused with
 * the server's message, the right one leads to the new password; or by the SMS code sent to the
 * account's phone (findPwdSendsmscode, findPwdValidsmscode), to the new password stored; or by the
 * code mailed to the account's address (findPwdSendemailcode, findPwdValidemailcode), with the ID
 * number of a real-named account, without it for an account of the first level.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityQuestionRecoveryTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Screens screens = new Screens();

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void theRightAnswerWithTheIdNumberLeadsToTheNewPassword() throws Exception {
        SafetyCheckWithIdActivity ways = waysOf("13900000007");
        tap(ways, R.id.rl_question_and_id);
        SafetyCheckWithIdAndQuestionActivity check = next(ways, SafetyCheckWithIdAndQuestionActivity.class);
        tap(check, R.id.rl_question);
        tap(check, R.id.tv_question2);
        EditText answer = check.findViewById(R.id.et_input_answer);
        answer.setText("杭州");
        ((EditText) check.findViewById(R.id.et_input_id)).setText("330106199207071238");
        tap(check, R.id.tv_next);
        waitFor(() -> "安全问题答案错误".equals(ShadowToast.getTextOfLatestToast()));

        answer.setText("绍兴");
        tap(check, R.id.tv_next);
        waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        assertEquals(ResetAccountPasswordActivity.class.getName(),
                shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }

    /** A real-named account with one security question opens the check and its answer leads on. */
    @Test
    public void anAccountWithOneQuestionAnswersIt() throws Exception {
        SafetyCheckWithIdActivity ways = waysOf("13900000112");
        tap(ways, R.id.rl_question_and_id);
        SafetyCheckWithIdAndQuestionActivity check = next(ways, SafetyCheckWithIdAndQuestionActivity.class);
        tap(check, R.id.rl_question);
        tap(check, R.id.tv_question1);
        ((EditText) check.findViewById(R.id.et_input_answer)).setText("杭州");
        ((EditText) check.findViewById(R.id.et_input_id)).setText("330115199301010011");
        tap(check, R.id.tv_next);
        next(check, ResetAccountPasswordActivity.class);
    }

    /**
     * The phone way: the code sent to the account's phone, with the ID number, leads to the new
     * password, which is stored (findPwdSave; here the account's own again) and the success page.
     */
    @Test
    public void theSmsCodeWithTheIdNumberLeadsToTheNewPasswordStored() throws Exception {
        SafetyCheckWithIdActivity ways = waysOf("13900000007");
        String before = outbox("13900000007");
        tap(ways, R.id.rl_phone_and_id);
        SafetyCheckWithIdAndPhoneActivity phone = next(ways, SafetyCheckWithIdAndPhoneActivity.class);
        String[] code = new String[1];
        waitFor(() -> (code[0] = outbox("13900000007")) != null && !code[0].equals(before));
        ((EditText) phone.findViewById(R.id.et_get_verification)).setText(code[0]);
        ((EditText) phone.findViewById(R.id.et_input_id)).setText("330106199207071238");
        tap(phone, R.id.tv_next);
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);

        ResetAccountPasswordActivity reset = next(phone, ResetAccountPasswordActivity.class);
        ((EditText) reset.findViewById(R.id.et_set_new_password)).setText(SignedIn.PASSWORD);
        ((EditText) reset.findViewById(R.id.et_confirm_new_password)).setText(SignedIn.PASSWORD);
        tap(reset, R.id.tv_next);
        waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
        assertEquals(IdentityAuthenticationSuccessActivity.class.getName(),
                shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The mail way of a real-named account: the code mailed on opening, with the account's ID
     * number (another number is refused), leads to the new password.
     */
    @Test
    public void theMailedCodeWithTheIdNumberLeadsToTheNewPassword() throws Exception {
        SafetyCheckWithIdActivity ways = waysOf("13900009320");
        String before = outbox("mail9320@mail.example");
        tap(ways, R.id.rl_mail_and_id);
        SafetyCheckWithIdAndMailActivity mail = next(ways, SafetyCheckWithIdAndMailActivity.class);
        String[] code = new String[1];
        waitFor(() -> !(code[0] = outbox("mail9320@mail.example")).isEmpty() && !code[0].equals(before));
        ((EditText) mail.findViewById(R.id.et_get_verification)).setText(code[0]);
        EditText id = mail.findViewById(R.id.et_input_id);
        id.setText("330106199208081230");
        tap(mail, R.id.tv_next);
        waitFor(() -> "证件号码与账号不符".equals(ShadowToast.getTextOfLatestToast()));

        id.setText("330106199208089320");
        tap(mail, R.id.tv_next);
        next(mail, ResetAccountPasswordActivity.class);
    }

    /** The mail way of an account of the first level (no ID number asked) leads to the new password. */
    @Test
    public void theMailedCodeAloneLeadsAFirstLevelAccountToTheNewPassword() throws Exception {
        SafetyCheckWithoutIdActivity ways = confirmed("13900009321", SafetyCheckWithoutIdActivity.class);
        String before = outbox("mail9321@mail.example");
        tap(ways, R.id.rl_mail);
        SafetyCheckWithoutIdButMailActivity mail = next(ways, SafetyCheckWithoutIdButMailActivity.class);
        String[] code = new String[1];
        waitFor(() -> !(code[0] = outbox("mail9321@mail.example")).isEmpty() && !code[0].equals(before));
        ((EditText) mail.findViewById(R.id.et_get_verification)).setText(code[0]);
        tap(mail, R.id.tv_next);
        next(mail, ResetAccountPasswordActivity.class);
    }

    /** The older sign-in screen's "忘记密码" with the account confirmed: the ways of the check. */
    private SafetyCheckWithIdActivity waysOf(String account) throws Exception {
        return confirmed(account, SafetyCheckWithIdActivity.class);
    }

    /** The account confirmed with the image captcha from the older sign-in screen's "忘记密码": its check screen. */
    private <T extends Activity> T confirmed(String account, Class<T> check) throws Exception {
        LoginActivity login = screens.olderLogin(app);
        String before = PortalServer.captcha();
        login.findViewById(R.id.tv_forget_password).performClick();
        ConfirmAccountActivity confirm = next(login, ConfirmAccountActivity.class);
        waitFor(() -> !captcha().equals(before) && captchaId(confirm) != null);
        ((EditText) confirm.findViewById(R.id.et_account)).setText(account);
        ((EditText) confirm.findViewById(R.id.et_verification)).setText(captcha());
        tap(confirm, R.id.tv_next);
        return next(confirm, check);
    }

    /** The code last sent to a phone or mail address ("" before any). */
    private static String outbox(String phone) {
        try {
            return PortalServer.smsOutbox(phone);
        } catch (Exception e) {
            return "";
        }
    }

    private <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        return screens.next(from, screen);
    }

    /** The older screens drop a tap within three seconds of the last (their ClickFilter). */
    private static void tap(Activity screen, int id) throws Exception {
        Taps.allowNext();
        screen.findViewById(id).performClick();
    }

    /** The id of the captcha the screen holds (it sends it with the typed digits). */
    private static String captchaId(ConfirmAccountActivity screen) {
        try {
            java.lang.reflect.Field id = ConfirmAccountActivity.class.getDeclaredField("imgcodeid");
            id.setAccessible(true);
            return (String) id.get(screen);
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
}
