package cn.fenvilin.kx.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES for the personal fields the kx-api calls carry (name, ID number, phone, SMS code): the
 * text is encrypted under the app's secret key (its first 8 bytes, DES/ECB/PKCS5Padding) and sent
 * as Base64 without line breaks.
 */
public class SDDesUtil {

    public static String encryptCodecEncode(String text, String secretKey) throws Exception {
        byte[] key = new byte[8];
        byte[] given = secretKey.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(given, 0, key, 0, Math.min(given.length, key.length));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
