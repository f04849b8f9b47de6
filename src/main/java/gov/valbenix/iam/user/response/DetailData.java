/*
 * Describes one endorsement entry; dates, numbers and type codes are Strings, while remainCount is
 * an int that defaults to 0 when never set.
 */
package gov.valbenix.iam.user.response;

import lombok.Data;

@Data
public class DetailData {

    /**
     * 有效期
     */
    private String expireDate;

    /**
     * 签注号
     */
    private String visaNumber;

    /**
     * 目的地
     */
    private String destination;

    /**
     * 剩余次数
     */
    private int remainCount;

    /**
     * 签注类型
     */
    private String visaTypeCode;

    /**
     * 签注类型备注
     */
    private String visaTypeRemark;
}
