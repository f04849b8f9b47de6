package gov.valbenix.iam.user.request;

import lombok.Data;

import java.io.Serializable;

/** 自然人用户信息, as the gateway sends and takes it; the trust key is its certKey. */
@Data
public class NaturalUser implements Serializable {
    private static final long serialVersionUID = 1L;
    private String certKey;
    private String trustKey;
    private String loginNo;
    private String loginPwd;
    private String userName;
    private String userMobile;
    private String certType;
    private String certNo;
    private String certEffDate;
    private String certExpDate;
    private String userRealLvl;
}
