/*
 * Builds a SecretKey from a key string in one of three modes chosen by the encoding argument. Mode
 * 0 wraps the raw bytes, mode 1 goes through a SecretKeyFactory with a DES or DESede key spec, and
 * mode 2 seeds a KeyGenerator. Every failure is printed and yields null instead of an exception.
 */
package com.alnerel.eztcertsdk.utils;

import java.security.SecureRandom;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class HxDesUtil {

    /**
     * @param algorithm 算法
     * @param encoding  0:直接使用；1:factory方式；2:生成器方式
     * @param key       密钥
     * @return 密钥对象
     * @Title: generateSecretKey
     * @Description: 生成密钥
     */
    public static SecretKey generateSecretKey(String encoding, String key, String algorithm) {
        SecretKey secretKey = null;
        byte[] usrKey;
        try {
            // A null algorithm throws here, inside the try, so it ends in a null return like every
            // other failure.
            if (algorithm.equals("")) {
                //默认使用DES算法
                algorithm = "DES";
            }
            // Without a mode, mode 2 is used.
            if (encoding == null || encoding.equals("")) {
                encoding = "2";
            }
            if ("0".equals(encoding)) {
                // The key string's default-charset bytes are used as they are, with no length
                // check; for example, "12345678" gives an 8-byte key.
                secretKey = new SecretKeySpec(key.getBytes(), algorithm);
            } else if ("1".equals(encoding)) {
                SecretKeyFactory factory = SecretKeyFactory.getInstance(algorithm);
                // Only DES and DESede are handled here, and any other algorithm leaves secretKey
                // null. DESKeySpec takes the first 8 bytes and throws for fewer; DESedeKeySpec
                // needs 24.
                if (algorithm.equals("DES")) {
                    DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
                    secretKey = factory.generateSecret(desKeySpec);
                } else if (algorithm.equals("DESede")) {
                    DESedeKeySpec desedeKeySpec = new DESedeKeySpec(key.getBytes());
                    secretKey = factory.generateSecret(desedeKeySpec);
                }

            } else if ("2".equals(encoding)) {
                KeyGenerator keyGen = KeyGenerator.getInstance(algorithm);
                usrKey = key.getBytes();
                // The key bytes seed the SecureRandom that the generator draws from; whether the
                // same string yields the same key depends on the provider's SecureRandom.
                SecureRandom random = new SecureRandom(usrKey);
                keyGen.init(random);
                secretKey = keyGen.generateKey();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the mode is not 0, 1 or 2, when mode 1 meets an unhandled algorithm, or when
        // any step threw.
        return secretKey;
    }
}
