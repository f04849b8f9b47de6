/*
 * Holds one Bitmap in a static field. Code in the same package sets it with setImageData, and any
 * caller reads it with getImageData.
 */
package com.alibaba.gov.android.face.service.ctid;

import android.graphics.Bitmap;

public final class SilentLivenessImageHolder {

    private static Bitmap mImageData = null;

    public static Bitmap getImageData() {
        return mImageData;
    }

    static void setImageData(Bitmap imageData) {
        mImageData = imageData;
    }


    private SilentLivenessImageHolder() {

    }

}
