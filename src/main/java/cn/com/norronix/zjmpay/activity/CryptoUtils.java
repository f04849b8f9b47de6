/*
 * Static hashing and encryption helpers built on the standard Java security API. encodeStringHex
 * and encodeHex pass input through hash, which is MD5 via digest, then render the bytes as
 * uppercase hex through bytesToHex. encryptAesToBase64 calls encryptAes, which delegates to cipher
 * with the AES key algorithm, and then Base64-encodes the result. The private helpers print
 * failures and return null rather than throwing, so callers see null or an empty string instead of
 * an exception.
 */
package cn.com.norronix.zjmpay.activity;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {

    private static final char HEX_DIGITS[] = "0123456789ABCDEF".toCharArray();

    /**
     * Returns null for null or zero-length data and when the algorithm is not available, so empty
     * input never produces a digest.
     */
    private static byte[] digest(byte[] data, String algorithm) {
        byte[] nullBytes = null;
        if (data != null && data.length > 0) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                messageDigest.update(data);
                return messageDigest.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return nullBytes;
    }

    /**
     * Both data and key must be non-empty, else null is returned; any failure, such as a wrong key
     * length or a padding error, is printed and also yields null.
     */
    private static byte[] cipher(byte[] bytes, byte[] keyBytes, String algorithm, String transformation, byte[] ivBytes, boolean encrypt) {
        if ((bytes != null) && (bytes.length != 0) && (keyBytes != null) && (keyBytes.length != 0)) {
            try {
                SecretKeySpec key = new SecretKeySpec(keyBytes, algorithm);
                Cipher cipher = Cipher.getInstance(transformation);
                // An IV is passed only when it is non-empty; modes such as CBC need one, while ECB
                // must be initialised without one.
                if ((ivBytes != null) && (ivBytes.length != 0)) {
                    // The literal 1 is the value of Cipher.ENCRYPT_MODE.
                    cipher.init(encrypt ? 1 : Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes));
                } else {
                    cipher.init(encrypt ? 1 : Cipher.DECRYPT_MODE, key);
                }
                return cipher.doFinal(bytes);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static byte[] encryptAesToBase64(byte[] bytes, byte[] keyBytes, String transformation, byte[] ivBytes) {
        return base64Encode(encryptAes(bytes, keyBytes, transformation, ivBytes));
    }

    /**
     * 计算字符串的摘要并转为十六进制字符串
     */
    public static String encodeStringHex(String input) {
        if (input == null || input.length() == 0) {
            return "";
        }
        // getBytes uses the platform default charset, so the digest of non-ASCII text depends on
        // that charset.
        byte[] data = input.getBytes();
        return encodeHex(data);
    }

    /**
     * 计算字节数组的摘要并转为十六进制字符串
     */
    public static String encodeHex(byte[] data) {
        // Null or empty data gives a null hash, which bytesToHex turns into an empty string.
        byte[] bytes = hash(data);
        return bytesToHex(bytes);
    }

    public static byte[] hash(byte[] data) {
        return digest(data, "MD5");
    }

    public static byte[] encryptAes(byte[] bytes, byte[] keyBytes, String transformation, byte[] ivBytes) {
        return cipher(bytes, keyBytes, "AES", transformation, ivBytes, true);
    }

    private static String bytesToHex(byte[] bytes) {
        if (bytes == null) return "";
        int len = bytes.length;
        if (len <= 0) return "";
        // Each byte becomes two hex characters, so the buffer is twice the input length; for
        // example, byte 0xA5 yields 'A' from the high nibble and '5' from the low nibble.
        char[] ret = new char[len << 1];
        for (int i = 0, j = 0; i < len; i++) {
            // The shift works on the sign-extended int, and the 0x0F mask keeps only the high
            // nibble, so negative bytes still index 0 to 15.
            ret[j++] = HEX_DIGITS[bytes[i] >>> 4 & 0X0F];
            ret[j++] = HEX_DIGITS[bytes[i] & 0X0F];
        }
        return new String(ret);
    }

    private static byte[] base64Encode(byte[] input) {
        // Returns Base64 ASCII bytes rather than a String; NO_WRAP keeps the output free of line
        // breaks.
        return Base64.encode(input, Base64.NO_WRAP);
    }

}
