package com.alibaba.gov.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.tesseract.core.request.mgop.IMgopWithLoginRequestService;
import com.alibaba.android.tesseract.core.request.mgop.MgopRequestResult;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.rpc.EGopApi;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.login.api.ZWLoginApi;
import com.alibaba.gov.android.login.page.main.LoginActivity;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import server.PortalServer;

/**
 * A gateway call that needs a session (the signed-in page, athenaShowLogin through the RPC proxy):
 * with a live session it answers; with an expired one the gateway says 2401 and
 * LoginStatusInterceptor brings up the login page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GatewaySessionTest {

    private Activity current;
    private ZWRpcService rpc;

    @Before
    public void setUp() throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        current = Robolectric.buildActivity(Activity.class).setup().get();
        rpc = ServiceManager.getInstance().getService(ZWRpcService.class.getName());
    }

    private MgopRequestResult personalPage(String sid) {
        EGopApi api = new EGopApi();
        api.setHeader(new JSONObject().fluentPut("sid", sid));
        Map<String, String> param = new HashMap<>();
        param.put("pageId", "PERSON_HOME");
        return rpc.getRpcProxy(IMgopWithLoginRequestService.class, api).getResult(param);
    }

    @Test
    public void liveSessionGetsThePageAndAnExpiredOneLeadsToLogin() throws Exception {
        IZWHttpService http = ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        String gsid = JSONObject.parseObject((String) http.executeSync(new ZWLoginApi("13900000000", "Portal@2026")).getResult())
                .getJSONObject("data").getString("gsid");

        assertTrue(personalPage(gsid).success);
        assertNull(shadowOf(current).getNextStartedActivity());

        PortalServer.expireSession(gsid);
        personalPage(gsid);
        Intent login = shadowOf(current).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
