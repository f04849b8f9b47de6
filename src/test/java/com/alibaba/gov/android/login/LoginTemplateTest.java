package com.alibaba.gov.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.base.ZWLauncherApplication;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.main.MainActivity;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.facerecognation.callback.OnItemSelectListener;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.login.IAuthForLevelCallback;
import com.alibaba.gov.android.api.login.ILoginCallback;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.login.IThirdPartVerifyCallback;
import com.alibaba.gov.android.api.login.IThirdPartVerifyService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.login.api.ZWLoginApi;
import com.alibaba.gov.android.login.page.pw.PWActivity;
import com.alibaba.gov.android.login.page.selectType.SelectTypeActivity;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.login.page.bindid.BindIdActivity;
import com.alibaba.gov.android.login.page.bindphone.BindPhoneActivity;
import com.alibaba.gov.android.login.page.idlogin.IdLoginActivity;
import com.alibaba.gov.android.login.page.main.LoginActivity;
import com.alibaba.gov.android.login.page.smslogin.SMSLoginActivity;
import com.alibaba.gov.android.login.util.GlobalHolder;
import com.alibaba.jupiter.extension.provider.MultiportVerifyAPI;
import com.alibaba.gov.android.user.UserInfoManager;
import com.alibaba.tesseract.page.events.DXZWInputOnChangeEventHandler;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.ali.zw.biz.account.api.PersonalAccountService;
import com.ali.zw.biz.account.model.personal.RegisterBody;
import com.ali.zw.jupiter.page.OpenedPages;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.alipay.mobile.android.verify.sdk.ServiceImpl;
import com.taobao.android.dinamicx.DXRootView;
import com.taobao.android.dinamicx.expression.event.DXCheckBoxEvent;
import com.taobao.android.dinamicx.expression.event.DXEvent;
import com.taobao.android.dinamicx.expression.event.DXTextInputEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.List;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The login centre's pages drawn from their templates (templateUrl of the EPLoginCenter config,
 * from the server stand-in) filled with each page's state by the asset page
 * ep_pbk_common_js_entry.html in EPPBKitParser's web view and rendered by the Tesseract page; the
 * pages' fields reach them as the widgets' change events, their buttons' taps as the pages' events:
 * the entry page's account check, SMS sign-in, the face check an ID number leads to (the verifier
 * of this build ends it as left by the user; passed, as a test sets it, it signs the holder in, and
 * one with no phone binds one), and the password check of a signed-in holder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ScriptWebViewShadow.class)
public class LoginTemplateTest {

    private static final String PHONE = "13900000000";

    @After
    public void signOut() {
        UserInfoManager.getInstance().clearUserInfo();
        GlobalHolder.sLoginCallback = null;
        GlobalHolder.sThirdPartVerifyCallback = null;
        GlobalHolder.sAuthForLevelCallback = null;
        ServiceImpl.setPassedForTest(false);
    }

    @Test
    public void theEntryPageDrawsItsTemplateAndItsButtonChecksTheAccount() throws Exception {
        LoginActivity page = entryPage();

        List<DXRootView> cards = cards(page, 4);
        assertEquals("[您好~, 欢迎登录警察叔叔]", texts(cards.get(0)).toString());
        assertEquals("[请输入手机号或身份证号]", texts(cards.get(1)).toString());
        assertEquals("[《隐私政策》, 登录即表明同意]", texts(cards.get(2)).toString());
        assertEquals("[登录]", texts(cards.get(3)).toString());

        cards.get(3).performClick();
        assertEquals("身份证或手机号不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSmsPageSendsTheCodeAndItsNextButtonSignsIn() throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ILoginService login = ServiceManager.getInstance().getService(ILoginService.class.getName());
        List<String> signedIn = new ArrayList<>();
        login.login(host, new ILoginCallback() {
            @Override
            public void onSuccess(UserInfo user) {
                signedIn.add(user.getAuthLevel());
            }

            @Override
            public void onError(String code, String message) {
                signedIn.add(code);
            }
        });
        shadowOf(host).getNextStartedActivity(); // the entry page; a phone number leads it here:
        String earlier = PortalServer.smsOutbox(PHONE);
        login.start(SMSLoginActivity.getSMSLoginUrl(PHONE));
        SMSLoginActivity page = Robolectric.buildActivity(SMSLoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        List<DXRootView> cards = cards(page, 5);
        assertEquals("[13900000000, 我们已向手机号为 ]", texts(cards.get(0)).toString());
        Await.waitFor(() -> !earlier.equals(outbox(PHONE))); // sent as the page shows
        String code = outbox(PHONE);
        change("smsInputArea", new DXTextInputEvent(1, code.substring(0, 3)));
        cards.get(4).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        change("smsInputArea", new DXTextInputEvent(1, code.equals("000000") ? "111111" : "000000"));
        cards.get(4).performClick();
        Await.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));

        change("smsInputArea", new DXTextInputEvent(1, code));
        cards.get(4).performClick();
        Await.waitFor(page::isFinishing);
        assertTrue(login.isLogin());
        assertEquals("[2]", signedIn.toString());
        // the session's psid arrives after (auth code, then its exchange)
        Await.waitFor(() -> UserInfoManager.getInstance().getUserInfo().getPsid() != null);
    }

