package com.alibaba.gov.accountchange.data;

/**
 * 换登企业账号的个人账号信息
 */
public class AccountChangeInfo {
    /**
     * 关联企业名称
     */
    public String legalCompanyName;

    /**
     * 个人账号 userId
     */
    public String personUserId;
    /**
     * 个人账号 userName
     */
    public String personUserName;

    /**
     * person phone
     */
    public String personPhone;

    /**
     * person personIdNo
     */
    public String personIdNo;

    /**
     * person personIdType
     */
    public String personIdType;

    /*企业账号相关信息*/
    public String unifiedSocialId;
    /**
     * These public fields have no defaults and may be null; EnterpriseSelectedDialog shows only
     * legalCompanyName.
     */
    public String businessNo;
    public String account;
    public String accountId;
    public String bizKey;


}
