package icinfo.eztcertsdk.modul.certificateclaim.uploadlicense;

/**
 *  图片识别中的 证件信息
 */
public class MerchantOCRInfo {
    /**
     * Every field is public and may stay null if recognition did not fill it.
     */
    public String companyName;//公司名称
    public String legalPerson;//法人
    public String registerNumber;//注册号
    public String businessTerm;//有效期
    public String companyAddress;//地址
}
