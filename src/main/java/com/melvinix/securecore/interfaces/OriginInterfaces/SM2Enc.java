/*
 * Decrypts ciphertexts laid out as C1 (a 65-byte encoded point), then C2, then C3 (a 32-byte check
 * value), either with one key or with the work split across two key holders. Encryption produces
 * the same layout as a hex string. Each method rebuilds the curve through SM2.Instance() and
 * derives a point S, and Cipher is initialised with S to decrypt C2 and recompute C3. The split
 * flows need a fixed order: ECC_decrypt_ph_PartOne_1, then ECC_decrypt_ph_PartTwo on its output,
 * then ECC_decrypt_ph_PartOne_2. In the KMC flow, ECC_decrypt_ph_byKMC_PartTwo's output feeds
 * ECC_decrypt_ph_byKMC_PartOne. init must run before any method that reads params.
 */
package com.melvinix.securecore.interfaces.OriginInterfaces;

import com.bouncycastle.crypto.KeyGenerationParameters;
import com.bouncycastle.crypto.params.ECDomainParameters;
import com.bouncycastle.crypto.params.ECKeyGenerationParameters;
import com.bouncycastle.math.ec.ECMultiplier;
import com.bouncycastle.math.ec.ECPoint;
import com.bouncycastle.math.ec.FixedPointCombMultiplier;
import com.melvinix.securecore.bean.PKI_DATA;
import com.melvinix.securecore.utils.Cipher;
import com.melvinix.securecore.utils.HextoString;
import com.melvinix.securecore.utils.PHlog;
import com.melvinix.securecore.utils.Util;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

public class SM2Enc {

	public ECDomainParameters params;
	public SecureRandom random;

	/**
	 * Computes S = inv(d1)·inv(d)·C1 − C1 in one call, the same arithmetic the PartOne_1, PartTwo,
	 * PartOne_2 chain performs step by step. It returns -1 for a missing first key. An empty
	 * ciphertext returns 0 and leaves po_info untouched.
	 */
	public int ECC_decrypt_ph(PKI_DATA priExp, PKI_DATA priExp1, PKI_DATA enData, PKI_DATA po_info) {
		int repvalue = 0;

		if (priExp == null || priExp.getSize() == 0) {
			return -1;
		}

		if (enData == null || enData.getSize() == 0) {
			return repvalue;
		}

		String endata_tmp = Util.byteToHex(enData.getValue());
		// Split example: a 100-byte ciphertext gives a 200-character hex string. C1 is characters
		// 0 to 130, c2len = (100−65−32)·2 = 6 characters (3 bytes), and C3 is the next 64
		// characters. Inputs shorter than 97 bytes make c2len negative and substring throws.
		byte[] c1 = Util.hexToByte(endata_tmp.substring(0, 65 * 2));
		int c2len = (enData.getSize() - 65 - 32) * 2;
		byte[] c2 = Util.hexToByte(endata_tmp.substring(65 * 2, 65 * 2 + c2len));
		byte[] c3 = Util.hexToByte(endata_tmp.substring(65 * 2 + c2len, 65 * 2 + c2len + 64));

		SM2 sm2 = SM2.Instance();

		BigInteger private_info = new BigInteger(1, priExp.getValue());
		BigInteger private_info1 = new BigInteger(1, priExp1.getValue());
		ECPoint c1P = sm2.ecc_curve.decodePoint(c1);

		BigInteger n = this.params.getN();
		// modInverse throws ArithmeticException when a key has no inverse mod n, for example a key
		// of zero.
		private_info = private_info.modInverse(n);
		private_info1 = private_info1.modInverse(n);
		ECMultiplier m = this.createBasePointMultiplier();
		ECPoint C1 = m.multiply(c1P, private_info);
		ECPoint S = m.multiply(C1, private_info1).subtract(c1P);

		Cipher cipher = new Cipher();
		cipher.Init_dec(S);

		cipher.Decrypt(c2);
		byte[] c3_ = new byte[c2.length];
		System.arraycopy(c2, 0, c3_, 0, c3_.length);
		byte[] c3__ = new byte[32];
		cipher.Dofinal(c3__);

		if (Arrays.equals(c3__, c3)) {
			repvalue = 0;
		} else {
			repvalue = -1;
		}

		// po_info receives c2 even when the check values differ, so callers must test the return
		// value before using the plaintext.
		po_info.setSize(c2.length);
		po_info.setValue(c2);

		return repvalue;

	}

