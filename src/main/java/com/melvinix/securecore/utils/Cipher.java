package com.melvinix.securecore.utils;

import com.bouncycastle.math.ec.ECPoint;
import com.bouncycastle.math.ec.FixedPointCombMultiplier;
import com.bouncycastle.util.BigIntegers;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM2;

import org.bouncycastle.crypto.digests.SM3Digest;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * The SM2 public-key cipher's stream part (GB/T 32918.4): from the shared point S = (x2, y2) it
 * derives the key stream t = KDF(x2 || y2) (SM3 over x2 || y2 || counter, the counter counting
 * from 1), XORs it over the data in place, and computes C3 = SM3(x2 || M || y2).
 */
public class Cipher {
    private static final SecureRandom RANDOM = new SecureRandom();

    private SM3Digest c3;
    private byte[] z;
    private int counter;
    private final byte[] keyBlock = new byte[32];
    private int keyOffset;
    private byte[] y2;

    /** Encryption to userKey: picks k, keys the stream with k * userKey, and returns C1 = k * G. */
    public ECPoint Init_enc(SM2 sm2, ECPoint userKey) {
        BigInteger n = sm2.ecc_n;
        BigInteger k;
        do {
            k = new BigInteger(n.bitLength(), RANDOM);
        } while (k.signum() == 0 || k.compareTo(n) >= 0);
        FixedPointCombMultiplier multiplier = new FixedPointCombMultiplier();
        ECPoint c1 = multiplier.multiply(sm2.ecc_point_g, k).normalize();
        init(multiplier.multiply(userKey, k));
        return c1;
    }

    /** Decryption with the private key d: keys the stream with d * C1. */
    public void Init_dec(BigInteger userD, ECPoint c1) {
        init(new FixedPointCombMultiplier().multiply(c1, userD));
    }

    /** Decryption where the shared point S was already computed (for a split private key). */
    public void Init_dec(ECPoint shared) {
        init(shared);
    }

    /** Encrypts data in place. */
    public void Encrypt(byte[] data) {
        c3.update(data, 0, data.length);
        xor(data);
    }

    /** Decrypts data in place. */
    public void Decrypt(byte[] data) {
        xor(data);
        c3.update(data, 0, data.length);
    }

    /** Writes C3 (32 bytes) into out; the cipher must be initialised again before further use. */
    public void Dofinal(byte[] out) {
        c3.update(y2, 0, y2.length);
        c3.doFinal(out, 0);
        c3 = null;
    }

    private void init(ECPoint shared) {
        ECPoint s = shared.normalize();
        byte[] x2 = BigIntegers.asUnsignedByteArray(32, s.getAffineXCoord().toBigInteger());
        y2 = BigIntegers.asUnsignedByteArray(32, s.getAffineYCoord().toBigInteger());
        z = new byte[64];
        System.arraycopy(x2, 0, z, 0, 32);
        System.arraycopy(y2, 0, z, 32, 32);
        counter = 1;
        keyOffset = keyBlock.length;
        c3 = new SM3Digest();
        c3.update(x2, 0, x2.length);
    }

    private void xor(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            if (keyOffset == keyBlock.length) {
                nextKeyBlock();
            }
            data[i] ^= keyBlock[keyOffset++];
        }
    }

    private void nextKeyBlock() {
        SM3Digest kdf = new SM3Digest();
        kdf.update(z, 0, z.length);
        kdf.update((byte) (counter >>> 24));
        kdf.update((byte) (counter >>> 16));
        kdf.update((byte) (counter >>> 8));
        kdf.update((byte) counter);
        kdf.doFinal(keyBlock, 0);
        counter++;
        keyOffset = 0;
    }
}
