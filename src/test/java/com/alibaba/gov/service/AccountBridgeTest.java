package com.alibaba.gov.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.user.UserInfoManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The gov SDK's user on the app's start: ZWLauncherApplication registers ZhelibanUserManagerService
 * (IEPUserManagerService), so the SDK's UserInfoManager and ILoginService read the app's account
 * (AccountHelper) as it signs in and out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBridgeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void endApp() {
        SignedIn.out();
    }

    @Test
    public void theSdksUserIsTheAppsSignedInAccount() {
        Application app = RuntimeEnvironment.getApplication();
        ILoginService login = ServiceManager.getInstance().getService(ILoginService.class.getName());
        assertFalse(login.isLogin());

        SignedIn.account(app, SignedIn.PHONE);
        assertTrue(login.isLogin());
        UserInfo user = UserInfoManager.getInstance().getUserInfo();
        assertEquals(AccountHelper.accessToken, user.getToken());
        assertEquals(AccountHelper.accountAuthLevel, user.getAuthLevel());
        assertEquals(AccountHelper.TYPE_PERSON, user.getUserType());

        com.ali.zw.biz.account.AccountManager.getInstance(app).clearAccountInfo();
        assertFalse(login.isLogin());
    }
}
