package com.midanor.zhengwuwang.ddhybridengine.util;

import static com.midanor.zhengwuwang.ddhybridengine.DdPage.call;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ali.zw.biz.account.helper.AccountHelper;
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
 * util.localStorage as a page in the DD container calls it: a value the page stores comes back to
 * it, under the signed-in account only, and is gone once removed.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** The signed-in user's id is the program's static. */
    @After
    public void signOut() {
        AccountHelper.userId = "";
        SignedIn.out(); // the app's user manager goes with the app
    }

    @Test
    public void aStoredValueComesBackToItsOwnAccountUntilRemoved() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);

        AccountHelper.userId = "42";
        call(web, "util.localStorage.setItem", "{\"key\":\"draft\",\"value\":\"浙A1\"}");
        String kept = call(web, "util.localStorage.getItem", "{\"key\":\"draft\"}");
        assertTrue(kept, kept.contains("浙A1"));

        AccountHelper.userId = "43";
        String other = call(web, "util.localStorage.getItem", "{\"key\":\"draft\"}");
        assertTrue(other, !other.contains("浙A1") && other.contains("draft"));

        AccountHelper.userId = "42";
        call(web, "util.localStorage.removeItem", "{\"key\":\"draft\"}");
        String removed = call(web, "util.localStorage.getItem", "{\"key\":\"draft\"}");
        assertTrue(removed, !removed.contains("浙A1") && removed.contains("draft"));
    }

    /** A getItem the page sends without its key is answered with a failure. */
    @Test
    public void aGetItemWithoutItsKeyIsAnsweredWithAFailure() throws Exception {
        BridgeWebView web = DdPage.web(DdPage.open());
        String answer = call(web, "cb_nokey", "util.localStorage.getItem", "{}");
        assertTrue(answer, answer.contains("cb_nokey") && answer.matches("(?s).*errorCode\\W+1\\W.*"));
    }
}
