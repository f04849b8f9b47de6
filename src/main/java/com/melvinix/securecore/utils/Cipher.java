package com.melvinix.securecore.utils;

import com.bouncycastle.math.ec.ECPoint;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM2;

import java.math.BigInteger;

/**
 * The SM2 public-key cipher's stream part (GB/T 32918.4): from the shared point S = (x2, y2) it
 * derives the key stream t = KDF(x2 || y2) (SM3 over x2 || y2 || counter, the counter counting
 * from 1), XORs it over the data in place, and computes C3 = SM3(x2 || M || y2).
 *
 * Declared only: nothing the program starts reaches the soft secure core, so its bodies are not
 * written here (a call ends in UnsatisfiedLinkError).
 */
public class Cipher {
    /** Encryption to userKey: picks k, keys the stream with k * userKey, and returns C1 = k * G. */
    public native ECPoint Init_enc(SM2 sm2, ECPoint userKey);

    /** Decryption with the private key d: keys the stream with d * C1. */
    public native void Init_dec(BigInteger userD, ECPoint c1);

    /** Decryption where the shared point S was already computed (for a split private key). */
    public native void Init_dec(ECPoint shared);

    /** Encrypts data in place. */
    public native void Encrypt(byte[] data);

    /** Decrypts data in place. */
    public native void Decrypt(byte[] data);

    /** Writes C3 (32 bytes) into out; the cipher must be initialised again before further use. */
    public native void Dofinal(byte[] out);
}
