package com.ali.zw.biz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.router.RouteActivity;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.zjzwfw.account.ZWLoginActivityV3;
import com.alibaba.zjzwfw.me.subscribe.ManageSubscribeActivity;
import com.midanor.dtdataengine.DataRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.RadioButton;

import com.ali.zw.biz.account.personal.login.LoginSuccessActivity;
import com.alibaba.zjzwfw.account.FaceLoginTmpActivity;
import com.alibaba.zjzwfw.account.ZWMobileAuthCodeLoginActivityV3;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.com.norronix.Await;
import cn.com.norronix.Screens;
import cn.com.norronix.SignedIn;
import cn.com.norronix.Taps;
import server.PortalServer;

/**
 * The "me" tab signed in: tapping it signed out opens the login screen (LoginActivity forwards to
 * ZWLoginActivityV3, the result forwarded, its tabs, links and button with their words); the password sign-in against the server stand-in closes it
 * and lands the main screen on the tab, whose user centre page the server fills with the signed-in user;
 * the page's entries lead to the user's records, subscriptions, messages and settings. The other
 * sign-ins from that login screen (SMS code, an unknown phone's code, ID number and password) show the
 * person there too, and signing out from settings leaves the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabSignInTest {

    private final Screens screens = new Screens();
    private String subscribed;

    @BeforeClass
    public static void startServer() throws Exception {
        server.PortalServer.ensureStarted();
    }

    @Before
    public void clicksReach() {
        butterknife.internal.ClickDebounce.reset(); // the login screen's clicks are ButterKnife's
        // an earlier test may leave a user signed in (the app's account bridge stays on the bus)
        com.ali.zw.biz.account.AccountManager.getInstance(RuntimeEnvironment.getApplication()).clearAccountInfo();
        Await.volleyEndLeftovers(); // the sign-in's psid exchange is not held behind an earlier test's
    }

    /** The screens close, the subscription goes (the server keeps them per user) and the user signs out. */
    @After
    public void closeScreens() throws Exception {
        screens.close();
        if (main != null) {
            main.pause().stop().destroy();
        }
        if (subscribed != null) {
            AtomicBoolean dropped = new AtomicBoolean();
            DataRepository.sRemoteSubscribeDataRepository.deleteSubscribeService(AccountHelper.accessToken, subscribed, Await.done(dropped));
            Await.waitFor(dropped::get);
        }
        SignedIn.out();
    }

    @Test
    public void signInFromTheMeTabThenTheTabShowsTheUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = screens.open(MainActivity.class, new Intent(app, MainActivity.class));
        ViewPager pager = main.findViewById(id(main, "viewPager"));
        Await.configLoaded(); // the login screen reads the face switch of the portal's config as it opens
        Thread.sleep(1000); // a tap within a second of the last accepted one (maybe an earlier test's) is dropped
        main.findViewById(id(main, "rb_b_4")).performClick();
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        screens.open(LoginActivity.class, new Intent(login));
        Intent forwarded = shadowOf(app).getNextStartedActivity();
        assertTrue((forwarded.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        ZWLoginActivityV3 page = screens.open(ZWLoginActivityV3.class, forwarded);
        // its tabs, links and button show their words
        String[][] words = {{"tv_user_left", "个人登录"}, {"tv_user_right", "法人登录"}, {"tv_login", "登录"},
                {"tv_register", "注册"}, {"tv_forget_password", "忘记密码"}};
        for (String[] word : words) {
            assertEquals(word[1], ((TextView) page.findViewById(id(main, word[0]))).getText().toString());
        }

        SignedIn.passwordWay(page, "13900000000", "Portal@2026");
        page.findViewById(id(main, "tv_login")).performClick();
        for (int i = 0; i < 500 && shadowOf(page).getResultCode() != Activity.RESULT_OK; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("signed in, toast: " + ShadowToast.getTextOfLatestToast(), Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(AccountHelper.isLoggedIn());
        // the login screen's result, forwarded past LoginActivity, lands the main screen on "me"
        shadowOf(main).receiveResult(login, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(3, pager.getCurrentItem());

        // the tab's page (PERSON_HOME) leads to the user's records, subscriptions, messages and settings
        String[][] entries = {{"我的办事", "com.midanor.zjzwfw.feature.record.RecordOfficeActivity"},
                {"我的咨询", "com.alibaba.zjzwfw.me.consult.ConsultRecordActivity"},
                {"我的投诉", "com.alibaba.zjzwfw.me.complaint.ComplaintRecordActivity"},
                {"我的收藏", "com.alibaba.zjzwfw.me.collection.CollectionRecordActivity"},
                {"我的订阅", "com.alibaba.zjzwfw.me.subscribe.ManageSubscribeActivity"},
                {"我的消息", "com.alibaba.zjzwfw.messageCenter.NotificationCenterActivity"},
                {"设置", "com.alibaba.gov.me.setting.SystemSettingActivity"}};
        for (String[] entry : entries) {
            AtomicReference<TextView> row = new AtomicReference<>();
            Await.waitFor(() -> {
                row.set(MainActivityTest.row(pager, entry[0]));
                return row.get() != null && row.get().hasOnClickListeners();
            });
            row.get().performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next.getComponent() == null) { // a zwfw:// link: the activity the manifest gives the scheme routes it
                String router = app.getPackageManager().resolveActivity(next, 0).activityInfo.name;
                screens.open(Class.forName(router).asSubclass(Activity.class), next);
                next = shadowOf(app).getNextStartedActivity();
            }
            assertEquals(entry[0], entry[1], next.getComponent().getClassName());
        }
    }

    /**
     * From the start, by taps, signed in: 我的 → 我的订阅 with no subscription says so; with one, its
     * 去订阅 turns the main screen to the work tab's services.
     */
    @Test
    public void theMeTabsSubscriptionsSayNoneThenLeadToTheServices() throws Exception {
        SignedIn.person();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = screens.open(MainActivity.class, new Intent(app, MainActivity.class));
        ViewPager pager = main.findViewById(id(main, "viewPager"));
        Taps.onScreen(main.findViewById(id(main, "rb_b_4")));
        View empty = subscriptions(main, pager).findViewById(id(main, "ll_empty"));
        Await.waitFor(() -> empty.isShown());
        assertEquals("暂无订阅", ((TextView) ((ViewGroup) empty).getChildAt(0)).getText().toString());
        assertTrue(empty.getHeight() > 0);

        AtomicBoolean added = new AtomicBoolean();
        DataRepository.sRemoteSubscribeDataRepository.addSubscribeService(AccountHelper.accessToken, "1", "", Await.done(added));
        Await.waitFor(added::get);
        subscribed = "1";
        TextView more = subscriptions(main, pager).findViewById(id(main, "tv_subscribe"));
        Await.waitFor(() -> more.isShown());
        assertEquals("去订阅", more.getText().toString());
        Taps.onScreen(more);
        assertEquals(1, pager.getCurrentItem());
    }

    /** The me tab's 我的订阅 tapped, through the router: the subscriptions page. */
    private Activity subscriptions(MainActivity main, ViewPager pager) throws Exception {
        AtomicReference<TextView> row = new AtomicReference<>();
        Await.waitFor(() -> {
            row.set(MainActivityTest.row(pager, "我的订阅"));
            return row.get() != null && row.get().hasOnClickListeners();
        });
        Taps.onScreen(row.get());
        Intent link;
        do { // past the main screen's other starts (its permission request)
            link = OpenedPages.nextStarted(main);
        } while (!"zwfw://user/subscribed".equals(link.getDataString()));
        screens.open(RouteActivity.class, link);
        return screens.next(main, ManageSubscribeActivity.class);
    }

    /**
     * A person signs in by SMS code from the login screen's face screen (其他登录方式, 短信验证码登录): the
     * code screen's sign-in closes the login screen, and 我的 shows the person.
     */
    @Test
    public void smsCodeFromTheFaceScreenSignsInAndTheMeTabShowsThePerson() throws Exception {
        ActivityController<MainActivity> main = mainScreen();
        ZWLoginActivityV3 login = loginScreen(main.get());
        ((EditText) login.findViewById(id(main.get(), "et_user_account"))).setText(SignedIn.PHONE);
        Taps.onScreen(login.findViewById(id(main.get(), "tv_login")));
        Intent faceStart = OpenedPages.nextStarted(login, FaceLoginTmpActivity.class);
        FaceLoginTmpActivity face = screens.open(FaceLoginTmpActivity.class, faceStart);
        Taps.onScreen(face.findViewById(id(main.get(), "tv_change_login_way")));
        Taps.onScreen(item(ShadowAlertDialog.getLatestAlertDialog(), "短信验证码登录"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the list's click follows the tap after its pressed time
        shadowOf(login).receiveResult(faceStart, shadowOf(face).getResultCode(), null);
        enterTheCode(screens.next(face, ZWMobileAuthCodeLoginActivityV3.class), SignedIn.PHONE);
        Await.waitFor(login::isFinishing);
        meTabShows(main.get(), "张三");
    }

    /**
     * A phone the server doesn't know (未匹配到手机号码) goes to the code screen; its code signs the new
     * account in, the login screen closes, and after the success screen (首页) 我的 shows the person.
     */
    @Test
    public void anUnknownPhoneSignsInByCodeAndAfterItsSuccessScreenTheMeTabShowsIt() throws Exception {
        ActivityController<MainActivity> main = mainScreen();
        ZWLoginActivityV3 login = loginScreen(main.get());
        String phone = "136" + String.format("%08d", Math.floorMod(System.nanoTime(), 100000000L));
        ((EditText) login.findViewById(id(main.get(), "et_user_account"))).setText(phone);
        Taps.onScreen(login.findViewById(id(main.get(), "tv_login")));
        ZWMobileAuthCodeLoginActivityV3 code = screens.next(login, ZWMobileAuthCodeLoginActivityV3.class);
        enterTheCode(code, phone);
        Await.waitFor(login::isFinishing);
        LoginSuccessActivity success = screens.next(code, LoginSuccessActivity.class);
        Taps.onScreen(success.findViewById(id(main.get(), "tv_drop_up")));
        main.newIntent(OpenedPages.nextStarted(success, MainActivity.class));
        meTabShows(main.get(), phone.substring(0, 3) + "****" + phone.substring(7));
    }

    /**
     * A person signs in by ID number and password (a wrong one refused), then signs out from settings
     * (我的, 设置, 退出登录, 确定): the main screen leaves the me tab, and 我的 opens the login screen.
     */
    @Test
    public void idNumberSignsInWithItsPasswordAndSigningOutLeavesTheMeTab() throws Exception {
        ActivityController<MainActivity> main = mainScreen();
        ZWLoginActivityV3 login = loginScreen(main.get());
        SignedIn.passwordWay(login, "330106199001011234", "Wrong@2026");
        Taps.onScreen(login.findViewById(id(main.get(), "tv_login")));
        Await.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(id(main.get(), "et_user_password"))).setText(SignedIn.PASSWORD);
        butterknife.internal.ClickDebounce.reset();
        Taps.onScreen(login.findViewById(id(main.get(), "tv_login")));
        Await.waitFor(login::isFinishing);
        meTabShows(main.get(), "张三");

        ViewPager pager = main.get().findViewById(id(main.get(), "viewPager"));
        AtomicReference<TextView> row = new AtomicReference<>();
        Await.waitFor(() -> {
            row.set(MainActivityTest.row(mePage(pager), "设置"));
            return row.get() != null && row.get().hasOnClickListeners() && row.get().isAttachedToWindow();
        });
        row.get().requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.get().getWidth(), row.get().getHeight()), true); // scrolled to, as a user does
        Taps.onScreen(row.get());
        com.alibaba.gov.me.setting.SystemSettingActivity settings = screens.next(main.get(), com.alibaba.gov.me.setting.SystemSettingActivity.class);
        Taps.onScreen(settings.findViewById(id(main.get(), "tv_finish")));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Taps.onScreen(confirm.findViewById(id(main.get(), "tv_dialog_ok")));
        assertTrue(settings.isFinishing());
        Await.waitFor(() -> pager.getCurrentItem() == 0);
        assertTrue(((RadioButton) main.get().findViewById(id(main.get(), "rb_b_0"))).isChecked());
        Thread.sleep(1000); // the tab's login start is dropped within a second of the last
        Taps.onScreen(main.get().findViewById(id(main.get(), "rb_b_4")));
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(0, pager.getCurrentItem());
    }

    private ActivityController<MainActivity> main;

    private ActivityController<MainActivity> mainScreen() throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        Await.configLoaded(); // the login screen reads the face switch of the portal's config as it opens
        Thread.sleep(1000); // a tap within a second of the last accepted one (maybe an earlier test's) is dropped
        return main;
    }

    /** 我的 tapped signed out: the login screen, past LoginActivity's forward. */
    private ZWLoginActivityV3 loginScreen(MainActivity main) throws Exception {
        Taps.onScreen(main.findViewById(id(main, "rb_b_4")));
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        screens.open(LoginActivity.class, new Intent(login));
        return screens.open(ZWLoginActivityV3.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** On the code screen (the code sent as it opens), the code from the server's outbox, then 下一步. */
    private static void enterTheCode(ZWMobileAuthCodeLoginActivityV3 screen, String phone) throws Exception {
        View page = screen.getSupportFragmentManager().findFragmentById(id(screen, "container")).getView();
        Await.waitFor(() -> screen.getString(screen.getResources().getIdentifier("send_vcode_success", "string", screen.getPackageName()))
                .equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) page.findViewById(id(screen, "et_input_verification"))).setText(PortalServer.smsOutbox(phone));
        Taps.allowNext();
        Taps.onScreen(page.findViewById(id(screen, "btn_next")));
    }

    /** 我的 tapped: the main screen on the tab, whose page shows this text of the person. */
    private static void meTabShows(MainActivity main, String text) throws Exception {
        Thread.sleep(1000); // the tab drops a tap within a second of the last
        Taps.onScreen(main.findViewById(id(main, "rb_b_4")));
        ViewPager pager = main.findViewById(id(main, "viewPager"));
        assertEquals(3, pager.getCurrentItem());
        Await.waitFor(() -> MainActivityTest.row(mePage(pager), text) != null);
    }

    private static View mePage(ViewPager pager) {
        return ((MainAdapter) pager.getAdapter()).getItem(3).getView();
    }

    /** The dialog's list row of this text. */
    private static View item(Dialog dialog, String text) {
        ListView list = ((android.app.AlertDialog) dialog).getListView();
        return MainActivityTest.row(list, text);
    }

    private static int id(Activity main, String name) {
        return main.getResources().getIdentifier(name, "id", main.getPackageName());
    }
}
