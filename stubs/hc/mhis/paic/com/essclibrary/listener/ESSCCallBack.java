// Stand-in for the closed PingAn social-security card SDK (hc.mhis.paic.com.essclibrary): its
// result callback, as ZjEsscSDK uses it.
package hc.mhis.paic.com.essclibrary.listener;

public interface ESSCCallBack {
    void onESSCResult(String result);
}
