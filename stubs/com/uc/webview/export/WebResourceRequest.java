// Stand-in for the UC U4 web core SDK (closed, served by no registry). The UC core itself never
// loads (UCCore accepts no licence key), so every UC type here hands on to the system WebView.
package com.uc.webview.export;

import android.net.Uri;

import java.util.Map;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    String getMethod();

    Map<String, String> getRequestHeaders();

    /** The request headers (same as getRequestHeaders). */
    Map<String, String> getHeaders();

    /** The resource type; the system core doesn't tell it, so 0. */
    int getRequestType();

    /** The request body; the system core doesn't expose it, so null. */
    byte[] getRequestBody();
}
