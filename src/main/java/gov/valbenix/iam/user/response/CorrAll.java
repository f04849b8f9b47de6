/*
 * Holds the same name and birth-date fields as CardInfo, but its idDetails list holds IdDetailData
 * rather than Detail.
 */
package gov.valbenix.iam.user.response;

import java.util.List;

import lombok.Data;

@Data
public class CorrAll {

    /**
     * 中文名
     */
    private String chnName;

    /**
     * 英文名
     */
    private String engName;

    /**
     * 生日
     */
    private String birthDate;

    /**
     * 证件信息
     */
    private List<IdDetailData> idDetails;

}
