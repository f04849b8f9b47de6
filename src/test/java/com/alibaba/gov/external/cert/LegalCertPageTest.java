package com.alibaba.gov.external.cert;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alnerel.eztcertsdk.optionCertByApi.interfaceimp.EZTLPCertificate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * A page's certificate call (the JS API biz.user.icinfoCert) for the organisation the sign-in set
 * (LegalCertHelper.setInfo): LegalCertHelper.processData hands it to the certificate SDK
 * (CertIdServiceImpl), whose answer the page gets: the signed request for the certificate list is
 * answered from the empty local store.
 */
@RunWith(RobolectricTestRunner.class)
public class LegalCertPageTest {

    @After
    public void signOut() {
        LegalCertHelper.setInfo(null);
        EZTLPCertificate.setInstance(null); // the SDK keeps the activity it first ran in
        SignedIn.out();
    }

    @Test
    public void aPagesCertificateCallIsAnsweredByTheSdk() throws Exception {
        PortalServer.ensureStarted();
        LegalCertHelper.setInfo(new LegalCertHelper.LegalInfo("u1001", "13900000000", "330106199001011234", "张三", "1"));
        OpenedPages.H5Page h5 = new OpenedPages.H5Page(RuntimeEnvironment.getApplication(), PortalServer.baseUrl() + "/h5/guide/1");
        String time = String.valueOf(System.currentTimeMillis());
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("eztAppAndroid" + time + "YOUR_APP_SECRET").getBytes(StandardCharsets.UTF_8));
        String request = new JSONObject().fluentPut("appid", "eztAppAndroid").fluentPut("time", time)
                .fluentPut("hashdata", String.format("%032x", new BigInteger(1, md5)))
                .fluentPut("data", new JSONObject().fluentPut("serialNum", "")).toJSONString();

        String call = h5.send("biz.user.icinfoCert", new JSONObject().fluentPut("methodName", "getCertList").fluentPut("params", request));
        JSONObject[] answer = new JSONObject[1];
        Await.waitFor(() -> {
            try {
                answer[0] = h5.answer(call);
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        JSONObject data = answer[0].getJSONObject("data");
        assertEquals(answer[0].toJSONString(), "无可用证书", data == null ? null : data.getString("errorMsg"));
    }
}
