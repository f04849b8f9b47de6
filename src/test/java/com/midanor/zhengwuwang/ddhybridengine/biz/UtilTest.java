package com.midanor.zhengwuwang.ddhybridengine.biz;

import static com.midanor.zhengwuwang.ddhybridengine.DdPage.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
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

import cn.com.norronix.Await;
import server.PortalServer;

/**
 * biz.util as a page in the DD container calls it. openLink: a link of the app's own scheme goes to
 * the system, a web page opens in the program's H5 container, and an open-app link asks a
 * signed-out user to sign in first. request: fetches a URL for the page and answers with the body;
 * without its data and header it fails. selectCity, selectFiveRegionDivision and
 * selectLocalCity: the city list, the area picker or the stored site give the page its region. pay:
 * without the Alipay app or the UnionPay control an order ends unpaid; an unknown platform is refused.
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
        Await.waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 4);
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
}
