package com.alibaba.jupiter.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The face-check JS-APIs as a page calls them: zmAuthentication runs the Alipay (ZIM) face check of
 * the face service for a named person and the page hears whether it passed, with the check's id
 * when it did; kexinAuthentication refuses a malformed ID number, a missing ticket and an unknown type.
 */
@RunWith(RobolectricTestRunner.class)
public class FacePluginTest {

    @After
    public void notPassed() {
        ServiceImpl.setPassedForTest(false);
        SignedIn.out();
    }

    @Test
    public void zmAuthenticationAnswersThePersonsFaceCheck() throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        OpenedPages.H5Page h5 = new OpenedPages.H5Page(app, PortalServer.baseUrl() + "/h5/guide/1");
        JSONObject person = new JSONObject().fluentPut("certNo", "330106199001011234").fluentPut("certName", "张三");

        JSONObject left = answer(h5, h5.send("zmAuthentication", person));
        assertFalse(left.getBooleanValue("success"));
        assertEquals(-1, left.getIntValue("errorCode"));

        ServiceImpl.setPassedForTest(true);
        JSONObject passed = answer(h5, h5.send("zmAuthentication", person));
        assertTrue(passed.getJSONObject("data").getBooleanValue("pass"));
        assertNotNull(passed.getJSONObject("data").getString("passId"));
    }

    @Test
    public void kexinAuthenticationRefusesMalformedParameters() throws Exception {
        PortalServer.ensureStarted();
        OpenedPages.H5Page h5 = new OpenedPages.H5Page(RuntimeEnvironment.getApplication(), PortalServer.baseUrl() + "/h5/guide/1");
        assertEquals(1003, h5.call("kexinAuthentication", new JSONObject().fluentPut("type", 0)
                .fluentPut("certName", "张三").fluentPut("certNo", "110105194912310021")).getIntValue("errorCode"));
        assertEquals(1002, h5.call("kexinAuthentication", new JSONObject().fluentPut("type", 1)).getIntValue("errorCode"));
        assertEquals(1001, h5.call("kexinAuthentication", new JSONObject().fluentPut("type", 7)).getIntValue("errorCode"));
    }

    private static JSONObject answer(OpenedPages.H5Page h5, String clientId) throws InterruptedException {
        JSONObject[] got = new JSONObject[1];
        Await.waitFor(() -> {
            try {
                got[0] = h5.answer(clientId);
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        return got[0];
    }
}
