package com.misarel.everisk.core.loaderUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.misarel.andJni.JniLib1562072802;

import java.security.Key;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {

    private Context context = null;
    private Key key = null;
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;
    private byte[] keyBytes = {};
    private static CryptoHelper instance;
    private static boolean initialized = false;

    public static final CryptoHelper getInstance() {
        return (CryptoHelper) JniLib1562072802.cL(131);
    }

    public static void init(Context context) {
        if (initialized) {
            return;
        }
        instance = new CryptoHelper();
        instance.context = context;

        SharedPreferences sharedPreferences = instance.context.getSharedPreferences("tmp_d0",
                Context.MODE_PRIVATE);
        long vt = sharedPreferences.getLong("data", 1514736000L);
        SharedPreferences.Editor spe = sharedPreferences.edit();
        spe.putLong("data", vt);
        spe.commit();
        byte[] raw = String.valueOf(vt).getBytes();
        // the stored value seeds the key, so only its length is logged
        Log.i("RiskStub.System", "run time len:" + raw.length);
        int i = 0;
        for (; i < raw.length; i++) {
            raw[i] = (byte) (raw[i] << i % 3 + 1);
            raw[i] = (byte) (raw[i] | raw[i] << 3);
        }

        try {
            MessageDigest md = MessageDigest.getInstance("");
            md.update(raw);
            byte[] digestBytes = md.digest();
            System.arraycopy(digestBytes, 0, instance.keyBytes, 8, digestBytes.length);
        } catch (Exception ex) {
        }

        instance.key = new SecretKeySpec(instance.keyBytes, "AES");
        try {
            //初始化AES加解密
            instance.encryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            instance.encryptCipher.init(Cipher.ENCRYPT_MODE, instance.key);
            instance.decryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            instance.decryptCipher.init(Cipher.DECRYPT_MODE, instance.key);
        } catch (Exception e) {
        }
        initialized = true;
    }

    // 解密密文
    public final String decrypt(String cipher) {
        try {
            synchronized (CryptoHelper.class) {
                byte[] de = Base64.decode(cipher, 0);
                if (de != null) {
                    de = this.decryptCipher.doFinal(de);
                }

                if (de != null) {
                    return new String(de);
                }
            }
        } catch (Exception ex) {
        }
        return null;
    }
}
