// Stand-in for the DinamicX SDK (a closed server-driven view engine): screen units (ap: 375 units to the
// screen width).
package com.taobao.android.dinamicx.widget.utils;

import android.content.Context;

public class DXScreenTool {
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int ap2px(Context context, float ap) {
        if (context == null) {
            return Math.round(ap);
        }
        return Math.round(ap * getScreenWidth(context) / 375f);
    }
}
