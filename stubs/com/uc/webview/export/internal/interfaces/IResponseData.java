// Stand-in for the UC U4 web core SDK (closed, served by no registry). The UC core itself never
// loads (UCCore accepts no licence key), so every UC type here hands on to the system WebView.
package com.uc.webview.export.internal.interfaces;

import java.util.List;
import java.util.Map;

public interface IResponseData {
    String getUrl();

    int getStatus();

    Map<String, String> getHeaders();

    Map<String, List<String>> getHeadersV2();
}
