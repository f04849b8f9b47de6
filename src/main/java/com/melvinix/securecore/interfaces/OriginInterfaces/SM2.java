/*
 * Builds a prime-field elliptic curve, its base point and the matching domain parameters from six
 * hex constants. The constructor then creates one ECKeyGenerationParameters with a fresh
 * SecureRandom and passes it to init on each helper: the key pair generator, signer, utils, digest
 * and encryptor. All five helpers therefore share the same domain and random source. Instance()
 * builds a new object on every call, so each call re-parses the constants and re-creates all
 * helpers.
 */
package com.melvinix.securecore.interfaces.OriginInterfaces;

import com.bouncycastle.crypto.params.ECDomainParameters;
import com.bouncycastle.crypto.params.ECKeyGenerationParameters;
import com.bouncycastle.math.ec.ECCurve;
import com.bouncycastle.math.ec.ECFieldElement;
import com.bouncycastle.math.ec.ECPoint;
import com.melvinix.securecore.utils.ECKeyPairGenerator1;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * SM2加密/签名算法的类， 主要包含加密，解密，签名，验签功能
 */
public class SM2 {

	/**
	 * The six strings are read by position as p, a, b, n, Gx and Gy by the fields below, so their
	 * order defines the curve.
	 */
	public static String[] ecc_param = { "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF",
			"FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC",
			"28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93",
			"FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123",
			"32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7",
			"BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0" };
	public final BigInteger ecc_p = new BigInteger(ecc_param[0], 16);
	public final BigInteger ecc_a = new BigInteger(ecc_param[1], 16);
	public final BigInteger ecc_b = new BigInteger(ecc_param[2], 16);
	public final BigInteger ecc_n = new BigInteger(ecc_param[3], 16);
	public final BigInteger ecc_gx = new BigInteger(ecc_param[4], 16);
	public final BigInteger ecc_gy = new BigInteger(ecc_param[5], 16);

	/**
	 * Field initializers run in declaration order before the constructor body, so ecc_bc_spec is
	 * complete when the constructor wraps it.
	 */
	public final ECFieldElement ecc_gx_fieldelement = new ECFieldElement.Fp(ecc_p, ecc_gx);
	public final ECFieldElement ecc_gy_fieldelement = new ECFieldElement.Fp(ecc_p, ecc_gy);
	public final ECCurve ecc_curve = new ECCurve.Fp(ecc_p, ecc_a, ecc_b);
	public final ECPoint ecc_point_g = new ECPoint.Fp(ecc_curve, ecc_gx_fieldelement, ecc_gy_fieldelement);
	public final ECDomainParameters ecc_bc_spec = new ECDomainParameters(ecc_curve, ecc_point_g, ecc_n);
	public final ECKeyPairGenerator1 ecc_key_pair_generator;
	public final SM2Sign sm2Sign;
	public final SM2Utils sm2Utils;
	public final SM3Digest sm3Digest;
	public final SM2Enc sm2Enc;

	public SM2() {
		ECKeyGenerationParameters ecc_ecgenparam;

		// A single parameter object is handed to every helper, so they all use this curve and this
		// SecureRandom.
		ecc_ecgenparam = new ECKeyGenerationParameters(ecc_bc_spec, new SecureRandom());

		ecc_key_pair_generator = new ECKeyPairGenerator1();
		ecc_key_pair_generator.init(ecc_ecgenparam);

		sm2Sign = new SM2Sign();
		sm2Sign.init(ecc_ecgenparam);

		sm2Utils = new SM2Utils();
		sm2Utils.init(ecc_ecgenparam);

		sm3Digest = new SM3Digest();
		sm3Digest.init(ecc_ecgenparam);

		sm2Enc = new SM2Enc();
		sm2Enc.init(ecc_ecgenparam);
	}

	/**
	 * No caching: each call repeats all curve and helper construction.
	 */
	public static SM2 Instance() {
		return new SM2();
	}

}
