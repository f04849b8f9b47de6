/*
 * Describes one identity document record with Lombok-generated accessors, equals and hashCode;
 * every field, including the lost and expired flags and the change count, is a String, so callers
 * must parse them and handle null themselves.
 */
package gov.valbenix.iam.user.response;

import lombok.Data;

@Data
public class Detail {

    /**
     * 证件信息唯一id
     */
    private String id;

    /**
     * 证件类型
     */
    private String idType;

    /**
     * 证件号
     */
    private String idNumber;

    /**
     * 生效日期
     */
    private String dateOfIssue;

    /**
     * 失效日期
     */
    private String expireDate;

    /**
     * 签发地
     */
    private String placeOfIssue;

    /**
     * 是否遗失
     */
    private String isLost;

    /**
     * 遗失日期
     */
    private String lostDate;

    /**
     * 是否过期
     */
    private String isExpired;

    /**
     * 变更次数
     */
    private String changeNumber;

    /**
     * 版本号
     */
    private String version;

}
