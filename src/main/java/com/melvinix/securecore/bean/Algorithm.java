/*
 * Maps the numeric algorithm identifiers used across the device interface to enum constants and
 * back, and collects the byte lengths for SM2 keys, signatures and cipher blobs, SM3 hashes and
 * SM4 keys and blocks that the blob classes rely on. Each constant carries its identifier in
 * mValue, which value() returns and toString() shows in hex. get() reverses the mapping through a
 * switch on the parallel *_ID integer constants.
 */
package com.melvinix.securecore.bean;

public enum Algorithm {
    Unknown(0x00000000),

    SGD_SM4(0x00000400),

    /**
     * Each mode identifier is the base SM4 value 0x400 with one low bit set, so ECB, CBC, CFB, OFB
     * and MAC are 0x401, 0x402, 0x404, 0x408 and 0x410; the SM1 group follows the same pattern on
     * 0x100.
     */
    SGD_SM4_ECB(0x00000401),
    SGD_SM4_CBC(0x00000402),

    SGD_SM4_CFB(0x00000404),
    SGD_SM4_OFB(0x00000408),
    SGD_SM4_MAC(0x00000410),

    SGD_SM1(0x00000100),
    SGD_SM1_ECB(0x00000101),
    SGD_SM1_CBC(0x00000102),
    SGD_SM1_CFB(0x00000104),
    SGD_SM1_OFB(0x00000108),
    SGD_SM1_MAC(0x00000110),

    SGD_SM2(0x00020100),
    SGD_SM2_1(0x00020200),
    SGD_SM2_2(0x00020400),
    SGD_SM2_3(0x00020800),

    SGD_SM3(0x00000001),
    SGD_SM3_SM3(0x00020201),
    ;

    /////////////////////////////////////////////////
    public static final byte ECC_COORDINATE_PREFIX = 0x04;

    /**
     * Each coordinate is 32 bytes; with the 0x04 prefix byte the encoded key is 65 bytes
     * (SM2_PUB_KEY_LENGTH_WITH_PREFIX), and ECCPublicKeyBlob.readFromByteArray accepts only these
     * two sizes.
     */
    public static final int SM2_PUB_KEY_LENGTH = 64;                      // 公钥长度: X+Y
    public static final int SM2_PUB_KEY_LENGTH_HALF = SM2_PUB_KEY_LENGTH / 2; // 32
    public static final int SM2_PRI_KEY_LENGTH = 32;                      // 私钥长度

    /**
     * A signature is R and S of 32 bytes each, so it has the same 64-byte length as an X+Y public
     * key.
     */
    public static final int SM2_SIGN_RESULT_LENGTH = SM2_PUB_KEY_LENGTH;
    public static final int SM2_SIGN_RESULT_LENGTH_HALF = SM2_SIGN_RESULT_LENGTH / 2;

    // PREFIX(1) + X(32) + Y(32) + Cipher(16) + Hash(32) = 113
    public static final int SM2_ENCRYPTED_SM4_KEY_LENGTH = 1 + SM2_PUB_KEY_LENGTH + 16 + 32;

    /////////////////////////////////////////////////
    public int mValue = 0x00000000;

    /**
     * Runs once per constant when the enum class initialises, storing the identifier given in the
     * constant list.
     */
    Algorithm(int value) {
        mValue = value;
    }

    public final int value() {
        return mValue;
    }

    /**
     * Maps a raw identifier to its constant; any value not listed, including every SM1 identifier,
     * yields Unknown rather than throwing.
     */
    public static Algorithm get(int value) {
        // The cases use the *_ID compile-time constants because a switch label cannot read an enum
        // field such as mValue.
        Algorithm comm = Unknown;
        switch (value) {
            case SGD_SM4_ID:
                comm = SGD_SM4;
                break;
            case SGD_SM4_ECB_ID:
                comm = SGD_SM4_ECB;
                break;
            case SGD_SM4_CBC_ID:
                comm = SGD_SM4_CBC;
                break;
            case SGD_SM4_CFB_ID:
                comm = SGD_SM4_CFB;
                break;
            case SGD_SM4_OFB_ID:
                comm = SGD_SM4_OFB;
                break;
            case SGD_SM4_MAC_ID:
                comm = SGD_SM4_MAC;
                break;
            case SGD_SM2_ID:
                comm = SGD_SM2;
                break;
            case SGD_SM2_1_ID:
                comm = SGD_SM2_1;
                break;
            case SGD_SM2_2_ID:
                comm = SGD_SM2_2;
                break;
            case SGD_SM2_3_ID:
                comm = SGD_SM2_3;
                break;
            case SGD_SM3_ID:
                comm = SGD_SM3;
                break;
            // 0x00020200 | 0x00000001 gives 0x00020201, the same value as SGD_SM3_SM3, so this
            // case is how get() resolves that combined identifier.
            case SGD_SM2_1_ID | SGD_SM3_ID:
                comm = SGD_SM3_SM3;
                break;
            default:
                break;
        }
        return comm;
    }

    /**
     * These repeat the enum values as int constants so get() can use them as case labels; a new
     * enum constant needs a matching constant here and a case in get(), or get() maps it to
     * Unknown.
     */
    public static final int SGD_SM4_ID = 0x00000400;

    public static final int SGD_SM4_ECB_ID = 0x00000401;
    public static final int SGD_SM4_CBC_ID = 0x00000402;
    public static final int SGD_SM4_CFB_ID = 0x00000404;
    public static final int SGD_SM4_OFB_ID = 0x00000408;
    public static final int SGD_SM4_MAC_ID = 0x00000410;

    public static final int SGD_SM1_ID = 0x00000100;
    public static final int SGD_SM1_ECB_ID = 0x00000101;
    public static final int SGD_SM1_CBC_ID = 0x00000102;
    public static final int SGD_SM1_CFB_ID = 0x00000104;
    public static final int SGD_SM1_OFB_ID = 0x00000108;
    public static final int SGD_SM1_MAC_ID = 0x00000110;

    // 00000000 00000010 00000001 00000000
    public static final int SGD_SM2_ID = 0x00020100;
    public static final int SGD_SM2_1_ID = 0x00020200;
    public static final int SGD_SM2_2_ID = 0x00020400;
    public static final int SGD_SM2_3_ID = 0x00020800;

    public static final int SGD_SM3_ID = 0x00000001;

    public static final int SM4_BLOCK_LENGTH = 16;              // SM4 BLOCK SIZE
    public static final int SM4_KEY_LENGTH = 16;                // SM4 KEY SIZE
    public static final int MAX_IV_LENGTH = SM4_BLOCK_LENGTH;   // MAX IV LENGTH

    // PREFIX(1) + X(32) + Y(32) + Hash(32)
    public static final int MIN_SM2_CIPHER_BLOB_LENGTH = 97;

    /****************************************************************************************************/

    public static final int SM2_PUB_KEY_LENGTH_WITH_PREFIX = (1 + SM2_PUB_KEY_LENGTH); // 公钥长度: PREFIX+X+Y
    /**
     * 32 bytes, the size ECCCipherBlob uses for its Hash part.
     */
    public static final int SM3_HASH_LENGTH = 32; // 256bits

    /////////////////////////////////////////////////
    public final String toString() {
        // Integer.toHexString drops leading zeros, so SGD_SM4_ECB prints as "0x401" and Unknown as
        // "0x0".
        return "0x" + Integer.toHexString(mValue);
    }

}
