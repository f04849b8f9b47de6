package com.midanor.zhengwuwang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.dao.gen.UserDao;
import com.ali.zw.framework.widget.NoScrollViewPager;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.android.api.account.IEPUserManagerService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.hzzwfw.home.TemplateController;
import com.midanor.hzzwfw.main.MainActivity;
import com.midanor.zhengwuwang.activity.SearchActivity;
import com.midanor.zhengwuwang.activity.SearchVoiceActivity;
import com.midanor.zhengwuwang.activity.SelectAreaActivity;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zjzwfw.feature.microservice.navigation.WorkGuideFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Await;
import server.PortalServer;

/**
 * The older service market as the middle generation's work-guide tab holds it: its third tab shows
 * ServiceFragment, which lists the city's services (may-like grid, the tiled list by category from
 * app_api/selectServiceByPage), and the tab's search bar opens the older SearchActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /**
     * The main screen registers the app's user manager; it goes with the screen. The server forgets
     * the words searched here (they would rank other tests' hot words).
     */
    @After
    public void endApp() throws Exception {
        ServiceManager.getInstance().unRegisterService(IEPUserManagerService.class.getName());
        PortalServer.forgetSearches("330106");
        PortalServer.forgetSearches("330300");
    }

    /** Wenzhou's template (5) puts the work guide on the second tab. */
    private static WorkGuideFragment workGuide() throws Exception {
        SharedPreferencesUtil.putString("city_location", "330300");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new TemplateController().fetchTemplate(from, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, OpenedPages.nextStarted(from)).setup().get();
        main.findViewById(R.id.rb_a_1).performClick();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((NoScrollViewPager) main.findViewById(com.midanor.dtbase.R.id.viewPager)).getAdapter();
        WorkGuideFragment guide = (WorkGuideFragment) pages.getItem(1);
        Await.waitFor(() -> guide.getView() != null);
        return guide;
    }

    @Test
    public void marketTabListsTheCityServicesByCategory() throws Exception {
        WorkGuideFragment guide = workGuide();
        guide.getView().findViewById(R.id.rbtn3).performClick();
        ServiceFragment market = (ServiceFragment) guide.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ServiceFragment).findFirst().get();
        Await.waitFor(() -> market.getView() != null);
        RecyclerView tiled = market.getView().findViewById(R.id.rv_tiled_application);
        Await.waitFor(() -> tiled.getAdapter().getItemCount() == 2);
        GridView mayLike = market.getView().findViewById(R.id.gv_may_like_application);
        Await.waitFor(() -> mayLike.getAdapter() != null && mayLike.getAdapter().getCount() > 0);
        // the first page holds the first two categories that Wenzhou has services in, drawn in the page's room
        Await.waitFor(() -> tiled.getChildCount() == 2);
        TextView first = tiled.getChildAt(0).findViewById(R.id.tv_category);
        assertEquals("户籍证件", first.getText().toString());
        assertTrue(first.isShown() && first.getHeight() > 0);
    }

    @Test
    public void searchBarOpensTheSearchAndFindsServices() throws Exception {
        WorkGuideFragment guide = workGuide();
        // the search server locks searches to a district or below (lockedRegion): the user is in one
        SharedPreferencesUtil.putString("city_location", "330106");
        guide.getView().findViewById(R.id.cl_search).performClick();
        Intent next = shadowOf(guide.getActivity()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        EditText word = search.findViewById(com.midanor.dtbase.R.id.et_search);
        word.setText("身份证");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = search.findViewById(R.id.lv_search_result);
        Await.waitFor(() -> results.getChildCount() > 0);
        assertTrue(results.getChildAt(0).isShown() && results.getChildAt(0).getHeight() > 0);
        // the first row is the services group ("01"), listing the matches
        ListView services = results.getAdapter().getView(0, null, results).findViewById(R.id.lv_related_guide);
        View first = services.getAdapter().getView(0, null, services);
        assertEquals("居民身份证换领", ((TextView) first.findViewById(R.id.tv_application_name)).getText().toString());
    }

    /** The older search's microphone opens the older voice search; with no speech engine it asks to try again. */
    @Test
    public void theSearchsMicrophoneOpensTheVoiceSearch() throws Exception {
        WorkGuideFragment guide = workGuide();
        guide.getView().findViewById(R.id.cl_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(guide.getActivity()).getNextStartedActivity()).setup().get();
        search.findViewById(R.id.iv_search_voice).performClick();
        SearchVoiceActivity voice = Robolectric.buildActivity(SearchVoiceActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        voice.findViewById(R.id.iv_search_voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("非常抱歉！未识别出结果，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSearchAboveTheLockedLevelAsksForTheAreaFirst() throws Exception {
        WorkGuideFragment guide = workGuide();
        guide.getView().findViewById(R.id.cl_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(guide.getActivity()).getNextStartedActivity()).setup().get();
        EditText word = search.findViewById(com.midanor.dtbase.R.id.et_search);
        word.setText("身份证");
        // Wenzhou is a city; the server locks searches to a district or below
        Await.waitFor(() -> {
            word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.tv_dialog_content)).getText().toString().contains("县、区及以下地区"));
        ask.findViewById(R.id.tv_dialog_ok).performClick();
        Intent pick = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(SelectAreaActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(3, pick.getIntExtra("locked", 0));

        // the picker hands back a district (its third level): the search runs there
        shadowOf(search).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("code", "330106").putExtra("name", "西湖区").putExtra("position", 2));
        assertEquals("西湖区", ((TextView) search.findViewById(com.midanor.dtbase.R.id.tv_city)).getText().toString());
        word.setText("身份证");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = search.findViewById(R.id.lv_search_result);
        Await.waitFor(() -> results.getAdapter().getCount() > 0);
    }

    /** A search history longer than the rows the list first builds lists every entry, newest first. */
    @Test
    public void aLongSearchHistoryListsEveryEntry() throws Exception {
        UserDao saved = ZhengwuwangApplication.getDaoSession().getUserDao();
        for (int i = 0; i < 6; i++) {
            saved.insertOrReplace(new User("历史记录" + AccountHelper.userId + "社保" + i, "社保" + i));
        }
        try {
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
            ListView rows = search.findViewById(R.id.lv_history_record);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(6, rows.getChildCount());
            assertEquals("社保5", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_history_item)).getText().toString());
        } finally {
            for (int i = 0; i < 6; i++) {
                saved.deleteByKey("历史记录" + AccountHelper.userId + "社保" + i);
            }
        }
    }
}
