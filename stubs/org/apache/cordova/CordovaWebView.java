/*
 * Stand-in for Apache Cordova's web view (org.apache.cordova:framework is served by no registry this
 * build reaches): a plain system WebView, as the web container's stand-in.
 */
package org.apache.cordova;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CordovaWebView extends WebView {

    public CordovaWebView(Context context) {
        super(context);
    }

    public CordovaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the page and shows it. */
    public void loadUrlIntoView(String url) {
        loadUrl(url);
    }

    /** The hosting screen is gone: the page stops and the view is released. */
    public void handleDestroy() {
        stopLoading();
        destroy();
    }
}