	/**
	 * First step of the split flow: writes inv(dA)·C1 as an encoded point into point. Only C1
	 * enters the arithmetic.
	 */
	public int ECC_decrypt_ph_PartOne_1(PKI_DATA priExp_A, PKI_DATA enData, PKI_DATA point) {
		int repvalue = 0;

		if (priExp_A == null || priExp_A.getSize() == 0) {
			return -1;
		}

		if (enData == null || enData.getSize() == 0) {
			return repvalue;
		}

		String endata_tmp = Util.byteToHex(enData.getValue());
		byte[] c1 = Util.hexToByte(endata_tmp.substring(0, 65 * 2));
		int c2len = (enData.getSize() - 65 - 32) * 2;
		byte[] c2 = Util.hexToByte(endata_tmp.substring(65 * 2, 65 * 2 + c2len));
		byte[] c3 = Util.hexToByte(endata_tmp.substring(65 * 2 + c2len, 65 * 2 + c2len + 64));

		SM2 sm2 = SM2.Instance();

		BigInteger private_info_A = new BigInteger(1, priExp_A.getValue());

		ECPoint c1P = sm2.ecc_curve.decodePoint(c1);

		BigInteger n = this.params.getN();
		private_info_A = private_info_A.modInverse(n);

		ECMultiplier m = this.createBasePointMultiplier();
		ECPoint C1 = m.multiply(c1P, private_info_A);
		point.setValue(C1.getEncoded());
		point.setSize(C1.getEncoded().length);

		return repvalue;

	}

	/**
	 * Last step of the split flow, and it needs no key. point must hold inv(dB)·inv(dA)·C1 from
	 * ECC_decrypt_ph_PartTwo, and subtracting C1 yields the same S as ECC_decrypt_ph.
	 */
	public int ECC_decrypt_ph_PartOne_2(PKI_DATA enData, PKI_DATA point, PKI_DATA po_info) {
		int repvalue = 0;

		if (enData == null || enData.getSize() == 0) {
			return repvalue;
		}

		String endata_tmp = Util.byteToHex(enData.getValue());
		byte[] c1 = Util.hexToByte(endata_tmp.substring(0, 65 * 2));
		int c2len = (enData.getSize() - 65 - 32) * 2;
		byte[] c2 = Util.hexToByte(endata_tmp.substring(65 * 2, 65 * 2 + c2len));
		byte[] c3 = Util.hexToByte(endata_tmp.substring(65 * 2 + c2len, 65 * 2 + c2len + 64));

		SM2 sm2 = SM2.Instance();

		ECPoint c1P = sm2.ecc_curve.decodePoint(c1);

		BigInteger n = this.params.getN();

		ECPoint c1PT = sm2.ecc_curve.decodePoint(point.getValue());

		ECPoint S = c1PT.subtract(c1P);

		Cipher cipher = new Cipher();
		cipher.Init_dec(S);

		cipher.Decrypt(c2);
		byte[] c3_ = new byte[c2.length];
		System.arraycopy(c2, 0, c3_, 0, c3_.length);
		byte[] c3__ = new byte[32];
		cipher.Dofinal(c3__);

		if (Arrays.equals(c3__, c3)) {
			repvalue = 0;
		} else {
			repvalue = -1;
		}

		po_info.setSize(c2.length);
		po_info.setValue(c2);

		return repvalue;

	}

	/**
	 * Middle step: point is a bare encoded point from ECC_decrypt_ph_PartOne_1, not a ciphertext.
	 * It is multiplied by inv(dB) and returned in point2.
	 */
	public int ECC_decrypt_ph_PartTwo(PKI_DATA priExp_B, PKI_DATA point, PKI_DATA point2) {
		int repvalue = 0;

		if (priExp_B == null || priExp_B.getSize() == 0) {
			return -1;
		}

		if (point == null || point.getSize() == 0) {
			return repvalue;
		}

		SM2 sm2 = SM2.Instance();

		BigInteger private_info_B = new BigInteger(1, priExp_B.getValue());

		ECPoint c1 = sm2.ecc_curve.decodePoint(point.getValue());

		BigInteger n = this.params.getN();

		private_info_B = private_info_B.modInverse(n);

		ECMultiplier m = this.createBasePointMultiplier();
		ECPoint S = m.multiply(c1, private_info_B);

		point2.setValue(S.getEncoded());
		point2.setSize(S.getEncoded().length);

		return repvalue;

	}

