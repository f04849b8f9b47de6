// Stand-in for the closed PingAn social-security card SDK (hc.mhis.paic.com.essclibrary.EsscSDK):
// keeps the base address and the colours the host sets, opens the card pages in a plain system
// WebView screen (EsscWebActivity) and hands what a page reports back to the ESSCCallBack.
package hc.mhis.paic.com.essclibrary;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.webkit.DownloadListener;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;
import zalvalin.pingan.ai.request.biap.Biap;

public class EsscSDK {
    private static final EsscSDK INSTANCE = new EsscSDK();

    private String titleColor = "#55A0F0";
    private String textColor = "#FFFFFF";
    private String backIconColor = "";
    private boolean stateLight = true;
    DownloadListener downloadListener;
    ESSCCallBack callBack;
    EsscWebActivity current;

    public static EsscSDK getInstance() {
        return INSTANCE;
    }

    /** The card pages live under baseUrl; Biap builds every page address from it. */
    public static void init(Application application, String baseUrl) {
        Biap.getInstance().setConfig(baseUrl);
    }

    public void setTitleColor(String hex) {
        titleColor = hex;
    }

    /** The flag says whether the status bar keeps light icons on this title colour. */
    public void setTitleColor(String hex, boolean light) {
        titleColor = hex;
        stateLight = light;
    }

    public void setTextColor(String hex) {
        textColor = hex;
    }

    public void setBackIconColor(String hex) {
        backIconColor = hex;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackIconColor() {
        return backIconColor;
    }

    public boolean getStateLight() {
        return stateLight;
    }

    public void setWebViewDownLoadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    /** Opens url; the page reports through window.EsscSDK.onResult(json). */
    public void startSdk(Context context, String url, ESSCCallBack callBack) {
        this.callBack = callBack;
        Intent intent = new Intent(context, EsscWebActivity.class).putExtra(EsscWebActivity.URL, url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void closeSDK() {
        if (current != null) {
            current.finish();
            current = null;
        }
    }
}
