// Stand-in for the UC U4 web core SDK (closed, served by no registry). The UC core itself never
// loads (UCCore accepts no licence key), so every UC type here hands on to the system WebView.
package com.uc.webview.export;

public class GeolocationPermissions {
    public interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }
}
