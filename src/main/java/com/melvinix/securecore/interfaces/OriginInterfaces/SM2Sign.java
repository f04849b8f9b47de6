/*
 * Provides steps of a two-party signature and a verifier over the domain set by init.
 * SignData_PartOne_1 picks a nonce k and returns k·G and k. SignData_PartOne_2 combines k with a
 * key, a hash and two further values into s, and returns hash then s. SignData_PartTwo_1 takes a
 * point and a hash and returns r, s and t built from two fresh nonces. verifySignData checks r
 * against (e + x(s·G + t·P)) mod n. init must run first, since params and random come from it.
 */
package com.melvinix.securecore.interfaces.OriginInterfaces;

import com.bouncycastle.crypto.KeyGenerationParameters;
import com.bouncycastle.crypto.params.ECDomainParameters;
import com.bouncycastle.crypto.params.ECKeyGenerationParameters;
import com.bouncycastle.math.ec.ECConstants;
import com.bouncycastle.math.ec.ECMultiplier;
import com.bouncycastle.math.ec.ECPoint;
import com.bouncycastle.math.ec.FixedPointCombMultiplier;
import com.bouncycastle.math.ec.WNafUtil;
import com.bouncycastle.util.BigIntegers;
import com.melvinix.securecore.bean.PKI_DATA;

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * 国密签名标准算法类，实现了签名，验签算法，以及密钥协商
 */
public class SM2Sign implements ECConstants {
	public ECDomainParameters params;

	public SecureRandom random;

	public SM2Sign() {

	}

	/**
	 * k is redrawn until it lies in [2, n) and has a NAF weight of at least bitLength/4. It is
	 * then output left-padded to (bitLength+7)/8 bytes, which is 32 for a 256-bit n.
	 */
	public int SignData_PartOne_1(PKI_DATA pointR, PKI_DATA k_p) throws IOException {
		// 返回R点坐标和k_pie
		BigInteger n = this.params.getN();
		int bitLength = n.bitLength();
		int minWeight = bitLength >>> 2;

		BigInteger k = null;
		do {
			k = new BigInteger(bitLength, random);
		} while (k.compareTo(TWO) < 0 || k.compareTo(n) >= 0 || WNafUtil.getNafWeight(k) < minWeight);

		ECMultiplier m = this.createBasePointMultiplier();
		ECPoint R = m.multiply(this.params.getG(), k);

		// 返回R的坐标
		pointR.setValue(R.getEncoded());

		pointR.setSize(R.getEncoded().length);

		k_p.setValue(BigIntegers.asUnsignedByteArray((n.bitLength() + 7) / 8, k));
		k_p.setSize(k_p.getValue().length);

		return 0;
	}

	public int SignData_PartOne_2(PKI_DATA userD, PKI_DATA k_pie, PKI_DATA eHash, PKI_DATA d_iney, PKI_DATA r_iney,
			PKI_DATA s_iney) throws IOException {
		// 产生s_iney
		BigInteger n = this.params.getN();
		int bitLength = n.bitLength();
		BigInteger d = new BigInteger(1, userD.getValue());
		// The names are shifted: e holds k_pie, e1 the hash, r_iney1 the d_iney input and s_iney1
		// the r_iney input. The result is s = (k·d·d_iney + k·r_iney − hash) mod n.
		BigInteger e = new BigInteger(1, k_pie.getValue());
		BigInteger e1 = new BigInteger(1, eHash.getValue());
		BigInteger r_iney1 = new BigInteger(1, d_iney.getValue());
		BigInteger s_iney1 = new BigInteger(1, r_iney.getValue());
		BigInteger s;

		for (;;) {
			do {
				s = e.multiply(d).multiply(r_iney1).add(e.multiply(s_iney1)).subtract(e1).mod(n);
			} while (s.equals(ECConstants.ZERO));

			break;
		}

		// The output is two fixed-width halves, the hash then s, giving 64 bytes when each half is
		// 32.
		byte[] result = new byte[((n.bitLength() + 7) / 8) + ((n.bitLength() + 7) / 8)];
		System.arraycopy(BigIntegers.asUnsignedByteArray((n.bitLength() + 7) / 8, e1), 0, result, 0,
				(n.bitLength() + 7) / 8);
		System.arraycopy(BigIntegers.asUnsignedByteArray((n.bitLength() + 7) / 8, s), 0, result,
				(n.bitLength() + 7) / 8, (n.bitLength() + 7) / 8);

		s_iney.setValue(result);
		s_iney.setSize(s_iney.getValue().length);

		return 0;
	}

