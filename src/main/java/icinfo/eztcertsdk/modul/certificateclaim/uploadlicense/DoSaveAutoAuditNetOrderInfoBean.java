/*
 * Holds only an order number, in a public field with no accessors.
 */
package icinfo.eztcertsdk.modul.certificateclaim.uploadlicense;

/**
 * 自动审核上传证件照
 */
public class DoSaveAutoAuditNetOrderInfoBean {
    public String orderNo;
}
