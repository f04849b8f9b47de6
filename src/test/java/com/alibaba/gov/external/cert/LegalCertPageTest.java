package com.alibaba.gov.external.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;
import com.ali.zw.jupiter.page.OpenedPages;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * A page's certificate call (the JS API biz.user.icinfoCert) for the organisation the sign-in set
 * (LegalCertHelper.setInfo): LegalCertHelper.processData hands it to the certificate SDK
 * (CertIdServiceImpl), whose init its authorisation service refuses; the page hears the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class LegalCertPageTest {

    @After
    public void signOut() {
        LegalCertHelper.setInfo(null);
        SignedIn.out();
    }

    @Test
    public void aPagesCertificateCallHearsTheRefusedInit() throws Exception {
        PortalServer.ensureStarted();
        LegalCertHelper.setInfo(new LegalCertHelper.LegalInfo("u1001", "13900000000", "330106199001011234", "张三", "1"));
        OpenedPages.H5Page h5 = new OpenedPages.H5Page(RuntimeEnvironment.getApplication(), PortalServer.baseUrl() + "/h5/guide/1");
        String request = new JSONObject().fluentPut("data", new JSONObject().fluentPut("serialNum", "")).toJSONString();
        JSONObject answer = h5.awaitAnswer(h5.send("biz.user.icinfoCert",
                new JSONObject().fluentPut("methodName", "getCertList").fluentPut("params", request)));
        assertFalse(answer.toJSONString(), answer.getBooleanValue("success"));
        assertEquals("未知错误：初始化失败", answer.getString("errorMessage"));
    }
}
