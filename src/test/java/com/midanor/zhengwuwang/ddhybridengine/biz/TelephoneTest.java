package com.midanor.zhengwuwang.ddhybridengine.biz;

import static com.midanor.zhengwuwang.ddhybridengine.DdPage.call;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.DdPage;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * biz.telephone as a page in the DD container calls it: call hands the number to the dialer,
 * sms opens the messaging app with the number and the page's text.
 */
@RunWith(RobolectricTestRunner.class)
public class TelephoneTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void callDialsAndSmsOpensMessagingWithTheText() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);

        call(web, "cb_1", "biz.telephone.call", "{\"corpId\":\"12345\"}");
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());

        call(web, "cb_2", "biz.telephone.sms", "{\"phoneNumber\":\"12345\",\"text\":\"预约\"}");
        Intent sms = shadowOf(page).getNextStartedActivity();
        assertEquals("sms:12345", sms.getDataString());
        assertEquals("预约", sms.getStringExtra("sms_body"));
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
