// Stand-in for the closed PingAn social-security card SDK (hc.mhis.paic.com.essclibrary): the
// crypto helpers its callers use (MD5 hex, AES and RSA with Base64 output, Base64 decoding).
package hc.mhis.paic.com.essclibrary.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {

    /** Upper-case hex MD5 of the string's bytes. */
    public static String encryptMD5ToString(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** AES with the given transformation and IV, Base64 (no wrap) of the cipher text; null on failure. */
    public static byte[] encryptAES2Base64(byte[] data, byte[] key, String transformation, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return Base64.encode(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** RSA with an X.509 public or PKCS#8 private key, Base64 (no wrap) of the cipher text; null on failure. */
    public static byte[] encryptRSA2Base64(byte[] data, byte[] key, boolean isPublicKey, String transformation) {
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            Cipher cipher = Cipher.getInstance(transformation);
            if (isPublicKey) {
                cipher.init(Cipher.ENCRYPT_MODE, factory.generatePublic(new X509EncodedKeySpec(key)));
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, factory.generatePrivate(new PKCS8EncodedKeySpec(key)));
            }
            return Base64.encode(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] base64Decode(byte[] input) {
        return Base64.decode(input, Base64.DEFAULT);
    }
}
