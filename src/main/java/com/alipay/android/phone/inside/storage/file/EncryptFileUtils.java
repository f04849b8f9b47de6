/*
 * Adds DES-CBC encryption on top of FileUtils. write encrypts the string with a key derived from
 * the Context held by StorageInit and stores the result, and read loads the file text and decrypts
 * it with the same key. A failure in the crypto step is sent to the exception logger under the
 * storage type and returns false or null.
 */
package com.alipay.android.phone.inside.storage.file;

import android.content.Context;

import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.security.util.DesCBC;
import com.alipay.android.phone.inside.security.util.EncryptUtil;
import com.alipay.android.phone.inside.storage.StorageInit;
import com.alipay.android.phone.inside.storage.cons.STValue;

import java.io.File;

public class EncryptFileUtils {
    public static boolean write(String filePath, String value) {
        Context context = StorageInit.getContext();
        String newValue;
        try {
            // A null value skips encryption, and FileUtils.write then stores it as an empty file.
            if (value != null) {
                newValue = DesCBC.encrypt(EncryptUtil.generateLocalStorageDesKey(context), value);
            } else {
                newValue = null;
            }
        } catch (Throwable e) {
            // On encryption failure the file is left untouched and false is returned.
            LoggerFactory.getExceptionLogger().addException(STValue.EX_TYPE, STValue.EC_FILE_ENCRYPT, e);
            return false;
        }

        // Passes on FileUtils.write's result, which is false for an empty path or a failed write.
        return FileUtils.write(filePath, newValue);
    }

    public static String read(File file) {
        final String value = FileUtils.read(file);
        Context context = StorageInit.getContext();
        String newValue;
        try {
            // A missing or unreadable file gives null from FileUtils.read, and that null is
            // returned without decrypting.
            if (value != null) {
                newValue = DesCBC.decrypt(EncryptUtil.generateLocalStorageDesKey(context), value);
            } else {
                newValue = null;
            }
        } catch (Throwable e) {
            LoggerFactory.getExceptionLogger().addException(STValue.EX_TYPE, STValue.EC_FILE_DECRYPT, e);
            return null;
        }
        return newValue;
    }
}
