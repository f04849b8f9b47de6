package com.ali.zw.foundation.jupiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.jupiter.page.JupiterBaseActivity;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.login.page.main.LoginActivity;
import com.alibaba.jupiter.extension.sso.ISSOService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.account.ZWLoginController;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.function.BooleanSupplier;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * A page following a link to a single-sign-on service (JupiterHelper's interception): signed out,
 * the sign-in screen opens; signed in, the page loads the service with the user's ticket. A
 * service for the other kind of account is refused with a word on which account to use.
 */
@RunWith(RobolectricTestRunner.class)
public class PageSsoTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted(); // before the app starts: it asks the server for the SSO services
    }

    @After
    public void signOut() {
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).clearAccountInfo();
        SignedIn.out(); // the app's user manager goes with the app
    }

    @Test
    public void ssoLinkSignsInFirstThenLoadsWithTheTicket() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String social = PortalServer.baseUrl() + "/h5/sso/social/index.html";
        WebView web = pageListing(social);
        ShadowWebView shadow = shadowOf(web);
        WebViewClient client = shadow.getWebViewClient();

        AccountHelper.accessToken = "";
        assertTrue(client.shouldOverrideUrlLoading(web, social));
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        signIn(app);
        assertTrue(client.shouldOverrideUrlLoading(web, social));
        idleUntil(() -> shadow.getLastLoadedUrl() != null && shadow.getLastLoadedUrl().startsWith(social + "?ticket=ST-"));
    }

    /** SSOHelper sorts a service by its address: a person is sent to switch accounts for a legal person's service, a civil servant's gets the ticket. */
    @Test
    public void personIsToldToSwitchForALegalServiceAndSignedOnForAServantOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String legal = "https://sso-legal.portal.example/opensso/spsaehandler/metaAlias/sp?spid=1";
        String servant = "https://servant.portal.example/apply";
        WebView web = pageListing(legal);
        ShadowWebView shadow = shadowOf(web);
        signIn(app);
        String before = shadow.getLastLoadedUrl();

        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, legal));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("法人办事事项，请切换到法人用户", ShadowToast.getTextOfLatestToast());
        assertEquals(before, shadow.getLastLoadedUrl());

        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, servant));
        idleUntil(() -> shadow.getLastLoadedUrl() != null && shadow.getLastLoadedUrl().startsWith(servant + "?ticket=ST-"));
    }

    /** Opens a page once the SSO service lists this address (the service list came from the server); gives its web view. */
    private static WebView pageListing(String ssoUrl) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ISSOService sso = (ISSOService) ServiceManager.getInstance().getService(ISSOService.class.getName());
        idleUntil(() -> sso.shouldIntercept(ssoUrl));
        ((IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName()))
                .startUrl(app, PortalServer.baseUrl() + "/h5/news/1", null);
        Intent started = null;
        for (int i = 0; i < 300 && started == null; i++) {
            started = shadowOf(app).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull("a page was opened", started);
        Activity page = Robolectric.buildActivity(JupiterBaseActivity.Main.class, started).setup().get();
        return OpenedPages.view(page, WebView.class);
    }

    private static void signIn(Application app) throws InterruptedException {
        boolean[] signedIn = new boolean[1];
        new ZWLoginController(app).personLogin("13900000000", "Portal@2026", 1)
                .subscribe(info -> signedIn[0] = true, error -> { throw new AssertionError(error); });
        idleUntil(() -> signedIn[0]);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("in time", done.getAsBoolean());
    }
}
