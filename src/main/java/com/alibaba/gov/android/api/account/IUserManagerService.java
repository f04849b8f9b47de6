/*
 * Declares storing, reading and clearing of the current UserInfo.
 */
package com.alibaba.gov.android.api.account;

public interface  IUserManagerService {

    void clearUserInfo();

    UserInfo getUserInfo();

    void injectUserInfo(UserInfo userInfo);

}
