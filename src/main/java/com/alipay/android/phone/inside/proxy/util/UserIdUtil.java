/*
 * Stores and reads one user id per given id in an encrypted preference file, under a fixed prefix
 * plus that id.
 */
package com.alipay.android.phone.inside.proxy.util;

import com.alipay.android.phone.inside.storage.pref.EncryptPrefUtil;

/**
 * 保存用户类
 */
public class UserIdUtil {
    
    static final String FILE_NAME = "alipay_inside_auth";
    static final String KEY_PREFIX = "user_id_of_";

    /**
     * For example, the id "abc" is read from the key "user_id_of_abc".
     */
    public static String getUserIdForTao(String hanavaId) {
        return EncryptPrefUtil.getString(FILE_NAME, KEY_PREFIX + hanavaId, null);
    }
    
    public static void setUserIdForTao(String havanaId, String userId) {
        EncryptPrefUtil.putString(FILE_NAME, KEY_PREFIX + havanaId, userId);
    }
}
