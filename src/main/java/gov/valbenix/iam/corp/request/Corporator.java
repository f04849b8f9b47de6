package gov.valbenix.iam.corp.request;

import lombok.Data;

import java.io.Serializable;

/** 法人信息 of a signed-in organisation; the gateway's trust key is its certKey. */
@Data
public class Corporator implements Serializable {
    private static final long serialVersionUID = 1L;
    private String certKey;
    private String trustKey;
    private String legalCertNo;
    private String legalMobile;
}
