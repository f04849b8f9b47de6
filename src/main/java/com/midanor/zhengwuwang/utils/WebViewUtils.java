/*
 * Gives two static entry points, openLink and openApp, and keeps no state. Both are native and
 * implemented outside Java.
 */
package com.midanor.zhengwuwang.utils;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.j2c.enhance.SoLoad371662184;

public class WebViewUtils {

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", WebViewUtils.class);
    }

    /**
     * The link arrives as a plain String, and the final on context has no effect on a native
     * method.
     */
    public static native void openLink(final Context context, String urlObj);

    public static native void openApp(Uri uri, final WebView webView);

}
