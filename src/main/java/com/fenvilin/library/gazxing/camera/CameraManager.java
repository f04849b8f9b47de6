package com.fenvilin.library.gazxing.camera;

import android.graphics.Rect;

import com.fenvilin.library.gazxing.ScreenSize;

/**
 * The scanner's camera manager, as far as the scanner view uses it: the frame on the screen where a
 * code is looked for. Its size comes from the view's attributes; it is centred across the screen
 * and, unless a top margin is given, down it.
 */
public final class CameraManager {
    public static int frameWidth;
    public static int frameHeight;
    /** Distance of the frame from the top of the screen; -1 centres it. */
    public static int frameMarginTop = -1;

    private static final CameraManager INSTANCE = new CameraManager();

    private CameraManager() {
    }

    public static CameraManager get() {
        return INSTANCE;
    }

    /** The frame, or null while it has no size. */
    public Rect getFramingRect() {
        if (frameWidth <= 0 || frameHeight <= 0) {
            return null;
        }
        int left = (ScreenSize.width - frameWidth) / 2;
        int top = frameMarginTop >= 0 ? frameMarginTop : (ScreenSize.height - frameHeight) / 2;
        return new Rect(left, top, left + frameWidth, top + frameHeight);
    }
}
