package gov.valbenix.iam.user.request;

import java.io.Serializable;

/** 用户补充信息 that a user request carries and a user result returns (no field is read here). */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
