/*
 * Stores string preferences encrypted, on top of PrefUtils: putString encrypts with a key from
 * EncryptUtil.generateLocalStorageDesKey on the StorageInit context before writing, and getString
 * decrypts with the same key. Values written here can only be read back in clear through getString
 * here.
 */
package com.alipay.android.phone.inside.storage.pref;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.security.util.DesCBC;
import com.alipay.android.phone.inside.security.util.EncryptUtil;
import com.alipay.android.phone.inside.storage.StorageInit;

/**
 * 加密的pref数据存取
 *
 */
public class EncryptPrefUtil {

    //============================ set =================================//
    public static boolean putString(String fileName, String key, String val) {
        String encryptData = null;
        // A null or empty value skips encryption and writes null, which SharedPreferences treats
        // as removing the key.
        if (!TextUtils.isEmpty(val)) {
            Context context = StorageInit.getContext();
            try {
                encryptData = DesCBC.encrypt(EncryptUtil.generateLocalStorageDesKey(context), val);
            } catch (Throwable e) {
                LoggerFactory.getExceptionLogger().addException("storage", "PrefEncryptEx", e);
                // A failed encryption writes nothing and reports false.
                return false;
            }
        }
        return PrefUtils.putString(fileName, key, encryptData);
    }

    public static String getString(String fileName, String key, String defValue) {
        String value = defValue;
        if (PrefUtils.exists(fileName, key)) {
            // The stored text is read with a null default, so an empty stored value is returned as
            // is, without decryption.
            value = PrefUtils.getString(fileName, key, null);
            if (!TextUtils.isEmpty(value)) {
                Context context = StorageInit.getContext();
                try {
                    value = DesCBC.decrypt(EncryptUtil.generateLocalStorageDesKey(context), value);
                } catch (Throwable e) {
                    LoggerFactory.getExceptionLogger().addException("storage", "PrefDecryptEx", e);
                    // A failed decryption yields null, not defValue, so callers can tell a missing
                    // key (defValue) from unreadable data (null).
                    value = null;
                }
            }
        }
        return value;
    }
}
