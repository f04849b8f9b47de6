package com.ali.zw.jupiter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.jupiter.page.JupiterBaseActivity;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * What a page's menu holds by the page's kind (JupiterMenuAdapter): a news page collects and
 * shares, both in the bar; a service that isn't shared gets its rating and subscribe in the bar, and
 * the rating opens the service's rating page.
 */
@RunWith(RobolectricTestRunner.class)
public class PageMenuRulesTest {

    private ActivityController<JupiterBaseActivity.Main> page;

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void newsPageCollectsAndSharesInTheBar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OpenH5Util.openH5(app, PortalServer.baseUrl() + "/h5/guide/1", "", "cms");
        ViewGroup more = openedMenu(app);
        ViewGroup left = left(more);
        assertEquals(View.VISIBLE, left.getVisibility());
        assertTrue(left.getChildAt(0) instanceof ImageView); // collect
        assertTrue(more.getChildAt(0) instanceof ImageView); // share, not "more"
    }

    @Test
    public void unsharedServiceRatesAndSubscribesAndItsRatingOpensTheRatingPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle card = new Bundle();
        card.putString("title", "公积金查询");
        card.putString("level", "1");
        card.putString("serviceId", "7");
        card.putString("share", "0");
        ((IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName()))
                .goToUri(app, PortalServer.baseUrl() + "/h5/guide/1", card);
        ViewGroup more = openedMenu(app);
        assertTrue(more.getChildAt(0) instanceof ImageView); // subscribe, not "more"
        left(more).getChildAt(0).performClick();
        String rating = OpenedPages.nextUrl(app);
        assertTrue(rating, rating.contains("/m/portal/rate/universal?targetType=7&targetId=7"));
    }

    @Test
    public void aTelephoneLinkOpensTheDialer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName()))
                .startUrl(app, "tel:057112345", null); // as a message's link opens
        Intent[] dial = new Intent[1];
        Await.waitFor(() -> { // screens started before it are passed over
            for (Intent i; dial[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                dial[0] = "tel:057112345".equals(i.getDataString()) ? i : null;
            }
            return dial[0] != null;
        });
        assertEquals(Intent.ACTION_VIEW, dial[0].getAction());
    }

    /** The page the app opened, once its menu stands: the bar's right menu place (menu_two). */
    private ViewGroup openedMenu(Application app) throws InterruptedException {
        Intent opened = OpenedPages.nextPage(app);
        page = Robolectric.buildActivity(JupiterBaseActivity.Main.class, opened).setup();
        ViewGroup more = page.get().findViewById(app.getResources().getIdentifier("menu_two", "id", app.getPackageName()));
        Await.waitFor(() -> more.getChildCount() == 1);
        return more;
    }

    private static ViewGroup left(ViewGroup more) {
        ViewGroup bar = (ViewGroup) more.getParent();
        return (ViewGroup) bar.getChildAt(bar.indexOfChild(more) - 1);
    }

    @After
    public void closePage() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        SignedIn.out(); // the app's user manager goes with the app
    }
}
