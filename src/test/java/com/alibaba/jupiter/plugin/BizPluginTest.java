package com.alibaba.jupiter.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.scan.helper.ZWScanCodeHelper;
import com.alibaba.gov.android.zwmonitor.ATMHelper;
import com.eldero.android.zhejiang.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.PortalServer;

/**
 * The business JS-APIs of the zw_jsapi_config table as a page calls them: egop goes through the
 * signed gateway, monitorTrace reaches the app's monitor, saveImage downloads into Pictures/zjzw
 * and answers when the download ends, pay answers what the cashier's Alipay service says (the
 * stand-in pays nothing), scan answers the text the capture screen read, and chooseImage takes a
 * photo and uploads it.
 */
@RunWith(RobolectricTestRunner.class)
public class BizPluginTest {

    private OpenedPages.H5Page h5;
    private Application app;

    @Before
    public void openPage() throws Exception {
        PortalServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        h5 = new OpenedPages.H5Page(app, PortalServer.baseUrl() + "/h5/guide/1");
    }

    @Test
    public void egopCallsTheGatewayAndMonitorTraceReachesTheMonitor() throws Exception {
        JSONObject words = h5.awaitAnswer(h5.send("egop", new JSONObject().fluentPut("api", "mgop.govsearch.query.shadingword")
                .fluentPut("method", "POST").fluentPut("param", new JSONObject().fluentPut("regionInfo",
                        new JSONObject().fluentPut("regionCode", "330100")))));
        assertTrue(words.toJSONString(), words.getBooleanValue("success"));
        assertTrue(words.toJSONString(), words.getJSONObject("data").getBooleanValue("success"));
        assertFalse(h5.awaitAnswer(h5.send("egop", new JSONObject().fluentPut("api", "mgop.no.such.api")
                .fluentPut("param", new JSONObject()))).getBooleanValue("success"));

        assertTrue(h5.call("monitorTrace", new JSONObject().fluentPut("monitorType", "pageIn")
                .fluentPut("pageName", "Page_GuideDetail").fluentPut("bizInfo", "{\"id\":\"1\"}")).getBooleanValue("success"));
        assertEquals("Page_GuideDetail", ATMHelper.getInstance().getCurrentPage());
        assertEquals(2, h5.call("monitorTrace", new JSONObject().fluentPut("monitorType", "swipe")).getIntValue("errorCode"));
        assertEquals(2, h5.call("monitorTrace", new JSONObject()).getIntValue("errorCode"));
    }

    @Test
    public void saveImageAnswersWhenTheDownloadEnds() throws Exception {
        String image = PortalServer.baseUrl() + "/img/guide/banner.png";
        String save = h5.send("saveImage", new JSONObject().fluentPut("url", image));
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        long id = 0;
        while (shadowOf(downloads).getRequest(id) == null) {
            id++;
        }
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
        assertEquals(image, request.getUri().toString());
        assertTrue(request.getDestination().getPath().endsWith("/zjzw/banner.png"));

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        assertTrue(h5.awaitAnswer(save).getBooleanValue("success"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已保存至:"));
    }

    @Test
    public void payAnswersWhatTheCashierSaysAndRefusesWhatItCannotPay() throws Exception {
        JSONObject order = new JSONObject().fluentPut("credential", "app_id=2021000000000001&biz_content=order-1");
        JSONObject unpaid = h5.awaitAnswer(h5.send("pay", new JSONObject().fluentPut("platform", "1").fluentPut("arg", order)));
        assertEquals(1003, unpaid.getIntValue("errorCode"));
        assertTrue(unpaid.getString("errorMessage"), unpaid.getString("errorMessage").startsWith("ret 6002"));

        assertEquals(1002, h5.call("pay", new JSONObject().fluentPut("platform", "2").fluentPut("arg", order)).getIntValue("errorCode"));
        assertEquals(1001, h5.call("pay", new JSONObject().fluentPut("platform", "1").fluentPut("arg", new JSONObject())).getIntValue("errorCode"));
        assertEquals(2, h5.call("pay", new JSONObject().fluentPut("platform", "1")).getIntValue("errorCode"));
    }

    @Test
    public void scanAnswersTheTextTheCaptureScreenRead() throws Exception {
        String scan = h5.send("scan", new JSONObject());
        assertEquals("com.alibaba.scanlib.google.zxing.client.android.CaptureActivity",
                OpenedPages.nextStarted(h5.page).getComponent().getClassName());
        ZWScanCodeHelper.notifyScanCodeResult("GJJ20261212001");
        assertEquals("GJJ20261212001", h5.answer(scan).getJSONObject("data").getString("text"));

        String empty = h5.send("scan", new JSONObject());
        OpenedPages.nextStarted(h5.page);
        ZWScanCodeHelper.notifyScanCodeResult("");
        assertEquals(1001, h5.answer(empty).getIntValue("errorCode"));
    }

    @Test
    public void chooseImageTakesAPhotoAndUploadsIt() throws Exception {
        String choose = h5.send("chooseImage", new JSONObject().fluentPut("upload", true));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photograph).performClick();
        Intent camera = OpenedPages.nextStarted(h5.page);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // the camera writes its picture where the page asked it to
        File[] taken = app.getFilesDir().listFiles((dir, name) -> name.startsWith("IMG_"));
        File photo = taken[taken.length - 1];
        for (File f : taken) {
            photo = f.lastModified() > photo.lastModified() ? f : photo;
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(h5.page).receiveResult(camera, Activity.RESULT_OK, null);
        JSONObject uploaded = h5.awaitAnswer(choose);
        assertTrue(uploaded.toJSONString(), uploaded.getBooleanValue("success"));
        assertTrue(uploaded.getJSONObject("data").getJSONArray("picPath").getString(0).length() > 0);
    }
}
