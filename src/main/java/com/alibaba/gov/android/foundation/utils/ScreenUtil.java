package com.alibaba.gov.android.foundation.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.alibaba.gov.android.foundation.ApplicationAgent;

/**
 * Screen sizes and dp conversion against the application's display.
 */
public class ScreenUtil {

    public static int dp2px(float dp) {
        float density = ApplicationAgent.getApplication().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int getRealScreenWidth() {
        return getRealSize().x;
    }

    public static int getRealScreenHeight() {
        return getRealSize().y;
    }

    private static Point getRealSize() {
        WindowManager wm = (WindowManager) ApplicationAgent.getApplication().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }
}
