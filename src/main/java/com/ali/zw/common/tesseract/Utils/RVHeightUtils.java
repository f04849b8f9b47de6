/*
 * Saves and reads a list height in shared preferences under one of two keys, chosen by whether the
 * context is MainActivity. When no height is stored, it falls back to the screen height. That
 * height is the display's real size on Lollipop and later devices whose long-to-short ratio is at
 * least 1.97, and the display metrics height otherwise.
 */
package com.ali.zw.common.tesseract.Utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.WindowManager;

import com.ali.zw.biz.main.MainActivity;
import com.ali.zw.framework.tools.SharedPreferencesUtil;

public class RVHeightUtils {

    public static String TESSERACT_RECYCLERVIEW_HEIGHT_COMMON = "tesseract_rv_height_common";
    public static String TESSERACT_RECYCLERVIEW_HEIGHT_WORKGUIDE = "tesseract_rv_height_workguide";

    /**
     * 所有使用此方式使用tesseract容器的页面
     * 1. 工作导引标测页签
     * 2. 其他
     */
    public static void putRVHeight(Context context, int height) {
        // The key depends only on the context type, so a height saved from a MainActivity context
        // is read back only through one.
        if (context instanceof MainActivity) {
            SharedPreferencesUtil.putInt(TESSERACT_RECYCLERVIEW_HEIGHT_WORKGUIDE, height);
        } else {
            SharedPreferencesUtil.putInt(TESSERACT_RECYCLERVIEW_HEIGHT_COMMON, height);
        }
    }

    public static int getRVHeight(Context context) {
        if (context instanceof MainActivity) {
            // The fallback screen height is computed before the lookup, even when a value is
            // stored.
            return SharedPreferencesUtil.getInt(TESSERACT_RECYCLERVIEW_HEIGHT_WORKGUIDE, getScreenHeight(context));
        } else {
            return SharedPreferencesUtil.getInt(TESSERACT_RECYCLERVIEW_HEIGHT_COMMON, getScreenHeight(context));
        }
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(@NonNull Context context) {
        int result;
        if (!isAllScreenDevice(context)) {
            result = getNormalScreenHeight(context);
        } else {
            result = getScreenRealHeight(context);
        }
        return result;
    }

    /**
     * 获取真实屏幕高度
     */
    private static int getScreenRealHeight(Context context) {
        int ori;
        if (context != null) {
            Configuration configuration = context.getResources().getConfiguration();
            ori = configuration.orientation;
        } else {
            ori = context.getResources().getConfiguration().orientation;
        }

        // Slot 0 is used in portrait and slot 1 in any other orientation; the array is local, so
        // the display is queried on each call.
        int index = ori == Configuration.ORIENTATION_PORTRAIT ? 0 : 1;

        Point[] sSizeCache = new Point[2];
        if (sSizeCache[index] == null) {
            WindowManager windowManager;
            if (context != null) {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            } else {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            }
            if (windowManager == null) {
                // Without a WindowManager, the display metrics height is used instead.
                return getNormalScreenHeight(context);
            }
            Display display = windowManager.getDefaultDisplay();
            Display d = display;
            // 屏幕原始像素大小
            Point point = new Point();
            // getRealSize reports the full panel size, including the areas covered by system bars.
            d.getRealSize(point);

            sSizeCache[index] = point;
        }
        return sSizeCache[index].y;
    }

    /**
     * 获取常规屏幕高度
     */
    private static int getNormalScreenHeight(@NonNull Context context) {
        // A null context yields 0.
        int result = 0;
        if (context != null) {
            result = context.getResources().getDisplayMetrics().heightPixels;
        }
        return result;
    }

    /**
     * 全面屏设备
     */
    private static boolean isAllScreenDevice(@NonNull Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        // Example: 1080x2340 gives 2340/1080 ≈ 2.17, which uses the real height, while 1080x1920
        // gives ≈ 1.78, which uses the metrics height.
        return getScreenScale(context) >= 1.97f;
    }

    /**
     * 获取设备屏幕长(tall)宽(short)比
     */
    private static float getScreenScale(Context context) {
        float scale = 1.0f;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display;
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            // Dividing the long side by the short one keeps the ratio at 1 or more in either
            // orientation; without a WindowManager it stays 1.0, which counts as a normal screen.
            if (point.x < point.y) {
                scale = (float) point.y / point.x;
            } else {
                scale = (float) point.x / point.y;
            }
        }
        return scale;
    }
}
