/*
 * Holds a person's name, identity number and a list of detail records.
 */
package gov.valbenix.iam.user.response;

import lombok.Data;

import java.util.List;

@Data
public class VisaValidNumberAppResult {
    private String name;
    private String idNumber;
    private List<DetailData> detailData;
}
