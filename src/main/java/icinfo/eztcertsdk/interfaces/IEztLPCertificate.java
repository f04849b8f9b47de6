/*
 * Public entry points for certificate work: signed data processing, certificate download, QR-based
 * use, opening certificate management, and registering a result observer.
 */
package icinfo.eztcertsdk.interfaces;

/**
 * @Description 证书基本操作接口----对外
 */
public interface IEztLPCertificate {

    void processDataWithCert(String operateType,String jsonData);

    void downloadEZTCert(String entName,String orderNo,String containerId,String corpid,boolean canReApply,String businessCode,String accountId);

    void useCertByScan(String qrcode);

    void openMyCert();

    void certOperateObserve(ICertOperateObserve operateObserve);
}
