/*
 * Single-method contract: check a URL and return a VerifyResult.
 */
package com.alibaba.jupiter.extension.authlevel;

public interface IAuthLevelService {
    VerifyResult verifyAuthLevel(String url);
}
