package com.melvinix.securecore.interfaces.OriginInterfaces;

import com.bouncycastle.crypto.KeyGenerationParameters;
import com.melvinix.securecore.bean.PKI_DATA;

/**
 * SM3 digest (the served org.bouncycastle engine) with the SM2 signer's prefix: hashinit seeds the
 * state with Z = SM3(ENTL || ID || a || b || Gx || Gy || Px || Py), so the digest that follows is
 * e = SM3(Z || M) as the SM2 signature scheme defines.
 *
 * Declared only: nothing the program starts reaches the soft secure core, so its bodies are not
 * written here (a call ends in UnsatisfiedLinkError).
 */
public class SM3Digest extends org.bouncycastle.crypto.digests.SM3Digest {
    /** The curve's parameters come from SM2.ecc_param; nothing is kept from param. */
    public void init(KeyGenerationParameters param) {
    }

    /**
     * Restarts the digest seeded with Z of the public key (hex of 04 || X || Y, or X || Y) and the
     * user ID (its characters are the ID bytes).
     */
    public native void hashinit(String publicKeyHex, String userID);

    /** hashOut = SM3(Z || data) for the public key and the ID; returns 0. */
    public native int SM32hash(PKI_DATA data, PKI_DATA publicKey, PKI_DATA id, PKI_DATA hashOut);
}
