package com.ali.zw.biz.main;

import com.eldero.android.zhejiang.activity.BuildConfig;
import com.eldero.android.zhejiang.activity.R;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.workservice.activity.WorkFilterActivity;
import com.ali.zw.biz.certificate.booth.BoothListActivity;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.pbk.search.activity.SearchPBKActivity;
import com.alibaba.zjzwfw.account.ZWLoginActivityV3;
import com.alibaba.zjzwfw.messageCenter.NotificationCenterActivity;
import com.midanor.zhengwuwang.base.WhiteListData;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.ServantBridgeActivity;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;
import cn.com.norronix.Screens;
import cn.com.norronix.SignedIn;
import cn.com.norronix.Taps;

/**
 * The main screen as the launcher opens it (the Application from the manifest, MainActivity by its
 * Intent), against the server stand-in: the four tabs and what each opens (the work tab's search bar,
 * tabs and guide list shown), what onResume fetches
 * (H5 white list, the upgrade module's update offer), where the home page's cards lead, the local broadcast that jumps between tabs
 * and to a booth's list (BoothListActivity: its services, one needing an account asking to sign in),
 * and the expired-session broadcast (TokenMessageReceiver).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private final Screens screens = new Screens();

    @BeforeClass
    public static void startServer() throws Exception {
        server.PortalServer.ensureStarted();
    }

    @Before
    public void openMain() throws Exception {
        cn.com.norronix.Await.volleyEndLeftovers();
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        main = controller.get();
        waitFor(() -> !WhiteListData.remoteWhiteList.isEmpty());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the permission request of onCreate
        }
    }

    @Test
    public void tabsOpenHomeWorkGuideConsultAndLogin() throws Exception {
        ViewPager pager = main.findViewById(id("viewPager"));
        assertTrue(texts(pager.getChildAt(0)).contains("居民身份证换领"));

        main.findViewById(id("rb_b_1")).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(pager.getChildAt(1)).containsAll(Arrays.asList("个人办事", "法人办事", "服务超市")));
        // on a phone's screen the work tab shows its search bar (with its word), its tabs and the guide list
        View decor = main.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        assertTrue(texts(pager.getChildAt(1).findViewById(id("cl_search"))).contains(main.getString(R.string.work_guide_search_hint)));
        for (String shown : new String[] {"cl_search", "radioGroup", "recyclerView_content"}) {
            assertTrue(shown, pager.getChildAt(1).findViewById(id(shown)).getHeight() > 0);
        }
        // its 法人办事 tab lists the services for legal persons (the province's: S012 S013 S014)
        pager.getChildAt(1).findViewById(id("rbtn2")).performClick();
        ViewPager guide = pager.getChildAt(1).findViewById(id("container"));
        assertEquals(1, guide.getCurrentItem());
        RecyclerView legal = ((FragmentPagerAdapter) guide.getAdapter()).getItem(1).getView().findViewById(id("recyclerView_content"));
        waitFor(() -> legal.getAdapter().getItemCount() > 0);
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        assertEquals(4, legal.getAdapter().getItemCount()); // the header, then the three
        assertTrue(texts(legal).containsAll(Arrays.asList("企业设立登记", "单位参保登记", "企业纳税证明开具")));

        main.findViewById(id("rb_b_2")).performClick();
        assertEquals(BuildConfig.PORTAL_HOST + "sso/mobile.do?action=oauth&servicecode=wxep", OpenedPages.nextUrl(app));
        assertEquals(id("rb_b_1"), ((RadioGroup) main.findViewById(id("rg_main_tab"))).getCheckedRadioButtonId());
        assertEquals(1, pager.getCurrentItem());

        main.findViewById(id("rb_b_4")).performClick();
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, pager.getCurrentItem());
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        assertEquals(ZWLoginActivityV3.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resumeLoadsWhiteListAndOffersTheNewVersion() {
        // rows marked deleted on the server stay out
        assertEquals(new HashSet<>(Arrays.asList("127.0.0.1", "h5.portal.example")), WhiteListData.remoteWhiteList);

        DialogFragment offer = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("update");
        assertNotNull(offer);
        View dialog = offer.getDialog().getWindow().getDecorView();
        assertEquals("4.6.0", ((TextView) dialog.findViewById(id("tv_version"))).getText().toString());
        Taps.onScreen(dialog.findViewById(id("iv_update")));
        // the check goes through the upgrade module (IUpgradeService), whose update screen opens
        Intent update = shadowOf(app).getNextStartedActivity();
        assertEquals("com.alibaba.gov.android.upgrade.ui.UpdateActivity", update.getComponent().getClassName());
    }

    @Test
    public void tabJumpBroadcastMovesToWorkGuidePagesAndOpensBooths() throws Exception {
        ViewPager pager = main.findViewById(id("viewPager"));
        LocalBroadcastManager.getInstance(main).sendBroadcastSync(
                new Intent(main.getPackageName() + ".HZMainActivity").putExtra("Destination", "Service"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        ViewPager guide = pager.getChildAt(1).findViewById(id("container"));
        assertEquals(2, guide.getCurrentItem());

        LocalBroadcastManager.getInstance(main).sendBroadcastSync(
                new Intent(main.getPackageName() + ".HZMainActivity").putExtra("Destination", "List").putExtra("Data", "B01"));
        Intent booth = shadowOf(app).getNextStartedActivity();
        assertEquals(BoothListActivity.class.getName(), booth.getComponent().getClassName());

        // the booth lists its services; one that needs an account asks a signed-out user to sign in
        ActivityController<BoothListActivity> booths = Robolectric.buildActivity(BoothListActivity.class, booth).setup();
        RecyclerView rows = booths.get().findViewById(id("rv_subscribe"));
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertTrue(rows.getChildAt(0).performClick());
        Intent login = OpenedPages.nextStarted(app, LoginActivity.class);
        assertEquals("webNeedLogin", login.getStringExtra("classname"));
        booths.pause().stop().destroy();
    }

    /** The home page's cards lead to the search page, the news and announcements, the message centre and the nearby halls. */
    @Test
    public void homePageLeadsToSearchNewsNoticesMessagesAndNearbyHalls() throws Exception {
        View home = ((ViewPager) main.findViewById(id("viewPager"))).getChildAt(0);
        tapCard(home, "身份证"); // the search card, its hot word shown
        assertEquals(SearchPBKActivity.class.getName(), follow(shadowOf(app).getNextStartedActivity()).getComponent().getClassName());
        tapRow(home, "全省社保卡换发进入第二阶段"); // the banner's news
        assertEquals(server.PortalServer.baseUrl() + "/h5/news/N002", OpenedPages.nextUrl(app));
        tapRow(home, "系统维护通知：12月20日凌晨暂停部分服务"); // the notice's announcement
        assertEquals(server.PortalServer.baseUrl() + "/h5/announcements/A001", OpenedPages.nextUrl(app));
        tapCard(home, "系统维护通知：12月20日凌晨暂停部分服务"); // the notice card: the message centre
        assertEquals(NotificationCenterActivity.class.getName(), follow(shadowOf(app).getNextStartedActivity()).getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        tapRow(home, "附近办事大厅");
        assertEquals("com.alibaba.gov.android.location.activity.ZWMapActivity", // the nearby halls' map page
                follow(shadowOf(app).getNextStartedActivity()).getComponent().getClassName());
    }

    /**
     * On the work tab a listed work opens its guide, for a person (个人办事) and for an organisation
     * (法人办事); the person's list header opens the topics and the departments, whose rows open their works.
     */
    @Test
    public void workTabWorksOpenTheirGuidesAndTheHeaderItsTopicsAndDepartments() throws Exception {
        ViewPager pager = main.findViewById(id("viewPager"));
        Taps.onScreen(main.findViewById(id("rb_b_1")));
        ViewPager guide = pager.getChildAt(1).findViewById(id("container"));
        RecyclerView person = ((FragmentPagerAdapter) guide.getAdapter()).getItem(0).getView().findViewById(id("recyclerView_content"));
        waitFor(() -> person.getChildCount() > 1);
        person.scrollBy(0, person.getChildAt(0).getHeight()); // the first work scrolled to the top of the list
        Taps.onScreen(person.findViewHolderForAdapterPosition(1).itemView.findViewById(id("cl_content")));
        assertTrue(OpenedPages.nextUrl(app).contains("/h5/guide/?qlInnerCode="));

        person.scrollBy(0, -person.getHeight()); // back to the header
        shadowOf(Looper.getMainLooper()).idle();
        Taps.onScreen(person.findViewHolderForAdapterPosition(0).itemView.findViewById(id("iv_topic")));
        WorkFilterActivity topics = screens.next(main, WorkFilterActivity.class);
        RecyclerView topicRows = topics.findViewById(id("rv_content"));
        waitFor(() -> topicRows.getChildCount() > 0);
        Taps.onScreen(topicRows.getChildAt(0).findViewById(id("cl_root")));
        assertNotNull(OpenedPages.nextStarted(topics, WorkFilterActivity.class).getStringExtra("topicId"));

        Taps.onScreen(person.findViewHolderForAdapterPosition(0).itemView.findViewById(id("iv_department")));
        WorkFilterActivity departments = screens.next(main, WorkFilterActivity.class);
        RecyclerView departmentRows = departments.findViewById(id("rv_content"));
        waitFor(() -> departmentRows.getChildCount() > 0);
        Taps.onScreen(departmentRows.getChildAt(0).findViewById(id("cl_root")));
        assertNotNull(OpenedPages.nextStarted(departments, WorkFilterActivity.class).getStringExtra("orgCode"));

        Taps.onScreen(pager.getChildAt(1).findViewById(id("rbtn2")));
        RecyclerView legal = ((FragmentPagerAdapter) guide.getAdapter()).getItem(1).getView().findViewById(id("recyclerView_content"));
        slideIn(guide);
        waitFor(() -> legal.getChildCount() > 1);
        legal.scrollBy(0, legal.getChildAt(0).getHeight());
        Taps.onScreen(legal.findViewHolderForAdapterPosition(1).itemView.findViewById(id("cl_content")));
        assertTrue(OpenedPages.nextUrl(app).contains("/h5/guide/?qlInnerCode=S01"));
    }

    /** The work tab's 个人办事 list takes the page below its tabs; a drag down at its top fetches the list again. */
    @Test
    public void theWorkTabsListFillsItsPageAndADragDownFetchesItAgain() throws Exception {
        ViewPager pager = main.findViewById(id("viewPager"));
        Taps.onScreen(main.findViewById(id("rb_b_1")));
        ViewPager guide = pager.getChildAt(1).findViewById(id("container"));
        RecyclerView person = ((FragmentPagerAdapter) guide.getAdapter()).getItem(0).getView().findViewById(id("recyclerView_content"));
        waitFor(() -> person.getChildCount() > 1);
        assertEquals(guide.getHeight(), person.getHeight()); // the whole page below the tabs

        boolean[] fetched = {false};
        person.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                fetched[0] = true;
            }
        });
        Taps.drag(person, true);
        TextView header = row((View) person.getParent(), ClassicsHeader.REFRESH_HEADER_REFRESHING); // as the home page words it
        assertTrue(header.isShown());
        waitFor(() -> fetched[0] && !header.isShown());
    }

    /** The message centre's 今日关注 tab (from the home page's notice card): a news row opens its page. */
    @Test
    public void aTodayConcernNewsRowOpensItsPage() throws Exception {
        View home = ((ViewPager) main.findViewById(id("viewPager"))).getChildAt(0);
        tapCard(home, "系统维护通知：12月20日凌晨暂停部分服务");
        NotificationCenterActivity centre = screens.open(NotificationCenterActivity.class, follow(shadowOf(app).getNextStartedActivity()));
        Taps.onScreen(centre.findViewById(id("rbtn2")));
        ListView news = centre.findViewById(id("lv_today_concern"));
        slideIn((ViewPager) news.getParent().getParent().getParent());
        waitFor(() -> news.getChildCount() > 0);
        Taps.onScreen(news.getChildAt(0).findViewById(id("rl_news_layout")));
        assertTrue(OpenedPages.nextUrl(app).contains("/h5/news/"));
    }

    /**
     * A signed-in person's 我的消息 (the me tab's entry): an unread message shows its mark; the 快递
     * message's detail arrow opens the app's records and the row shows read; back in the inbox, which
     * reloads, it stays read while the newer message above it keeps its mark, and the unread count the
     * program asks for has dropped by that app's one message only.
     */
    @Test
    public void anUnreadMessageShowsItsMarkUntilItIsOpened() throws Exception {
        SignedIn.account(app, "13900000002"); // 王五, whose read marks no other test checks
        int unread = unreadCount();
        NotificationCenterActivity centre = screens.open(NotificationCenterActivity.class, meEntry("我的消息"));
        ListView inbox = centre.findViewById(id("lv_no_classification_message"));
        waitFor(() -> inbox.getChildCount() > 1);
        assertTrue(inbox.getChildAt(1).findViewById(id("iv_unread")).isShown());
        assertEquals("社保卡换发进度提醒", ((TextView) inbox.getChildAt(1).findViewById(id("tv_message_title"))).getText().toString());
        Taps.onScreen(inbox.getChildAt(1).findViewById(id("iv_message_detail")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, inbox.getChildAt(1).findViewById(id("iv_unread")).getVisibility());
        Activity records = screens.next(centre, com.alibaba.zjzwfw.me.express.ExpressRecordActivity.class);
        cn.com.norronix.Await.volleyIdle(); // its requests answered (the read among them)
        Taps.onScreen(records.findViewById(id("rl_back")));
        assertTrue(records.isFinishing());
        Object shown = inbox.getAdapter();
        screens.backTo(centre);
        waitFor(() -> inbox.getAdapter() != shown && inbox.getChildCount() > 1);
        assertTrue(inbox.getChildAt(0).findViewById(id("iv_unread")).isShown());
        assertEquals(View.GONE, inbox.getChildAt(1).findViewById(id("iv_unread")).getVisibility());
        assertEquals(unread - 1, unreadCount());
    }

    /** The unread count as the program asks the server for it (SystemMessageController.checkUnreadMessage). */
    private static int unreadCount() throws Exception {
        java.net.URL url = new java.net.URL(com.ali.zw.biz.common.ApiConstant.UNREAD_MESSAGE_COUNT_URL + "?token="
                + com.ali.zw.framework.tools.AccountUtil.getTokenOrEmpty());
        try (java.util.Scanner in = new java.util.Scanner(url.openStream(), "UTF-8").useDelimiter("\\A")) {
            return com.alibaba.fastjson.JSONObject.parseObject(in.next()).getIntValue("data");
        }
    }

    /**
     * A signed-in person's 我的消息 lists 10 a page: a drag up at the list's end shows the next page's
     * rows; once a page comes back empty, a drag up at the end loads no more.
     */
    @Test
    public void aDragUpAtTheInboxsEndShowsTheNextPageUntilTheLast() throws Exception {
        SignedIn.account(app, "13900009801"); // 林九, whose 11 messages no other test reads
        NotificationCenterActivity centre = screens.open(NotificationCenterActivity.class, meEntry("我的消息"));
        ListView inbox = centre.findViewById(id("lv_no_classification_message"));
        waitFor(() -> inbox.getCount() == 10);

        inbox.setSelection(9); // scrolled to its end
        Taps.drag(inbox, false);
        TextView footer = row((View) inbox.getParent(), ClassicsFooter.REFRESH_FOOTER_LOADING);
        assertTrue(footer.isShown());
        waitFor(() -> inbox.getCount() == 11 && !footer.isShown());
        inbox.setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
        TextView next = row(inbox, "出入境证件办理进度");
        assertTrue(next != null && next.isShown());

        Taps.drag(inbox, false); // page 3: empty
        waitFor(() -> ClassicsFooter.REFRESH_FOOTER_NOTHING.contentEquals(footer.getText()) && !footer.isShown());
        Taps.drag(inbox, false);
        assertTrue(!footer.isShown() && inbox.getCount() == 11);
    }

    /** A signed-in person's settings (the me tab's entry) lead to the about page, which says whether a newer version exists. */
    @Test
    public void theAboutPageSaysANewerVersionExists() throws Exception {
        SignedIn.person();
        Activity settings = screens.open(com.alibaba.gov.me.setting.SystemSettingActivity.class, meEntry("设置"));
        Taps.onScreen(settings.findViewById(id("rl_about_us")));
        Activity about = screens.next(settings, com.alibaba.gov.me.setting.AboutUsActivity.class);
        TextView state = about.findViewById(id("tv_new_version"));
        waitFor(() -> "有新版本!立即更新".equals(state.getText().toString()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(state.isShown() && state.getWidth() > 0);
    }

    /** The pager's page slide runs to its end, as the frames drawn meanwhile would take it. */
    private static void slideIn(ViewPager pager) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        pager.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signed in, the me tab's page entry of this title, tapped: the screen it starts. */
    private Intent meEntry(String title) throws Exception {
        main.findViewById(id("rb_b_4")).performClick();
        ViewPager pager = main.findViewById(id("viewPager"));
        TextView[] row = new TextView[1];
        waitFor(() -> (row[0] = row(pager, title)) != null && row[0].hasOnClickListeners());
        row[0].performClick();
        return follow(shadowOf(app).getNextStartedActivity());
    }

    /** The home page's entries to the older web containers: the civil-servant page and a zwfw://bridge link's page. */
    @Test
    public void homeEntriesShowTheCivilServantPageAndABridgeLinksPage() throws Exception {
        View home = ((ViewPager) main.findViewById(id("viewPager"))).getChildAt(0);
        tapRow(home, "公务员服务");
        Intent servant = follow(shadowOf(app).getNextStartedActivity());
        assertEquals(ServantBridgeActivity.class.getName(), servant.getComponent().getClassName());
        ActivityController<? extends BridgeActivity> page = Robolectric.buildActivity(ServantBridgeActivity.class, servant).setup();
        assertEquals(BuildConfig.CIVIL_SERVANT_URL + "?token=", shadowOf((WebView) page.get().findViewById(id("webView"))).getLastLoadedUrl());
        page.pause().stop().destroy(); // its controllers leave the event bus

        tapRow(home, "便民服务");
        Intent bridge = follow(shadowOf(app).getNextStartedActivity());
        assertEquals(BridgeActivity.class.getName(), bridge.getComponent().getClassName());
        page = Robolectric.buildActivity(BridgeActivity.class, bridge).setup();
        assertEquals(server.PortalServer.baseUrl() + "/h5/convenience/", shadowOf((WebView) page.get().findViewById(id("webView"))).getLastLoadedUrl());
        page.pause().stop().destroy();
    }

    /**
     * A signed-in start asks a person whose account is not active on the national service platform
     * (app_api/user/userActive) to make it so; once confirmed, the next start asks no more.
     */
    @Test
    public void aNewPersonConfirmsTheNationalPlatformAccountOnce() throws Exception {
        SignedIn.newAccount(app);
        com.ali.zw.biz.common.ZhengwuwangApplication.hasCheckedZgzwfwStatus = false; // a new start of the app
        controller.pause().resume();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id("cb_register_zgzwfw")) != null);
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) ask.findViewById(id("cb_register_zgzwfw"))).setChecked(true);
        ask.findViewById(id("tv_confirm")).performClick();

        waitFor(() -> {
            com.ali.zw.biz.common.ZhengwuwangApplication.hasCheckedZgzwfwStatus = false;
            ShadowDialog.reset();
            controller.pause().resume();
            for (int i = 0; i < 50 && !com.ali.zw.biz.common.ZhengwuwangApplication.hasCheckedZgzwfwStatus; i++) {
                shadowOf(Looper.getMainLooper()).idle(); // the check's answer
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            return com.ali.zw.biz.common.ZhengwuwangApplication.hasCheckedZgzwfwStatus && ShadowDialog.getLatestDialog() == null;
        });
    }

    /** The screen an Intent opens: a zwfw:// link through the activity the manifest gives the scheme. */
    private Intent follow(Intent next) {
        if (next != null && next.getComponent() == null) {
            String router = app.getPackageManager().resolveActivity(next, 0).activityInfo.name;
            try {
                Robolectric.buildActivity(Class.forName(router).asSubclass(android.app.Activity.class), next).setup();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            return shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    private void tapCard(View page, String text) throws InterruptedException {
        View[] card = new View[1];
        waitFor(() -> (card[0] = shown(page, text)) != null && ((View) card[0].getParent()).hasOnClickListeners());
        ((View) card[0].getParent()).performClick();
    }

    private void tapRow(View page, String text) throws InterruptedException {
        View[] row = new View[1];
        waitFor(() -> (row[0] = shown(page, text)) != null && row[0].hasOnClickListeners());
        row[0].performClick();
    }

    /** The text's view on the page's card list, laid out whole (as the user scrolls to it). */
    private static TextView shown(View page, String text) {
        RecyclerView cards = find(page, RecyclerView.class);
        if (cards != null) {
            cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            cards.layout(0, 0, 1080, 8000);
        }
        return row(page, text);
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text's view in the view's tree (null: not shown). */
    static TextView row(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The data layer's broadcast of an expired session (TokenInterceptor's) sends the user to sign in. */
    @Test
    public void anExpiredSessionBroadcastOpensTheLogin() {
        app.sendBroadcast(new Intent(app.getPackageName() + ".action.token").setPackage(app.getPackageName())
                .putExtra("tokenExpired", "Token过期了"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("tokenInvalid", login.getStringExtra("classname"));
        assertEquals("该账号已在另一台设备上登录", ShadowToast.getTextOfLatestToast());
    }

    private int id(String name) {
        return main.getResources().getIdentifier(name, "id", main.getPackageName());
    }

    private static java.util.List<String> texts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Runs the main looper until cond holds (the repos answer on it from their IO threads). */
    static void waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 250 && !cond.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(cond.getAsBoolean());
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() throws Exception {
        cn.com.norronix.Await.volleyIdle();
        screens.close();
        controller.pause().stop().destroy();
        SignedIn.out();
    }
}
