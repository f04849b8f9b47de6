/*
 * Converts dp to px and px to sp with display metrics read once into static fields, and scales a
 * value by a numbered size level.
 */
package com.ali.user.mobile.utils;

import android.content.Context;

public class DensityUtil {
    private static float density;

    private static float scaledDensity;

    public static int dipToPx(Context context, float f) {
        try {
            // Zero means unread; the first context's value is kept for all later calls.
            if (density == 0) {
                density = context.getResources().getDisplayMetrics().density;
            }
        } catch (Throwable e) {
        }
        // Adding 0.5 then truncating rounds the result: 10 dp at density 2.625 gives 26.75, so 26.
        return (int) (f * density + 0.5f);
    }

    public static float pxToSp(Context context, float f) {
        try {
            if (scaledDensity == 0) {
                scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
            }
        } catch (Throwable e) {
        }
        return f / scaledDensity;
    }

    public static float scaleByLevel(float initVal, int level) {
        float scaleFactor;
        // Levels scale against 16, so 16 at level 3 becomes 20; level 1 and unknown levels keep
        // the value.
        switch (level) {
            case 0:// scale 14/16
                scaleFactor = 14 / 16f;
                break;
            case 2:
                scaleFactor = 18 / 16f;
                break;
            case 3:
                scaleFactor = 20 / 16f;
                break;
            case 4:
                scaleFactor = 22 / 16f;
                break;
            case 1:
            default:
                scaleFactor = 1f;
                break;
        }
        return  scaleFactor * initVal;
    }

    public static boolean isSameIntPart(float dp1, float dp2) {
        // Casts truncate toward zero, so 2.9 and 2.1 match.
        return (int)dp1 == (int)dp2;
    }
}
