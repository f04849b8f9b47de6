package com.midanor.zhengwuwang.activityuser;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.eldero.android.zhejiang.activity.R;
import com.midanor.dtrouter.Routers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.SignedIn;
import cn.com.norronix.Taps;
import server.PortalServer;

/**
 * The older sign-in screen (router://LoginActivity, where OpenUrlUtil sends a signed-out user)
 * recovers a password by a security question: the account is confirmed with the image captcha,
 * the real-named account's check asks for the ID number with the answer to one of its questions
 * (SafetyCheckOfQuestionController, app_api/user/findPwdValidqa); a wrong answer is refused with
 * the server's message, the right one leads to the new password; or by the SMS code sent to the
 * account's phone (findPwdSendsmscode, findPwdValidsmscode), to the new password stored.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityQuestionRecoveryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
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

    /** The older sign-in screen's "忘记密码" with the account confirmed: the ways of the check. */
    private SafetyCheckWithIdActivity waysOf(String account) throws Exception {
        assertTrue(Routers.open(app, "router://LoginActivity"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        String before = PortalServer.captcha();
        login.findViewById(R.id.tv_forget_password).performClick();
        ConfirmAccountActivity confirm = next(login, ConfirmAccountActivity.class);
        waitFor(() -> !captcha().equals(before) && captchaId(confirm) != null);
        ((EditText) confirm.findViewById(R.id.et_account)).setText(account);
        ((EditText) confirm.findViewById(R.id.et_verification)).setText(captcha());
        tap(confirm, R.id.tv_next);
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);

        return next(confirm, SafetyCheckWithIdActivity.class);
    }

    private static String outbox(String phone) {
        try {
            return PortalServer.smsOutbox(phone);
        } catch (Exception e) {
            return null;
        }
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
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
