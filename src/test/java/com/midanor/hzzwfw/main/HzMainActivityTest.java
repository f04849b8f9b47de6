package com.midanor.hzzwfw.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ali.zw.framework.widget.NoScrollViewPager;
import com.amap.api.location.AMapLocationClient;
import com.alibaba.zjzwfw.me.meFragment.MeFragment;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtview.turn.TurnToUtil;
import com.midanor.hzzwfw.booth.BoothListActivity;
import com.midanor.hzzwfw.home.HomeFragment;
import com.midanor.hzzwfw.home.HomeFragment2;
import com.midanor.hzzwfw.home.HomeFragmentA;
import com.midanor.hzzwfw.home.HomeFragmentC;
import com.midanor.hzzwfw.home.ServiceMarketFragment;
import com.midanor.hzzwfw.home.TemplateController;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.midanor.zjzwfw.feature.microservice.navigation.WorkGuideFragment;
import com.midanor.zjzwfw.feature.notification.NotificationCenterFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.PortalServer;
import cn.com.norronix.SignedIn;
import cn.com.norronix.Located;

/**
 * The middle generation's main screen as the city template opens it: TemplateController asks the
 * server stand-in for the city's template, MultiCityUtil opens the screen, whose tabs follow the
 * template; its receivers (booth list, mini app, token expiry), the shortcut row (NavDialog), the
 * work-guide tab and the partner region's page offered for a position outside the province.
 */
