package com.melvinix.securecore.interfaces.OriginInterfaces;

import com.melvinix.securecore.utils.HextoString;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import java.nio.charset.StandardCharsets;

/**
 * SM4 session-key cipher (the served org.bouncycastle SM4 engine) in ECB or CBC mode with PKCS#7
 * padding. Data goes in and comes out as hex text.
 */
public class SM4Utils {
    private final byte[] key;
    private final byte[] iv;

    /**
     * secretKey and iv are hex text when hexString is set, else their characters are the bytes;
     * the key must give 16 bytes, and so must the iv for CBC (ECB takes an empty one).
     */
    public SM4Utils(String secretKey, boolean hexString, String iv) {
        this.key = bytes(secretKey, hexString);
        this.iv = iv == null || iv.isEmpty() ? null : bytes(iv, hexString);
        if (key.length != 16) {
            throw new IllegalArgumentException("SM4 key of " + key.length + " bytes");
        }
    }

    public String encryptData_ECB(String plainHex) {
        return run(true, false, plainHex);
    }

    public String decryptData_ECB(String cipherHex) {
        return run(false, false, cipherHex);
    }

    public String encryptData_CBC(String plainHex) {
        return run(true, true, plainHex);
    }

    public String decryptData_CBC(String cipherHex) {
        return run(false, true, cipherHex);
    }

    private String run(boolean encrypt, boolean cbc, String hex) {
        BufferedBlockCipher cipher;
        if (cbc) {
            if (iv == null || iv.length != 16) {
                throw new IllegalStateException("SM4 CBC needs a 16-byte iv");
            }
            cipher = new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(new SM4Engine()), new PKCS7Padding());
            cipher.init(encrypt, new ParametersWithIV(new KeyParameter(key), iv));
        } else {
            cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
            cipher.init(encrypt, new KeyParameter(key));
        }
        byte[] in = HextoString.string2bytes(hex);
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        try {
            int n = cipher.processBytes(in, 0, in.length, out, 0);
            n += cipher.doFinal(out, n);
            byte[] result = new byte[n];
            System.arraycopy(out, 0, result, 0, n);
            return HextoString.bytes2string(result);
        } catch (org.bouncycastle.crypto.InvalidCipherTextException e) {
            throw new IllegalArgumentException("SM4: bad padding or cipher text", e);
        }
    }

    private static byte[] bytes(String text, boolean hexString) {
        return hexString ? HextoString.string2bytes(text) : text.getBytes(StandardCharsets.UTF_8);
    }
}
