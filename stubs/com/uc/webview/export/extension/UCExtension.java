// Stand-in for the UC U4 web core SDK (closed, served by no registry). The UC core itself never
// loads (UCCore accepts no licence key), so every UC type here hands on to the system WebView.
package com.uc.webview.export.extension;

/**
 * The UC extras of one web view: a client, and the scripts the core puts into every page. On the
 * system WebView the view runs the provider's scripts itself when a page starts
 * (WebView.injectScripts).
 */
public class UCExtension {

    /** The scripts by type: 1 = the JS bridge, 16 = the app's own script. */
    public interface InjectJSProvider {
        String getJS(int type);
    }

    private UCClient client;
    private InjectJSProvider injectJSProvider;
    private int injectTypes;

    public void setClient(UCClient client) {
        this.client = client;
    }

    public UCClient getClient() {
        return client;
    }

    /** types is a bit set of the script types the provider gives. */
    public void setInjectJSProvider(InjectJSProvider provider, int types) {
        this.injectJSProvider = provider;
        this.injectTypes = types;
    }

    public InjectJSProvider getInjectJSProvider() {
        return injectJSProvider;
    }

    public int getInjectTypes() {
        return injectTypes;
    }
}
