/*
 * Holds one exit or entry record of an identity document, with every field kept as text.
 */
package gov.valbenix.iam.user.response;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString.
 */
@Data
public class ExitEntry
{
    /**
     * 证件类型
     */
    private String idType;

    /**
     * 证件号码
     */
    private String idNumber;

    /**
     * 出入类型
     */
    private String exitOrEntry;

    /**
     * 出入境日期
     */
    private String exitEntryDate;

    /**
     * 出入境口岸
     */
    private String seaPort;

    /**
     * 出入境交通工具
     */
    private String traTool;
}
