package com.alibaba.zjzwfw.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ali.zw.biz.account.personal.register.RegisterFailedActivity;
import com.ali.zw.biz.account.personal.register.SetPasswordActivity;
import com.ali.zw.framework.base.BaseApplication;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.android.api.account.IEPUserManagerService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Await;
import server.PortalServer;

/**
 * Registration by phone as the login screen's register link opens it: the code is texted to a new
 * phone, and the right code leads on to setting the password with that phone and code; a phone
 * that already has an account is told so.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneRegisterTest {

    private static final String NEW_PHONE = "13911112222";

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    private ActivityController<ZWLoginActivityV3> loginScreen;
    private ZWRegisterActivity screen;

    @After
    public void tearDown() {
        if (loginScreen != null) {
            loginScreen.pause().stop().destroy();
        }
        BaseApplication.sActivityList.clear();
        ServiceManager.getInstance().unRegisterService(IEPUserManagerService.class.getName());
    }

    @Test
    public void textedCodeLeadsToSettingThePassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View step = phoneStep(NEW_PHONE);
        String sent = app.getString(R.string.send_vcode_success);
        Await.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        String code = PortalServer.smsOutbox(NEW_PHONE);
        assertNotNull(code);
        ((EditText) step.findViewById(R.id.et_input_verification)).setText(code);
        // its next button takes one tap in three seconds, app-wide
        Await.waitFor(() -> {
            if (shadowOf(screen).peekNextStartedActivity() == null) {
                step.findViewById(R.id.btn_next).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NEW_PHONE, next.getStringExtra("etInputPhone"));
        assertEquals(code, next.getStringExtra("etInputVerification"));
    }

    @Test
    public void phoneWithAnAccountIsToldSo() throws Exception {
        phoneStep("13900000000");
        Intent failed = OpenedPages.nextStarted(screen);
        assertEquals(RegisterFailedActivity.class.getName(), failed.getComponent().getClassName());
    }

    /** Opens registration from the login screen, types the phone and asks for its code. */
    private View phoneStep(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        loginScreen = Robolectric.buildActivity(ZWLoginActivityV3.class,
                new Intent(app, ZWLoginActivityV3.class).putExtra("instantlyLogout", false)).setup();
        ZWLoginActivityV3 login = loginScreen.get();
        // the screen asks for its permissions first
        shadowOf(login).getNextStartedActivity();
        login.findViewById(R.id.tv_register).performClick();
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(ZWRegisterActivity.class.getName(), register.getComponent().getClassName());

        screen = Robolectric.buildActivity(ZWRegisterActivity.class, register).setup().get();
        // the phone step is the fragment in its container
        View step = screen.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        ((EditText) step.findViewById(R.id.et_input_phone)).setText(phone);
        // its clicks are debounced until the main looper runs
        shadowOf(Looper.getMainLooper()).idle();
        step.findViewById(R.id.btn_captcha).performClick();
        return step;
    }
}
