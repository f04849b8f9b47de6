package com.alibaba.gov.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.home.rpc.HomeParam;
import com.alibaba.gov.home.rpc.HomeResult;
import com.alibaba.gov.home.rpc.IHomePageService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.PortalServer;

/**
 * The app's calls through the signed RPC gateway, against the server stand-in: the remote
 * config that the start loads (ZWConfigService -> RPCLoadConfig -> ZWRpcServiceImpl), and the
 * home page of a site (IHomePageService through the RPC proxy).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until the app's Application is built; it calls GovLauncher.init the same way
public class PortalGatewayTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void remoteConfigLoadsThroughTheSignedGateway() throws Exception {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        IConfigService config = (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
        assertNotNull(config);

        config.loadConfig();
        for (int i = 0; i < 100 && config.getConfig("service_hotline") == null; i++) {
            Thread.sleep(100);
        }
        assertEquals("12345", config.getConfig("service_hotline"));
    }

    @Test
    public void homePageListsTheServicesOfTheChosenSite() throws Exception {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        ZWRpcService rpc = (ZWRpcService) ServiceManager.getInstance().getService(ZWRpcService.class.getName());
        HomeParam param = new HomeParam();
        param.siteId = "330200";

        HomeResult result = rpc.getRpcProxy(IHomePageService.class).getHomeData(param);

        assertTrue(result.success);
        String page = JSON.toJSONString(result.data);
        assertTrue(page.contains("住房公积金缴存证明")); // offered in this city
        assertFalse(page.contains("住房公积金提取")); // offered in another city only
    }
}
