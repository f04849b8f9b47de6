package com.alibaba.gov.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.login.api.ZWLoginApi;
import com.alibaba.gov.android.login.api.ZWLoginBySMSApi;
import com.alibaba.gov.android.login.api.ZWLoginGetUserInfoApi;
import com.alibaba.gov.android.login.api.ZWLoginSendSMSApi;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.user.UserInfoManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.com.norronix.Await;
import server.PortalServer;

/**
 * Sign-in as the login pages send it (the login module's APIs over the app's HTTP service),
 * against the server stand-in and its seeded account: an SMS code that only the server knows, the
 * session (gsid) that the account info call carries, and the errors of a wrong password, a wrong
 * code and an expired session; ILoginService.logout closing the session and sending the logout
 * broadcast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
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

    @Test
    public void logoutEndsTheSessionAndTellsTheApp() throws Exception {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        String gsid = call(new ZWLoginApi(PHONE, "Portal@2026")).getJSONObject("data").getString("gsid");
        UserInfo user = new UserInfo();
        user.setToken(gsid);
        UserInfoManager.getInstance().injectUserInfo(user);
        ILoginService login = ServiceManager.getInstance().getService(ILoginService.class.getName());
        assertTrue(login.isLogin());
        List<String> heard = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        };
        login.registerLoginReceiver(receiver);
        try {
            login.logout();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(login.isLogin());
            assertEquals("[" + ILoginService.GOV_LOGOUT_BROADCAST_ACTION + "]", heard.toString());
            Await.waitFor(() -> "2401".equals(call(new ZWLoginGetUserInfoApi(gsid)).getString("errorCode")));
        } finally {
            login.unregisterLoginReceiver(receiver);
        }
    }

    private static JSONObject call(ZWBaseApi<?> api) {
        IZWHttpService http = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        return JSONObject.parseObject((String) http.executeSync(api).getResult());
    }
}
