/*
 * Declares two action names, one for authorization success and one for failure; each value equals
 * its name.
 */
package com.alibaba.jupiter.extension.sso.auth;

public interface IAuthConst {
    String ACTION_AUTH_SUCCESS = "ACTION_AUTH_SUCCESS";
    String ACTION_AUTH_FAILURE = "ACTION_AUTH_FAILURE";
}
