/*
 * Declares certificate application operations: opening and closing an application, signing,
 * encrypting and two decrypt forms, each reporting back through an Android Handler rather than a
 * return value.
 */
package icinfo.eztcertsdk.securecorecert.interfaces;

import android.os.Handler;

public interface ISCCertApplication {
    void openAppAndCon(String copname, Handler handler);
    void closeApp(Handler handler);
    void toSign(String string, String containerName, Handler handler);
    void toEncrypt(String certificate, Handler handler);
    void toDecrypt(String containerName, String encData, Handler handler);
    void toDecrypt(String containerName, String pin, String data, String symkey, String tagdata, Handler handler);
}
