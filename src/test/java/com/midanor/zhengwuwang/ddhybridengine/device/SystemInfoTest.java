package com.midanor.zhengwuwang.ddhybridengine.device;

import static com.midanor.zhengwuwang.ddhybridengine.DdPage.call;
import static org.junit.Assert.assertTrue;

import com.midanor.zhengwuwang.ddhybridengine.DdPage;
import com.ut.device.UTDevice;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.PortalServer;

/** device.systemInfo.get as a page in the DD container calls it: the page hears the device's id. */
@RunWith(RobolectricTestRunner.class)
public class SystemInfoTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void thePageGetsTheDevicesId() throws Exception {
        String answer = call(DdPage.web(DdPage.open()), "device.systemInfo.get", "{}");
        String id = UTDevice.getUtdid(RuntimeEnvironment.getApplication());
        assertTrue(answer, answer.contains("deviceId") && answer.contains(id) && answer.matches("(?s).*errorCode\\W+0\\W.*"));
    }
}
