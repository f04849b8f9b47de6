package com.alibaba.jupiter.extension.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.alibaba.gov.android.api.account.IEPUserManagerService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.account.ZWLoginController;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

import server.PortalServer;

/**
 * Single sign-on for H5 services, as the web container asks the SSO service the Jupiter extension
 * module registers: the service list comes from the server (uc/sso/confignation), a listed page
 * without its ticket is intercepted, and sign-on (uc/auth2) answers the page with a ticket for the
 * signed-in user; not signed in, an account level below the service's and an expired session each
 * end in their own error code.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoTicketTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** Signs out, and takes back the user service the app registered, which tests on a plain Application don't expect. */
    @After
    public void signOut() {
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).clearAccountInfo();
        ServiceManager.getInstance().unRegisterService(IEPUserManagerService.class.getName());
    }

    @Test
    public void listedPagesGetATicketForTheSignedInUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ISSOService sso = (ISSOService) ServiceManager.getInstance().getService(ISSOService.class.getName());
        String social = PortalServer.baseUrl() + "/h5/sso/social/index.html";
        for (int i = 0; i < 200 && !sso.shouldIntercept(social); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(sso.shouldIntercept(social));
        assertFalse(sso.shouldIntercept(social + "?ticket=ST-1"));
        assertFalse(sso.shouldIntercept(PortalServer.baseUrl() + "/h5/news/1"));

        AccountHelper.accessToken = "";
        assertEquals("1001", signOn(sso, social));

        final boolean[] signedIn = new boolean[1];
        new ZWLoginController(app).personLogin("13900000000", "Portal@2026", 1)
                .subscribe(info -> signedIn[0] = true, error -> { throw new AssertionError(error); });
        for (int i = 0; i < 200 && !signedIn[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(signOn(sso, social).startsWith(social + "?ticket=ST-"));
        // the real-person service needs level 3; this account has 2
        assertEquals("1002", signOn(sso, PortalServer.baseUrl() + "/h5/sso/realperson/"));

        PortalServer.expireSession(AccountHelper.accessToken);
        assertEquals("1003", signOn(sso, social));
    }

    /** The page to load, or the error code. */
    private static String signOn(ISSOService sso, String url) throws InterruptedException {
        final String[] answer = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        sso.ssoLogin(url, null, new ISSOCallback() {
            @Override
            public void onSuccess(String page) {
                answer[0] = page;
                done.countDown();
            }

            @Override
            public void onFail(int code, String message) {
                answer[0] = String.valueOf(code);
                done.countDown();
            }
        });
        for (int i = 0; i < 500 && done.getCount() > 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }
}
