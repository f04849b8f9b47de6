/*
 * Stand-in for the scanner library com.yzq.zxinglibrary (not served by any registry). There is no
 * camera preview here: the screen offers "choose from album" (unless the "zxingConfig" extra turns
 * it off), decodes the picked picture with the served ZXing core (QR codes only when the config
 * turns bar codes off), hands the text to the callback set by setResult, and closes.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity {
    static final int REQUEST_ALBUM = 0x7a;

    private static scanResult sResult;

    private ZxingConfig mConfig;

    /** The callback that receives the next decoded text. */
    public static void setResult(scanResult result) {
        sResult = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object config = getIntent().getSerializableExtra("zxingConfig");
        mConfig = config instanceof ZxingConfig ? (ZxingConfig) config : new ZxingConfig();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView tip = new TextView(this);
        tip.setText("相机不可用");
        root.addView(tip);
        if (mConfig.isShowAlbum()) {
            Button album = new Button(this);
            album.setText("相册");
            album.setOnClickListener(v -> {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_ALBUM);
            });
            root.addView(album);
        }
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String text = null;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                text = decode(bitmap, mConfig.isDecodeBarCode());
            }
        } catch (Exception e) {
            text = null;
        }
        if (text == null) {
            Toast.makeText(this, "未发现二维码", Toast.LENGTH_SHORT).show();
            return;
        }
        scanResult result = sResult;
        if (result != null) {
            result.receiveResut(text);
        }
        finish();
    }

    /** The text of the code in the picture, or null when none is found. */
    static String decode(Bitmap bitmap, boolean barCodesToo) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (!barCodesToo) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        }
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