	/**
	 *
	 * @param priExp      私钥d
	 * @param priExp1     临时加密私钥r
	 * @param enData      密文
	 * @param po_info     明文
	 *
	 * @return 0 成功，-1 输入错误或校验失败
	 */
	public int ECC_decrypt_ph_byKMC(PKI_DATA priExp, PKI_DATA priExp1, PKI_DATA enData, PKI_DATA po_info) {
		int repvalue = 0;

		if (priExp == null || priExp.getSize() == 0) {
			return -1;
		}

		if (enData == null || enData.getSize() == 0) {
			return repvalue;
		}

		String endata_tmp = Util.byteToHex(enData.getValue());
		byte[] c1 = Util.hexToByte(endata_tmp.substring(0, 65 * 2));
		int c2len = (enData.getSize() - 65 - 32) * 2;
		byte[] c2 = Util.hexToByte(endata_tmp.substring(65 * 2, 65 * 2 + c2len));
		byte[] c3 = Util.hexToByte(endata_tmp.substring(65 * 2 + c2len, 65 * 2 + c2len + 64));

		SM2 sm2 = SM2.Instance();

		BigInteger private_info = new BigInteger(1, priExp.getValue());
		BigInteger private_info1 = new BigInteger(1, priExp1.getValue());
		// Doubling gives 2d, so S = 2d·C1 − d1·C1. No inverse is taken here, so params is not
		// read.
		private_info = private_info.add(private_info);
		ECPoint c1P = sm2.ecc_curve.decodePoint(c1);

		ECPoint S = this.createBasePointMultiplier().multiply(c1P, private_info)
				.subtract(this.createBasePointMultiplier().multiply(c1P, private_info1));

		Cipher cipher = new Cipher();
		cipher.Init_dec(S);

		cipher.Decrypt(c2);
		byte[] c3_ = new byte[c2.length];
		System.arraycopy(c2, 0, c3_, 0, c3_.length);
		byte[] c3__ = new byte[32];
		cipher.Dofinal(c3__);

		if (Arrays.equals(c3__, c3)) {
			repvalue = 0;
		} else {
			repvalue = -1;
		}

		po_info.setSize(c2.length);
		po_info.setValue(c2);

		return repvalue;

	}

	/**
	 * @param priExp_A    私钥d
	 * @param enData      密文
	 * @param point       从2d*C1中减去的点
	 * @param po_info     明文
	 *
	 * @return 0 成功，-1 私钥为空，-2 密文为空，-3 校验失败
	 */
	public int ECC_decrypt_ph_byKMC_PartOne(PKI_DATA priExp_A, PKI_DATA enData, PKI_DATA point, PKI_DATA po_info) {
		int repvalue = 0;

		if (priExp_A == null || priExp_A.getSize() == 0) {
			return -1;
		}

		if (enData == null || enData.getSize() == 0) {
			return -2;
		}

		String endata_tmp = Util.byteToHex(enData.getValue());
		byte[] c1 = Util.hexToByte(endata_tmp.substring(0, 65 * 2));
		int c2len = (enData.getSize() - 65 - 32) * 2;
		byte[] c2 = Util.hexToByte(endata_tmp.substring(65 * 2, 65 * 2 + c2len));
		byte[] c3 = Util.hexToByte(endata_tmp.substring(65 * 2 + c2len, 65 * 2 + c2len + 64));

		SM2 sm2 = SM2.Instance();

		BigInteger private_info_A = new BigInteger(1, priExp_A.getValue());
		private_info_A = private_info_A.add(private_info_A);
		ECPoint c1P = sm2.ecc_curve.decodePoint(c1);
		// S = 2dA·C1 − point. When point is dB·C1 from ECC_decrypt_ph_byKMC_PartTwo, S equals the
		// value ECC_decrypt_ph_byKMC computes with d1 = dB.
		ECPoint S = this.createBasePointMultiplier().multiply(c1P, private_info_A)
				.subtract(sm2.ecc_curve.decodePoint(point.getValue()));

		Cipher cipher = new Cipher();
		cipher.Init_dec(S);

		cipher.Decrypt(c2);
		byte[] c3_ = new byte[c2.length];
		System.arraycopy(c2, 0, c3_, 0, c3_.length);
		byte[] c3__ = new byte[32];
		cipher.Dofinal(c3__);

		// Both the recomputed and the received check value are logged before they are compared.
		PHlog.d("C3: " + HextoString.bytes2string(c3__));
		PHlog.d("c3: " + HextoString.bytes2string(c3));

		if (Arrays.equals(c3__, c3)) {
			repvalue = 0;
		} else {
			repvalue = -3;
		}

		po_info.setSize(c2.length);
		po_info.setValue(c2);

		return repvalue;

	}

