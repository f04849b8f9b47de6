package gov.valbenix.iam.data.request;

import lombok.Data;

/** One person of a 人口库查询 batch: ID number and name. */
@Data
public class NaturalQueryRequest {
    private String certNo;
    private String userName;
}
