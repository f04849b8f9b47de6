package gov.valbenix.iam.comm;

import gov.valbenix.iam.client.TacsHttpClient;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * SM4 (ECB, PKCS#7 padding, hex text) of the ID and phone numbers that version 3.0 requests and
 * replies carry, keyed by the first 16 bytes of the access secret from the certificate file.
 */
public class ClientEncryUtil {

    private static final BouncyCastleProvider PROVIDER = new BouncyCastleProvider();

    public static String encryptSM4(String text, String secret) {
        try {
            return Hex.toHexString(cipher(Cipher.ENCRYPT_MODE, secret).doFinal(text.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A reply's value, under the secret TacsHttpClient.init read. */
    public static String decrypt(String hex) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, TacsHttpClient.accessSecret).doFinal(Hex.decode(hex)), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String secret) throws Exception {
        byte[] key = new byte[16];
        byte[] raw = secret.getBytes("UTF-8");
        System.arraycopy(raw, 0, key, 0, Math.min(raw.length, key.length));
        Cipher cipher = Cipher.getInstance("SM4/ECB/PKCS7Padding", PROVIDER);
        cipher.init(mode, new SecretKeySpec(key, "SM4"));
        return cipher;
    }
}
