package com.midanor.zhengwuwang.ddhybridengine.biz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.midanor.zhengwuwang.ddhybridengine.DdPage;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zhengwuwang.ddhybridengine.controller.BusCardAuthController;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.utils.BusCardUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import server.PortalServer;

/**
 * biz.busCard as a page in the DD container calls it, for a signed-in user: without the portal's
 * bus-code token the cards are refused as unauthorised, and authorising asks the Alipay wallet
 * (not reachable here: its service-unavailable code); once the portal holds a token, each call
 * goes to the wallet and the page hears the wallet's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class BusCardTest {

    private BridgeWebView web;

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Before
    public void openPage() {
        SignedIn.account(RuntimeEnvironment.getApplication(), "13900000002");
        web = DdPage.web(DdPage.open());
    }

    /** The portal forgets the user's bus-code token; the helper (an app-wide single) goes with the page. */
    @After
    public void forget() {
        new BusCardAuthController().unAuth();
        BusCardUtil.destroyInstance();
        SignedIn.out();
    }

    private String ask(String id, String call, String params) throws Exception {
        DdPage.call(web, id, "biz.busCard." + call, params);
        Await.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains(id));
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void withoutTheTokenCardsAreRefusedAndAuthorisingAsksTheWallet() throws Exception {
        String list = ask("cb_list", "list", "{}");
        assertTrue(list, list.contains("bus_7000") && list.contains("未授权"));
        String auth = ask("cb_auth", "auth", "{}");
        assertTrue(auth, auth.contains("bus_auth_8000"));
    }

    @Test
    public void withTheTokenEachCallGoesToTheWallet() throws Exception {
        AtomicBoolean held = new AtomicBoolean();
        new BusCardAuthController().auth("code-of-an-earlier-grant", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                held.set(response.body().string().contains("bus-"));
            }
        });
        Await.waitFor(held::get);

        assertTrue(ask("cb_cities", "cities", "{}").contains("bus_cities_8000"));
        assertTrue(ask("cb_all", "allList", "{\"cityCode\":\"330100\"}").contains("bus_all_cardlist_8000"));
        assertTrue(ask("cb_first", "first", "{}").contains("bus_cardlist_8000"));
        assertTrue(ask("cb_detail", "detail", "{\"cardType\":\"T0330100\"}").contains("bus_gen_code_8000"));
        String receive = ask("cb_receive", "receive", "{\"cardType\":\"T0330100\"}");
        assertTrue(receive, receive.matches("(?s).*errorCode\\W+1\\W.*"));
        assertTrue(SharedPreferencesUtil.getBoolean(Hybrid.SHREF_KEY_FORCE_REFRESH, false));
        assertTrue(ask("cb_unauth", "unAuth", "{}").contains("bus_unauth_8000"));
        String noCity = ask("cb_bad", "allList", "1");
        assertTrue(noCity, noCity.matches("(?s).*errorCode\\W+1\\W.*"));
    }
}
