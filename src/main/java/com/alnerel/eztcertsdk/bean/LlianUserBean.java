package com.alnerel.eztcertsdk.bean;

/** The account-service link of a user: its account id and unique user id. */
public class LlianUserBean {
    public String accountId;
    public String userUniqueId;
}