	/**
	 * @param priExp_B    私钥d
	 * @param point       密文，取其中的C1
	 * @param point2      输出 d*C1
	 *
	 * @return 0 成功，-1 输入错误
	 */
	public int ECC_decrypt_ph_byKMC_PartTwo(PKI_DATA priExp_B, PKI_DATA point, PKI_DATA point2) {
		int repvalue = 0;

		if (priExp_B == null || priExp_B.getSize() == 0) {
			return -1;
		}

		if (point == null || point.getSize() == 0) {
			return -1;
		}

		String endata_tmp = Util.byteToHex(point.getValue());
		PHlog.d(endata_tmp);
		// Only C1 of the full ciphertext enters the arithmetic. Here dB multiplies C1 directly,
		// without an inverse, to match the 2dA·C1 − dB·C1 form.
		byte[] c1Bytes = Util.hexToByte(endata_tmp.substring(0, 65 * 2));
		int c2len = (point.getSize() - 65 - 32) * 2;
		Util.hexToByte(endata_tmp.substring(65 * 2, 65 * 2 + c2len));
		Util.hexToByte(endata_tmp.substring(65 * 2 + c2len, 65 * 2 + c2len + 64));

		SM2 sm2 = SM2.Instance();

		BigInteger private_info_B = new BigInteger(1, priExp_B.getValue());

		ECPoint c1 = sm2.ecc_curve.decodePoint(c1Bytes);

		ECPoint S = this.createBasePointMultiplier().multiply(c1, private_info_B);

		point2.setValue(S.getEncoded());
		point2.setSize(S.getEncoded().length);

		return repvalue;
	}

	/**
	 * A fresh FixedPointCombMultiplier is made per call and is applied to arbitrary points such as
	 * C1, not only to G.
	 */
	public ECMultiplier createBasePointMultiplier() {
		return new FixedPointCombMultiplier();

	}

	/**
	 * Single-key path: Cipher.Init_dec gets the key and C1 rather than a precomputed S. The method
	 * returns null for empty input or when C3 does not match.
	 */
	public byte[] decrypt(byte[] d, byte[] sourceData) {
		if (d == null || d.length == 0) {
			return null;
		}

		if (sourceData == null || sourceData.length == 0) {
			return null;
		}
		// 加密字节数组转换为十六进制的字符串 长度变为2倍
		String c0 = Util.byteToHex(sourceData);
		// 将C1 C2 C3拆分，并进行解码
		byte[] c1 = Util.hexToByte(c0.substring(0, 65 * 2)); // 1+32*2
		byte[] c2 = Util.hexToByte(c0.substring(65 * 2, (65 * 2 + (sourceData.length - 65 - 32) * 2)));
		// C3 校验值
		byte[] c3 = Util.hexToByte(c0.substring(65 * 2 + (sourceData.length - 65 - 32) * 2));
		BigInteger userD = new BigInteger(1, d);

		SM2 sm2 = SM2.Instance();

		ECPoint c1P = sm2.ecc_curve.decodePoint(c1);

		Cipher cipher = new Cipher();
		cipher.Init_dec(userD, c1P);

		cipher.Decrypt(c2);
		// Dofinal fills the recomputed check value, which must match the received C3 before the
		// plaintext is returned.
		byte[] c3__ = new byte[32];
		cipher.Dofinal(c3__);
		if (!Arrays.equals(c3__, c3)) {
			return null;
		}
		return c2;
	}

	public String encrypt(byte[] publicKey, byte[] sourceData) {
		String result = null;

		if (publicKey == null || publicKey.length == 0) {
			return null;
		}

		if (sourceData == null || sourceData.length == 0) {
			return null;
		}

		// Encryption works on a copy, so the caller's sourceData stays unchanged while c2 becomes
		// ciphertext.
		byte[] c2 = new byte[sourceData.length];
		System.arraycopy(sourceData, 0, c2, 0, sourceData.length);

		Cipher cipher = new Cipher();
		SM2 sm2 = SM2.Instance();
		ECPoint userKey = sm2.ecc_curve.decodePoint(publicKey);

		// Init_enc returns C1, which leads the output.
		ECPoint c1 = cipher.Init_enc(sm2, userKey);

		cipher.Encrypt(c2);

		byte[] c3 = new byte[32];

		cipher.Dofinal(c3);

		PHlog.d("C1== " + Util.byteToHex(c1.getEncoded()));

		PHlog.d("C2 ==" + Util.byteToHex(c2));

		PHlog.d("C3 ==" + Util.byteToHex(c3));

		// The result is hex of C1, C2 and C3 in the order the decrypt methods split. A 3-byte
		// input gives (65+3+32)·2 = 200 characters.
		result = Util.byteToHex(c1.getEncoded()) + Util.byteToHex(c2) + Util.byteToHex(c3);

		return result;
	}

	/**
	 * param must be an ECKeyGenerationParameters, otherwise the cast throws ClassCastException. A
	 * null random falls back to a new SecureRandom.
	 */
	public void init(KeyGenerationParameters param) {
		ECKeyGenerationParameters ecP = (ECKeyGenerationParameters) param;

		this.random = ecP.getRandom();
		this.params = ecP.getDomainParameters();

		if (this.random == null) {
			this.random = new SecureRandom();
		}

	}
}
