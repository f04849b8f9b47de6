package com.ali.zw.biz.account.personal.register;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.zjzwfw.account.ZWRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.SignedIn;
import cn.com.norronix.Taps;

/**
 * Registration by phone through its screens, as the login screen opens it (ZWRegisterActivity):
 * the SMS code that only the server stand-in knows, checked, leads to SetPasswordActivity, whose
 * rules refuse a short password and a confirmation that differs; the accepted one registers the
 * phone, signs it in and shows RegisterSuccessActivity. A phone already registered is sent to
 * RegisterFailedActivity instead of getting a code.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterByPhoneScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server.PortalServer.ensureStarted();
    }

    @Before
    public void clicksReach() {
        butterknife.internal.ClickDebounce.reset(); // the register page's clicks are ButterKnife's
    }

    @After
    public void signOut() {
        AccountManager.getInstance(app).clearAccountInfo();
        com.midanor.zjzwfw.account.AccountManager.getInstance(app).clearAccountInfo();
        SignedIn.out(); // the app's user manager goes with the app
    }

    @Test
    public void aNewPhoneRegistersSignsInAndLandsOnTheSuccessPage() throws Exception {
        String phone = "136" + String.format("%08d", Math.floorMod(System.nanoTime(), 100000000L));
        ZWRegisterActivity register = Robolectric.buildActivity(ZWRegisterActivity.class,
                ZWRegisterActivity.intentFor(app)).setup().get();
        View page = register.getSupportFragmentManager().findFragmentById(id("container")).getView();
        ((EditText) page.findViewById(id("et_input_phone"))).setText(phone);
        page.findViewById(id("btn_captcha")).performClick();
        waitFor(() -> app.getString(id("send_vcode_success", "string")).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) page.findViewById(id("et_input_verification"))).setText(server.PortalServer.smsOutbox(phone));
        Taps.allowNext();
        page.findViewById(id("btn_next")).performClick();
        Intent next = OpenedPages.nextStarted(register);
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());

        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        EditText first = password.findViewById(id("et_set_password"));
        EditText confirm = password.findViewById(id("et_confirm_password"));
        first.setText("Ab#12");
        password.findViewById(id("tv_finish")).performClick();
        assertEquals(app.getString(id("easy_password", "string")), ShadowToast.getTextOfLatestToast());
        first.setText("Secret#123");
        confirm.setText("Secret#124");
        password.findViewById(id("tv_finish")).performClick();
        assertEquals("", confirm.getText().toString()); // a differing confirmation is emptied

        confirm.setText("Secret#123");
        Taps.allowNext();
        password.findViewById(id("tv_finish")).performClick();
        assertEquals(RegisterSuccessActivity.class.getName(),
                OpenedPages.nextStarted(password).getComponent().getClassName());
        assertTrue(AccountHelper.isLoggedIn());
    }

    @Test
    public void aRegisteredPhoneIsSentToTheRegisterFailedPage() throws Exception {
        ZWRegisterActivity register = Robolectric.buildActivity(ZWRegisterActivity.class,
                ZWRegisterActivity.intentFor(app)).setup().get();
        View page = register.getSupportFragmentManager().findFragmentById(id("container")).getView();
        ((EditText) page.findViewById(id("et_input_phone"))).setText("13900000000");
        page.findViewById(id("btn_captcha")).performClick();
        Intent failed = OpenedPages.nextStarted(register);
        assertEquals(RegisterFailedActivity.class.getName(), failed.getComponent().getClassName());
        Robolectric.buildActivity(RegisterFailedActivity.class, failed).setup();
    }

    private int id(String name) {
        return id(name, "id");
    }

    private int id(String name, String type) {
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }
}
