package icinfo.eztcertsdk.securecorecert.interfaces;

import android.os.Handler;

/**
 * Callers get results through the Handler passed to each call.
 */
public interface ISCCertManage {


    /**
     * 修改应用口令
     * @param appName		应用名称
     * @param oldPwd		当前应用口令
     * @param newPwd        修改后的应用口令
     */
    void changeAppPin(String appName, String oldPwd, String newPwd, Handler handler);
    void deteleApp(String appName, Handler handler);
}
