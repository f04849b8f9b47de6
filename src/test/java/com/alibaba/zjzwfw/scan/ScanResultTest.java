package com.alibaba.zjzwfw.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ali.zw.framework.router.RouteActivity;
import com.alibaba.gov.android.api.account.IEPUserManagerService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.scan.helper.ZWScanCodeHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.PortalServer;

/**
 * Scanning as the router starts it (zwfw://scanCode through RouteActivity): the scan service
 * opens its capture screen, and what the decoder reads is handled by the app's result rules: a
 * portal link goes through the router, plain text is offered for copying, an empty read is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanResultTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** Takes back the user service the app registered, which tests on a plain Application don't expect. */
    @After
    public void endApp() {
        ServiceManager.getInstance().unRegisterService(IEPUserManagerService.class.getName());
    }

    @Test
    public void scannedLinksAreRoutedAndTextIsOfferedForCopy() {
        RouteActivity router = Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://scanCode"))).setup().get();
        Intent capture = shadowOf(router).getNextStartedActivity();
        assertEquals("com.alibaba.scanlib.google.zxing.client.android.CaptureActivity", capture.getComponent().getClassName());

        ZWScanCodeHelper.notifyScanCodeResult("zwfw://messageCenter?tabIndex=2");
        Intent opened = shadowOf(router).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("zwfw://messageCenter?tabIndex=2", opened.getDataString());

        ZWScanCodeHelper.notifyScanCodeResult("GJJ20261212001");
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GJJ20261212001", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) router.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GJJ20261212001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ZWScanCodeHelper.notifyScanCodeResult("");
        assertEquals("该二维码无效", ShadowToast.getTextOfLatestToast());
    }
}
