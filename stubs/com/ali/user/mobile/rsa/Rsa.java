// Stand-in for the closed Alipay account SDK (com.ali.user.mobile.rsa.Rsa): the RSA key of the gateway
// (through AliuserRSAHandler) and RSA encryption with it.
package com.ali.user.mobile.rsa;

import android.content.Context;
import android.util.Base64;

import com.ali.user.mobile.rpc.vo.mobilegw.RSAPKeyResult;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class Rsa {
    public static RSAPKeyResult getRSAKey(Context context) {
        return new AliuserRSAHandler(context).getRSAKey();
    }

    /** The text encrypted with the Base64 X.509 public key, Base64 again; null when it can't be. */
    public static String encrypt(String text, String publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
