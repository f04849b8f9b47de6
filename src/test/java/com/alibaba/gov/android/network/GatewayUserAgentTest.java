package com.alibaba.gov.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.foundation.utils.NetworkInfoUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.home.rpc.HomeParam;
import com.alibaba.gov.home.rpc.IHomePageService;
import com.midanor.dtdataengine.utils.RetrofitUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The SDK's HTTP service runs each request through the network interceptors in the order they were
 * added (EPNetworkInterceptorManager): a gateway call carries the SDK's own agent
 * (UANetworkInterceptor), then the app's, which the app's start adds (ZLBNetworkInterceptor).
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayUserAgentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void endApp() {
        SignedIn.out();
    }

    @Test
    public void aGatewayCallCarriesTheSdksAgentThenTheApps() throws Exception {
        Await.configLoaded(); // the start's own gateway call lands first
        HomeParam param = new HomeParam();
        param.siteId = "330100";
        ZWRpcService rpc = ServiceManager.getInstance().getService(ZWRpcService.class.getName());
        assertTrue(rpc.getRpcProxy(IHomePageService.class).getHomeData(param).success);

        assertEquals(NetworkInfoUtil.getUA() + " " + RetrofitUtil.USER_AGENT, PortalServer.userAgent("gateway"));
    }
}
