package com.ali.zw.biz.account.personal.login;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.util.ClickFilter;
import com.ali.zw.biz.main.MainActivity;
import com.ali.zw.biz.user.verify.ZWAuthLevelUpgradeFragment;
import com.ali.zw.biz.user.verify.ZWPrimaryAuthInfoActivity;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.zjzwfw.account.ZWMobileAuthCodeLoginActivityV3;
import com.midanor.dtdataengine.DataRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * Sign-in by SMS code as the login screen hands a phone to its code screen
 * (ZWMobileAuthCodeLoginActivityV3): the code is sent on opening, a wrong one is refused with the
 * server's message, the right one signs the (new, level 1) account in and opens
 * LoginSuccessActivity, which offers the ways to raise the level; its ID-document way opens
 * ZWPrimaryAuthInfoActivity and its back key the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeLoginSuccessTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Before
    public void clicksReach() {
        butterknife.internal.ClickDebounce.reset(); // the code screen's clicks are ButterKnife's
        Await.volleyEndLeftovers();
    }

    @After
    public void signOut() throws Exception {
        Await.volleyIdle(); // the sign-in's psid exchange has ended
        butterknife.internal.ClickDebounce.reset(); // the last ButterKnife click's re-enabling post never runs
        PortalServer.forgetAvatar(SignedIn.PHONE); // the avatar the person sent goes
        AccountManager.getInstance(app).clearAccountInfo();
        com.midanor.zjzwfw.account.AccountManager.getInstance(app).clearAccountInfo();
        SignedIn.out(); // the app's user manager goes with the app
    }

    @Test
    public void theRightCodeSignsInAndOpensTheLevelUpPage() throws Exception {
        String phone = "137" + String.format("%08d", Math.floorMod(System.nanoTime(), 100000000L));
        Intent intent = new Intent(app, ZWMobileAuthCodeLoginActivityV3.class)
                .putExtra("phoneNumber", phone).putExtra("isRegister", false);
        ZWMobileAuthCodeLoginActivityV3 screen = Robolectric.buildActivity(ZWMobileAuthCodeLoginActivityV3.class, intent).setup().get();
        View page = screen.getSupportFragmentManager().findFragmentById(id("container")).getView();
        waitFor(() -> app.getString(id("send_vcode_success", "string")).equals(ShadowToast.getTextOfLatestToast()));
        String code = PortalServer.smsOutbox(phone);

        EditText input = page.findViewById(id("et_input_verification"));
        input.setText(code.equals("000000") ? "000001" : "000000");
        tap(page.findViewById(id("btn_next")));
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        input.setText(code);
        tap(page.findViewById(id("btn_next")));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AccountHelper.isLoggedIn());
        assertEquals("1", AccountHelper.accountAuthLevel);

        LoginSuccessActivity success = Robolectric.buildActivity(LoginSuccessActivity.class, next).setup().get();
        assertEquals("实名认证", ((TextView) success.findViewById(id("tv_title"))).getText().toString());
        assertTrue(success.getSupportFragmentManager().findFragmentById(id("fl_container")) instanceof ZWAuthLevelUpgradeFragment);
        success.findViewById(id("cl_id_card")).performClick();
        assertEquals(ZWPrimaryAuthInfoActivity.class.getName(),
                shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        success.findViewById(id("rl_back")).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePersonsAvatarIsKeptAsTheLastSignedInOne() throws Exception {
        SignedIn.person();
        File photo = new File(app.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AtomicBoolean sent = new AtomicBoolean();
        DataRepository.sRemoteUserDataRepository.changeZJAvatar(AccountHelper.accessToken, new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("headpicture", photo.getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), photo)).build(), Await.done(sent));
        waitFor(sent::get);

        Intent intent = new Intent(app, ZWMobileAuthCodeLoginActivityV3.class)
                .putExtra("phoneNumber", SignedIn.PHONE).putExtra("isRegister", false);
        ZWMobileAuthCodeLoginActivityV3 screen = Robolectric.buildActivity(ZWMobileAuthCodeLoginActivityV3.class, intent).setup().get();
        View page = screen.getSupportFragmentManager().findFragmentById(id("container")).getView();
        waitFor(() -> app.getString(id("send_vcode_success", "string")).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) page.findViewById(id("et_input_verification"))).setText(PortalServer.smsOutbox(SignedIn.PHONE));
        tap(page.findViewById(id("btn_next")));
        waitFor(screen::isFinishing); // a level 2 account goes back signed in
        assertTrue(AccountHelper.avatar.startsWith("http"));
        assertEquals(AccountHelper.avatar, SharedPreferencesUtil.getString("last_login_success_avatar", ""));
    }

    /** The screen drops a second tap within three seconds of the last accepted one (ClickFilter). */
    private static void tap(View view) throws Exception {
        java.lang.reflect.Field last = ClickFilter.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        view.performClick();
    }

    private int id(String name) {
        return id(name, "id");
    }

    private int id(String name, String type) {
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }
}
