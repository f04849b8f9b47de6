package com.midanor.zhengwuwang.activityuser;

import static cn.com.norronix.Await.waitFor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;
import com.midanor.zhengwuwang.activity.MainActivity;
import com.midanor.zhengwuwang.activity.UserAgreementActivity;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zjzwfw.feature.account.AuthLevelActivity;
import com.midanor.zjzwfw.feature.account.UpgradeAuthLevelFragment;
import com.zmxy.ZMCertification;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.ClickDebounce;
import cn.com.norronix.Screens;
import cn.com.norronix.SignedIn;
import cn.com.norronix.Taps;
import com.ali.zw.jupiter.page.OpenedPages;
import server.PortalServer;

/**
 * Registration from the older sign-in screen (router://LoginActivity): a person's "注册" takes a
 * new phone through its SMS code (regSendsmscode, regValismsCode) and a password (regByMobile) to
 * the success page, which signs the new account in and offers the ways up a level: the face way
 * first asks a person without a name for it (ZmCertNeedUserNameActivity), and a passed check
 * (initZmCertify, synZmCertifyResult) ends on the last page, whose "完成" goes home. A phone
 * already registered (regSendsmscode's answer 30) is taken back by the SMS code sent to it and
 * another person's identity (getmobile...; the holder's own is turned away), as a new account with
 * its password; an organisation's "注册" opens its registration form.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderRegisterTest {

    /** A phone the seed gives to 郭二三 (9323), which this test takes back for a new person. */
    private static final String HELD = "13900009323";

    private final Application app = RuntimeEnvironment.getApplication();
    private final Screens screens = new Screens();

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        ZMCertification.setPassedForTest(false);
        screens.close();
        SignedIn.out(); // and Butter Knife's debounce
    }

    @Test
    public void aNewPhoneRegistersSignsInAndRisesALevelByFace() throws Exception {
        String phone = "137" + String.format("%08d", Math.floorMod(System.nanoTime(), 100000000L));
        RegisterActivity register = registerScreen();
        ((EditText) register.findViewById(R.id.et_input_phone)).setText(phone);
        tap(register, R.id.btn_get_verification);
        ((EditText) register.findViewById(R.id.et_input_verification)).setText(sentCode(phone));
        tap(register, R.id.btn_next);

        SetPasswordActivity password = screens.next(register, SetPasswordActivity.class);
        ((EditText) password.findViewById(R.id.et_set_password)).setText("Older@2026");
        EditText again = password.findViewById(R.id.et_confirm_password);
        again.setText("Older@2027");
        tap(password, R.id.tv_finish); // a confirmation that differs is cleared
        assertEquals("", again.getText().toString());
        again.setText("Older@2026");
        tap(password, R.id.tv_finish);
        RegisterSuccessActivity success = screens.next(password, RegisterSuccessActivity.class);
        waitFor(() -> phone.equals(SharedPreferencesUtil.getString("mobile_phone", ""))
                && com.ali.zw.biz.account.helper.AccountHelper.isLoggedIn());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ZMCertification.setPassedForTest(true);
        success.findViewById(R.id.cl_face).performClick();
        Intent askName = OpenedPages.nextStarted(success, ZmCertNeedUserNameActivity.class);
        ZmCertNeedUserNameActivity name = screens.open(ZmCertNeedUserNameActivity.class, askName);
        name.findViewById(R.id.btn_next).performClick(); // nothing typed: the name is asked for
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(name).getResultCode());
        ((EditText) name.findViewById(R.id.et_user_name)).setText("新十三");
        ((EditText) name.findViewById(R.id.et_user_identity)).setText(
                "3301061995" + String.format("%07d", Math.floorMod(System.nanoTime(), 10000000L)) + "X");
        name.findViewById(R.id.btn_next).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(name).getResultCode());
        shadowOf(success).receiveResult(askName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());

        RegisterSuccessFinalActivity last = screens.next(success, RegisterSuccessFinalActivity.class);
        tap(last, R.id.tv_finish);
        OpenedPages.nextStarted(last, MainActivity.class);
    }

    @Test
    public void aRegisteredPhoneIsTakenBackByAnotherPersonsIdentity() throws Exception {
        RegisterActivity register = registerScreen();
        tap(register, R.id.tv_agreement);
        screens.next(register, UserAgreementActivity.class);
        ((EditText) register.findViewById(R.id.et_input_phone)).setText(HELD);
        tap(register, R.id.btn_get_verification);
        RegisterFailedActivity failed = screens.next(register, RegisterFailedActivity.class);
        waitFor(() -> ((TextView) failed.findViewById(R.id.tv_user_id)).getText().toString().contains("3301"));
        tap(failed, R.id.tv_take_back_phone_num);
        GetBackMobileSendMsgCodeActivity sms = screens.next(failed, GetBackMobileSendMsgCodeActivity.class);
        ((EditText) sms.findViewById(R.id.et_get_verification)).setText(sentCode(HELD));
        tap(sms, R.id.tv_next);

        IdentityAuthenticationActivity identity = screens.next(sms, IdentityAuthenticationActivity.class);
        identity.findViewById(R.id.rl_user_sex).performClick();
        identity.findViewById(R.id.tv_man).performClick();
        identity.findViewById(R.id.rl_user_nation).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) identity.findViewById(R.id.et_user_name)).setText("郭二三");
        EditText number = identity.findViewById(R.id.et_user_identity);
        number.setText("330106199303039323"); // the holder's own: that person signs in instead
        tap(identity, R.id.btn_next);
        screens.next(identity, RegisterFailedActivity.class);
        ((EditText) identity.findViewById(R.id.et_user_name)).setText("新二四");
        number.setText("3301061994" + String.format("%07d", Math.floorMod(System.nanoTime(), 10000000L)) + "X");
        tap(identity, R.id.btn_next);

        ResetRegisterPasswordActivity reset = screens.next(identity, ResetRegisterPasswordActivity.class);
        ((EditText) reset.findViewById(R.id.et_set_new_password)).setText("Back@2026");
        ((EditText) reset.findViewById(R.id.et_confirm_new_password)).setText("Back@2026");
        tap(reset, R.id.tv_next);
        screens.next(reset, RegisterSuccessActivity.class);
    }

    @Test
    public void aFaceCheckTheServerDidNotPassAsksToTryAgain() throws Exception {
        SignedIn.newAccount(app);
        AuthLevelActivity page = screens.open(AuthLevelActivity.class, AuthLevelActivity.intentFor(app, "1"));
        UpgradeAuthLevelFragment upgrade = (UpgradeAuthLevelFragment) page.getSupportFragmentManager().getFragments().get(0);
        upgrade.getMPresenter().notifyZmCertifyResult("新十五", "330106199505050015", "FACE00000000");
        waitFor(() -> "认证状态未同步,请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anOrganisationsRegisterOpensItsForm() throws Exception {
        LoginActivity login = screens.olderLogin(app);
        tap(login, R.id.tv_user_right);
        tap(login, R.id.tv_register);
        screens.next(login, LegalPersonRegisterInfoActivity.class);
    }

    private RegisterActivity registerScreen() throws Exception {
        LoginActivity login = screens.olderLogin(app);
        tap(login, R.id.tv_register);
        return screens.next(login, RegisterActivity.class);
    }

    /** The code the server stand-in sent to the phone, read once the send has landed. */
    private static String sentCode(String phone) throws InterruptedException {
        String[] code = new String[1];
        waitFor(() -> {
            try {
                return !(code[0] = PortalServer.smsOutbox(phone)).isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
        return code[0];
    }

    /** The older screens drop a tap within three seconds of the last (their ClickFilter, Butter Knife's debounce). */
    private static void tap(Activity screen, int id) throws Exception {
        Taps.allowNext();
        ClickDebounce.reset();
        screen.findViewById(id).performClick();
    }
}