@RunWith(RobolectricTestRunner.class)
public class HzMainActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** As PersonalProfileTest: the user signs out and the app's user manager goes with the app. */
    @After
    public void endApp() {
        AMapLocationClient.setAddressesForTest(null);
        SignedIn.out();
    }

    /** The main screen that the located city's template opens (Wenzhou 5, Ningbo 2 in the data). */
    private static MainActivity openFor(String cityCode, int template) throws Exception {
        SharedPreferencesUtil.putString("city_location", cityCode);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new TemplateController().fetchTemplate(from, true);
        Intent next = started(MainActivity.class);
        assertEquals(template, SharedPreferencesUtil.getInt("CityTemplate", 0));
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static FragmentPagerAdapter pages(MainActivity main) {
        return (FragmentPagerAdapter) ((NoScrollViewPager) main.findViewById(com.midanor.dtbase.R.id.viewPager)).getAdapter();
    }

    @Test
    public void cityTemplatePicksTheTabBar() throws Exception {
        MainActivity main = openFor("330300", 5);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rg_a).getVisibility());
        assertEquals(View.GONE, main.findViewById(com.midanor.dtnews.R.id.rg).getVisibility());
        FragmentPagerAdapter pages = pages(main);
        assertEquals(5, pages.getCount());
        assertTrue(pages.getItem(1) instanceof WorkGuideFragment);
        assertTrue(pages.getItem(3) instanceof NotificationCenterFragment);
        assertTrue(pages.getItem(4) instanceof MeFragment);
        // the city's template picks the old home's layout too: 5 is template A (no gray "new" config)
        HomeFragment home = (HomeFragment) pages.getItem(0);
        idleUntil(() -> home.getChildFragmentManager().findFragmentById(R.id.fragment) instanceof HomeFragmentA);

        // "我的" signed out: login is asked for, the home tab stays checked
        main.findViewById(R.id.rb_a_3).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_a_0)).isChecked());
    }

    @Test
    public void templateTwoHasTheServiceMarketTab() throws Exception {
        MainActivity ningbo = openFor("330200", 2);
        assertEquals(View.VISIBLE, ningbo.findViewById(com.midanor.dtnews.R.id.rg).getVisibility());
        assertEquals(View.GONE, ningbo.findViewById(R.id.rg_a).getVisibility());
        assertTrue(pages(ningbo).getItem(1) instanceof ServiceMarketFragment);
        HomeFragment home = (HomeFragment) pages(ningbo).getItem(0);
        idleUntil(() -> home.getChildFragmentManager().findFragmentById(R.id.fragment) instanceof HomeFragment2);
    }

    /** A city with no template of its own (Hangzhou) gets template C's home. */
    @Test
    public void noTemplateOpensTemplateCsHome() throws Exception {
        MainActivity main = openFor("330100", 0);
        HomeFragment home = (HomeFragment) pages(main).getItem(0);
        idleUntil(() -> home.getChildFragmentManager().findFragmentById(R.id.fragment) instanceof HomeFragmentC);
        // its recommended services ("TJ") carry the exhibition's title colour
        RecyclerView rows = home.getChildFragmentManager().findFragmentById(R.id.fragment).getView().findViewById(R.id.rv_home);
        idleUntil(() -> rows.getAdapter() != null && ((MultiTypeAdapter) rows.getAdapter()).getItems().stream().anyMatch(i -> i instanceof ExhibitionBean));
        List<?> items = ((MultiTypeAdapter) rows.getAdapter()).getItems();
        int tj = items.indexOf(items.stream().filter(i -> i instanceof ExhibitionBean).findFirst().get());
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(tj));
        rows.getAdapter().bindViewHolder(row, tj);
        assertEquals(Color.parseColor("#1492FF"), ((TextView) row.itemView.findViewById(R.id.tv_center)).getCurrentTextColor());
    }

    @Test
    public void localBroadcastsOpenTheBoothListAndTheMiniApp() throws Exception {
        MainActivity main = openFor("330300", 5);
        TurnToUtil.turnToSomeWhere("List", "RMFW");
        Intent booth = started(BoothListActivity.class);
        BoothListActivity list = Robolectric.buildActivity(BoothListActivity.class, booth).setup().get();
        idleUntil(() -> "热门服务".equals(((TextView) list.findViewById(com.midanor.dtbase.R.id.tv_title)).getText().toString()));
        assertTrue(((RecyclerView) list.findViewById(com.midanor.dtnews.R.id.rv_subscribe)).getAdapter().getItemCount() > 0);

        com.midanor.dtbase.utils.GotoUtil.canOpenMiniApp("zwfw://MiniApp?appId=2021000001&page=pages%2Findex");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("MicroApplicationContext").stream()
                .anyMatch(l -> l.msg.contains("app 2021000001 not started")));
    }

    @Test
    public void shortcutRowListsServicesUntilTheSessionRunsOut() throws Exception {
        // the data layer keeps the Application of the process's start for its token broadcast;
        // each test has an Application of its own
        DataRepository.initDataRepository(RuntimeEnvironment.getApplication());
        MainActivity main = openFor("330300", 5);
        // the shortcut row asks a signed-out user to sign in first, on the part's login screen
        main.findViewById(R.id.iv_nav).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.et_user_account)).setText("13900000000");
        ((EditText) login.findViewById(R.id.et_user_password)).setText("Portal@2026");
        login.findViewById(R.id.tv_login).performClick();
        idleUntil(login::isFinishing);

        main.findViewById(R.id.iv_nav).performClick();
        DialogFragment[] nav = new DialogFragment[1];
        idleUntil(() -> (nav[0] = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("nav")) != null
                && nav[0].getDialog() != null);
        RecyclerView services = nav[0].getDialog().findViewById(R.id.rv_nav);
        idleUntil(() -> services.getChildCount() > 0);
        assertEquals("居民身份证换领", ((TextView) services.getChildAt(0).findViewById(com.midanor.dtnews.R.id.tv_service)).getText().toString());
        services.getChildAt(0).performClick();
        started(BridgeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("nav") == null);

        // the session ends on the server: the next call's code 3 is broadcast, and the main
        // screen's token receiver sends the user to sign in again
        PortalServer.expireSession(AccountHelper.accessToken);
        main.findViewById(R.id.iv_nav).performClick();
        assertEquals("tokenInvalid", started(LoginActivity.class).getStringExtra("classname"));
    }

    /**
     * The work-guide tab (WorkGuideFragment): its personal and legal indexes list the region's
     * works (Wenzhou's and the province's) under their header row, and a work opens its guide.
     */
    @Test
    public void workGuideTabListsTheRegionsWorks() throws Exception {
        MainActivity main = openFor("330300", 5);
        main.findViewById(R.id.rb_a_1).performClick();
        WorkGuideFragment guide = (WorkGuideFragment) pages(main).getItem(1);
        idleUntil(() -> guide.getView() != null);
        NoScrollViewPager index = guide.getView().findViewById(com.midanor.dtbase.R.id.container);
        RecyclerView personal = works(index, 0);
        assertEquals(7, personal.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = personal.getAdapter().createViewHolder(personal, personal.getAdapter().getItemViewType(1));
        personal.getAdapter().bindViewHolder(first, 1);
        assertEquals("居民身份证换领", ((TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString());
        first.itemView.findViewById(R.id.cl_content).performClick();
        assertTrue(started(BridgeActivity.class).getStringExtra("url").contains("qlInnerCode=S001"));

        guide.getView().findViewById(R.id.rbtn2).performClick();
        assertEquals(1, index.getCurrentItem());
        assertEquals(4, works(index, 1).getAdapter().getItemCount()); // the province's legal person's works
    }

    private static RecyclerView works(NoScrollViewPager index, int page) throws InterruptedException {
        RecyclerView list = ((FragmentPagerAdapter) index.getAdapter()).getItem(page).getView().findViewById(com.midanor.dtbase.R.id.rv_content);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return list;
    }

    /**
     * Located in Shanghai (the AMap client's fix with the platform geocoder's address): the main
     * screen keeps the county's code and offers the partner region's page (MainLocationPopupWindow),
     * whose button opens it.
     */
    @Test
    public void aFixInShanghaiOffersThePartnerRegionsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Located.at(31.23, 121.47, "上海市", "上海市", "黄浦区", "310101");

        openFor("330300", 5);
        idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null);
        View offer = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("您目前定位在“上海市”是否进入上海市服务专区?", ((TextView) offer.findViewById(R.id.tv_location_tip)).getText().toString());
        assertEquals("310101999", SharedPreferencesUtil.getString("city_code", ""));
        offer.findViewById(R.id.bt_location_enter).performClick();
        assertTrue(started(BridgeActivity.class).getStringExtra("url").endsWith("index.html?areaCode=310000000000"));
    }

    /**
     * The next screen of that class that the app starts; other starts on the way (the permission
     * request, the home template's own refresh of the main screen) are passed over.
     */
    private static Intent started(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("in time", done.getAsBoolean());
    }
}
