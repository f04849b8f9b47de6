package com.midanor.zhengwuwang.ddhybridengine.biz;

import static com.midanor.zhengwuwang.ddhybridengine.DdPage.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.jupiter.page.JupiterBaseActivity;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.android.pay.unionpay.UnionpayActivity;
import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.gov.android.api.account.IEPUserManagerService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zhengwuwang.activity.CityLocationActivity;
import com.midanor.zhengwuwang.activity.SelectAreaActivity;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.DdPage;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.gov.android.scan.helper.ZWScanCodeHelper;

import cn.com.norronix.Await;
import cn.com.norronix.Taps;
import server.PortalServer;

/**
 * biz.util as a page in the DD container calls it. openLink: a link of the app's own scheme goes to
 * the system, a web page opens in the program's H5 container, and an open-app link asks a
 * signed-out user to sign in first. request: fetches a URL for the page and answers with the body;
 * without its data and header it fails. selectCity, selectFiveRegionDivision and
 * selectLocalCity: the city list, the area picker or the stored site give the page its region. pay:
 * without the Alipay app or the UnionPay control an order ends unpaid; an unknown platform is refused.
 * scan, share and directShare, trace, analysis, search and pictureWatermark: the scanner, the share
 * panel and the share SDK, the analytics, the search screen and the camera-or-album sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** The app registers its user manager; the sign-in hand-off flag is the program's static. */
    @After
    public void endApp() {
        ServiceManager.getInstance().unRegisterService(IEPUserManagerService.class.getName());
        Hybrid.isNeedLogin = false;
    }

    private static void openLink(BridgeWebView web, String url) throws Exception {
        call(web, "biz.util.openLink", "{\"url\":\"" + url + "\"}");
    }

    @Test
    public void openLinkGoesToTheSystemTheH5ContainerOrTheSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BridgeActivity page = DdPage.open();
        BridgeWebView web = page.findViewById(R.id.webView);

        openLink(web, "zhengwt://card?id=1");
        Intent own = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, own.getAction());
        assertEquals("zhengwt://card?id=1", own.getDataString());

        String guide = PortalServer.baseUrl() + "/h5/guide/S001";
        openLink(web, guide);
        Intent h5 = OpenedPages.nextStarted(app);
        assertEquals(JupiterBaseActivity.Main.class.getName(), h5.getComponent().getClassName());
        StartClientBundle start = h5.getParcelableExtra("ariverStartBundle");
        assertTrue(String.valueOf(start.startParams).contains(guide));

        openLink(web, "schema://openApp?appId=1");
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Hybrid.isNeedLogin);
    }

    @Test
    public void requestAnswersWithTheBodyAndAMissingHeaderFails() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = page.findViewById(R.id.webView);
        String url = PortalServer.baseUrl() + "/app/app_api/selectServiceInfoByIdArr?idArray=1";

        call(web, "biz.util.request", "{\"url\":\"" + url + "\",\"data\":\"\",\"header\":{\"header\":\"\"}}");
        Await.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("居民身份证换领"));

        String answer = call(web, "biz.util.request", "{\"url\":\"" + url + "\"}");
        assertTrue(answer, answer.matches("(?s).*errorCode\\W+1\\W.*"));
    }

    @Test
    public void selectCityAnswersThePageWithTheAreaPickedInTheCityList() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = page.findViewById(R.id.webView);
        call(web, "biz.util.selectCity", "{}");
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CityLocationActivity.class.getName(), pick.intent.getComponent().getClassName());

        CityLocationActivity list = Robolectric.buildActivity(CityLocationActivity.class, pick.intent).setup().get();
        ListView cities = list.findViewById(R.id.lv_city);
        Await.waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() > 0);
        shadowOf(cities).performItemClick(0);
        shadowOf((ListView) list.findViewById(R.id.lv_area_in_city)).performItemClick(0);
        shadowOf(page).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.contains("330106999") && answer.contains("杭州,西湖区"));
    }

    @Test
    public void payEndsUnpaidWithoutTheProvidersAndRefusesAnUnknownPlatform() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = page.findViewById(R.id.webView);
        call(web, "biz.util.pay", "{\"platform\":\"1\",\"arg\":{\"credential\":\"order=1\"}}");
        Await.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("errorCode");
        });
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().matches("(?s).*errorCode\\W+1\\W.*"));

        call(web, "biz.util.pay", "{\"platform\":\"3\",\"arg\":{\"credential\":\"tn-1\"}}");
        Robolectric.buildActivity(UnionpayActivity.class, shadowOf(page).getNextStartedActivity()).create();
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("未安装银联支付控件"));

        String unknown = call(web, "biz.util.pay", "{\"platform\":\"9\",\"arg\":{}}");
        assertTrue(unknown, unknown.contains("参数错误"));
    }

    @Test
    public void selectLocalCityAnswersTheStoredSiteAsARegionCode() throws Exception {
        BridgeWebView web = DdPage.web(DdPage.open());
        SharedPreferencesUtil.putString("city_location", "330106");
        SharedPreferencesUtil.putString("city_location_name", "西湖区");
        SharedPreferencesUtil.putString("city_name", "杭州市");
        String district = call(web, "biz.util.selectLocalCity", "{}");
        assertTrue(district, district.contains("330106999") && district.contains("西湖区"));

        // a city's own code (ending 00) stays as it is; without a city name the province is named
        SharedPreferencesUtil.putString("city_location", "330100");
        SharedPreferencesUtil.putString("city_name", "");
        String city = call(web, "biz.util.selectLocalCity", "{}");
        assertTrue(city, city.contains("330100") && !city.contains("330100999") && city.contains("浙江省本级"));
    }

    @Test
    public void selectFiveRegionDivisionAnswersWithTheAreaPicked() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = page.findViewById(R.id.webView);
        call(web, "biz.util.selectFiveRegionDivision", "{}");
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        SelectAreaActivity areas = Robolectric.buildActivity(SelectAreaActivity.class, pick.intent).setup().get();
        ListView cities = areas.findViewById(R.id.lv_city);
        Await.waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 5);
        shadowOf(cities).performItemClick(1);
        ListView counties = areas.findViewById(R.id.lv_county);
        Await.waitFor(() -> counties.getAdapter() != null && counties.getAdapter().getCount() == 2);
        shadowOf(counties).performItemClick(1);
        ListView towns = areas.findViewById(R.id.lv_town);
        Await.waitFor(() -> towns.getAdapter() != null && towns.getAdapter().getCount() == 1);
        shadowOf(towns).performItemClick(0);
        shadowOf(page).receiveResult(pick.intent, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());

        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.contains("330106") && answer.contains("西湖区"));
    }

    @Test
    public void scanAnswersThePageWithWhatTheScannerRead() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);
        call(web, "cb_scan", "biz.util.scan", "{}");
        assertEquals("com.alibaba.scanlib.google.zxing.client.android.CaptureActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        ZWScanCodeHelper.notifyScanCodeResult("GJJ20261212001");
        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.contains("cb_scan") && answer.contains("GJJ20261212001"));
    }

    /**
     * share: the page's link is offered on the container's share panel, and a tap hands it to
     * that app's share service; directShare: an unsupported app or a link that is no web page is
     * refused, an app not installed is named, and Weibo's share service takes the link.
     */
    @Test
    public void shareOffersThePanelAndDirectShareGoesToTheChosenApp() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);
        String weiboShare = "com.alibaba.gov.android.share.service.weibo.WeiboShareActivity";
        call(web, "biz.util.share", "{\"arg\":{\"shareUrlStr\":\"https://h5.example/gjj\",\"titleStr\":\"公积金提取\",\"imageStr\":\"\"}}");
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_shared).getVisibility());
        Taps.allowNext();
        page.findViewById(R.id.rl_share_weibo).performClick();
        assertEquals(weiboShare, shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        String other = call(web, "biz.util.directShare", "{\"channel\":\"qq\",\"url\":\"https://h5.example/gjj\"}");
        assertTrue(other, other.contains("暂不支持分享到该应用"));
        String noPage = call(web, "biz.util.directShare", "{\"channel\":\"weibo\",\"url\":\"ftp://h5.example/gjj\"}");
        assertTrue(noPage, noPage.contains("url 参数错误"));
        call(web, "biz.util.directShare", "{\"channel\":\"wechat\",\"url\":\"https://h5.example/gjj\"}");
        assertEquals("您还未安装该应用", ShadowToast.getTextOfLatestToast());
        call(web, "biz.util.directShare", "{\"channel\":\"weibo\",\"url\":\"https://h5.example/gjj\"}");
        assertEquals(weiboShare, shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** trace and analysis hand the page's event to the analytics; search opens the search screen. */
    @Test
    public void traceAndAnalysisTakeThePagesEventsAndSearchOpensTheSearchScreen() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);
        String traced = call(web, "biz.util.trace", "{\"action\":\"click\",\"params\":\"{\\\"id\\\":1}\"}");
        assertTrue(traced, traced.matches("(?s).*errorCode\\W+0\\W.*"));
        String noAction = call(web, "biz.util.trace", "{\"params\":\"{}\"}");
        assertTrue(noAction, noAction.matches("(?s).*errorCode\\W+1\\W.*"));

        String logged = call(web, "biz.util.analysis", "{\"eventId\":\"gjj_submit\",\"param\":\"{\\\"step\\\":2}\"}");
        assertTrue(logged, logged.matches("(?s).*errorCode\\W+0\\W.*"));
        String unread = call(web, "biz.util.analysis", "{\"eventId\":\"gjj_submit\",\"param\":\"step=2\"}");
        assertTrue(unread, unread.contains("解析参数出错"));

        call(web, "biz.util.search", "{}");
        assertEquals(com.ali.zw.biz.search.activity.SearchActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * pictureWatermark needs the location permission and a known time format and accuracy; then
     * the user picks the camera or the album (here the album's picker opens).
     */
    @Test
    public void pictureWatermarkChecksThePermissionAndParamsThenOffersCameraOrAlbum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);
        String mark = "{\"timeFormat\":\"yyyy-MM-dd HH:mm\",\"accuracyLevel\":1}";
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String refused = call(web, "biz.util.pictureWatermark", mark);
        assertTrue(refused, refused.contains("未开启定位权限"));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String badFormat = call(web, "biz.util.pictureWatermark", "{\"timeFormat\":\"HH:mm\",\"accuracyLevel\":1}");
        assertTrue(badFormat, badFormat.contains("参数错误"));
        String badLevel = call(web, "biz.util.pictureWatermark", "{\"timeFormat\":\"yyyy-MM-dd HH:mm\",\"accuracyLevel\":3}");
        assertTrue(badLevel, badLevel.contains("参数错误"));

        call(web, "biz.util.pictureWatermark", mark);
        android.app.AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(sheet.isShowing());
        shadowOf(sheet).clickOnItem(1);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(page).getNextStartedActivityForResult().intent.getAction());
    }
}

