// Stand-in for the UC U4 web core SDK (closed, served by no registry). The UC core itself never
// loads (UCCore accepts no licence key), so every UC type here hands on to the system WebView.
package com.uc.webview.export.extension;

import android.util.Log;

import com.uc.webview.export.internal.interfaces.INetworkDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 * Setup of the UC core. The core needs a licence key ("provided_keys") that this stand-in never
 * accepts, so start() always falls back to the system WebView, as the real setup does when the core
 * can't load ("wait_fallback_sys").
 */
public class UCCore {

    private static final String TAG = "UCCore";
    private static boolean sPrintLog;
    private static INetworkDelegate sNetworkDelegate;

    public static void setPrintLog(boolean printLog) {
        sPrintLog = printLog;
    }

    public static void setNetworkDelegate(INetworkDelegate delegate) {
        sNetworkDelegate = delegate;
    }

    public static INetworkDelegate getNetworkDelegate() {
        return sNetworkDelegate;
    }

    public static Setup setup(String key, Object value) {
        return new Setup().setup(key, value);
    }

    public static class Setup {
        private final Map<String, Object> options = new HashMap<>();

        public Setup setup(String key, Object value) {
            options.put(key, value);
            return this;
        }

        public void start() {
            Object keys = options.get("provided_keys");
            int count = keys instanceof String[] ? ((String[]) keys).length : 0;
            // no key is valid for this stand-in: the licence check refuses and the core stays off
            if (sPrintLog) {
                Log.w(TAG, "UC core not started: licence refused (" + count + " key(s)); using the system WebView");
            }
        }
    }
}
