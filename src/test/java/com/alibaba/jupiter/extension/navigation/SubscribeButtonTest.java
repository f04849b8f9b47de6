package com.alibaba.jupiter.extension.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.ali.zw.jupiter.provider.ProviderManager;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterMenuProvider;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The subscribe button of an H5 page's title bar, as the navigation service that the Jupiter
 * extension module registers makes it for a service page: the button shows the signed-in user's
 * subscription from the server stand-in, and a tap subscribes or unsubscribes the service;
 * signed out, a tap asks to sign in; a page of no service gets no button.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeButtonTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void endApp() {
        SignedIn.out();
    }

    @Test
    public void buttonFollowsTheUsersSubscription() throws Exception {
        SignedIn.person();

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        INavigationService navigation = (INavigationService) ServiceManager.getInstance()
                .getService(INavigationService.class.getName());
        navigation.createNavigationProcessor(page, PortalServer.baseUrl() + "/h5/guide/S001", 0);
        IJupiterMenuProvider menu = ProviderManager.getInstance().getProvider(IJupiterMenuProvider.class.getName());
        List<List<View>> shown = new CopyOnWriteArrayList<>();
        menu.onNavMenuStart(shown::add);

        Await.waitFor(() -> shown.size() == 1);
        assertEquals(R.drawable.ic_weidingyue, icon(shown.get(0)));
        shown.get(0).get(0).performClick();
        Await.waitFor(() -> shown.size() == 2);
        assertEquals(R.drawable.ic_yidingyue, icon(shown.get(1)));
        // tapped again, the subscription goes
        shown.get(1).get(0).performClick();
        Await.waitFor(() -> shown.size() == 3);
        assertEquals(R.drawable.ic_weidingyue, icon(shown.get(2)));
    }

    @Test
    public void signedOutTapAsksToSignInAndAPageOfNoServiceHasNoButton() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<List<View>> shown = new CopyOnWriteArrayList<>();
        new NavigationProvider(page, PortalServer.baseUrl() + "/h5/guide/S001", 0).onNavMenuStart(shown::add);
        Await.waitFor(() -> shown.size() == 1);
        shown.get(0).get(0).performClick();
        Await.waitFor(() -> "未登录，请登录后再尝试！".equals(ShadowToast.getTextOfLatestToast()));

        new NavigationProvider(page, PortalServer.baseUrl() + "/h5/news/N001", 0).onNavMenuStart(shown::add);
        Await.waitFor(() -> shown.size() == 2);
        assertTrue(shown.get(1).isEmpty());
    }

    private static int icon(List<View> menu) {
        assertEquals(1, menu.size());
        return shadowOf(((ImageView) menu.get(0)).getDrawable()).getCreatedFromResId();
    }
}
