package com.alibaba.gov.android.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.gov.android.api.scan.IScanCodeListener;
import com.alibaba.gov.android.api.scan.IScanCodeService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.scan.helper.ZWScanCodeHelper;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.scanlib.google.zxing.client.android.CaptureActivity;
import com.eldero.android.zhejiang.activity.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Scan as the JS-API plugin reaches it: the scan service opens the capture screen with the scan
 * overlay; its album button asks for a picture, the served ZXing decodes the picture chosen, and
 * the text reaches the caller's listener as a scanned code does and closes the screen. A picture
 * with no code in it is refused and the screen stays. The pictures are real PNG files, which the
 * default graphics mode decodes with their pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanCodeTest {

    private ActivityController<Activity> caller;
    private ActivityController<CaptureActivity> capture;

    @After
    public void close() {
        ZWScanCodeHelper.setScanCodeListener(null);
        capture.pause().stop().destroy();
        caller.pause().stop().destroy();
    }

    @Test
    public void codeChosenFromAlbumIsDecodedAndDelivered() throws Exception {
        final String[] result = new String[1];
        ShadowActivity.IntentForResult pick = openAlbum(text -> result[0] = text);

        choose(pick, picture("zwfw://workGuide/detail?id=42"));
        assertEquals("zwfw://workGuide/detail?id=42", result[0]);
        assertTrue(capture.get().isFinishing());
    }

    @Test
    public void pictureWithNoCodeIsRefused() throws Exception {
        final String[] result = new String[1];
        ShadowActivity.IntentForResult pick = openAlbum(text -> result[0] = text);

        BufferedImage blank = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics paint = blank.getGraphics();
        paint.setColor(Color.WHITE);
        paint.fillRect(0, 0, 120, 120);
        choose(pick, blank);
        assertNull(result[0]);
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(capture.get().isFinishing());
    }

    private ShadowActivity.IntentForResult openAlbum(IScanCodeListener listener) {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        IScanCodeService scan = ServiceManager.getInstance().getService(IScanCodeService.class.getName());
        caller = Robolectric.buildActivity(Activity.class).setup();
        scan.start(caller.get(), listener);

        Intent started = shadowOf(caller.get()).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());
        capture = Robolectric.buildActivity(CaptureActivity.class, started).setup();
        capture.get().findViewById(R.id.gov_scan_code_rl_choose_from_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(capture.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        return pick;
    }

    /** The album's answer: the picture as a PNG file, as a gallery hands back its Uri. */
    private void choose(ShadowActivity.IntentForResult pick, BufferedImage picture) throws Exception {
        File file = new File(capture.get().getCacheDir(), "album.png");
        ImageIO.write(picture, "png", file);
        shadowOf(capture.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BufferedImage picture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage picture = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                picture.setRGB(x, y, (matrix.get(x, y) ? Color.BLACK : Color.WHITE).getRGB());
            }
        }
        return picture;
    }
}
