package com.melvinix.securecore.utils;

import com.bouncycastle.crypto.AsymmetricCipherKeyPair;
import com.bouncycastle.crypto.KeyGenerationParameters;
import com.bouncycastle.crypto.params.ECDomainParameters;
import com.bouncycastle.crypto.params.ECKeyGenerationParameters;
import com.bouncycastle.crypto.params.ECPrivateKeyParameters;
import com.bouncycastle.crypto.params.ECPublicKeyParameters;
import com.bouncycastle.math.ec.ECPoint;
import com.bouncycastle.math.ec.FixedPointCombMultiplier;
import com.bouncycastle.util.BigIntegers;
import com.melvinix.securecore.bean.PKI_DATA;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Two-party SM2 key generation. The private key d is never held whole: party one keeps d1,
 * party two keeps d2, with d1 * d2 = (1 + d)^-1 (mod n). Party one publishes P1 = d1^-1 * G;
 * party two derives the public key P = d2^-1 * P1 - G = d * G. The split decryption
 * ((d1 d2)^-1 * C1 - C1 = d * C1) and signing routines of SM2Enc and SM2Sign rest on this.
 * Keys in PKI_DATA are raw: points 04 || X || Y (65 bytes), scalars 32 bytes.
 */
public class ECKeyPairGenerator1 {
    private ECDomainParameters params;
    private SecureRandom random;

    public void init(KeyGenerationParameters param) {
        ECKeyGenerationParameters ecParam = (ECKeyGenerationParameters) param;
        this.params = ecParam.getDomainParameters();
        this.random = ecParam.getRandom() != null ? ecParam.getRandom() : new SecureRandom();
    }

    /** Party one: d1 and P1 = d1^-1 * G. */
    public AsymmetricCipherKeyPair generateKeyPair_PartOne() {
        BigInteger d1 = randomScalar();
        ECPoint p1 = multiply(params.getG(), d1.modInverse(params.getN()));
        return new AsymmetricCipherKeyPair(new ECPublicKeyParameters(p1, params), new ECPrivateKeyParameters(d1, params));
    }

    /** Party two, from party one's P1: d2 and the public key P = d2^-1 * P1 - G. */
    public AsymmetricCipherKeyPair generateKeyPair_PartTwo(ECPublicKeyParameters partOne) {
        BigInteger d2 = randomScalar();
        ECPoint p = multiply(partOne.getQ(), d2.modInverse(params.getN())).subtract(params.getG());
        return new AsymmetricCipherKeyPair(new ECPublicKeyParameters(p, params), new ECPrivateKeyParameters(d2, params));
    }

    /** Party one into raw PKI_DATA: P1 (65 bytes) and d1 (32 bytes); returns 0. The password is not used. */
    public int ECC_GenerateKeyPair_PartOne(PKI_DATA password, PKI_DATA publicKey, PKI_DATA privateKey) {
        AsymmetricCipherKeyPair pair = generateKeyPair_PartOne();
        put(publicKey, ((ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded());
        put(privateKey, BigIntegers.asUnsignedByteArray(32, ((ECPrivateKeyParameters) pair.getPrivate()).getD()));
        return 0;
    }

    /**
     * Party two into raw PKI_DATA from P1 (65 bytes): P (65 bytes) and d2 (32 bytes); returns 0,
     * or -1 when P1 is missing or not a point of the curve. The password is not used.
     */
    public int ECC_GenerateKeyPair_PartTwo(PKI_DATA password, PKI_DATA partOnePublic, PKI_DATA publicKey, PKI_DATA privateKey) {
        ECPoint p1;
        try {
            p1 = params.getCurve().decodePoint(partOnePublic.getValue());
        } catch (RuntimeException e) {
            return -1;
        }
        AsymmetricCipherKeyPair pair = generateKeyPair_PartTwo(new ECPublicKeyParameters(p1, params));
        put(publicKey, ((ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded());
        put(privateKey, BigIntegers.asUnsignedByteArray(32, ((ECPrivateKeyParameters) pair.getPrivate()).getD()));
        return 0;
    }

    /**
     * Splits a key pair escrowed at the key management centre: from its whole private key d
     * (kmcKey) and party two's share d2 (kmcPrivate), gives party one's share
     * d1 = (d2 (1 + d))^-1 (privateOut, 32 bytes) and the public key d * G (publicOut, 65 bytes).
     * kmcPublic is not used. Returns 0, or -1 when a key is missing or out of range.
     */
    public int Disperse_KeyPair_ECC_byKMC(PKI_DATA kmcKey, PKI_DATA kmcPublic, PKI_DATA kmcPrivate, PKI_DATA publicOut, PKI_DATA privateOut) {
        if (kmcKey == null || kmcKey.getValue() == null || kmcPrivate == null || kmcPrivate.getValue() == null) {
            return -1;
        }
        BigInteger n = params.getN();
        BigInteger d = new BigInteger(1, kmcKey.getValue());
        BigInteger d2 = new BigInteger(1, kmcPrivate.getValue());
        BigInteger product = d2.multiply(d.add(BigInteger.ONE)).mod(n);
        if (d.signum() == 0 || d.compareTo(n) >= 0 || product.signum() == 0) {
            return -1;
        }
        put(privateOut, BigIntegers.asUnsignedByteArray(32, product.modInverse(n)));
        put(publicOut, multiply(params.getG(), d).getEncoded());
        return 0;
    }

    private BigInteger randomScalar() {
        BigInteger n = params.getN();
        BigInteger k;
        do {
            k = new BigInteger(n.bitLength(), random);
        } while (k.signum() == 0 || k.compareTo(n) >= 0);
        return k;
    }

    private static ECPoint multiply(ECPoint p, BigInteger k) {
        return new FixedPointCombMultiplier().multiply(p, k).normalize();
    }

    private static void put(PKI_DATA out, byte[] value) {
        out.setValue(value);
        out.setSize(value.length);
    }
}
