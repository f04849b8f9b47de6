package com.alibaba.zjzwfw.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.ali.zw.framework.router.RouteActivity;
import com.alibaba.gov.android.api.account.IEPUserManagerService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.scan.helper.ZWScanCodeHelper;
import com.taobao.android.preview.DXTemplatePreviewActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.PortalServer;

/**
 * Scanning as the router starts it (zwfw://scanCode through RouteActivity): the scan service
 * opens its capture screen, and what the decoder reads is handled by the app's result rules: a
 * portal link goes through the router, plain text is offered for copying, an empty read is
 * refused; a mini-app code asks the app to open that mini app, a template preview code opens the
 * DinamicX preview with its template.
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
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GJJ20261212001", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) router.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GJJ20261212001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ZWScanCodeHelper.notifyScanCodeResult("");
        assertEquals("该二维码无效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void miniAppAndTemplatePreviewCodesOpenTheirTargets() {
        RouteActivity router = Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://scanCode"))).setup().get();
        shadowOf(router).getNextStartedActivity(); // the capture screen
        List<Intent> miniApps = new ArrayList<>();
        BroadcastReceiver opener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                miniApps.add(intent);
            }
        };
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(router);
        broadcasts.registerReceiver(opener, new IntentFilter(router.getPackageName() + ".MiniApp"));
        try {
            ZWScanCodeHelper.notifyScanCodeResult("MidaNorMiniApp=2021001122334455");
            ZWScanCodeHelper.notifyScanCodeResult("zwfw://MiniApp?appId=2021001122334466&page=pages%2Fguide%2Findex");
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            broadcasts.unregisterReceiver(opener);
        }
        assertEquals(2, miniApps.size());
        assertEquals("2021001122334455", miniApps.get(0).getStringExtra("appId"));
        assertEquals("2021001122334466", miniApps.get(1).getStringExtra("appId"));
        assertEquals("pages/guide/index", miniApps.get(1).getStringExtra("page"));

        ZWScanCodeHelper.notifyScanCodeResult("http://m.taobao.com/homepage/preview.htm?previewInfo=card_tpl_3");
        Intent preview = shadowOf(router).getNextStartedActivity();
        assertEquals(DXTemplatePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("card_tpl_3", preview.getStringExtra("previewInfo"));
    }
}
