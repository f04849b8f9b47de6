// Stand-in for the RP liveness SDK's BitmapUtil (closed SDK, not served by any registry): a bitmap's
// compressed bytes, and a part of a bitmap scaled.
package com.alibaba.security.biometrics.face.auth.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
    public static byte[] toBytes(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }

    /** The part at (left, top) of the given size, scaled by scale. */
    public static Bitmap transfer(Bitmap bitmap, int left, int top, int width, int height, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, left, top, width, height, matrix, true);
    }
}
