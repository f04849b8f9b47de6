// Stand-in for the closed Alipay account SDK (com.ali.user.mobile.encryption.DataEncryptor): encrypts the values its
// store keeps with the device's security-guard key. No security guard is in this build, so there is
// no key: both calls fail, and the store keeps nothing encrypted.
package com.ali.user.mobile.encryption;

import android.content.Context;

public class DataEncryptor {
    public static String encrypt(Context context, String value) {
        throw new IllegalStateException("no security-guard key in this build");
    }

    public static String decrypt(Context context, String value) {
        throw new IllegalStateException("no security-guard key in this build");
    }
}
