package com.midanor.zhengwuwang.activityuser;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.eldero.android.zhejiang.activity.R;
import com.midanor.dtrouter.Routers;
import com.midanor.zhengwuwang.activity.UserAgreementActivity;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.SignedIn;
import cn.com.norronix.Taps;
import com.ali.zw.jupiter.page.OpenedPages;
import server.PortalServer;

/**
 * Registration from the older sign-in screen (router://LoginActivity): a person's "注册" opens the
 * phone registration (its agreement link the user agreement), where a phone already registered (regSendsmscode's answer 30) is offered
 * its ways back; an organisation's "注册" opens its registration form.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderRegisterTest {

    /** The screens this test built: destroyed after it, so their controllers leave the event bus. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
        SignedIn.out();
    }

    @Test
    public void aRegisteredPhoneIsOfferedItsWaysBack() throws Exception {
        RegisterActivity register = registerScreen();
        tap(register, R.id.tv_agreement);
        next(register, UserAgreementActivity.class);
        ((EditText) register.findViewById(R.id.et_input_phone)).setText(SignedIn.PHONE);
        tap(register, R.id.btn_get_verification);
        next(register, RegisterFailedActivity.class);
    }

    @Test
    public void anOrganisationsRegisterOpensItsForm() throws Exception {
        LoginActivity login = loginScreen();
        tap(login, R.id.tv_user_right);
        tap(login, R.id.tv_register);
        next(login, LegalPersonRegisterInfoActivity.class);
    }

    private LoginActivity loginScreen() {
        assertTrue(Routers.open(app, "router://LoginActivity"));
        return open(LoginActivity.class, shadowOf(app).getNextStartedActivity());
    }

    private RegisterActivity registerScreen() throws Exception {
        LoginActivity login = loginScreen();
        tap(login, R.id.tv_register);
        return next(login, RegisterActivity.class);
    }

    private static String outbox(String phone) {
        try {
            return PortalServer.smsOutbox(phone);
        } catch (Exception e) {
            return null;
        }
    }

    /** The next start of this screen from that one, set up. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        return open(screen, OpenedPages.nextStarted(from, screen));
    }

    /** The older screens drop a tap within three seconds of the last (their ClickFilter). */
    private static void tap(Activity screen, int id) throws Exception {
        Taps.allowNext();
        screen.findViewById(id).performClick();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }
}
