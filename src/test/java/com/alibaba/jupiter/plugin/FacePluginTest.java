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
import server.PortalServer;

/**
 * zmAuthentication as a page calls it for a named person: the Alipay (ZIM) face check of the face
 * service runs, and the page hears whether it passed, with the check's id when it did.
 */
@RunWith(RobolectricTestRunner.class)
public class FacePluginTest {

    @After
    public void notPassed() {
        ServiceImpl.setPassedForTest(false);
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
