package com.alibaba.gov.accountchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.framework.router.RouteActivity;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.accountchange.impl.AccountChangeActivity;
import com.alibaba.gov.android.api.account.IEPUserManagerService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.login.api.ZWLoginApi;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.account.legallogin.LegalLoginAuthActivity;
import com.alibaba.zjzwfw.account.legallogin.LegalRegisterActivity;
import com.alipay.mobile.android.verify.sdk.ServiceImpl;
import com.ali.zw.biz.account.api.PersonalAccountService;
import com.ali.zw.biz.account.model.personal.RegisterBody;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.eldero.android.zhejiang.activity.R;
import com.ali.zw.biz.account.helper.AccountHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.Supplier;

import server.PortalServer;

/**
 * Account switching as the app reaches it (zwfw://switchAccount?action=...: RouteActivity,
 * AccountChangeHelper, the IAccountChangeService that ZhengwuwangApplication registers,
 * AccountChangeActivity) over the server stand-in's uc/account/list and uc/account/info: a person
 * picks an organisation, or is sent to register one when it acts for none; certification first
 * checks the person's face (the Alipay verifier; passed as a test sets it) and then switches.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountChangeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        AccountHelper.accessToken = "";
        AccountHelper.accountType = AccountHelper.TYPE_VISITOR;
        // the app's account bridge stays registered in the shared service bus otherwise
        ServiceManager.getInstance().unRegisterService(IEPUserManagerService.class.getName());
        ServiceImpl.setPassedForTest(false);
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .remove("original_name").remove("original_id_num").commit();
    }

    /** The person's real name as the app keeps it after a sign-in, and the certification's tip confirmed. */
    private static FragmentActivity certify() throws InterruptedException {
        signIn("13900000000", "Portal@2026", AccountHelper.TYPE_PERSON);
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("original_name", "张三").putString("original_id_num", "330106199001011234").commit();
        FragmentActivity host = open("certAndSwitchToLegal");
        dialog(host, "changeToLegalAccount").getView().findViewById(R.id.account_change_tv_dialog_ok).performClick();
        return host;
    }

    /** Signs in at the server; the app's account (AccountHelper) holds the session, as after its login. */
    private static String signIn(String account, String password, int userType) {
        IZWHttpService http = ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        JSONObject login = JSONObject.parseObject((String) http.executeSync(new ZWLoginApi(account, password)).getResult());
        AccountHelper.accessToken = login.getJSONObject("data").getString("gsid");
        AccountHelper.accountType = userType;
        return AccountHelper.accessToken;
    }

    private static <T> T await(Supplier<T> what) throws InterruptedException {
        T found = null;
        for (int i = 0; i < 200 && found == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            found = what.get();
            if (found == null) {
                Thread.sleep(10);
            }
        }
        return found;
    }

    private static FragmentActivity open(String action) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("zwfw://switchAccount?action=" + action))).setup();
        Intent started = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(AccountChangeActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(AccountChangeActivity.class, started).setup().get();
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) throws InterruptedException {
        return await(() -> (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag));
    }

    @Test
    public void aPersonPicksTheOrganisationItActsForAndGoesToItsLogin() throws Exception {
        signIn("13900000000", "Portal@2026", AccountHelper.TYPE_PERSON);
        FragmentActivity host = open("switchToLegal");
        DialogFragment chooser = dialog(host, "alreadyRealNameAndHasEnterprise");
        assertNotNull("the enterprise list is shown", chooser);
        ViewGroup rows = chooser.getView().findViewById(R.id.account_change_company_choose_lly_container);
        assertEquals(1, rows.getChildCount());
        assertEquals("杭州示例科技有限公司", ((TextView) rows.getChildAt(0).findViewById(R.id.left_desc)).getText().toString());

        rows.getChildAt(0).performClick();
        chooser.getView().findViewById(R.id.account_change_login_tv).performClick();
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(LegalLoginAuthActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("杭州示例科技有限公司", login.getStringExtra("companyName"));
        assertEquals("91330100MA2B000001", login.getStringExtra("number"));
        assertNotNull(login.getStringExtra("bizKey"));

        // the agent passes the face check there (the verifier's answer as a test sets it) and signs the organisation in
        ServiceImpl.setPassedForTest(true);
        LegalLoginAuthActivity auth = Robolectric.buildActivity(LegalLoginAuthActivity.class, login).setup().get();
        auth.findViewById(R.id.btn_face_login).performClick();
        cn.com.norronix.Await.waitFor(AccountHelper::isLegal);
        // the sign-in's psid exchange ends within the test: a Volley reply left on the main looper
        // holds every later exchange behind it
        cn.com.norronix.Await.waitFor(() -> !com.ali.zw.biz.account.AccountPsidHelper.getInstance().needRefreshPsid());
        assertEquals("91330100MA2B000001", com.ali.zw.biz.account.AccountManager.getInstance(RuntimeEnvironment.getApplication()).getLegalRegisterCode());
    }

    @Test
    public void aPersonWithNoOrganisationIsSentToRegisterOne() throws Exception {
        String phone = "136" + String.format("%08d", System.nanoTime() % 100000000);
        PersonalAccountService accounts = PersonalAccountService.Companion.create(BuildConfig.BASE_USER_URL + "/app_api/");
        accounts.sendRegSmsCaptcha(Collections.singletonMap("mobilephone", phone)).blockingGet();
        accounts.personRegister(new RegisterBody(phone, "Secret#123", PortalServer.smsOutbox(phone), "", "device-1", "0")).blockingGet();
        signIn(phone, "Secret#123", AccountHelper.TYPE_PERSON);

        FragmentActivity host = open("switchToLegal");
        DialogFragment tip = dialog(host, "alreadyRealNameAndNoEnterprise");
        assertNotNull("the tip to sign in as an organisation is shown", tip);
        tip.getView().findViewById(R.id.account_change_tv_dialog_ok).performClick();
        Intent register = await(() -> shadowOf(host).getNextStartedActivity());
        assertEquals(LegalRegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("the person's phone is filled in", phone, register.getStringExtra("attnPhone"));
    }

    @Test
    public void anOrganisationGoesBackToItsAgentsPersonalLogin() throws Exception {
        signIn("91330100MA2B000001", "Legal@2026", AccountHelper.TYPE_LEGAL);
        FragmentActivity host = open("switchToPerson");
        DialogFragment tip = dialog(host, "changeToPersonAccount");
        assertNotNull("the personal-account tip is shown", tip);
        tip.getView().findViewById(R.id.account_change_tv_dialog_ok).performClick();
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals("com.ali.zw.biz.account.LoginActivity", login.getComponent().getClassName());
        assertEquals("the agent's ID number is filled in", "330106199001011234", SharedPreferencesUtil.getString("user_account", null));
        assertTrue(host.isFinishing());
    }

    @Test
    public void aPersonWhoPassesTheFaceCheckIsCertifiedAndPicksItsOrganisation() throws Exception {
        ServiceImpl.setPassedForTest(true); // the person passes the verifier's face check
        FragmentActivity host = certify();
        assertNotNull("certified, the enterprise list is shown", dialog(host, "alreadyRealNameAndHasEnterprise"));
    }

    @Test
    public void aFaceCheckNotPassedEndsTheCertification() throws Exception {
        FragmentActivity host = certify();
        assertNotNull(await(() -> "认证失败，请重新尝试".equals(ShadowToast.getTextOfLatestToast()) ? host : null));
        assertTrue(host.isFinishing());
    }

    @Test
    public void anExpiredSessionLeadsToLogin() throws Exception {
        PortalServer.expireSession(signIn("13900000000", "Portal@2026", AccountHelper.TYPE_PERSON));
        Activity host = open("switchToLegal");
        assertNotNull("a login page is opened", await(() -> shadowOf(host).getNextStartedActivity()));
        assertTrue(host.isFinishing());
    }
}
