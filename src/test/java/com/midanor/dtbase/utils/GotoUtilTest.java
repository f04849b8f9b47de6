package com.midanor.dtbase.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.ali.zw.framework.base.BaseApplication;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.google.gson.Gson;
import com.midanor.dtbase.R;
import com.midanor.dtbase.dialog.BaseAuthorityAlterDialog;
import com.midanor.dtbase.dialog.MaintainAlertDialog;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.utils.RetrofitUtil;
import com.ali.zw.biz.account.helper.AccountHelper;

import java.util.ArrayList;
import java.util.List;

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

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * A service tile tapped on the older home pages (GotoUtil.applicationTurnTo with the tile's
 * service bean), and OpenUrlUtil's links: the maintenance, sign-in and real-name checks that come
 * first, then the page each kind of service opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GotoUtilTest {
    private Application app;
    private Activity home;
    private BroadcastReceiver miniAppReceiver;

    @Before
    public void setUp() throws Exception {
        PortalServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        ApplicationAgent.injectApplication(app);
        // ZhengwuwangApplication.preInit: the context Tools' toasts use, the business server, the data layer.
        BaseApplication.sContext = app;
        RetrofitUtil.setIsDebug(false);
        RetrofitUtil.setBaseUrl(BuildConfig.BASE_URL.toString());
        DataRepository.setDatabase(app, "203.0.113.10", "not_login_in", "common.db");
        DataRepository.initDataRepository(app);
        AccountHelper.accessToken = "";
        AccountHelper.accountType = AccountHelper.TYPE_PERSON;
        AccountHelper.accountAuthLevel = AccountHelper.AUTH_LEVEL_NONE;
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The sign-in state this test set is the program's one: later tests start signed out. */
    @After
    public void signOut() {
        AccountHelper.accessToken = "";
        AccountHelper.accountType = AccountHelper.TYPE_VISITOR;
        AccountHelper.accountAuthLevel = AccountHelper.AUTH_LEVEL_NONE;
        SharedPreferencesUtil.getSharedPreferences().edit().remove("access_token").remove("user_type")
                .remove("city_location").remove("banner_service_name").remove("city_location_name").remove("city_name").commit();
        shadowOf(app).checkActivities(false);
        if (miniAppReceiver != null) {
            LocalBroadcastManager.getInstance(app).unregisterReceiver(miniAppReceiver);
        }
    }

    /** The mini-app starts GotoUtil announces (a local broadcast) from now on. */
    private List<Intent> miniAppStarts() {
        List<Intent> starts = new ArrayList<>();
        miniAppReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                starts.add(intent);
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(miniAppReceiver, new IntentFilter(app.getPackageName() + ".MiniApp"));
        return starts;
    }

    private void tap(String tileJson) {
        GotoUtil.applicationTurnTo(home, new Gson().fromJson(tileJson, ExhibitionServiceBean.class), "热门服务");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    private static void awaitToast(String text) throws InterruptedException {
        for (int i = 0; i < 200 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTileUnderMaintenanceOffersNotifyMeLater() throws Exception {
        String maintained = "{\"serviceId\":9,\"serviceName\":\"住房公积金提取\",\"status\":4,\"level\":1,\"type\":1,\"url\":\"http://h5.example/gjj\"}";
        AccountHelper.accessToken = SignedIn.token();
        tap(maintained);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MaintainAlertDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_notify_me).performClick();
        awaitToast("提交成功");
        assertNull("the service itself does not open", next());

        AccountHelper.accessToken = "no-such-session";
        tap(maintained);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_notify_me).performClick();
        // A refused request shows the network text (this call forwards no server detail); the
        // dead session is announced by the token-expiry broadcast.
        awaitToast("网络开了个小差~请检查网络设置");
        boolean expired = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            expired |= (app.getPackageName() + ".action.token").equals(i.getAction());
        }
        assertTrue(expired);

        AccountHelper.accessToken = "";
        tap(maintained);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_notify_me).performClick();
        assertEquals("webNeedLogin", next().getStringExtra("classname"));
    }

    @Test
    public void signInAndRealNameLevelAreCheckedBeforeATileOpens() {
        tap("{\"serviceId\":3,\"serviceName\":\"户口迁移登记\",\"status\":1,\"level\":2,\"type\":1,\"url\":\"http://h5.example/hk\"}");
        Intent login = next();
        assertEquals("com.midanor.zjzwfw.feature.account.LoginActivity", login.getComponent().getClassName());
        assertEquals("webNeedLogin", login.getStringExtra("classname"));

        AccountHelper.accessToken = "token";
        tap("{\"serviceId\":5,\"serviceName\":\"社会保障卡申领\",\"status\":1,\"level\":3,\"type\":1,\"url\":\"http://h5.example/sbk\"}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof BaseAuthorityAlterDialog);
        assertNull(next());

        tap("{\"serviceId\":8,\"serviceName\":\"企业开办\",\"status\":1,\"level\":5,\"type\":1,\"url\":\"http://h5.example/qy\"}");
        assertEquals("此应用不支持个人用户", ShadowToast.getTextOfLatestToast());
        AccountHelper.accountType = AccountHelper.TYPE_LEGAL;
        tap("{\"serviceId\":3,\"serviceName\":\"户口迁移登记\",\"status\":1,\"level\":2,\"type\":1,\"url\":\"http://h5.example/hk\"}");
        assertEquals("此应用不支持法人用户", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void eachKindOfServiceOpensItsPage() {
        tap("{\"serviceId\":9,\"serviceName\":\"住房公积金提取\",\"status\":1,\"level\":1,\"type\":1,\"isSharing\":1,\"url\":\"http://h5.example/gjj\"}");
        Intent web = next();
        assertEquals("com.midanor.zhengwuwang.ddhybridengine.BridgeActivity", web.getComponent().getClassName());
        assertEquals("http://h5.example/gjj", web.getStringExtra("url"));
        assertEquals("9", web.getStringExtra("serviceId"));
        assertTrue(web.getBooleanExtra("isServiceApp", false));

        tap("{\"serviceId\":1,\"serviceName\":\"身份证\",\"status\":1,\"level\":1,\"type\":1,\"url\":\"zwfw://app?appid=1\"}");
        Intent internal = next();
        assertEquals(Intent.ACTION_VIEW, internal.getAction());
        assertEquals("com.eldero.android.zhejiang.activity", internal.getPackage());
        assertEquals("zwfw://app?appid=1", internal.getDataString());

        tap("{\"serviceId\":2,\"serviceName\":\"专题\",\"status\":1,\"level\":1,\"type\":3,\"url\":\"77\"}");
        assertEquals("77", next().getStringExtra("pageId"));

        List<Intent> miniApps = miniAppStarts();
        tap("{\"serviceId\":4,\"serviceName\":\"小程序\",\"status\":1,\"level\":1,\"type\":5,\"url\":\"2021001\",\"extraParam\":\"{\\\"page\\\":\\\"pages/index\\\"}\"}");
        assertEquals(1, miniApps.size());

        tap("{\"serviceId\":6,\"serviceName\":\"新服务\",\"status\":1,\"level\":1,\"type\":9,\"url\":\"http://h5.example/new\"}");
        assertEquals("当前版本不支持打开该页面，请升级到最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void openUrlChecksMaintenanceAndAccountTypeAndSendsSignedOutUsersToSignInByRouter() {
        OpenUrlUtil.openUrl(home, "http://h5.example/gjj", 2, 1, 4);
        assertEquals("应用维护中", ShadowToast.getTextOfLatestToast());

        OpenUrlUtil.openUrl(home, "http://h5.example/gjj", 2, 1, 1);
        assertEquals(com.midanor.zhengwuwang.activityuser.LoginActivity.class.getName(),
                next().getComponent().getClassName());

        SharedPreferencesUtil.putString("access_token", "token");
        SharedPreferencesUtil.putInt("user_type", 1);
        OpenUrlUtil.openUrl(home, "http://h5.example/gjj", 2, 1, 1);
        assertEquals("此应用不支持法人用户", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void schemeLinksAreHandledBeforeTheServiceTypeAndMiniAppOrCertificateLinksAreCheckedFirst() {
        // A scheme link wins over the tile's type (3, a subject page, here).
        tap("{\"serviceId\":11,\"serviceName\":\"支付宝生活缴费\",\"status\":1,\"level\":1,\"type\":3,\"url\":\"alipays://platformapi/startapp?appId=2021\"}");
        Intent alipay = next();
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertEquals("alipays://platformapi/startapp?appId=2021", alipay.getDataString());
        assertNull(alipay.getPackage());

        // No app takes the link: a toast, and the tile counts as handled.
        shadowOf(app).checkActivities(true);
        tap("{\"serviceId\":12,\"serviceName\":\"钉钉审批\",\"status\":1,\"level\":1,\"type\":1,\"url\":\"dingtalk://dingtalkclient/page/approve\"}");
        assertEquals("无法跳转钉钉，请检查是否已安装", ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);

        tap("{\"serviceId\":13,\"serviceName\":\"社保专区\",\"status\":1,\"level\":1,\"type\":1,\"url\":\"zwfw://pageexhibition?pageexhibitionid=5\"}");
        assertEquals("zwfw://pageexhibition?pageexhibitionid=5", next().getDataString());
        assertEquals("社保专区", SharedPreferencesUtil.getString("banner_service_name", ""));

        tap("{\"serviceId\":14,\"serviceName\":\"法人证书\",\"status\":1,\"level\":1,\"type\":1,\"url\":\"zwfw://userCertificate\"}");
        assertEquals("暂不支持个人用户", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        List<Intent> miniApps = miniAppStarts();
        // The page comes double-encoded and is decoded once more.
        tap("{\"serviceId\":15,\"serviceName\":\"小程序\",\"status\":1,\"level\":1,\"type\":1,\"url\":\"zwfw://MiniApp?appId=2021&page=pages%252Findex\"}");
        assertEquals(1, miniApps.size());
        assertEquals("2021", miniApps.get(0).getStringExtra("appId"));
        assertEquals("pages/index", miniApps.get(0).getStringExtra("page"));
        assertNull(next());
        // Without an app id the link is no mini-app: the tile opens by its type, a web page.
        tap("{\"serviceId\":16,\"serviceName\":\"小程序\",\"status\":1,\"level\":1,\"type\":1,\"url\":\"zwfw://MiniApp?page=index\"}");
        assertEquals(1, miniApps.size());
        assertEquals("zwfw://MiniApp?page=index", next().getStringExtra("url"));
    }

    @Test
    public void openUrlRewritesBannerAndCityLinksAndHandsAppSchemesToTheSystem() {
        SharedPreferencesUtil.putString("city_location", "330100");
        OpenUrlUtil.openUrl(home, "https://portal.example/news?bannerPage=12");
        Intent web = next();
        assertEquals(com.midanor.zhengwuwang.ddhybridengine.BridgeActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://portal.example/integrated/12/330100", web.getStringExtra("url"));

        OpenUrlUtil.openUrl(home, "34", 1, 3);
        assertEquals("https://portal.example/integrated/34/330100", next().getStringExtra("url"));

        OpenUrlUtil.openUrl(home, "zwfw://app?appid=1");
        Intent internal = next();
        assertEquals(Intent.ACTION_VIEW, internal.getAction());
        assertEquals("zwfw://app?appid=1", internal.getDataString());

        shadowOf(app).checkActivities(true);
        OpenUrlUtil.openUrl(home, "alipays://platformapi/startapp?appId=2021");
        assertEquals("无法跳转到支付宝，请检查您是否安装了支付宝！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMapTileCarriesTheLocatedCityAndDistrict() {
        String map = "{\"serviceId\":17,\"serviceName\":\"办事地图\",\"status\":1,\"level\":1,\"type\":1,\"url\":\"http://h5.example/zjzw_mmap/index.html\"}";
        SharedPreferencesUtil.putString("city_location_name", "杭州市本级");
        tap(map);
        assertEquals("http://h5.example/zjzw_mmap/index.html?city=杭州市&country=", next().getStringExtra("url"));

        SharedPreferencesUtil.putString("city_name", "杭州市");
        SharedPreferencesUtil.putString("city_location_name", "西湖区");
        tap(map);
        assertEquals("http://h5.example/zjzw_mmap/index.html?city=杭州市&country=西湖区", next().getStringExtra("url"));
    }

    @Test
    public void aMapTileWhoseLinkHasAQueryGetsTheCityJoinedWithAnAmpersand() {
        SharedPreferencesUtil.putString("city_name", "杭州市");
        SharedPreferencesUtil.putString("city_location_name", "西湖区");
        tap("{\"serviceId\":18,\"serviceName\":\"办事地图\",\"status\":1,\"level\":1,\"type\":1,\"url\":\"http://h5.example/zjzw_mmap/index.html?layer=hall\"}");
        assertEquals("http://h5.example/zjzw_mmap/index.html?layer=hall&city=杭州市&country=西湖区", next().getStringExtra("url"));
    }
}
