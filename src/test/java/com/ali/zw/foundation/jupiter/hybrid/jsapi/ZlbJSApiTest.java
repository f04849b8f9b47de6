package com.ali.zw.foundation.jupiter.hybrid.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.foundation.browser.hybrid.helper.controller.ZWBusCardAuthController;
import com.ali.zw.foundation.jupiter.hybrid.helper.JPBusCardUtil;
import com.ali.zw.jupiter.hybrid.plugin.core.PluginManager;
import com.ali.zw.mvp.jupiter.service.ZWJupiterService;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import server.PortalServer;

/**
 * Pages' JS-API calls as the Jupiter container makes them: ZlbJSApi.setup() binds the plugins on
 * the registered IJupiterService, and a call goes to the plugin bound to its name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZlbJSApiTest {

    private final JSONObject[] answer = new JSONObject[1];
    private final String[] failure = new String[1];
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ServiceManager.getInstance().registerService(IJupiterService.class.getName(), ZWJupiterService.getInstance());
        ZlbJSApi.setup();
    }

    private void call(String api, String action) {
        ApiPlugin plugin = PluginManager.getInstance().getOrCreatePlugin(api, context, null);
        assertNotNull(api + " is bound", plugin);
        PluginManager.getInstance().execute(plugin, action, new JSONObject(), new IJSCallback() {
            @Override
            public void onSuccess() {
                answer[0] = new JSONObject();
            }

            @Override
            public void onSuccess(JSONObject result) {
                answer[0] = result;
            }

            @Override
            public void onFailure(String errorMsg) {
                failure[0] = errorMsg;
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                failure[0] = errorMsg;
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JSONObject result) {
                failure[0] = errorMsg;
                answer[0] = result;
            }
        });
    }

    @Test
    public void networkTypeNamesTheActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        call("device.connection", "getNetworkType");
        assertEquals("wifi", answer[0].getString("result"));

        shadowOf(cm).setActiveNetworkInfo(null);
        call("device.connection", "getNetworkType");
        assertEquals("none", answer[0].getString("result"));
    }

    @Test
    public void busCardListWithoutAPortalTokenAnswersNotAuthorised() throws Exception {
        PortalServer.ensureStarted();
        AccountHelper.accessToken = "";
        call("biz.busCard", "list");
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("未知错误", failure[0]);
        assertEquals("bus_7000", answer[0].getString("errorCode"));
        assertEquals("未授权", answer[0].getJSONObject("errorMsg").getString("tips"));
    }

    @Test
    public void busCardAuthWithoutAPortalSessionIsAnswered() throws Exception {
        PortalServer.ensureStarted();
        AccountHelper.accessToken = "";
        JPBusCardUtil.destroyInstance(); // no biz data fetched before
        call("biz.busCard", "auth");
        for (int i = 0; i < 500 && failure[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("服务器或网络错误,请稍后重试~", failure[0]);
    }

    /** Once the portal holds the user's bus-code token, receiving a card answers with the wallet's own code. */
    @Test
    public void busCardReceiveAnswersWithTheWalletsCode() throws Exception {
        PortalServer.ensureStarted();
        AccountHelper.accessToken = SignedIn.token();
        AtomicBoolean held = new AtomicBoolean();
        new ZWBusCardAuthController().auth("code-of-an-earlier-grant", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                held.set(response.body().string().contains("bus-"));
            }
        });
        Await.waitFor(held::get);
        JPBusCardUtil.destroyInstance();
        try {
            call("biz.busCard", "receive");
            for (int i = 0; i < 500 && answer[0] == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("bus_receivecard_8000", answer[0].getString("errorCode"));
        } finally {
            new ZWBusCardAuthController().unAuth();
            JPBusCardUtil.destroyInstance();
            AccountHelper.accessToken = "";
        }
    }

    /** The Jupiter service this test put on the bus goes again. */
    @After
    public void jupiterServiceOff() {
        ServiceManager.getInstance().unRegisterService(IJupiterService.class.getName());
    }
}
