/*
 * Mutable bean of five text fields whose accessors, equals, hashCode and toString all come from
 * Lombok's @Data.
 */
package gov.valbenix.iam.auth.response;

import lombok.Data;

@Data
public class Permit {

    private String certificateID;
    private String certificateType;
    private String issueDept;
    private String certificateNumber;
    private String issueDate;
}
