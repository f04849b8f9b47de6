package com.midanor.zjzwfw.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.legal.register.EditLegalPersonalRegisterInfoActivity;
import com.ali.zw.biz.account.legal.register.LegalPersonRegisterInfoActivity;
import com.ali.zw.biz.account.legal.register.LegalPersonRegisterNextActivity;
import com.ali.zw.biz.account.legal.register.LegalPersonRegisterSetPwdActivity;
import com.ali.zw.biz.account.legal.register.LegalPersonRegisterSuccessActivity;
import com.alibaba.gov.android.api.account.IEPUserManagerService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zjzwfw.core.util.ModuleIntent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * An organisation's registration as the middle generation's login screen opens it on its legal tab
 * ("注册", the live com.ali.zw.biz registration screens): the organisation's form (type and nation picked, the text rows on their edit page), the
 * agent's phone gets its code, a user name and the agent are checked, a password is set; the new
 * account signs in, and leaving the success page reports the day's login for its points.
 */
@RunWith(RobolectricTestRunner.class)
public class LegalRegisterFromLoginTest {

    private static final String PHONE = "13700000016";
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** The screens go (their controllers leave the event bus), the account signs out with the user manager. */
    @After
    public void endApp() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        ServiceManager.getInstance().unRegisterService(IEPUserManagerService.class.getName());
        com.midanor.zjzwfw.account.AccountManager.getInstance(RuntimeEnvironment.getApplication()).clearAccountInfo();
        com.ali.zw.biz.account.AccountManager.getInstance(RuntimeEnvironment.getApplication()).clearAccountInfo();
    }

    @Test
    public void organisationRegistersSignsInAndReportsTheDaysLogin() throws Exception {
        String suffix = String.valueOf(System.nanoTime() % 900000 + 100000);
        LoginActivity login = open(LoginActivity.class, ModuleIntent.Home.login());
        tap(login, R.id.tv_user_right);
        tap(login, R.id.tv_register);
        LegalPersonRegisterInfoActivity info = open(LegalPersonRegisterInfoActivity.class, started(login, LegalPersonRegisterInfoActivity.class));

        tap(info, R.id.rl_legal_personal_type);
        pickFirst();
        edit(info, R.id.rl_company_name, "杭州旧版注册测试有限公司");
        edit(info, R.id.rl_company_number, "91330100MA2C" + suffix);
        edit(info, R.id.rl_company_leader, "李四");
        edit(info, R.id.rl_company_leader_id, "330106198001011112");
        tap(info, R.id.rl_company_leader_sex);
        tap(info, R.id.tv_man);
        tap(info, R.id.rl_company_leader_nation);
        pickFirst();
        tap(info, R.id.btn_next);
        LegalPersonRegisterNextActivity next = open(LegalPersonRegisterNextActivity.class, started(info, LegalPersonRegisterNextActivity.class));

        type(next, R.id.et_input_user_name, "org" + suffix);
        type(next, R.id.et_input_phone, PHONE);
        type(next, R.id.et_input_manager_name, "王五");
        type(next, R.id.et_input_manager_id, "330106199202022226");
        tap(next, R.id.btn_get_verification);
        Await.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(next, R.id.et_input_verification, PortalServer.smsOutbox(PHONE));
        LegalPersonRegisterSetPwdActivity password = open(LegalPersonRegisterSetPwdActivity.class,
                tapUntilStarted(next, R.id.btn_next, LegalPersonRegisterSetPwdActivity.class));

        type(password, R.id.et_set_password, "Legal@2027");
        type(password, R.id.et_confirm_password, "Legal@2027");
        LegalPersonRegisterSuccessActivity success = open(LegalPersonRegisterSuccessActivity.class,
                tapUntilStarted(password, R.id.tv_finish, LegalPersonRegisterSuccessActivity.class));
        Await.waitFor(() -> AccountHelper.isLoggedIn() && AccountHelper.isLegal());

        ShadowToast.reset();
        tap(success, R.id.tv_drop_up);
        Await.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null;
        });
        TextView gained = ShadowToast.getLatestToast().getView().findViewById(R.id.tvTextToast);
        assertEquals("积分+2", gained.getText().toString());

        // signed out, the organisation signs in by its credit code as well as by its user name
        SignedIn.out();
        SignedIn.legalSignsIn(SignedIn.legalLoginScreen(), "91330100MA2C" + suffix, "Legal@2027");
        assertEquals("91330100MA2C" + suffix, com.ali.zw.biz.account.AccountManager.getInstance(RuntimeEnvironment.getApplication()).getLegalRegisterCode());
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** A tap on a bound view: the binder drops taps until the main looper has run since the last one. */
    private static void tap(Activity screen, int view) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** The picker's dialog: its first row, submitted. */
    private static void pickFirst() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** A text row of the form, filled on its edit page and saved back. */
    private void edit(Activity form, int row, String text) {
        tap(form, row);
        Intent intent = shadowOf(form).getNextStartedActivity();
        EditLegalPersonalRegisterInfoActivity page = open(EditLegalPersonalRegisterInfoActivity.class, intent);
        type(page, R.id.et_edit_info, text);
        page.findViewById(R.id.tv_right).performClick();
        assertTrue(page.isFinishing());
        shadowOf(form).receiveResult(intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    /** Taps until the screen starts: the screens' shared tap filter drops a tap within 3 s of the last one it let through. */
    private static Intent tapUntilStarted(Activity from, int button, Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        Await.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            if (found[0] == null && (found[0] = next(from, screen)) == null) {
                from.findViewById(button).performClick();
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Intent started(Activity from, Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        Await.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return found[0] != null || (found[0] = next(from, screen)) != null;
        });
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
