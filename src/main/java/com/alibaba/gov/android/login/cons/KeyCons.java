/*
 * Shared string keys for recording whether login succeeded by phone or identity.
 */
package com.alibaba.gov.android.login.cons;

public interface KeyCons {

    // 统一key

    /**
     * 登录方式(String)  登录成功无论是手机号\身份证都需要知道自己登的什么方式
     */
    String LOGIN_BY_PHONE = "login_by_phone";
    String LOGIN_BY_IDENTITY = "login_by_identity";
}
