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
 * Two-party SM2 key generation: the private key d is never held whole, each party keeps a share.
 * Two splits are used.
 * <ul>
 * <li>Collaborative keys (ECC_GenerateKeyPair_PartOne/PartTwo, for the signing key made with the
 * collaborating server): d1 * d2 = (1 + d)^-1 (mod n). Party one publishes P1 = d1^-1 * G; party
 * two derives P = d2^-1 * P1 - G = d * G. SM2Sign's split signing and SM2Enc's ph decryption
 * ((d1 d2)^-1 * C1 - C1 = d * C1) rest on this.</li>
 * <li>Key-management-centre keys (generateKeyPair_PartOne/PartTwo, as SM2Utils.generateKeyPair
 * uses them, and Disperse_KeyPair_ECC_byKMC): d = 2 d1 - d2. Party one publishes P1 = d1 * G;
 * party two derives P = 2 P1 - d2 * G. SM2Utils' byKMC decryption ((2 d1 - d2) * C1) rests on
 * this.</li>
 * </ul>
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

    /** Key-management-centre split, party one: d1 and P1 = d1 * G. */
    public AsymmetricCipherKeyPair generateKeyPair_PartOne() {
        BigInteger d1 = randomScalar();
        return pair(multiply(params.getG(), d1), d1);
    }

    /** Key-management-centre split, party two from party one's P1: d2 and P = 2 P1 - d2 * G. */
    public AsymmetricCipherKeyPair generateKeyPair_PartTwo(ECPublicKeyParameters partOne) {
        BigInteger d2 = randomScalar();
        ECPoint p1 = partOne.getQ();
        return pair(p1.add(p1).subtract(multiply(params.getG(), d2)).normalize(), d2);
    }

    /** Collaborative split, party one, into raw PKI_DATA: P1 = d1^-1 * G (65 bytes) and d1 (32 bytes); returns 0. The password is not used. */
    public int ECC_GenerateKeyPair_PartOne(PKI_DATA password, PKI_DATA publicKey, PKI_DATA privateKey) {
        BigInteger d1 = randomScalar();
        put(publicKey, multiply(params.getG(), d1.modInverse(params.getN())).getEncoded());
        put(privateKey, BigIntegers.asUnsignedByteArray(32, d1));
        return 0;
    }

    /**
     * Collaborative split, party two, from P1 (65 bytes) into raw PKI_DATA: P = d2^-1 * P1 - G
     * (65 bytes) and d2 (32 bytes); returns 0, or -1 when P1 is missing or not a point of the
     * curve. The password is not used.
     */
    public int ECC_GenerateKeyPair_PartTwo(PKI_DATA password, PKI_DATA partOnePublic, PKI_DATA publicKey, PKI_DATA privateKey) {
        ECPoint p1;
        try {
            p1 = params.getCurve().decodePoint(partOnePublic.getValue());
        } catch (RuntimeException e) {
            return -1;
        }
        BigInteger d2 = randomScalar();
        put(publicKey, multiply(p1, d2.modInverse(params.getN())).subtract(params.getG()).normalize().getEncoded());
        put(privateKey, BigIntegers.asUnsignedByteArray(32, d2));
        return 0;
    }

    /**
     * Splits a key pair escrowed at the key management centre: from its whole private key d
     * (kmcKey) and party two's share d2 (kmcPrivate), gives party one's share
     * d1 = (d + d2) / 2 (mod n) (privateOut, 32 bytes) and the public key d * G (publicOut, 65
     * bytes). kmcPublic is not used. Returns 0, or -1 when a key is missing or out of range.
     */
    public int Disperse_KeyPair_ECC_byKMC(PKI_DATA kmcKey, PKI_DATA kmcPublic, PKI_DATA kmcPrivate, PKI_DATA publicOut, PKI_DATA privateOut) {
        if (kmcKey == null || kmcKey.getValue() == null || kmcPrivate == null || kmcPrivate.getValue() == null) {
            return -1;
        }
        BigInteger n = params.getN();
        BigInteger d = new BigInteger(1, kmcKey.getValue());
        BigInteger d2 = new BigInteger(1, kmcPrivate.getValue());
        if (d.signum() == 0 || d.compareTo(n) >= 0 || d2.compareTo(n) >= 0) {
            return -1;
        }
        BigInteger d1 = d.add(d2).multiply(BigInteger.valueOf(2).modInverse(n)).mod(n);
        put(privateOut, BigIntegers.asUnsignedByteArray(32, d1));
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

    private AsymmetricCipherKeyPair pair(ECPoint q, BigInteger d) {
        return new AsymmetricCipherKeyPair(new ECPublicKeyParameters(q, params), new ECPrivateKeyParameters(d, params));
    }

    private static ECPoint multiply(ECPoint p, BigInteger k) {
        return new FixedPointCombMultiplier().multiply(p, k).normalize();
    }

    private static void put(PKI_DATA out, byte[] value) {
        out.setValue(value);
        out.setSize(value.length);
    }
}
