/*
 * Pairs a name and ID number with a list of DetailData entries, via Lombok accessors.
 */
package gov.valbenix.iam.user.response;

import java.util.List;

import lombok.Data;

@Data
public class CertsInfoAndNum {

    /**
     * 姓名
     */
    private String name;

    /**
     * 证件号
     */
    private String idNumber;

    /**
     * 证件信息
     */
    private List<DetailData> detailData;

}
