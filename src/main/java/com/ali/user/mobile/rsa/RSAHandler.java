/*
 * Declares a single call that returns an RSA key result.
 */
package com.ali.user.mobile.rsa;

import com.ali.user.mobile.rpc.vo.mobilegw.RSAPKeyResult;

public interface RSAHandler {

    /**
     * 获取密钥结果
     */
    RSAPKeyResult getRSAKey();

}
