/*
 * Operations the SDK exposes to a host app: opening or scanning to use a certificate, downloading
 * one, processing certificate data, and registering a result observer.
 */
package com.alnerel.eztcertsdk.optionCertByApi;

import com.alnerel.eztcertsdk.config.APIConfigeInfo;

public interface IEztLPCertificate {

    void openMyCert(APIConfigeInfo param);

    void useCertByScan(String param, APIConfigeInfo param1);

    void downloadEZTCert(String param, String param1, String param2, String param3, boolean param4, String param5, String param6);

    void certOperateObserve(ICertOperateObserve param);

    void processDataWithCert(String param, String param1, APIConfigeInfo param2);
}
