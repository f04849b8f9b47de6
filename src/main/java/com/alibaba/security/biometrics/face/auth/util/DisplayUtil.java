package com.alibaba.security.biometrics.face.auth.util;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class DisplayUtil {
    /**
     * Pixels to density-independent pixels, rounded to the nearest whole one.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
