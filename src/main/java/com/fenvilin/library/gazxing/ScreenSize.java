package com.fenvilin.library.gazxing;

import android.content.res.Resources;

/**
 * The screen's size in pixels, which the scanner's frame defaults to (half its width).
 */
public class ScreenSize {
    public static int width = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int height = Resources.getSystem().getDisplayMetrics().heightPixels;
}
