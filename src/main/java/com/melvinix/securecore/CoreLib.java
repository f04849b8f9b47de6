package com.melvinix.securecore;

import com.bouncycastle.math.ec.ECPoint;
import com.bouncycastle.math.ec.FixedPointCombMultiplier;
import com.bouncycastle.util.BigIntegers;
import com.melvinix.securecore.bean.PKI_DATA;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM2;
import com.melvinix.securecore.interfaces.OriginInterfaces.SignJni;

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * The cryptographic device interface (SDF_* calls) of the soft secure core, in Java on the SM2
 * routines of SignJni, SM2Sign and SM3Digest. Encryption and split decryption take and give raw
 * values as SignJni does. Key generation, signing and hashing use the device layouts that the
 * containers read: a public key is 132 bytes (the bit length 256 as 4 little-endian bytes, then X
 * and Y each right-aligned in 64 bytes), a private key or scalar 68 bytes (bit length, then the
 * value right-aligned in 64 bytes), a signature 128 bytes (r and s each right-aligned in 64).
 * Every call returns 0 on success and a nonzero code on failure.
 */
public class CoreLib {
    /** Bad or missing input. */
    public static final long SDR_INARGERR = 0x0100001DL;
    /** The computation failed. */
    public static final long SDR_UNKNOWERR = 0x01000002L;

    private static final byte[] BITS_256 = {0x00, 0x01, 0x00, 0x00};
    private static final SecureRandom RANDOM = new SecureRandom();

    private final SignJni jni = new SignJni();
    private final SM2 sm2 = jni.sm2;

    /** A whole key pair: P = d * G and d, in device layout. */
    public long SDF_GenerateKeyPair_ECC(long session, int algId, int keyBits, PKI_DATA publicKey, PKI_DATA privateKey) {
        BigInteger n = sm2.ecc_n;
        BigInteger d;
        do {
            d = new BigInteger(n.bitLength(), RANDOM);
        } while (d.signum() == 0 || d.compareTo(n.subtract(BigInteger.ONE)) >= 0);
        ECPoint p = new FixedPointCombMultiplier().multiply(sm2.ecc_point_g, d);
        put(publicKey, publicKeyRef(p.getEncoded()));
        put(privateKey, scalarRef(d));
        return 0;
    }

    /** This party's share of a split key: d1 and P1 = d1^-1 * G, in device layout. */
    public long SDF_GenerateKeyPair_ECC_PartOne(long session, int algId, int keyBits, PKI_DATA publicKey, PKI_DATA privateKey) {
        PKI_DATA p1 = new PKI_DATA();
        PKI_DATA d1 = new PKI_DATA();
        int rc = sm2.ecc_key_pair_generator.ECC_GenerateKeyPair_PartOne(null, p1, d1);
        if (rc != 0) {
            return rc;
        }
        put(publicKey, publicKeyRef(p1.getValue()));
        put(privateKey, scalarRef(new BigInteger(1, d1.getValue())));
        return 0;
    }

    /** SM2 encryption to a raw public key (04 || X || Y); the cipher is C1 || C2 || C3. */
    public long SDF_ExternalEncrypt_ECC(long session, int algId, PKI_DATA publicKey, PKI_DATA data, PKI_DATA cipher) {
        if (publicKey == null || publicKey.getValue() == null || data == null || data.getValue() == null) {
            return SDR_INARGERR;
        }
        return jni.SDF_ExternalEncrypt_ECC(session, algId, publicKey, data, cipher);
    }

    /** This party's step of a split decryption with the key-management-centre key. */
    public long SDF_ExternalDecrypt_ECC_ph_byKMC_PartOne(long session, int algId, PKI_DATA privateKey, PKI_DATA cipher,
                                                        PKI_DATA otherPart, PKI_DATA plain) {
        return jni.SDF_ExternalDecrypt_ECC_ph_byKMC_PartOne(session, algId, privateKey, cipher, otherPart, plain);
    }

