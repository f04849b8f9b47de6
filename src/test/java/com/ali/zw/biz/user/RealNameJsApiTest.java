package com.ali.zw.biz.user;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.app.FragmentActivity;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.jupiter.hybrid.plugin.core.PluginManager;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.SignedIn;

/**
 * A page's real-name check (biz.user realAuthentication, as the web container calls it): UserRepo
 * asks the server stand-in for a face check of the name and ID number, and the face check starts
 * with what the server issued (the verify SDK's stand-in is left by its user, so the page hears
 * "cancelled"). Signed out, with a malformed ID number or a session that ran out, the page hears why.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameJsApiTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final String[] failure = new String[1];

    @BeforeClass
    public static void startServer() throws Exception {
        server.PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        AccountManager.getInstance(app).clearAccountInfo();
        SignedIn.out(); // the app's user manager goes with the app
    }

    @Test
    public void theFaceCheckStartsWithTheServersBizNumber() throws Exception {
        FragmentActivity page = Robolectric.setupActivity(FragmentActivity.class);
        assertEquals("尚未登录", call(page, "王五", "330104198502021236"));

        SignedIn.account(app, "13900000002");
        assertEquals("身份证姓名格式不符合规则", call(page, "王五", "330104198502021237"));
        assertEquals("认证取消", call(page, "王五", "330104198502021236"));

        server.PortalServer.expireSession(AccountHelper.accessToken);
        assertEquals("认证失败，请重试", call(page, "王五", "330104198502021236"));
    }

    private String call(FragmentActivity page, String name, String idNumber) throws Exception {
        failure[0] = null;
        ApiPlugin plugin = PluginManager.getInstance().getOrCreatePlugin("biz.user", page, null);
        PluginManager.getInstance().execute(plugin, "realAuthentication",
                new JSONObject().fluentPut("certName", name).fluentPut("certNo", idNumber), new IJSCallback() {
                    public void onSuccess() {
                        failure[0] = "passed";
                    }

                    public void onSuccess(JSONObject result) {
                        failure[0] = "passed";
                    }

                    public void onFailure(String errorMsg) {
                        failure[0] = errorMsg;
                    }

                    public void onFailure(int errorCode, String errorMsg) {
                        failure[0] = errorMsg;
                    }

                    public void onFailure(int errorCode, String errorMsg, JSONObject result) {
                        failure[0] = errorMsg;
                    }
                });
        waitFor(() -> failure[0] != null);
        return failure[0];
    }
}
