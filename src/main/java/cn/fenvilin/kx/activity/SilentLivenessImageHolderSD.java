/*
 * Holds one Bitmap in a static field, written only by classes in this package and readable
 * anywhere.
 */
package cn.fenvilin.kx.activity;

import android.graphics.Bitmap;

public final class SilentLivenessImageHolderSD {
    private static Bitmap mImageData = null;

    public static Bitmap getImageData() {
        return mImageData;
    }

    static void setImageData(Bitmap imageData) {
        mImageData = imageData;
    }
	private SilentLivenessImageHolderSD() {
	}
}
