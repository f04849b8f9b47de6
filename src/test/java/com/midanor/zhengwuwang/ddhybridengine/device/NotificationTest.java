package com.midanor.zhengwuwang.ddhybridengine.device;

import static com.midanor.zhengwuwang.ddhybridengine.DdPage.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.DialogInterface;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;

import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.DdPage;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * device.notification as a page in the DD container calls it: a toast shows the page's message;
 * confirm asks with the page's buttons and answers the index of the one the user taps; alert,
 * prompt and actionSheet likewise; the preloader row and vibrate; chooseImage and saveImage.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void toastShowsAndConfirmAnswersTheTappedButton() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);

        String answer = call(web, "cb_1", "device.notification.toast", "{\"message\":\"已保存\",\"duration\":3}");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertTrue(answer, answer.contains("cb_1") && answer.contains("true"));

        call(web, "cb_2", "device.notification.confirm",
                "{\"title\":\"提示\",\"message\":\"确定提交吗？\",\"buttonLabels\":[\"提交\",\"再看看\"]}");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定提交吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.contains("cb_2") && answer.matches("(?s).*buttonIndex\\W*1.*"));
    }

    /**
     * alert answers its one button; prompt (version 2) answers the tapped button with the typed
     * value, an unknown version is refused; actionSheet answers the tapped row.
     */
    @Test
    public void alertPromptAndActionSheetAnswerTheUsersChoice() throws Exception {
        BridgeWebView web = DdPage.web(DdPage.open());
        call(web, "cb_alert", "device.notification.alert", "{\"title\":\"提示\",\"message\":\"已提交\",\"buttonName\":\"知道了\"}");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已提交", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("cb_alert"));

        call(web, "cb_prompt", "device.notification.prompt",
                "{\"version\":2,\"title\":\"备注\",\"message\":\"请输入件数\",\"inputType\":\"number\"}");
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) prompt.findViewById(com.ali.zw.jupiter.R.id.etName)).setText("12");
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String typed = shadowOf(web).getLastLoadedUrl();
        assertTrue(typed, typed.contains("cb_prompt") && typed.matches("(?s).*buttonIndex\\W*1.*") && typed.contains("12"));
        assertTrue(call(web, "device.notification.prompt", "{\"version\":3}").contains("version 参数错误"));

        call(web, "cb_sheet", "device.notification.actionSheet",
                "{\"title\":\"办理方式\",\"cancelButton\":\"取消\",\"otherButtons\":[\"网上办\",\"窗口办\"]}");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        String row = shadowOf(web).getLastLoadedUrl();
        assertTrue(row, row.contains("cb_sheet") && row.matches("(?s).*buttonIndex\\W*1.*"));
    }

    /** showPreloader and hidePreloader show and hide the container's loading row; vibrate shakes the device. */
    @Test
    public void thePreloaderShowsAndHidesAndVibrateShakes() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);
        String shown = call(web, "device.notification.showPreloader", "{\"text\":\"加载中\",\"showIcon\":true}");
        assertTrue(shown, shown.contains("true"));
        assertEquals(View.VISIBLE, page.findViewById(com.ali.zw.jupiter.R.id.ll_preloader).getVisibility());
        call(web, "device.notification.hidePreloader", "{}");
        assertEquals(View.GONE, page.findViewById(com.ali.zw.jupiter.R.id.ll_preloader).getVisibility());

        String shaken = call(web, "device.notification.vibrate", "{\"duration\":300}");
        assertTrue(shaken, shaken.contains("true"));
        Vibrator vibrator = (Vibrator) page.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    /**
     * chooseImage offers the camera or the album; a picture picked in the album is answered as its
     * data (upload false) or uploaded, the page getting its address on the server (the default).
     */
    @Test
    public void chooseImageAnswersThePickedPictureOrItsUploadedAddress() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);
        pick(page, web, "cb_data", "{\"upload\":false}");
        Await.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("cb_data"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("base64,"));

        pick(page, web, "cb_upload", "{}");
        Await.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("cb_upload"));
        String uploaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(uploaded, uploaded.contains("picPath") && uploaded.replace("\\", "").contains(PortalServer.baseUrl() + "/files/"));
    }

    /** The album row of the sheet, and a picture of the device's picked there. */
    private static void pick(BridgeActivity page, BridgeWebView web, String id, String params) throws Exception {
        call(web, id, "device.notification.chooseImage", params);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(com.ali.zw.jupiter.R.id.tv_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, album.intent.getAction());
        File photo = new File(page.getCacheDir(), "IMG_1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /**
     * saveImage downloads the page's picture into the pictures folder and answers once the download
     * completes; a name leading out of that folder is refused.
     */
    @Test
    public void saveImageDownloadsThePictureAndAnswersWhenItIsSaved() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);
        String outside = call(web, "cb_out", "device.notification.saveImage", "{\"url\":\"https://h5.example/a/..%2F..%2Fx.png\"}");
        assertTrue(outside, outside.contains("参数错误"));

        String saving = call(web, "cb_save", "device.notification.saveImage", "{\"url\":\"https://h5.example/a/guide.png\"}");
        assertTrue(saving, !saving.contains("cb_save"));
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(Uri.parse("https://h5.example/a/guide.png"), shadowOf(downloads.getRequest(0)).getUri());

        page.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(page.getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        String saved = shadowOf(web).getLastLoadedUrl();
        assertTrue(saved, saved.contains("cb_save") && saved.matches("(?s).*errorCode\\W+0\\W.*"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已保存至"));
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}

