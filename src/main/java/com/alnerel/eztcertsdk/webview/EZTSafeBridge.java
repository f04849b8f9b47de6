package com.alnerel.eztcertsdk.webview;

import com.eldero.android.zhejiang.activity.BuildConfig;

/** Where the secure core's key service is: the host and port of the portal server setting. */
public class EZTSafeBridge {
    private static final String ADDRESS = BuildConfig.PORTAL_SERVER.substring("http://".length());
    public static final String SERVICEURL = ADDRESS.substring(0, ADDRESS.lastIndexOf(':'));
    public static final int SERVICEPORT = Integer.parseInt(ADDRESS.substring(ADDRESS.lastIndexOf(':') + 1));
}
