package com.ali.zw.biz.account.personal.register;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.AccountPsidHelper;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.main.MainActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Cards;
import cn.com.norronix.SignedIn;
import cn.com.norronix.Taps;

/**
 * Registration by phone through its screens, as the login screen opens it (ZWRegisterActivity):
 * the SMS code that only the server stand-in knows, checked, leads to SetPasswordActivity, whose
 * rules refuse a short password and a confirmation that differs; the accepted one registers the
 * phone, signs it in and shows RegisterSuccessActivity, which leads to the main screen's "me" tab showing
 * the new person (the sign-in handed on as the login screen's). A phone already registered is sent to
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
    public void signOut() throws Exception {
        cn.com.norronix.Await.volleyIdle(); // the sign-in's psid exchange
        AccountPsidHelper.getInstance().clear(); // and its psid
        AccountManager.getInstance(app).clearAccountInfo();
        com.midanor.zjzwfw.account.AccountManager.getInstance(app).clearAccountInfo();
        SignedIn.out(); // the app's user manager goes with the app
    }

    @Test
    public void aNewPhoneRegistersSignsInAndLandsOnTheSuccessPage() throws Exception {
        String phone = "136" + String.format("%08d", Math.floorMod(System.nanoTime(), 100000000L));
        // the main screen is open from the start, its "me" tab signed out
        cn.com.norronix.Await.volleyEndLeftovers();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        ZWRegisterActivity register = Robolectric.buildActivity(ZWRegisterActivity.class,
                ZWRegisterActivity.intentFor(app)).setup().get();
        View page = register.getSupportFragmentManager().findFragmentById(id("container")).getView();
        ((EditText) page.findViewById(id("et_input_phone"))).setText(phone);
        page.findViewById(id("btn_captcha")).performClick();
        waitFor(() -> app.getString(id("send_vcode_success", "string")).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) page.findViewById(id("et_input_verification"))).setText(server.PortalServer.smsOutbox(phone));
        Taps.allowNext();
        page.findViewById(id("btn_next")).performClick();
        Intent next = OpenedPages.nextStarted(register, SetPasswordActivity.class);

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
        Intent success = OpenedPages.nextStarted(password, RegisterSuccessActivity.class);
        assertTrue(AccountHelper.isLoggedIn());

        // the success page leads back to the main screen, on the "me" tab that shows the new person
        RegisterSuccessActivity done = Robolectric.buildActivity(RegisterSuccessActivity.class, success).setup().get();
        done.findViewById(id("tv_drop_up")).performClick();
        main.newIntent(OpenedPages.nextStarted(done, MainActivity.class));
        assertEquals(3, ((ViewPager) main.get().findViewById(id("viewPager"))).getCurrentItem());
        waitFor(() -> Cards.texts(main.get()).stream().anyMatch(card -> card.contains("用户" + phone.substring(7))));
        cn.com.norronix.Await.volleyIdle();
        main.pause().stop().destroy();
    }

    /** The password field cleared while the registration request runs: the sign-in uses the password that was registered. */
    @Test
    public void aPasswordClearedWhileRegisteringStillSignsIn() throws Exception {
        String phone = "135" + String.format("%08d", Math.floorMod(System.nanoTime(), 100000000L));
        ZWRegisterActivity register = Robolectric.buildActivity(ZWRegisterActivity.class,
                ZWRegisterActivity.intentFor(app)).setup().get();
        View page = register.getSupportFragmentManager().findFragmentById(id("container")).getView();
        ((EditText) page.findViewById(id("et_input_phone"))).setText(phone);
        page.findViewById(id("btn_captcha")).performClick();
        waitFor(() -> app.getString(id("send_vcode_success", "string")).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) page.findViewById(id("et_input_verification"))).setText(server.PortalServer.smsOutbox(phone));
        Taps.allowNext();
        page.findViewById(id("btn_next")).performClick();
        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class,
                OpenedPages.nextStarted(register, SetPasswordActivity.class)).setup().get();
        EditText first = password.findViewById(id("et_set_password"));
        first.setText("Secret#123");
        ((EditText) password.findViewById(id("et_confirm_password"))).setText("Secret#123");
        Taps.allowNext();
        password.findViewById(id("tv_finish")).performClick();
        first.setText("");
        assertEquals(RegisterSuccessActivity.class.getName(), OpenedPages.nextStarted(password).getComponent().getClassName());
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
