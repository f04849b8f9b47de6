package com.melvinix.securecore.interfaces.OriginInterfaces;

import com.bouncycastle.crypto.KeyGenerationParameters;
import com.melvinix.securecore.bean.PKI_DATA;
import com.melvinix.securecore.utils.HextoString;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * SM3 digest (the served org.bouncycastle engine) with the SM2 signer's prefix: hashinit seeds the
 * state with Z = SM3(ENTL || ID || a || b || Gx || Gy || Px || Py), so the digest that follows is
 * e = SM3(Z || M) as the SM2 signature scheme defines.
 */
public class SM3Digest extends org.bouncycastle.crypto.digests.SM3Digest {

    /** The curve's parameters come from SM2.ecc_param; nothing is kept from param. */
    public void init(KeyGenerationParameters param) {
        reset();
    }

    /**
     * Restarts the digest seeded with Z of the public key (hex of 04 || X || Y, or X || Y) and the
     * user ID (its characters are the ID bytes).
     */
    public void hashinit(String publicKeyHex, String userID) {
        reset();
        byte[] z = za(HextoString.string2bytes(publicKeyHex), userID.getBytes(StandardCharsets.UTF_8));
        update(z, 0, z.length);
    }

    /** hashOut = SM3(Z || data) for the public key (any layout that xy reads) and the ID; returns 0. */
    public int SM32hash(PKI_DATA data, PKI_DATA publicKey, PKI_DATA id, PKI_DATA hashOut) {
        byte[] z = za(publicKey.getValue(), id.getValue());
        org.bouncycastle.crypto.digests.SM3Digest digest = new org.bouncycastle.crypto.digests.SM3Digest();
        digest.update(z, 0, z.length);
        byte[] message = data.getValue();
        if (message != null) {
            digest.update(message, 0, message.length);
        }
        byte[] out = new byte[32];
        digest.doFinal(out, 0);
        hashOut.setValue(out);
        hashOut.setSize(out.length);
        return 0;
    }

    /** Z of a public key and user ID. */
    static byte[] za(byte[] publicKey, byte[] id) {
        byte[] xy = xy(publicKey);
        org.bouncycastle.crypto.digests.SM3Digest digest = new org.bouncycastle.crypto.digests.SM3Digest();
        int entl = id.length * 8;
        digest.update((byte) (entl >> 8));
        digest.update((byte) entl);
        digest.update(id, 0, id.length);
        for (int i : new int[] {1, 2, 4, 5}) {
            byte[] p = HextoString.string2bytes(SM2.ecc_param[i]);
            digest.update(p, 0, p.length);
        }
        digest.update(xy, 0, 64);
        byte[] z = new byte[32];
        digest.doFinal(z, 0);
        return z;
    }

    /**
     * X || Y (64 bytes) of a public key given as X || Y, as 04 || X || Y, or in the 132-byte
     * device layout (4-byte bit length, then X and Y each in the low half of a 64-byte slot).
     */
    static byte[] xy(byte[] publicKey) {
        if (publicKey == null) {
            throw new IllegalArgumentException("no public key");
        }
        switch (publicKey.length) {
            case 64:
                return publicKey;
            case 65:
                return Arrays.copyOfRange(publicKey, 1, 65);
            case 132: {
                byte[] xy = new byte[64];
                System.arraycopy(publicKey, 36, xy, 0, 32);
                System.arraycopy(publicKey, 100, xy, 32, 32);
                return xy;
            }
            default:
                throw new IllegalArgumentException("public key of " + publicKey.length + " bytes");
        }
    }
}
