package com.alibaba.gov.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.login.api.ZWLoginApi;
import com.alibaba.gov.android.login.api.ZWLoginBySMSApi;
import com.alibaba.gov.android.login.api.ZWLoginGetUserInfoApi;
import com.alibaba.gov.android.login.api.ZWLoginSendSMSApi;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.PortalServer;

/**
 * Sign-in as the login pages send it (the login module's APIs over the app's HTTP service),
 * against the server stand-in and its seeded account: an SMS code that only the server knows, the
 * session (gsid) that the account info call carries, and the errors of a wrong password, a wrong
 * code and an expired session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until the app's Application is built; it calls GovLauncher.init the same way
public class PortalSignInTest {

    private static final String PHONE = "13900000000";

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void smsCodeSignInOpensASessionThatExpires() throws Exception {
        GovLauncher.init(RuntimeEnvironment.getApplication());

        assertTrue(call(new ZWLoginSendSMSApi(PHONE, "smsLogin")).getBooleanValue("success"));
        String code = PortalServer.smsOutbox(PHONE);
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertFalse(call(new ZWLoginBySMSApi(PHONE, wrong)).getBooleanValue("success"));

        JSONObject login = call(new ZWLoginBySMSApi(PHONE, code));
        assertTrue(login.getBooleanValue("success"));
        String gsid = login.getJSONObject("data").getString("gsid");
        JSONObject info = call(new ZWLoginGetUserInfoApi(gsid));
        assertTrue(info.getBooleanValue("success"));
        assertEquals("2", info.getJSONObject("data").getString("accountLevel"));

        PortalServer.expireSession(gsid);
        assertEquals("2401", call(new ZWLoginGetUserInfoApi(gsid)).getString("errorCode"));
    }

    @Test
    public void passwordSignInChecksTheStoredPassword() {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        assertEquals("PASSWORD_ERROR", call(new ZWLoginApi(PHONE, "wrong-password")).getString("errorCode"));
        assertTrue(call(new ZWLoginApi(PHONE, "Portal@2026")).getJSONObject("data").containsKey("gsid"));
    }

    private static JSONObject call(ZWBaseApi<?> api) {
        IZWHttpService http = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        return JSONObject.parseObject((String) http.executeSync(api).getResult());
    }
}
