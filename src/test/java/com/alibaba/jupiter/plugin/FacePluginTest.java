package com.alibaba.jupiter.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.face.service.ctid.SilentLivenessActivity;
import com.alipay.mobile.android.verify.sdk.ServiceImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The face-check JS-APIs as a page calls them: zmAuthentication runs the Alipay (ZIM) face check of
 * the face service for a named person and the page hears whether it passed, with the check's id
 * when it did; kexinAuthentication refuses a malformed ID number, a missing ticket and an unknown type,
 * and runs the police (CTID) face check of a named person: the server's ticket, then the liveness
 * screen, which ends without the liveness licence (the licence server refuses it): the page hears
 * that the check failed.
 */
@RunWith(RobolectricTestRunner.class)
public class FacePluginTest {

    @After
    public void notPassed() {
        ServiceImpl.setPassedForTest(false);
        SilentLivenessActivity.setOnDetectOverListener(null); // the face service's static listener of this test's check
        SignedIn.out();
    }

    @Test
    public void zmAuthenticationAnswersThePersonsFaceCheck() throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        OpenedPages.H5Page h5 = new OpenedPages.H5Page(app, PortalServer.baseUrl() + "/h5/guide/1");
        JSONObject person = new JSONObject().fluentPut("certNo", "330106199001011234").fluentPut("certName", "张三");

        JSONObject left = h5.awaitAnswer(h5.send("zmAuthentication", person));
        assertFalse(left.getBooleanValue("success"));
        assertEquals(-1, left.getIntValue("errorCode"));

        ServiceImpl.setPassedForTest(true);
        JSONObject passed = h5.awaitAnswer(h5.send("zmAuthentication", person));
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

    @Test
    public void kexinAuthenticationFailsThePoliceFaceCheckWithoutTheLicence() throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        OpenedPages.H5Page h5 = new OpenedPages.H5Page(app, PortalServer.baseUrl() + "/h5/guide/1");
        String check = h5.send("kexinAuthentication", new JSONObject().fluentPut("type", 0)
                .fluentPut("certName", "张三").fluentPut("certNo", "11010519491231002X"));
        Robolectric.buildActivity(SilentLivenessActivity.class, OpenedPages.nextStarted(h5.page, SilentLivenessActivity.class)).create();
        JSONObject failed = h5.awaitAnswer(check);
        assertFalse(failed.toJSONString(), failed.getBooleanValue("success"));
    }
}
