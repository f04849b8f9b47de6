package com.alibaba.gov.android.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.dynamicres.Coordinate;
import com.alibaba.gov.android.api.dynamicres.IDynamicResourceService;
import com.alibaba.gov.android.api.initdata.EPInitDataService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Await;
import io.reactivex.observers.TestObserver;
import server.PortalServer;

/**
 * Modules the start loads from the manifest (GovLauncher.init) with no screen of their own: crash
 * reporting hands the "crash" config to Umeng, the dynamic-resource service answers a page's
 * entries of the remote config, and the init-data service fetches a page template's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartModulesTest {

    @Before
    public void start() throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void crashReportingStartsUmengWithTheConfiguredKeyAndChannel() {
        assertTrue(ShadowLog.getLogsForTag("UMConfigure").stream()
                .anyMatch(l -> l.msg.contains("appKey=stand-in-umeng-key, channel=official")));
    }

    @Test
    public void aPagesDynamicResourcesComeFromItsRemoteConfigEntries() throws Exception {
        Await.configLoaded();
        IDynamicResourceService resources = ServiceManager.getInstance().getService(IDynamicResourceService.class.getName());

        Coordinate home = new Coordinate();
        home.moduleId = "homePage";
        home.pageId = "epgov://homePage";
        assertEquals("#1F6FE5", resources.getDynamicResource(home).getJSONObject("home_navbar").getString("backgroundColor"));

        Coordinate login = new Coordinate();
        login.moduleId = "EPLoginCenter";
        login.pageId = "epgov://login/main";
        assertTrue(resources.getDynamicResource(login).isEmpty());
    }

    @Test
    public void initDataOfATemplateOrTheServersMessageForAnUnknownOne() throws Exception {
        EPInitDataService initData = ServiceManager.getInstance().getService(EPInitDataService.class.getName());

        TestObserver<JSON> known = initData.getInitData("license_my", 0).test();
        Await.waitFor(() -> known.valueCount() == 1);
        assertEquals("我的证照", ((JSONObject) known.values().get(0)).getString("title"));

        TestObserver<JSON> unknown = initData.getInitData("no_such_page", 0).test();
        Await.waitFor(() -> unknown.valueCount() == 1);
        assertTrue(((JSONObject) unknown.values().get(0)).isEmpty());
        assertEquals("页面模板不存在", ShadowToast.getTextOfLatestToast());
    }
}
