package com.ali.zw.biz.account.personal.register;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.personal.IdentityAuthenticationActivity;

import cn.com.norronix.SignedIn;
import cn.com.norronix.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.PortalServer;

/**
 * Taking back a registered phone (RegisterFailedActivity's "take back the phone"): the SMS code to
 * the phone on GetBackMobileSendMsgCodeActivity, the person's own identity, then a password on
 * ResetRegisterPasswordActivity make a new account of the phone, which signs in and opens the
 * success page; the identity of the account that held the phone is refused as that account's.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrievePhoneTest {

    private static final String PHONE = "13900000109"; // seeded, held by 秦十一

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        PortalServer.ensureStarted();
        butterknife.internal.ClickDebounce.reset(); // the screens' clicks are ButterKnife's
    }

    @After
    public void undo() {
        butterknife.internal.ClickDebounce.reset();
        SignedIn.out();
    }

    @Test
    public void smsCodeAndOwnIdentityTakeThePhoneBack() throws Exception {
        RegisterFailedActivity failed = Robolectric.buildActivity(RegisterFailedActivity.class,
                RegisterFailedActivity.intentFor(app, PHONE)).setup().get();
        waitFor(() -> text(failed, "tv_user_id").contains("3301"));
        Taps.allowNext();
        failed.findViewById(id("tv_take_back_phone_num")).performClick();
        Intent getBack = shadowOf(failed).getNextStartedActivity();
        // the screen sends the code as it opens (a second send would change the code while this reads the first)
        GetBackMobileSendMsgCodeActivity sms = Robolectric.buildActivity(GetBackMobileSendMsgCodeActivity.class, getBack).setup().get();
        String[] code = new String[1];
        waitFor(() -> {
            try {
                return (code[0] = PortalServer.smsOutbox(PHONE)) != null && !code[0].isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
        ((EditText) sms.findViewById(id("et_get_verification"))).setText(code[0]);
        Taps.allowNext();
        sms.findViewById(id("tv_next")).performClick();
        waitFor(() -> shadowOf(sms).peekNextStartedActivity() != null);
        Intent identity = shadowOf(sms).getNextStartedActivity();
        assertEquals(IdentityAuthenticationActivity.class.getName(), identity.getComponent().getClassName());

        IdentityAuthenticationActivity form = Robolectric.buildActivity(IdentityAuthenticationActivity.class, identity).setup().get();
        ((EditText) form.findViewById(id("et_user_name"))).setText("秦十一");
        ((EditText) form.findViewById(id("et_user_identity"))).setText("330110198708088900");
        form.findViewById(id("rl_user_sex")).performClick();
        form.findViewById(id("tv_man")).performClick();
        form.findViewById(id("rl_user_nation")).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Taps.allowNext();
        form.findViewById(id("btn_next")).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(RegisterFailedActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        ((EditText) form.findViewById(id("et_user_name"))).setText("孔十二");
        ((EditText) form.findViewById(id("et_user_identity"))).setText("330113199011111238");
        Taps.allowNext();
        form.findViewById(id("btn_next")).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent password = shadowOf(form).getNextStartedActivity();
        assertEquals(ResetRegisterPasswordActivity.class.getName(), password.getComponent().getClassName());

        ResetRegisterPasswordActivity reset = Robolectric.buildActivity(ResetRegisterPasswordActivity.class, password).setup().get();
        ((EditText) reset.findViewById(id("et_set_new_password"))).setText("Back@2026");
        ((EditText) reset.findViewById(id("et_confirm_new_password"))).setText("Back@2026");
        Taps.allowNext();
        reset.findViewById(id("tv_next")).performClick();
        waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
        assertEquals(RegisterSuccessActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AccountHelper.isLoggedIn());
    }

    private String text(android.app.Activity screen, String name) {
        return ((TextView) screen.findViewById(id(name))).getText().toString();
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
