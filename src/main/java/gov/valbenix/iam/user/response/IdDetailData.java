/*
 * Describes one identity document: issue, expiry and loss details as text, a count of number
 * changes, and registered visa data in a nested object.
 */
package gov.valbenix.iam.user.response;

import lombok.Data;

/**
 * Lombok accessors; changeNumber is an int, so it reads zero when unset while unset strings stay
 * null.
 */
@Data
public class IdDetailData
{
    /**
     * 证件类型码
     */
    private String idType;

    /**
     * 证件号码
     */
    private String idNumber;

    /**
     * 签发日期
     */
    private String dateOfIssue;

    /**
     * 有效截止日期
     */
    private String expireDate;

    /**
     * 签发机构
     */
    private String placeOfIssue;

    /**
     * 证件是否挂失
     */
    private String isLost;

    /**
     * 挂失日期
     */
    private String lostDate;

    /**
     * 证件是否过期
     */
    private String isExpired;

    /**
     * 入境有效证件换号次数
     */
    private int changeNumber;

    /**
     * 入境有效证件外国人签证证件当前版本
     */
    private String version;

    /**
     * 登记证件信息
     */
    private VisaValidNumberAppResult visaValidNumberAppResult;
}
