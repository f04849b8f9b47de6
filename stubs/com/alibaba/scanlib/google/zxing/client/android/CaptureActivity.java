// Stand-in for the closed Alibaba scan library's capture screen
// (com.alibaba.scanlib.google.zxing.client.android.CaptureActivity). There is no camera decoding
// here: the screen shows the app's ScanView overlay, and "choose from album" decodes the picked
// picture with the served ZXing core, handing the text to ScanFromLocalHandler as the library does.
package com.alibaba.scanlib.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.gov.android.scan.helper.ScanFromLocalHandler;
import com.alibaba.gov.android.scan.view.ScanView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;

public class CaptureActivity extends Activity {

    static final int REQUEST_PICK_IMAGE = 0x5c;

    private ScanView mScanView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScanView = new ScanView(this);
        mScanView.setBackgroundColor(0xFF000000);
        setContentView(mScanView);
        mScanView.setPhotoSelectBtnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mScanView.onStartScan();
    }

    @Override
    protected void onPause() {
        mScanView.onStopScan();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String text = decode(data.getData());
        if (text == null) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            return;
        }
        ScanFromLocalHandler handler = new ScanFromLocalHandler(this);
        handler.sendMessage(Message.obtain(handler, 0, text));
    }

    private String decode(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
