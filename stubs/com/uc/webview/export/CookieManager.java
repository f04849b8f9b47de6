// Stand-in for the UC U4 web core SDK (closed, served by no registry). The UC core itself never
// loads (UCCore accepts no licence key), so every UC type here hands on to the system WebView.
package com.uc.webview.export;

/** Cookies: the system CookieManager's, as the system WebView is the one loading pages. */
public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public static void setAcceptFileSchemeCookies(boolean accept) {
        android.webkit.CookieManager.setAcceptFileSchemeCookies(accept);
    }

    private static android.webkit.CookieManager system() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) { system().setAcceptCookie(accept); }

    public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        system().setAcceptThirdPartyCookies(webView.getCoreView(), accept);
    }

    public String getCookie(String url) { return system().getCookie(url); }

    public void setCookie(String url, String value) { system().setCookie(url, value); }

    public void removeAllCookies(ValueCallback<Boolean> callback) { system().removeAllCookies(callback); }

    public void flush() { system().flush(); }
}
