package com.alibaba.gov.android.search;

import static cn.com.norronix.Cards.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.inputmethod.EditorInfo;

import com.ali.zw.biz.main.MainActivity;
import com.ali.zw.biz.search.activity.SearchVoiceActivity;
import com.ali.zw.biz.workservice.fragment.WorkGuideFragment;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.login.ScriptWebViewShadow;
import com.alibaba.gov.android.search.activity.SearchPBKActivity;
import com.alibaba.gov.android.search.twidget.SelectCategoryDialog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.com.norronix.Cards;
import cn.com.norronix.Screens;
import cn.com.norronix.SignedIn;
import cn.com.norronix.Taps;
import server.PortalServer;

/**
 * The search of the main screen's work-guide tab: its search bar starts ISearchService
 * (EPSearchServiceImpl, "EPSearchKit" config) on epgov://search/main, the gov SDK's
 * SearchPBKActivity, whose sections are the server's page templates drawn by the page-kit parser
 * (the web view runs its script with Rhino): the local history and the site's hot words, then the
 * results of a search, whose card opens the service's guide; a word searched joins the history. Its
 * microphone opens the voice search (SearchVoiceActivity). The screens are reached by taps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptWebViewShadow.class)
public class WorkGuideSearchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    private ActivityController<MainActivity> home;
    private final Screens screens = new Screens();

    @After
    public void tearDown() throws Exception {
        if (home != null) {
            home.pause().stop().destroy(); // its tabs leave the event bus
        }
        screens.close();
        PortalServer.forgetSearches("330106");
        PortalServer.forgetSearches("339900"); // the default site's
        SignedIn.out();
    }


    @Test
    public void theTabsSearchBarSearchesTheUsersSite() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        MainActivity main = home.get();
        SiteModel westLake = new SiteModel();
        westLake.code = westLake.adCode = "330106";
        westLake.name = "西湖区";
        ((ISiteMidService) ServiceManager.getInstance().getService(ISiteMidService.class.getName())).setGlobalSite(westLake);

        SearchPBKActivity page = searchPage(main);
        shows(page, "历史搜索 清空", "热门搜索", "居住证", "老年优待证", "公积金提取");

        page.etSearch.setText("公积金");
        shows(page, "住房公积金提取"); // the suggestions, which a later answer would draw over the results
        page.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(page, "“公积金” 共 1 项");
        assertTrue(Cards.texts(page).get(1).startsWith("住房公积金提取 "));
        Cards.of(page).get(1).performClick();
        assertTrue(OpenedPages.nextUrl(app).startsWith(PortalServer.baseUrl() + "/h5/guide/?qlInnerCode=S009&"));

        page.findViewById(R.id.iv_clear).performClick();
        shows(page, "历史搜索 清空", "公积金", "热门搜索", "公积金");

        page.etSearch.setText("无此事项");
        page.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(page, "未搜索到相关结果");
    }

    /** What one person searched is not in the history of the next person signing in on the device. */
    @Test
    public void theHistoryIsThePersonsOwn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.account(app, SignedIn.PHONE);
        home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        SearchPBKActivity page = searchPage(home.get());
        shows(page, "历史搜索 清空", "热门搜索");
        page.etSearch.setText("无此事项");
        page.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(page, "未搜索到相关结果");
        page.findViewById(R.id.iv_clear).performClick();
        shows(page, "历史搜索 清空", "无此事项", "热门搜索");

        SignedIn.newAccount(app);
        shows(searchPage(home.get()), "历史搜索 清空", "热门搜索");
    }

    /** The search's microphone opens the voice search: its microphone listens (no speech recognised here), close closes it. */
    @Test
    public void theSearchsMicrophoneOpensTheVoiceSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        SearchPBKActivity page = searchPage(home.get());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Taps.onScreen(page.findViewById(R.id.iv_search_voice));
        SearchVoiceActivity voice = screens.next(page, SearchVoiceActivity.class);
        Taps.onScreen(voice.findViewById(R.id.iv_search_voice));
        assertEquals("非常抱歉！未识别出结果，请重试", ShadowToast.getTextOfLatestToast());
        Taps.onScreen(voice.findViewById(R.id.iv_close));
        assertTrue(voice.isFinishing());
    }

    /** The search page, closed, stops listening for sign-ins (the login service's receivers). */
    @Test
    public void aClosedSearchPageStopsListeningForSignIns() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        int before = signInListeners();
        searchPage(home.get());
        screens.close();
        assertEquals(before, signInListeners());
    }

    @SuppressWarnings("unchecked")
    private static int signInListeners() throws ReflectiveOperationException {
        Field actions = LocalBroadcastManager.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        List<?> receivers = ((Map<String, List<?>>) actions.get(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())))
                .get(ILoginService.GOV_LOGIN_BROADCAST_ACTION);
        return receivers == null ? 0 : receivers.size();
    }

    /** The departments sheet, rebuilt by the system with its screen (turned or restored), closes. */
    @Test
    public void theDepartmentsSheetClosesWhenItsScreenIsRebuilt() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        SelectCategoryDialog sheet = new SelectCategoryDialog();
        sheet.setData(new ArrayList<>(Collections.singletonList(Collections.singletonMap("orgName", "公安厅"))));
        sheet.show(host.get().getSupportFragmentManager(), "searchDialog");
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("searchDialog"));
        host.pause().stop().destroy();
    }

    /** The work tab's search bar, tapped: the search page it opens. */
    private SearchPBKActivity searchPage(MainActivity main) throws InterruptedException {
        Taps.onScreen(main.findViewById(R.id.rb_b_1));
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof WorkGuideFragment) {
                Taps.onScreen(tab.getView().findViewById(R.id.cl_search));
            }
        }
        return screens.next(main, SearchPBKActivity.class);
    }
}