    /** The second step of a split decryption. */
    public long SDF_ExternalDecrypt_ECC_PartTwo(long session, int algId, PKI_DATA privateKey, PKI_DATA cipher, PKI_DATA out) {
        return jni.SDF_ExternalDecrypt_ECC_PartTwo(session, algId, privateKey, cipher, out);
    }

    /** Split signing, this party's first step: a nonce k1 and Q1 = k1 * G, in device layout. */
    public long SDF_ExternalSign_ECC_PartOne_1(long session, int algId, PKI_DATA q1, PKI_DATA k1) {
        PKI_DATA point = new PKI_DATA();
        PKI_DATA k = new PKI_DATA();
        int rc;
        try {
            rc = sm2.sm2Sign.SignData_PartOne_1(point, k);
        } catch (IOException e) {
            return SDR_UNKNOWERR;
        }
        if (rc != 0) {
            return rc;
        }
        put(q1, publicKeyRef(point.getValue()));
        put(k1, scalarRef(new BigInteger(1, k.getValue())));
        return 0;
    }

    /**
     * Split signing, this party's last step: from its share d1, its nonce k1 and the other party's
     * r, s2 and s3 (all in device layout) gives s = d1 k1 s2 + d1 s3 - r and the signature (r, s).
     */
    public long SDF_ExternalSign_ECC_PartOne_2(long session, int algId, PKI_DATA d1, PKI_DATA k1, PKI_DATA r,
                                              PKI_DATA s2, PKI_DATA s3, PKI_DATA signature) {
        if (anyEmpty(d1, k1, r, s2, s3)) {
            return SDR_INARGERR;
        }
        PKI_DATA out = new PKI_DATA();
        int rc;
        try {
            rc = sm2.sm2Sign.SignData_PartOne_2(raw(k1), raw(d1), raw(r), raw(s2), raw(s3), out);
        } catch (IOException e) {
            return SDR_UNKNOWERR;
        }
        if (rc != 0) {
            return rc;
        }
        byte[] rs = out.getValue();
        byte[] ref = new byte[128];
        System.arraycopy(rs, 0, ref, 32, 32);
        System.arraycopy(rs, 32, ref, 96, 32);
        put(signature, ref);
        return 0;
    }

    /** digest = SM3(Z || message), Z from the public key (device layout or raw) and the user ID. */
    public long SDF_Hash(long session, int algId, PKI_DATA publicKey, PKI_DATA id, PKI_DATA message, PKI_DATA digest) {
        if (anyEmpty(publicKey, id)) {
            return SDR_INARGERR;
        }
        return sm2.sm3Digest.SM32hash(message, publicKey, id, digest);
    }

    /** A raw point 04 || X || Y in device layout. */
    static byte[] publicKeyRef(byte[] point) {
        byte[] ref = new byte[132];
        System.arraycopy(BITS_256, 0, ref, 0, 4);
        System.arraycopy(point, 1, ref, 36, 32);
        System.arraycopy(point, 33, ref, 100, 32);
        return ref;
    }

    static byte[] scalarRef(BigInteger value) {
        byte[] ref = new byte[68];
        System.arraycopy(BITS_256, 0, ref, 0, 4);
        System.arraycopy(BigIntegers.asUnsignedByteArray(32, value), 0, ref, 36, 32);
        return ref;
    }

    /** The value of a scalar in device layout (everything after the 4-byte bit length and padding). */
    static PKI_DATA raw(PKI_DATA ref) {
        byte[] v = ref.getValue();
        byte[] value = v.length > 36 ? Arrays.copyOfRange(v, 36, v.length) : v;
        return new PKI_DATA(BigIntegers.asUnsignedByteArray(32, new BigInteger(1, value)));
    }

    private static boolean anyEmpty(PKI_DATA... values) {
        for (PKI_DATA v : values) {
            if (v == null || v.getValue() == null || v.getValue().length == 0) {
                return true;
            }
        }
        return false;
    }

    private static void put(PKI_DATA out, byte[] value) {
        out.setValue(value);
        out.setSize(value.length);
    }
}
