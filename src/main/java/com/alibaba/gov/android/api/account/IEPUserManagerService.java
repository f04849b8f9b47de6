/*
 * Declares reading and clearing of a stored UserInfo; unlike IUserManagerService, it has no inject
 * method.
 */
package com.alibaba.gov.android.api.account;

public interface IEPUserManagerService {

    void clearUserInfo();

    UserInfo getUserInfo();
}
