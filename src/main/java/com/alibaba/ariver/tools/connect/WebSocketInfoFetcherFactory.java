/*
 * Chooses how the web socket address is found. A non-empty "RVTools_linkGroup" in the start bundle
 * selects IDEWebSocketInfoFetcher; a missing or empty one selects PcSideWebSocketInfoFetcher.
 */
package com.alibaba.ariver.tools.connect;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.BundleUtils;

public class WebSocketInfoFetcherFactory {

    public static WebSocketInfoFetcher createWebSocketInfoFetcher(Bundle startParam) {
        return startTinyAppFromIDEPlugin(startParam) ? new IDEWebSocketInfoFetcher(startParam) :
                new PcSideWebSocketInfoFetcher();
    }

    private static boolean startTinyAppFromIDEPlugin(Bundle startParam) {
        return !TextUtils.isEmpty(parseLinkGroup(startParam));
    }

    private static String parseLinkGroup(Bundle startParams) {
        return BundleUtils.getString(startParams, "RVTools_linkGroup");
    }
}
