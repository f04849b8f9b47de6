/*
 * Carries a person's Chinese and English names, birth date and a list of Detail records.
 */
package gov.valbenix.iam.user.response;

import java.util.List;

import lombok.Data;

@Data
public class CardInfo {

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
    private List<Detail> idDetails;

}
