/*
 * RSA-encrypts a value for RPC: each call fetches the key result through the application context,
 * then encrypts with its rsaPK field.
 */
package com.ali.user.mobile.util;

import com.ali.user.mobile.AliUserInit;
import com.ali.user.mobile.rpc.vo.mobilegw.RSAPKeyResult;
import com.ali.user.mobile.rsa.Rsa;

/**
 * 基于RSA的RPC加密类
 * 使用到的rsa相关类
 * rsa类：
 * 文件名：com.ali.user.mobile.rpc.vo.mobilegw.RSAPKeyResult
 */
public class RsaUtils {

    public static String encrypt(String val) {
        RSAPKeyResult rsaPulibKey = Rsa.getRSAKey(AliUserInit.getApplicationContext());
        return Rsa.encrypt(val, rsaPulibKey.rsaPK);
    }
}
