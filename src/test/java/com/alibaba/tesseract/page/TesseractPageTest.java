package com.alibaba.tesseract.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.tesseract.page.activity.BaseTesseractFragment;
import com.alibaba.tesseract.page.activity.TesseractActivity;
import com.alibaba.tesseract.page.inter.ITesseractPage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.com.norronix.Await;
import server.PortalServer;

/**
 * A Tesseract page opened through the page service (ITesseractPage's activity manager) loads the
 * server-driven page from the portal and shows its components as cards; a page whose list has more
 * loads the next components (portal/athena/showMore, sent with the first page's global) below the
 * first ones, and a pull to refresh loads the first page alone again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TesseractPageTest {

    private ActivityController<TesseractActivity> opened;

    @Before
    public void startServer() throws Exception {
        PortalServer.ensureStarted();

    }

    @After
    public void closePage() {
        if (opened != null) {
            opened.pause().stop().destroy();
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
        opened = Robolectric.buildActivity(TesseractActivity.class, intent).setup();
        return opened.get();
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