	/**
	 * Returns -1001 when userD, e or point is missing or empty.
	 */
	public int SignData_PartTwo_1(PKI_DATA userD, PKI_DATA point, PKI_DATA e, PKI_DATA r, PKI_DATA s, PKI_DATA t) throws IOException {
		int result = 0;

		if (userD == null || userD.getSize() == 0) {
			return -1001;
		}

		if (e == null || e.getSize() == 0) {
			return -1001;
		}

		if (point == null || point.getSize() == 0) {
			return -1001;
		}

		BigInteger n = this.params.getN();
		int bitLength = n.bitLength();
		int minWeight = bitLength >>> 2;
		SM2 sm2 = SM2.Instance();

		ECPoint Rp = sm2.ecc_curve.decodePoint(point.getValue());
		BigInteger d = new BigInteger(1, userD.getValue());
		BigInteger e_in = new BigInteger(1, e.getValue());
		BigInteger k1;
		BigInteger k2;

		BigInteger R;
		BigInteger s_p;
		BigInteger t_p;

		for (;;) {
			do {
				// toByteArray counts a sign byte, so a length under 32 means a bit length under
				// 248. For example, a 247-bit value yields 31 bytes and is redrawn.
				k1 = new BigInteger(bitLength, random);
			} while (k1.compareTo(TWO) < 0 || k1.compareTo(n) >= 0 || WNafUtil.getNafWeight(k1) < minWeight
					|| k1.toByteArray().length < 32);
			do {
				k2 = new BigInteger(bitLength, random);
			} while (k2.compareTo(TWO) < 0 || k2.compareTo(n) >= 0 || k2.toByteArray().length < 32
					|| WNafUtil.getNafWeight(k2) < minWeight);

			ECPoint k1P = this.createBasePointMultiplier().multiply(this.params.getG(), k1);
			// R = (d + x(k2·Rp + k1·G)) mod n. The next check retries the whole round when R is
			// zero or under 248 bits.
			R = d.add(this.createBasePointMultiplier().multiply(Rp, k2).add(k1P).getX().toBigInteger()).mod(n);
			// 计算R
			// 如果R==0或者R的字节长度不足32，则重新进行计算
			if (R.equals(ECConstants.ZERO) || R.toByteArray().length < 32) {
				continue;
			}

			// s = e·k2 mod n and t = e·(R + k1) mod n, both from this round's nonces.
			s_p = e_in.multiply(k2).mod(n);
			t_p = e_in.multiply(R.add(k1)).mod(n);
			break;
		}

		r.setValue(BigIntegers.asUnsignedByteArray((n.bitLength() + 7) / 8, R));
		r.setSize(r.getValue().length);

		s.setValue(BigIntegers.asUnsignedByteArray((n.bitLength() + 7) / 8, s_p));
		s.setSize(s.getValue().length);

		t.setValue(BigIntegers.asUnsignedByteArray((n.bitLength() + 7) / 8, t_p));
		// t takes its size from s's array. Both are padded to the same fixed width, so the values
		// agree.
		t.setSize(s.getValue().length);

		return result;

	}

	public ECMultiplier createBasePointMultiplier() {
		return new FixedPointCombMultiplier();
	}

	/**
	 * param must be an ECKeyGenerationParameters. A null random falls back to a new SecureRandom.
	 */
	public void init(KeyGenerationParameters param) {
		ECKeyGenerationParameters ecP = (ECKeyGenerationParameters) param;

		this.random = ecP.getRandom();
		this.params = ecP.getDomainParameters();

		if (this.random == null) {
			this.random = new SecureRandom();
		}

	}

	/**
	 * Returns 0 on match, -1 when r is zero, -2 on mismatch. signData must hold at
	 * least 64 bytes: r then s.
	 */
	public int verifySignData(PKI_DATA e, PKI_DATA basePoint, PKI_DATA signData) throws IOException {

		int repvalue = 0;
		BigInteger n = this.params.getN();
		int bitLength = n.bitLength();

		BigInteger e_in = new BigInteger(1, e.getValue());

		SM2 sm2 = SM2.Instance();
		ECPoint basePointP = sm2.ecc_curve.decodePoint(basePoint.getValue());

		// R || S take/splice
		byte[] bigR = new byte[32];
		byte[] bigS = new byte[32];
		byte[] signDataTemp = signData.getValue();
		System.arraycopy(signDataTemp, 0, bigR, 0, 32);
		System.arraycopy(signDataTemp, 32, bigS, 0, 32);

		BigInteger r = new BigInteger(1, bigR);
		BigInteger s = new BigInteger(1, bigS);
		// t = (r + s) mod n is the multiplier applied to the public point in the check below.
		BigInteger t = (r.add(s)).mod(n);

		// A zero r is rejected.
		if (r.signum() == 0) {
			repvalue = -1;
		} else {
			if ((e_in.add(
					this.createBasePointMultiplier().multiply(this.params.getG(), s)
							.add(this.createBasePointMultiplier().multiply(basePointP, t)).getX().toBigInteger()))
							.mod(n).compareTo(r) != 0) {
				repvalue = -2;
			}
		}

		return repvalue;

	}
}
