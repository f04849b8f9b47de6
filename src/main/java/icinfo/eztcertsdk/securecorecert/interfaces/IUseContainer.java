/*
 * Declares opening a named container and creating an ECC key pair, reporting through a Handler.
 */
package icinfo.eztcertsdk.securecorecert.interfaces;

import android.os.Handler;

public interface IUseContainer {
    void useSCContainer(String appName, String containerName, Handler handler);
    void createECCKeyPair(String keyNode, Handler handler);
}
