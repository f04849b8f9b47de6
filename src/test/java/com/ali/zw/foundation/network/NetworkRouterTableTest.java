package com.ali.zw.foundation.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import com.ali.zw.biz.account.api.PersonalAccountService;
import com.ali.zw.biz.account.api.VoidApiResponse;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.eldero.android.zhejiang.activity.BuildConfig;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The router table (NetworkUtil.syncNetworkRouterTable, run at every start's postInit) comes from
 * the server's gray validation and is stored; the next start's loadNetworkRouterTable points the
 * service bases at it, and later requests go there: a user in the gray release gets the gray
 * routes, and a request built on them is answered.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRouterTableTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void syncedGrayTableIsWhatLaterRequestsUse() throws Exception {
        // the start's own sync (a user outside the gray release) stores the plain table; the table an
        // earlier test's start stored goes first (the preferences outlive a test: the app agent keeps
        // the first test's Application), or this start's answer could land after the gray one below
        SharedPreferencesUtil.putString(NetworkUtil.NET_ROUTER_TABLE, "");
        idleUntil(() -> !TextUtils.isEmpty(SharedPreferencesUtil.getString(NetworkUtil.NET_ROUTER_TABLE, "")));
        assertEquals(false, SharedPreferencesUtil.getBoolean(NetworkUtil.NET_ROUTER_TABLE_IS_GRAY, true));

        AccountHelper.userId = "gray-tester";
        final Boolean[] empty = new Boolean[1];
        NetworkUtil.syncNetworkRouterTable(new NetworkUtil.NetworkRouterCallback() {
            @Override
            public void onSuccess(boolean isEmpty) {
                empty[0] = isEmpty;
            }

            @Override
            public void onFailure() {
                empty[0] = true;
            }
        });
        idleUntil(() -> empty[0] != null);
        assertEquals(false, empty[0]);
        assertTrue(SharedPreferencesUtil.getBoolean(NetworkUtil.NET_ROUTER_TABLE_IS_GRAY, false));

        NetworkUtil.loadNetworkRouterTable(); // as the next start's preInit does
        String gray = PortalServer.baseUrl() + "/gray/";
        assertEquals(gray + "zwfw/", BuildConfig.BASE_USER_URL.toString());
        assertEquals(gray + "city/", BuildConfig.BASE_CITY_LOCATION_URL.toString());

        // the sign-up module builds its service on the routed base at each request
        VoidApiResponse sent = PersonalAccountService.Companion.create(BuildConfig.BASE_USER_URL + "/app_api/")
                .sendRegSmsCaptcha(Collections.singletonMap("mobilephone", "13900000077")).blockingGet();
        assertTrue(sent.getSuccess());
        assertEquals(0, sent.getResultCode());
    }

    @After
    public void signOut() {
        AccountHelper.userId = "";
        SignedIn.out(); // the app's user manager goes with the app
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("in time", done.getAsBoolean());
    }
}
