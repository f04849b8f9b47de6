package com.alibaba.jupiter.extension.authlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.launch.config.data.MetaDataInfo;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.eldero.android.zhejiang.activity.BuildConfig;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.PortalServer;

/**
 * The H5 container's auth-level gate (IAuthLevelService, registered by the Jupiter extension
 * module): only mgop app pages are checked; they need a signed-in user, and an app the portal's
 * directory marks SENIOR needs a real-person (level 3) account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthLevelGateTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        users().clearUserInfo();
    }

    @Test
    public void mgopPagesNeedSignInAndSeniorAppsARealPersonAccount() {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        IAuthLevelService gate = ServiceManager.getInstance().getService(IAuthLevelService.class.getName());
        String senior = PortalServer.baseUrl() + "/web/mgop/gov-open/zj/1418/index.html";
        String primary = PortalServer.baseUrl() + "/web/mgop/gov-open/zj/1419/index.html";

        assertTrue(gate.verifyAuthLevel(PortalServer.baseUrl() + "/h5/news/1").success);
        assertTrue(gate.verifyAuthLevel(PortalServer.baseUrl() + "/web/mgop/short").success);
        assertEquals(VerifyResult.ERROR_CODE_NOT_LOGIN, gate.verifyAuthLevel(senior).errorCode);

        signIn("2");
        assertEquals(VerifyResult.ERROR_CODE_VERIFY_FAIL, gate.verifyAuthLevel(senior).errorCode);
        assertTrue(gate.verifyAuthLevel(primary).success);
        // an app the directory doesn't know asks for no level
        assertTrue(gate.verifyAuthLevel(PortalServer.baseUrl() + "/web/mgop/gov-open/zj/9999/").success);
        signIn("3");
        assertTrue(gate.verifyAuthLevel(senior).success);
    }

    /** The app's id is read from the path: a query after it is no part of it, and a name in its place is no app. */
    @Test
    public void anAppIdWithAQueryIsCheckedAndANameInItsPlaceIsNoApp() {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        IAuthLevelService gate = ServiceManager.getInstance().getService(IAuthLevelService.class.getName());
        signIn("2");
        assertEquals(VerifyResult.ERROR_CODE_VERIFY_FAIL, gate.verifyAuthLevel(PortalServer.baseUrl() + "/web/mgop/gov-open/zj/1418?from=home").errorCode);
        assertTrue(gate.verifyAuthLevel(PortalServer.baseUrl() + "/web/mgop/gov-open/zj/social/index.html").success);
    }

    /** When the directory can't be asked (no such endpoint at the configured host), only a level 3 account gets in. */
    @Test
    public void aFailedDirectoryQueryHoldsTheAppToSenior() {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        IAuthLevelService gate = ServiceManager.getInstance().getService(IAuthLevelService.class.getName());
        String senior = PortalServer.baseUrl() + "/web/mgop/gov-open/zj/1418/index.html";
        String global = BuildConfig.onPortalServer(MetaDataInfo.getMetaData().getString("alibaba_gov_global_config"));
        AppConfig.setGlobalConfig(JSONObject.parseObject(global).fluentPut("baseHost", PortalServer.baseUrl() + "/gone").toJSONString());
        try {
            signIn("2");
            assertEquals(VerifyResult.ERROR_CODE_VERIFY_FAIL, gate.verifyAuthLevel(senior).errorCode);
            signIn("3");
            assertTrue(gate.verifyAuthLevel(senior).success);
        } finally {
            AppConfig.setGlobalConfig(global);
        }
    }

    private static IUserManagerService users() {
        return ServiceManager.getInstance().getService(IUserManagerService.class.getName());
    }

    private static void signIn(String level) {
        UserInfo user = new UserInfo();
        user.setToken("token-of-a-signed-in-user");
        user.setAuthLevel(level);
        users().injectUserInfo(user);
    }
}
