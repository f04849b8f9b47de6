package cn.com.norronix;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.PersonalAccountRepo;
import com.ali.zw.biz.account.model.LoginBody;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.accountchange.service.IAccountChangeService;
import com.alibaba.gov.android.api.account.IEPUserManagerService;
import com.alibaba.gov.android.api.tab.IMainTabService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.account.FaceLoginTmpActivity;
import com.alibaba.zjzwfw.account.ZWLoginActivityV3;
import com.alibaba.zjzwfw.account.ZWLoginController;
import com.alibaba.fastjson.JSON;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zjzwfw.core.util.ModuleIntent;
import com.midanor.zjzwfw.feature.account.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import butterknife.internal.ClickDebounce;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import io.reactivex.observers.TestObserver;

/**
 * A person of the server stand-in signing in as the app does, and signing out after a test (all
 * test classes share one JVM and one server).
 */
public final class SignedIn {

    /** The seeded person's phone and password. */
    public static final String PHONE = "13900000000";
    public static final String PASSWORD = "Portal@2026";

    /** The seeded person signs in through the sign-in screen's ZWLoginController; fails on an error. */
    public static void person() throws InterruptedException {
        TestObserver<?> login = new ZWLoginController(RuntimeEnvironment.getApplication())
                .personLogin(PHONE, PASSWORD, null).test();
        Await.waitFor(() -> login.valueCount() > 0 || login.errorCount() > 0);
        login.assertNoErrors();
    }

    /** The seeded person signs in at the stand-in's user API, as the older screens do; returns the session token. */
    public static String token() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BuildConfig.BASE_USER_URL + "app_api/user/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"loginname\":\"" + PHONE + "\",\"password\":\"" + PASSWORD + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JSON.parseObject(s.next()).getJSONObject("data").getString("token");
        }
    }

    /** The person of this phone signs in through the account repository into the app's AccountManager. */
    public static void account(Application app, String phone) {
        AccountManager.getInstance(app).updateAccountInfo(PersonalAccountRepo.getInstance().personLogin(
                new LoginBody(phone, PASSWORD, "", "device-1", "", "330106", "1", null, "")).blockingGet());
    }

    /**
     * On the login screen (ZWLoginActivityV3), which asks for the face first (the portal's config
     * turns face sign-in on): the typed account opens the face screen, whose other way "密码登录"
     * brings back the password row, where the password is then typed.
     */
    public static void passwordWay(ZWLoginActivityV3 login, String account, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.et_user_account)).setText(account);
        ClickDebounce.reset();
        login.findViewById(R.id.tv_login).performClick();
        Intent face = OpenedPages.nextStarted(login, FaceLoginTmpActivity.class);
        FaceLoginTmpActivity screen = Robolectric.buildActivity(FaceLoginTmpActivity.class, face).setup().get();
        screen.findViewById(R.id.tv_change_login_way).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(login).receiveResult(face, shadowOf(screen).getResultCode(), null);
        ((EditText) login.findViewById(R.id.et_user_password)).setText(password);
        ClickDebounce.reset();
    }

    /** The middle generation's login screen as the app opens it (ModuleIntent.Home.login()), on its organisation tab. */
    public static LoginActivity legalLoginScreen() {
        ClickDebounce.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, ModuleIntent.Home.login()).setup().get();
        login.findViewById(R.id.tv_user_right).performClick();
        return login;
    }

    /** Types the account and password on that login screen and taps "登录". */
    public static void tapLogin(LoginActivity login, String account, String password) {
        ClickDebounce.reset();
        ((EditText) login.findViewById(R.id.et_user_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_user_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
    }

    /** The organisation signs in on that login screen, which closes. */
    public static void legalSignsIn(LoginActivity login, String account, String password) throws InterruptedException {
        tapLogin(login, account, password);
        Await.waitFor(login::isFinishing);
        assertTrue(com.ali.zw.biz.account.helper.AccountHelper.isLegal());
        assertTrue(com.ali.zw.biz.account.helper.AccountHelper.isLoggedIn());
    }

    /**
     * A new account of a new phone signs in by SMS code, as the code screen does, into the app's
     * AccountManager (level 1, no name yet); returns the phone.
     */
    public static String newAccount(Application app) throws Exception {
        String phone = "138" + String.format("%08d", Math.floorMod(System.nanoTime(), 100000000L));
        PersonalAccountRepo repo = PersonalAccountRepo.getInstance();
        Await.result(repo.sendSmsCode(phone).test());
        String token = Await.result(repo.authByCode(phone, server.PortalServer.smsOutbox(phone)).test()).getUuid();
        AccountManager.getInstance(app).updateAccountInfo(Await.result(repo.getUserInfo(token, true).test()));
        return phone;
    }

    /**
     * The person signs out of both account stores, and what the app's Application put on the bus
     * beside its modules goes: the user manager (account bridge), the main tab and account switching.
     */
    public static void out() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceManager.getInstance().unRegisterService(IEPUserManagerService.class.getName());
        ServiceManager.getInstance().unRegisterService(IMainTabService.class.getName());
        ServiceManager.getInstance().unRegisterService(IAccountChangeService.class.getName());
        com.midanor.zjzwfw.account.AccountManager.getInstance(app).clearAccountInfo();
        AccountManager.getInstance(app).clearAccountInfo();
        ClickDebounce.reset();
    }
}
