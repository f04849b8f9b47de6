package com.alibaba.gov.android.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.ali.zw.biz.main.MainActivity;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.gov.android.api.account.IEPUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.api.tab.IMainTabService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.login.page.main.LoginActivity;
import com.alibaba.gov.android.router.interceptor.dialog.AuthorityAlterDialog;
import com.alibaba.gov.android.scan.helper.ScanFromLocalHandler;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.user.UserInfoManager;
import com.alibaba.gov.home.service.ZlbMainTabService;
import com.alibaba.scanlib.google.zxing.client.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The router's post-interceptors that GovRouterTest does not pass through: the sign-in and level
 * check a link asks for (_needLogin_, _level_), web links to the H5 container, the main tab, and
 * the scan link whose result is routed on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterInterceptorsTest {

    private static final String LINK = "zwfw://workGuide/detail";

    private Application app;
    private IRouterService router;
    private Activity host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GovLauncher.init(app);
        router = ServiceManager.getInstance().getService(IRouterService.class.getName());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // the SDK's own user manager holds the user: the app's account bridge, which the app's
        // Application registers and earlier tests on it may leave on the bus, goes
        ServiceManager.getInstance().unRegisterService(IEPUserManagerService.class.getName());
        UserInfoManager.getInstance().clearUserInfo(); // signed out
    }

    /** The user signs out, which also drops the sign-in the router waited on. */
    @After
    public void tearDown() {
        UserInfoManager.getInstance().clearUserInfo(); // no session at the server to end
        ((ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName())).logout();
        ServiceManager.getInstance().unRegisterService(IMainTabService.class.getName());
    }

    private static void signIn(int userType, String authLevel) {
        UserInfo user = new UserInfo();
        user.setToken("token-" + userType);
        user.setUserType(userType);
        user.setAuthLevel(authLevel);
        UserInfoManager.getInstance().injectUserInfo(user);
    }

    private String opened() {
        Intent next = shadowOf(host).getNextStartedActivity();
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    @Test
    public void aLinksSignInAndLevelDecideWhetherItOpens() {
        router.goToUri(host, LINK + "?_needLogin_=true");
        assertEquals(LoginActivity.class.getName(), opened());
        router.goToUri(host, LINK + "?_level_=2");
        assertEquals(LoginActivity.class.getName(), opened());
        router.goToUri(host, LINK + "?_level_=1"); // anyone's
        assertEquals(LINK + "?_level_=1", opened());

        signIn(1, "1"); // a person not yet checked by real name
        router.goToUri(host, LINK + "?_level_=3");
        assertNull(opened());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AuthorityAlterDialog);
        router.goToUri(host, LINK + "?_level_=5");
        assertNull(opened());
        assertEquals("此应用不支持个人用户", ShadowToast.getTextOfLatestToast());
        router.goToUri(host, LINK + "?_level_=2");
        assertEquals(LINK + "?_level_=2", opened());

        signIn(2, "3"); // a legal person
        router.goToUri(host, LINK + "?_level_=2");
        assertNull(opened());
        assertEquals("此应用不支持法人用户", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webMainTabAndScanLinksGoToTheirServices() throws Exception {
        router.goToUri(host, "http://127.0.0.1:18090/h5/guide/S001?_title_=办事指南");
        StartClientBundle page = OpenedPages.nextPage(app).getParcelableExtra("ariverStartBundle");
        assertEquals("办事指南", page.startParams.getString("title"));

        // the main screen's tab service, as the app registers it before its start
        ServiceManager.getInstance().registerService(IMainTabService.class.getName(), ZlbMainTabService.getInstance());
        router.goToUri(host, "epgov://mainTab?tab=2");
        Intent tab = shadowOf(app).getNextStartedActivity();
        assertEquals("zwfw://mainTab?tabIndex=2", tab.getDataString());

        router.goToUri(host, "epgov://scancode");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started).setup().get();
        ScanFromLocalHandler decoded = new ScanFromLocalHandler(capture);
        decoded.sendMessage(Message.obtain(decoded, 0, LINK + "?id=42"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LINK + "?id=42", opened());
    }
}
