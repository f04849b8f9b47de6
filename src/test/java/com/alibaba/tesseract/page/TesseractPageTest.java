package com.alibaba.tesseract.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.sitemid.SiteInfoActivity;
import com.alibaba.tesseract.page.activity.BaseTesseractFragment;
import com.alibaba.tesseract.page.activity.TesseractActivity;
import com.alibaba.tesseract.page.inter.ITesseractPage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taobao.android.dinamicx.DXRootView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.com.norronix.Await;
import cn.com.norronix.Cards;
import server.PortalServer;

/**
 * A Tesseract page opened through the page service (ITesseractPage's activity manager) loads the
 * server-driven page from the portal and shows its components as cards; a page whose list has more
 * loads the next components (portal/athena/showMore, sent with the first page's global) below the
 * first ones, and a pull to refresh loads the first page alone again; a card's switchSite event opens
 * the site picker at the card's site, and the page loads again for the site picked; a row's props
 * event sets its value on the row's component.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TesseractPageTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        PortalServer.ensureStarted();

    }

    @After
    public void closePage() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    private TesseractActivity open(String pageQuery) {
        Application app = RuntimeEnvironment.getApplication();
        GovLauncher.init(app);
        ITesseractPage page = (ITesseractPage) ServiceManager.getInstance().getService(ITesseractPage.class.getName());
        assertNotNull(page);
        page.getActivityManager().startTesseractActivity(app, AppConfig.getString("baseHost") + "/portal/athena/show?" + pageQuery);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TesseractActivity.class.getName(), intent.getComponent().getClassName());
        return keep(Robolectric.buildActivity(TesseractActivity.class, intent).setup());
    }

    private <T extends Activity> T keep(ActivityController<T> screen) {
        opened.add(screen);
        return screen.get();
    }

    @Test
    public void pageServiceOpensPageThatRendersPortalComponents() throws Exception {
        TesseractActivity activity = open("pageId=APP_HOME");

        RecyclerView list = null;
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = findList(activity.getWindow().getDecorView());
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1) {
                break;
            }
            Thread.sleep(20);
        }
        assertNotNull(list);
        assertTrue(list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void aListWithMoreLoadsTheNextComponentsAndARefreshLoadsTheFirstPageAgain() throws Exception {
        TesseractActivity activity = open("pageId=SERVICE_PAGED");
        BaseTesseractFragment fragment = (BaseTesseractFragment) activity.getSupportFragmentManager().getFragments().get(0);
        SmartRefreshLayout layout = (SmartRefreshLayout) activity.findViewById(com.alibaba.gov.android.tesseract.page.R.id.tesseract_fragment_refreshlayout);
        Await.waitFor(() -> fragment.mTesseractInstance.getDataContext().getComponentByName("list_page_1") != null
                && findList(layout).getAdapter().getItemCount() > 0 && fragment.mTesseractInstance.canLoadMore());
        RecyclerView list = findList(layout);
        int first = list.getAdapter().getItemCount();

        fragment.onLoadMore(layout);
        Await.waitFor(() -> list.getAdapter().getItemCount() == first + 1);
        assertNotNull(fragment.mTesseractInstance.getDataContext().getComponentByName("list_page_2"));

        fragment.onRefresh(layout);
        Await.waitFor(() -> list.getAdapter().getItemCount() == first
                && fragment.mTesseractInstance.getDataContext().getComponentByName("list_page_2") == null);
    }

    @Test
    public void aPullToRefreshNotifiesTheRefreshListenerOnce() throws Exception {
        TesseractActivity activity = open("pageId=SERVICE_PAGED");
        BaseTesseractFragment fragment = (BaseTesseractFragment) activity.getSupportFragmentManager().getFragments().get(0);
        SmartRefreshLayout layout = (SmartRefreshLayout) activity.findViewById(com.alibaba.gov.android.tesseract.page.R.id.tesseract_fragment_refreshlayout);
        Await.waitFor(() -> findList(layout) != null && findList(layout).getAdapter().getItemCount() > 0);
        int[] told = new int[1];
        fragment.setRefreshListener(() -> {
            told[0]++;
            return false;
        });

        fragment.onRefresh(layout);
        assertEquals(1, told[0]);
    }

    @Test
    public void aSiteCardOpensThePickerAndThePageLoadsForThePickedSite() throws Exception {
        TesseractActivity activity = open("pageId=SITE_PICK&siteId=330100");
        BaseTesseractFragment fragment = (BaseTesseractFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Await.waitFor(() -> findList(activity.getWindow().getDecorView()) != null
                && findList(activity.getWindow().getDecorView()).getAdapter().getItemCount() == 1);
        RecyclerView cards = findList(activity.getWindow().getDecorView());
        layOut(cards);
        assertTrue(cards.getChildAt(0).performClick());

        SiteInfoActivity picker = keep(Robolectric.buildActivity(SiteInfoActivity.class,
                OpenedPages.nextStarted(activity, SiteInfoActivity.class)).setup());
        assertEquals("330100", picker.getIntent().getStringExtra("initial_city_code"));
        ViewGroup sites = picker.findViewById(com.eldero.android.zhejiang.activity.R.id.recycler_view_site_container);
        Await.waitFor(() -> sites.getChildCount() > 0);
        RecyclerView districts = (RecyclerView) sites.getChildAt(0);
        layOut(districts);
        assertEquals("西湖区", ((TextView) districts.getChildAt(0).findViewById(com.eldero.android.zhejiang.activity.R.id.tv_text)).getText().toString());
        districts.getChildAt(0).performClick();

        Await.waitFor(() -> {
            com.alibaba.fastjson.JSONObject global = fragment.mTesseractInstance.getDataContext().getGlobal();
            return global != null && "330106".equals(global.getString("siteId"));
        });
    }

    @Test
    public void aRowsPropsEventSetsItsValueOnTheRowsComponent() throws Exception {
        TesseractActivity activity = open("pageId=SERVICE_PICK");
        BaseTesseractFragment fragment = (BaseTesseractFragment) activity.getSupportFragmentManager().getFragments().get(0);
        DXRootView[] card = new DXRootView[1];
        Await.waitFor(() -> !Cards.of(activity).isEmpty() && (card[0] = Cards.of(activity).get(0)).getChildCount() > 1
                && card[0].getChildAt(1).hasOnClickListeners());

        card[0].getChildAt(1).performClick(); // the second service of the list
        assertEquals("1", fragment.mTesseractInstance.getDataContext().getComponentByName("pick_1")
                .getFields().getJSONObject("value").getString("picked"));
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
