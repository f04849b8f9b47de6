package gov.valbenix.iam.real.request;

import lombok.Data;

/** One person of a 人口库核验 batch: ID number and name. */
@Data
public class NaturalVerifyRequest {
    private String certNo;
    private String userName;
}
