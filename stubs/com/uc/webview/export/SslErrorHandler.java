// Stand-in for the UC U4 web core SDK (closed, served by no registry). The UC core itself never
// loads (UCCore accepts no licence key), so every UC type here hands on to the system WebView.
package com.uc.webview.export;

/** Wraps the system handler of one SSL error. */
public class SslErrorHandler {
    private final android.webkit.SslErrorHandler handler;

    SslErrorHandler(android.webkit.SslErrorHandler handler) {
        this.handler = handler;
    }

    public void proceed() {
        handler.proceed();
    }

    public void cancel() {
        handler.cancel();
    }
}
