/*
 * Plain data holder for a corporate account record, parsed by AuthResult from the account key of
 * the authorization data. Lombok's @Data generates its getters, setters, equals, hashCode and
 * toString. Of these fields, AuthResult decrypts only agentCert and agentMobile, and it keeps the
 * rest as parsed.
 */
package gov.valbenix.iam.auth.response;

import lombok.Data;

@Data
public class CorpAccount {
    /**
     * 账号类型
     */
    private String acctType;
    /**
     * 统一社会信用代码
     */
    private String trustAcctNo;
    /**
     * 统一社会信用代码密钥
     */
    private String trustAcctNoKey;
    /**
     * 经办人手机
     */
    private String agentMobile;
    /**
     * 经办人姓名
     */
    private String agentName;
    /**
     * 经办人证件号码
     */
    private String agentCert;
    /**
     * 经办人业务办理证件有效起始日期
     */
    private String agentCertBeginDate;
    /**
     * 经办人业务办理证件有效截止日期
     */
    private String agentCertEndDate;
    /**
     * 公司状态
     */
    private String corpStatus;
    /**
     * 经办业务办理渠道名称
     */
    private String agentChannel;
    /**
     * 经办人证件号码密钥
     */
    private String agentCertkey;
    /**
     * 法人状态
     */
    private String corporatorStatus;
    /**
     * 账户ID
     */
    private String acctNo;
    /**
     * 账户ID密钥
     */
    private String acctNoKey;
    /**
     * 信任密钥
     */
    private String trustKey;
}
