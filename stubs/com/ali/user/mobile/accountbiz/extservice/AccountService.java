// Stand-in for the closed Alipay account SDK (com.ali.user.mobile.accountbiz.extservice.AccountService): the host's account
// service the SDK asks for the signed-in user.
package com.ali.user.mobile.accountbiz.extservice;

public interface AccountService {
    String getCurrentLoginUserId();
}