    /**
     * From the start: the home tab's 登录 bar opens the login centre, whose pages take the typed
     * phone and code in their fields; the SMS sign-in signs the app in, and its 我的 tab shows the person.
     */
    @Test
    @Config(application = ZWLauncherApplication.class)
    public void anSmsSignInFromTheHomeTabsLoginBarSignsTheAppIn() throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        try {
            View bar = main.get().findViewById(com.eldero.android.zhejiang.activity.R.id.cl_login_bar);
            Await.waitFor(() -> bar.isShown());
            bar.findViewById(com.eldero.android.zhejiang.activity.R.id.tv_login).performClick();
            LoginActivity entry = Robolectric.buildActivity(LoginActivity.class, OpenedPages.nextStarted(main.get(), LoginActivity.class)).setup().get();
            List<DXRootView> cards = cards(entry, 4);
            field(cards.get(1)).setText(PHONE);
            cards.get(2).performClick(); // the terms accepted
            String earlier = PortalServer.smsOutbox(PHONE);
            cards(entry, 4).get(3).performClick();
            SMSLoginActivity sms = Robolectric.buildActivity(SMSLoginActivity.class, OpenedPages.nextStarted(entry, SMSLoginActivity.class)).setup().get();
            cards = cards(sms, 5);
            Await.waitFor(() -> !earlier.equals(outbox(PHONE)));
            field(cards.get(1)).setText(outbox(PHONE));
            cards.get(4).performClick();
            Await.waitFor(sms::isFinishing);
            assertTrue(AccountHelper.isLoggedIn());

            main.get().findViewById(com.eldero.android.zhejiang.activity.R.id.rb_b_4).performClick();
            View pager = main.get().findViewById(com.eldero.android.zhejiang.activity.R.id.viewPager);
            Await.waitFor(() -> allTexts(pager).contains("张三"));
        } finally {
            main.pause().stop().destroy();
            SignedIn.out();
        }
    }

    @Test
    public void anUnregisteredPhoneReachesTheSmsPageWhoseCodeIsRefused() throws Exception {
        LoginActivity entry = submitOnEntryPage("13800000009");
        SMSLoginActivity page = Robolectric.buildActivity(SMSLoginActivity.class, OpenedPages.nextStarted(entry)).setup().get();
        cards(page, 5);
        Await.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSmsPageKeepsThePlusOfItsPhoneNumber() throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName())).start(SMSLoginActivity.getSMSLoginUrl("+8613900000000"));
        SMSLoginActivity page = Robolectric.buildActivity(SMSLoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("[+8613900000000, 我们已向手机号为 ]", texts(cards(page, 5).get(0)).toString());
    }

    @Test
    public void theVerifyPageOpensWithoutLaunchJson() throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((IThirdPartVerifyService) ServiceManager.getInstance().getService(IThirdPartVerifyService.class.getName())).verify(host, null, null);
        SelectTypeActivity page = Robolectric.buildActivity(SelectTypeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertFalse(page.isFinishing());
    }

    @Test
    public void anSmsSignInWithoutARealNameGoesOnToBindAnId() throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        String phone = "135" + String.format("%08d", System.nanoTime() % 100000000);
        PersonalAccountService accounts = PersonalAccountService.Companion.create(BuildConfig.BASE_USER_URL + "/app_api/");
        accounts.sendRegSmsCaptcha(Collections.singletonMap("mobilephone", phone)).blockingGet();
        accounts.personRegister(new RegisterBody(phone, "Secret#123", PortalServer.smsOutbox(phone), "", "device-1", "0")).blockingGet();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ILoginService login = ServiceManager.getInstance().getService(ILoginService.class.getName());
        login.start(SMSLoginActivity.getSMSLoginUrl(phone));
        SMSLoginActivity sms = Robolectric.buildActivity(SMSLoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        List<DXRootView> cards = cards(sms, 5);
        Await.waitFor(() -> outbox(phone).matches("\\d{6}"));
        change("smsInputArea", new DXTextInputEvent(1, outbox(phone)));
        cards.get(4).performClick();
        Await.waitFor(sms::isFinishing);
        assertTrue(login.isLogin());

        Intent next = shadowOf(sms).getNextStartedActivity();
        assertEquals(BindIdActivity.class.getName(), next.getComponent().getClassName());
        BindIdActivity page = Robolectric.buildActivity(BindIdActivity.class, next).setup().get();
        cards = cards(page, 4);
        change("input_id_area", new DXTextInputEvent(1, "33010619920202"));
        cards.get(2).performClick();
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        change("input_id_area", new DXTextInputEvent(1, "330106199202022345"));
        cards.get(2).performClick();
        assertEquals("请输入正确的名字", ShadowToast.getTextOfLatestToast());
        cards.get(3).performClick(); // skip
        assertTrue(page.isFinishing());
        Await.waitFor(() -> UserInfoManager.getInstance().getUserInfo().getPsid() != null);
    }

    @Test
    public void authForLevelAsksForTheIdOfTheHoldersFaceCheck() throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> raised = new ArrayList<>();
        ((ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName())).authForLevel(host, new IAuthForLevelCallback() {
            @Override
            public void onSuccess(Boolean success) {
                raised.add(success);
            }

            @Override
            public void onError(String code, String message) {
                raised.add(false);
            }
        });
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals("false", open.getStringExtra("skipVisible"));
        BindIdActivity page = Robolectric.buildActivity(BindIdActivity.class, open).setup().get();
        List<DXRootView> cards = cards(page, 4);
        change("input_name_area", new DXTextInputEvent(1, "张三"));
        change("input_id_area", new DXTextInputEvent(2, "330106199001011234"));
        cards.get(2).performClick();
        // the check starts at the server; this build's verifier ends it as left by the user
        Await.waitFor(() -> "\"认证取消~\"".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        assertTrue(raised.isEmpty());
    }

    @Test
    public void anIdNumberOnTheEntryPageStartsItsHoldersFaceCheck() throws Exception {
        LoginActivity page = submitOnEntryPage("330106199001011234");
        // the server names the face check, which the verifier of this build ends as left by the user
        Await.waitFor(() -> "\"认证取消~\"".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        assertFalse(((ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName())).isLogin());
    }

    @Test
    public void aPassedFaceCheckSignsTheHolderOfTheIdNumberIn() throws Exception {
        ServiceImpl.setPassedForTest(true); // the holder passes the verifier's face check
        LoginActivity page = submitOnEntryPage("330106199001011234");
        Await.waitFor(page::isFinishing);
        assertTrue(((ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName())).isLogin());
        assertEquals("2", UserInfoManager.getInstance().getUserInfo().getAuthLevel());
    }

    @Test
    public void aHolderWithoutAPhoneBindsOneAfterTheFaceSignIn() throws Exception {
        ServiceImpl.setPassedForTest(true);
        LoginActivity entry = submitOnEntryPage("330105199404044321"); // a seeded person with no phone
        Await.waitFor(entry::isFinishing);
        BindPhoneActivity page = Robolectric.buildActivity(BindPhoneActivity.class,
                OpenedPages.nextStarted(entry, BindPhoneActivity.class)).setup().get();
        String phone = "13900000701"; // a phone no other test uses
        change("phoneInputArea", new DXTextInputEvent(1, phone));
        cards(page, 6).get(2).performClick(); // send the code
        Await.waitFor(() -> outbox(phone).matches("\\d{6}"));
        change("smsInputArea", new DXTextInputEvent(2, outbox(phone)));
        cards(page, 6).get(4).performClick(); // next
        Await.waitFor(page::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownIdNumberAsksForItsHoldersNameBeforeTheFaceCheck() throws Exception {
        LoginActivity entry = submitOnEntryPage("330106199202022345");
        IdLoginActivity page = Robolectric.buildActivity(IdLoginActivity.class, OpenedPages.nextStarted(entry)).setup().get();
        List<DXRootView> cards = cards(page, 3);
        assertTrue(texts(cards.get(0)).contains("为了更好的帮助您，请如实填写该证件关联的用户姓名"));

        change("input_name_area", new DXTextInputEvent(1, "李"));
        cards.get(2).performClick();
        assertEquals("请输入正确的名字", ShadowToast.getTextOfLatestToast());
        change("input_name_area", new DXTextInputEvent(1, "李四"));
        cards.get(2).performClick();
        Await.waitFor(() -> "\"认证取消~\"".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
    }

    @Test
    public void theVerifyPagesCheckTheSignedInHoldersPassword() throws Exception {
        List<String> outcome = new ArrayList<>();
        SelectTypeActivity choose = verifyTheHolder("[{\"verifyType\":\"faceLogin\"},{\"verifyType\":\"accountLogin\"}]", outcome).get();
        cards(choose, 3).get(2).performClick(); // another way than the face
        assertTrue(choose.isFinishing());
        PWActivity page = Robolectric.buildActivity(PWActivity.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        List<DXRootView> cards = cards(page, 4);

        change("input_name_area", new DXTextInputEvent(1, PHONE));
        cards.get(3).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        change("input_password_area", new DXTextInputEvent(2, "wrong-password"));
        cards.get(3).performClick();
        Await.waitFor(() -> !outcome.isEmpty());
        assertEquals("[账号或密码错误]", outcome.toString());

        change("input_password_area", new DXTextInputEvent(2, "Portal@2026"));
        cards.get(3).performClick();
        Await.waitFor(page::isFinishing);
        assertEquals("[账号或密码错误, accountLogin]", outcome.toString());
        assertEquals("账密验证成功", ShadowToast.getTextOfLatestToast());
    }

    /** The signed-in holder (PHONE) is asked to verify itself in these ways (IThirdPartVerifyService); gives the verify-type page. */
    private static ActivityController<SelectTypeActivity> verifyTheHolder(String ways, List<String> outcome) throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        IZWHttpService http = ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        UserInfo user = new UserInfo();
        user.setToken(JSONObject.parseObject((String) http.executeSync(new ZWLoginApi(PHONE, "Portal@2026")).getResult())
                .getJSONObject("data").getString("gsid"));
        UserInfoManager.getInstance().injectUserInfo(user);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((IThirdPartVerifyService) ServiceManager.getInstance().getService(IThirdPartVerifyService.class.getName()))
                .verify(host, JSONObject.parseObject("{\"identityId\":\"330106199001011234\",\"userName\":\"张三\",\"supportTypes\":" + ways + "}"),
                        new IThirdPartVerifyCallback() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                outcome.add(result.getString(VERIFY_TYPE));
                            }

                            @Override
                            public void onError(String code, String message) {
                                outcome.add(message);
                            }
                        });
        return Robolectric.buildActivity(SelectTypeActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    @Test
    public void aPassedFaceCheckVerifiesTheSignedInHolder() throws Exception {
        ServiceImpl.setPassedForTest(true);
        List<String> outcome = new ArrayList<>();
        SelectTypeActivity page = verifyTheHolder("[{\"verifyType\":\"faceLogin\"}]", outcome).get(); // the face only: it starts at once
        Await.waitFor(page::isFinishing);
        assertEquals("[faceLogin]", outcome.toString());
    }

    /** A face check that the page started by itself, left by the user: back on the page, the user chooses. */
    @Test
    public void theVerifyPageStartsItsOnlyFaceCheckOnceAndNotEachTimeItComesBack() throws Exception {
        List<String> outcome = new ArrayList<>();
        ActivityController<SelectTypeActivity> page = verifyTheHolder("[{\"verifyType\":\"faceLogin\"}]", outcome);
        String name = IEPFaceRecognitionFactoryService.class.getName();
        IEPFaceRecognitionFactoryService faces = ServiceManager.getInstance().getService(name);
        List<String> started = new ArrayList<>();
        ServiceManager.getInstance().registerService(name, new IEPFaceRecognitionFactoryService() {
            @Override
            public void show(Activity activity, OnItemSelectListener listener) {
                faces.show(activity, listener);
            }

            @Override
            public IEPFaceRecognitionService getRecognitionService(String type) {
                started.add(type);
                return faces.getRecognitionService(type);
            }
        });
        try {
            page.pause().resume(); // back from the face check
            assertEquals("[]", started.toString());
            cards(page.get(), 3).get(1).performClick(); // the face, as the user chooses
            assertEquals("[ZimRecognition]", started.toString());
        } finally {
            ServiceManager.getInstance().registerService(name, faces);
        }
    }

    /** An H5 service's check of the person it names (the SSO confirm's ID number and name): a passed face check signs that person in. */
    @Test
    public void aPassedFaceCheckSignsInThePersonAnH5ServiceNames() throws Exception {
        ServiceImpl.setPassedForTest(true);
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> outcome = new ArrayList<>();
        ((IThirdPartVerifyService) ServiceManager.getInstance().getService(IThirdPartVerifyService.class.getName()))
                .verify(host, "330106199001011234", "张三", new MultiportVerifyAPI("张三", "330106199001011234"), new IThirdPartVerifyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        outcome.add(result.getString("gsid") == null ? "no session" : "signed in");
                    }

                    @Override
                    public void onError(String code, String message) {
                        outcome.add(message);
                    }
                });
        SelectTypeActivity page = Robolectric.buildActivity(SelectTypeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        cards(page, 3).get(1).performClick(); // the face
        Await.waitFor(() -> !outcome.isEmpty());
        assertEquals("[signed in]", outcome.toString());
    }

    /** The login entry page as ILoginService.login opens it. */
    private static LoginActivity entryPage() throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName())).login(host, null);
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The entry page with an account typed, the terms accepted and its button tapped. */
    private static LoginActivity submitOnEntryPage(String account) throws Exception {
        LoginActivity entry = entryPage();
        List<DXRootView> cards = cards(entry, 4);
        change("inputArea", new DXTextInputEvent(1, account));
        change("privateCheckArea", new DXCheckBoxEvent(2, true));
        cards.get(3).performClick();
        return entry;
    }

    /** A changed field of a page, as the page's widgets report it. */
    private static void change(String area, DXEvent event) {
        new DXZWInputOnChangeEventHandler().handleEvent(event, new Object[]{area}, null);
    }

    private static String outbox(String phone) {
        try {
            return PortalServer.smsOutbox(phone);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The page's cards once its template is drawn (the kit's render waits on delayed posts). */
    private static List<DXRootView> cards(Activity page, int count) throws InterruptedException {
        List<DXRootView> cards = new ArrayList<>();
        for (int i = 0; i < 200 && cards.size() != count; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            cards.clear();
            collect(page.getWindow().getDecorView(), cards);
        }
        assertEquals(count, cards.size());
        return cards;
    }

    private static void collect(View view, List<DXRootView> found) {
        if (view instanceof DXRootView) {
            found.add((DXRootView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The input field a card shows. */
    private static EditText field(DXRootView card) {
        for (int i = 0; i < card.getChildCount(); i++) {
            if (card.getChildAt(i) instanceof EditText) {
                return (EditText) card.getChildAt(i);
            }
        }
        throw new AssertionError("no field in " + texts(card));
    }

    /** Every text shown under a view. */
    private static List<String> allTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static List<String> texts(DXRootView card) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < card.getChildCount(); i++) {
            TextView text = (TextView) card.getChildAt(i);
            texts.add((text.getText().length() == 0 && text.getHint() != null ? text.getHint() : text.getText()).toString());
        }
        Collections.sort(texts); // a card lists its fields' texts in no set order
        return texts;
    }
}
