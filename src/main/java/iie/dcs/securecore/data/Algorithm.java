/*
 * Maps numeric algorithm ids to enum constants and back: each constant stores its id, value()
 * returns it, get(int) turns an id into a constant, and toString prints it in hex. The class also
 * gathers fixed length constants and the ids as int constants, which both the constant
 * declarations and the switch in get use.
 */
package iie.dcs.securecore.data;

/////////////////////////////////////////////////////////////////////////////////////////////////////
// Algorithm //
///////////////////////////////////////////////////////////////////////////////////////////////////
public enum Algorithm
{
    Unknown(0x00000000),
    /**
     * The ids are compile-time constants, so their values are inlined here; if they became
     * non-constant, these arguments would read 0, because enum constants are initialized before
     * the other static fields.
     */
    SGD_SM4(Algorithm.SGD_SM4_ID),
    SGD_SM4_ECB(Algorithm.SGD_SM4_ECB_ID),
    SGD_SM4_CBC(Algorithm.SGD_SM4_CBC_ID),
    SGD_SM4_CFB(Algorithm.SGD_SM4_CFB_ID),
	SGD_SM4_OFB(Algorithm.SGD_SM4_OFB_ID),
	SGD_SM4_MAC(Algorithm.SGD_SM4_MAC_ID),
	SGD_SM2(Algorithm.SGD_SM2_ID),
	SGD_SM2_1(Algorithm.SGD_SM2_1_ID),
	SGD_SM2_2(Algorithm.SGD_SM2_2_ID),
	SGD_SM2_3(Algorithm.SGD_SM2_3_ID),
	SGD_SM3(Algorithm.SGD_SM3_ID),
	/**
	 * Value is 0x00020200 | 0x00000001 = 0x00020201. get() maps it back to SGD_SM3_SM3.
	 */
	SGD_SM3_SM3(Algorithm.SGD_SM2_1_ID | Algorithm.SGD_SM3_ID);// 签名时，做完SM3摘要后直接进行SM2签名。

///////////////////////////////////////////////////////////////////////////////////////////////////
// detail
///////////////////////////////////////////////////////////////////////////////////////////////////
// Spec
///////////////////////////////////////////////////////////////////////////////////////////////////
	public static final int MAX_IV_LENGTH = 16;

	public static final byte ECC_COORDINATE_PREFIX = 4;
	
	public static final int MIN_SM2_CIPHER_BLOB_LENGTH = 97;

	public static final int SM2_ENCRYPTED_SM4_KEY_LENGTH = 113;

	public static final int SM2_PRI_KEY_LENGTH = 32;

	public static final int SM2_PUB_KEY_LENGTH = 64;
	/**
	 * SM2_PUB_KEY_LENGTH_HALF is half of SM2_PUB_KEY_LENGTH, and SM2_PUB_KEY_LENGTH_WITH_PREFIX is
	 * one more than it.
	 */
	public static final int SM2_PUB_KEY_LENGTH_HALF = 32;
	public static final int SM2_PUB_KEY_LENGTH_WITH_PREFIX = 65;

	public static final int SM2_SIGN_RESULT_LENGTH = 64;
	public static final int SM2_SIGN_RESULT_LENGTH_HALF = 32;
	public static final int SM3_HASH_LENGTH = 32;

	/**
	 * Equals the literal 16 that PaddingType's PKCS5Pad and PKCS5Unpad use as their block size.
	 */
	public static final int SM4_BLOCK_LENGTH = 16;
	public static final int SM4_KEY_LENGTH = 16;

	public static final int SGD_SM4_ID = 0x00000400;
	public static final int SGD_SM4_ECB_ID = 0x00000401;
	public static final int SGD_SM4_CBC_ID = 0x00000402;
	public static final int SGD_SM4_CFB_ID = 0x00000404;
	public static final int SGD_SM4_OFB_ID = 0x00000408;
	public static final int SGD_SM4_MAC_ID = 0x00000410;
	public static final int SGD_SM2_ID = 0x00020100;
	public static final int SGD_SM2_1_ID = 0x00020200;
	public static final int SGD_SM2_2_ID = 0x00020400;
	public static final int SGD_SM2_3_ID = 0x00020800;
	public static final int SGD_SM3_ID = 0x00000001;
// istatic 
///////////////////////////////////////////////////////////////////////////////////////////////////
	public static Algorithm get(int value) {
		// Ids with no case fall through to Unknown: get(0x403) matches no label and returns
		// Unknown, and so does get(0).
		Algorithm result = Algorithm.Unknown;
		{
			switch(value) {
			case SGD_SM4_ID: // 0x00400
				result = SGD_SM4;
				break;
			case SGD_SM4_ECB_ID: //0x00401
				result = SGD_SM4_ECB;
				break;
			case SGD_SM4_CBC_ID: //0x000402
				result = SGD_SM4_CBC;
				break;
			case SGD_SM4_CFB_ID: //0x000404
				result = SGD_SM4_CFB;
				break;
			case SGD_SM4_OFB_ID: //0x000408
				result = SGD_SM4_OFB;
				break;
			case SGD_SM4_MAC_ID: //0x000410
				result = SGD_SM4_MAC;
				break;
			case SGD_SM2_ID: //0x20100
				result = SGD_SM2;
				break;
			case SGD_SM2_1_ID: // 0x20200
				result = SGD_SM2_1;
				break;
			case SGD_SM2_2_ID: //0x20400
				result = SGD_SM2_2;
				break;
			case SGD_SM2_3_ID: //0x20800
				result = SGD_SM2_3;
				break;
			case SGD_SM3_ID: //0x00001
				result = SGD_SM3;
				break;
			// The OR is a constant expression, so it is a legal case label; it must differ from
			// every other label or the switch will not compile.
			case SGD_SM2_1_ID | SGD_SM3_ID: //0x20201
				result = SGD_SM3_SM3;
				break;
			}
		}
		
		return result;
	}

// context 
///////////////////////////////////////////////////////////////////////////////////////////////////
	Algorithm(int code) {
		mValue = code;
	}

// interface 
///////////////////////////////////////////////////////////////////////////////////////////////////
	public final String toString() {
		// Replaces the default name output with the id in lowercase hex, unpadded: SGD_SM2_1 gives
		// "0x20200" and Unknown gives "0x0"; name() still returns the constant's name.
		return new String("0x" + Integer.toHexString(mValue));
	}
	public final int value() {
		return mValue;
	}

// field
///////////////////////////////////////////////////////////////////////////////////////////////////
	private int mValue = 0;
}
