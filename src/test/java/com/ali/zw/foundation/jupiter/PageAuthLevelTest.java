package com.ali.zw.foundation.jupiter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.PersonalAccountRepo;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.model.LoginBody;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.android.login.page.bindid.BindIdActivity;
import com.alibaba.gov.android.login.page.main.LoginActivity;
import com.alibaba.gov.android.login.util.GlobalHolder;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * A page of an app that the portal's directory marks SENIOR, opened in the H5 container: its start
 * interceptor sends a signed-out user to sign in and a primary real name to the ID binding that
 * raises it, and opens the page only for a real-person (level 3) account.
 */
@RunWith(RobolectricTestRunner.class)
public class PageAuthLevelTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).clearAccountInfo();
        GlobalHolder.sLoginCallback = null; // the container's, waiting for a sign-in this test never made
        SignedIn.out(); // the app's user manager goes with the app
    }

    @Test
    public void seniorAppPageAsksForSignInThenTheLevel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        String senior = PortalServer.baseUrl() + "/web/mgop/gov-open/zj/1418/index.html";

        OpenH5Util.openH5(home, senior, "", "");
        assertEquals(LoginActivity.class.getName(), next(app).getComponent().getClassName());

        // a person with a primary (level 2) real name
        AccountManager.getInstance(app).updateAccountInfo(PersonalAccountRepo.getInstance().personLogin(
                new LoginBody("13900000000", "Portal@2026", "", "device-1", "", "330106", "1", null, "")).blockingGet());
        OpenH5Util.openH5(home, senior, "", "");
        assertEquals(BindIdActivity.class.getName(), next(app).getComponent().getClassName());

        // the account's real name raised to a real-person check (level 3)
        AccountHelper.accountAuthLevel = AccountHelper.AUTH_LEVEL_SENIOR;
        OpenH5Util.openH5(home, senior, "", "");
        assertEquals(senior, OpenedPages.nextUrl(app));
    }

    private static Intent next(Application app) throws InterruptedException {
        AtomicReference<Intent> started = new AtomicReference<>();
        Await.waitFor(() -> {
            started.compareAndSet(null, shadowOf(app).getNextStartedActivity());
            return started.get() != null;
        });
        return started.get();
    }
}
