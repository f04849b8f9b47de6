package com.melvinix.securecore.interfaces.OriginInterfaces;

/**
 * SM4 session-key cipher (the served org.bouncycastle SM4 engine) in ECB or CBC mode with PKCS#7
 * padding. Data goes in and comes out as hex text.
 *
 * Declared only: nothing the program starts reaches the soft secure core, so its bodies are not
 * written here (a call ends in UnsatisfiedLinkError).
 */
public class SM4Utils {
    /**
     * secretKey and iv are hex text when hexString is set, else their characters are the bytes;
     * the key must give 16 bytes, and so must the iv for CBC (ECB takes an empty one).
     */
    public SM4Utils(String secretKey, boolean hexString, String iv) {
    }

    public native String encryptData_ECB(String plainHex);

    public native String decryptData_ECB(String cipherHex);

    public native String encryptData_CBC(String plainHex);

    public native String decryptData_CBC(String cipherHex);
}
