package com.alnerel.eztcertsdk;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.alibaba.gov.android.external.certid.service.ICertIdService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.PortalServer;

/**
 * The legal-person certificate SDK as the host reaches it: ICertIdService from the service bus
 * initialises the SDK, whose account-link call the authorisation service refuses (the stand-in
 * grants no authorisation to the SDK's placeholder secret), so the certificate page is not opened
 * and the user is told of the failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CertIdServiceTest {

    @Test
    public void theRefusedAuthorisationKeepsTheCertificatePageClosed() throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        ICertIdService service = ServiceManager.getInstance().getService(ICertIdService.class.getName());
        Activity host = Robolectric.setupActivity(Activity.class);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", "u1001");
        params.put("name", "张三");
        params.put("userType", "1");
        params.put("env", "0");
        params.put("idNum", "330106199001011234");
        params.put("phone", "13900000000");
        service.init(params);
        List<Boolean> results = new ArrayList<>();
        service.openCertPage(host, results::add);
        waitFor(() -> !results.isEmpty());
        assertFalse(results.get(0));
        assertEquals("系统错误，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
