package com.midanor.zjzwfw.feature.account.personal.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.personal.register.RegisterSuccessActivity;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zjzwfw.core.util.ModuleIntent;
import com.midanor.zjzwfw.feature.account.LoginActivity;

import java.util.Random;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import cn.com.norronix.Taps;
import server.PortalServer;

/**
 * A person's registration as the login screen's "注册" opens it (RegisterActivity): a phone that
 * already has an account is sent to the "already registered" page; a new phone gets its SMS code,
 * sets a password, and is registered and signed in, on to the success page.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** The new person signs out and the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }

    @Test
    public void newPhoneRegistersAndSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, ModuleIntent.Home.login()).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started(login, RegisterActivity.class)).setup().get();
        Fragment byPhone = register.getSupportFragmentManager().findFragmentById(com.midanor.dtbase.R.id.container);
        EditText phone = byPhone.getView().findViewById(R.id.et_input_phone);

        phone.setText("13900000000");
        byPhone.getView().findViewById(R.id.btn_captcha).performClick();
        started(register, RegisterFailedActivity.class);

        String mobile = "137" + (10000000 + new Random().nextInt(89999999));
        phone.setText(mobile);
        byPhone.getView().findViewById(R.id.btn_captcha).performClick();
        String[] code = new String[1];
        Await.waitFor(() -> {
            try {
                return !(code[0] = PortalServer.smsOutbox(mobile)).isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
        ((EditText) byPhone.getView().findViewById(R.id.et_input_verification)).setText(code[0]);
        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class,
                tapUntilStarted(register, byPhone.getView().findViewById(com.midanor.dtbase.R.id.btn_next), SetPasswordActivity.class)).setup().get();
        ((EditText) password.findViewById(R.id.et_set_password)).setText("Portal@2027");
        ((EditText) password.findViewById(R.id.et_confirm_password)).setText("Portal@2027");
        Intent success = tapUntilStarted(password, password.findViewById(com.midanor.dtnews.R.id.tv_finish), RegisterSuccessActivity.class);
        assertTrue(AccountHelper.isLoggedIn());
        // the success page (the live copy, which has its view bindings) shows, and goes
        ActivityController<RegisterSuccessActivity> page = Robolectric.buildActivity(RegisterSuccessActivity.class, success).setup();
        assertEquals("实名认证", ((TextView) page.get().findViewById(R.id.tv_title)).getText().toString());
        page.pause().stop().destroy();
    }

    /**
     * The password field cleared while the registration request runs: the sign-in after it uses the
     * password that was registered, and the success page follows.
     */
    @Test
    public void passwordClearedWhileRegisteringStillSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, ModuleIntent.Home.login()).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started(login, RegisterActivity.class)).setup().get();
        Fragment byPhone = register.getSupportFragmentManager().findFragmentById(com.midanor.dtbase.R.id.container);
        String mobile = "137" + (10000000 + new Random().nextInt(89999999));
        ((EditText) byPhone.getView().findViewById(R.id.et_input_phone)).setText(mobile);
        byPhone.getView().findViewById(R.id.btn_captcha).performClick();
        String[] code = new String[1];
        Await.waitFor(() -> {
            try {
                return !(code[0] = PortalServer.smsOutbox(mobile)).isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
        ((EditText) byPhone.getView().findViewById(R.id.et_input_verification)).setText(code[0]);
        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class,
                tapUntilStarted(register, byPhone.getView().findViewById(com.midanor.dtbase.R.id.btn_next), SetPasswordActivity.class)).setup().get();
        EditText field = password.findViewById(R.id.et_set_password);
        field.setText("Portal@2027");
        ((EditText) password.findViewById(R.id.et_confirm_password)).setText("Portal@2027");
        Taps.allowNext();
        password.findViewById(com.midanor.dtnews.R.id.tv_finish).performClick();
        field.setText("");
        Intent[] after = new Intent[1];
        Await.waitFor(() -> after[0] != null || (after[0] = shadowOf(password).getNextStartedActivity()) != null);
        assertEquals(RegisterSuccessActivity.class.getName(), after[0].getComponent().getClassName());
        assertTrue(AccountHelper.isLoggedIn());
    }

    /** Taps until the screen starts: the screens' shared tap filter drops a tap within 3 s of the last one it let through. */
    private static Intent tapUntilStarted(Activity from, View button, Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        Await.waitFor(() -> {
            if (found[0] == null && (found[0] = next(from, screen)) == null) {
                button.performClick();
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Intent started(Activity from, Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        Await.waitFor(() -> found[0] != null || (found[0] = next(from, screen)) != null);
        return found[0];
    }

    /** The next start of that screen; other starts on the way (the permission request) are passed over. */
    private static Intent next(Activity from, Class<?> screen) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                return i;
            }
        }
        return null;
    }
}
