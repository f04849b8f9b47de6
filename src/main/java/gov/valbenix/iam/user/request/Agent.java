package gov.valbenix.iam.user.request;

import java.io.Serializable;

/** 被授权人 of a user result's agent list (no field is read here). */
public class Agent implements Serializable {
    private static final long serialVersionUID = 1L;
}
