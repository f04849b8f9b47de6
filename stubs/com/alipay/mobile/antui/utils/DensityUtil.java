// Stand-in for the mPaaS AntUI kit's DensityUtil (closed SDK, not served by any registry): dp to pixels by
// the display's density, rounded.
package com.alipay.mobile.antui.utils;

import android.content.Context;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
