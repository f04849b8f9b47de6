/*
 * Splits an SM2 cipher blob into X and Y coordinates, ciphertext and hash, and joins those parts
 * back into one array with a leading 0x04. setByteArray and toByteArray use the same layout, so
 * reading and then writing a blob reproduces its bytes apart from the first, which is always
 * written as 0x04. Both methods log lengths or hex values through the Android log.
 */
package com.melvinix.securecore.bean;

import android.util.Log;

import com.melvinix.securecore.utils.HextoString;

public class ECCCipherBlob {
    public byte[] XCoordinate;
    public byte[] YCoordinate;
    public byte[] Hash;
    public byte[] Cipher;

    public byte[] getXCoordinate() {
        return XCoordinate;
    }

    public byte[] getYCoordinate() {
        return YCoordinate;
    }

    public byte[] getHash() {
        return Hash;
    }

    public byte[] getCipher() {
        return Cipher;
    }

    public void setXCoordinate(byte[] XCoordinate) {
        this.XCoordinate = XCoordinate;
    }

    public void setYCoordinate(byte[] YCoordinate) {
        this.YCoordinate = YCoordinate;
    }

    public void setHash(byte[] hash) {
        Hash = hash;
    }

    public void setCipher(byte[] cipher) {
        Cipher = cipher;
    }

    // Layout: PREFIX(1) + X(32) + Y(32) + Cipher + Hash(32)
    public void setByteArray(byte[] ecc_cipher_blob_array) {
        // 97 bytes is prefix, X, Y and hash with an empty ciphertext; a shorter array throws
        // IllegalArgumentException before any field is changed.
        if (ecc_cipher_blob_array.length < Algorithm.MIN_SM2_CIPHER_BLOB_LENGTH) {
            throw new IllegalArgumentException("ECC cipher blob length " + ecc_cipher_blob_array.length
                    + " is less than " + Algorithm.MIN_SM2_CIPHER_BLOB_LENGTH);
        }
        XCoordinate = new byte[32];
        YCoordinate = new byte[32];
        Hash = new byte[32];
        // The ciphertext is whatever remains after those 97 bytes; for example, a 113-byte blob
        // gives a 16-byte ciphertext, matching Algorithm.SM2_ENCRYPTED_SM4_KEY_LENGTH.
        Cipher = new byte[(ecc_cipher_blob_array.length - 97)];
        // The four lengths are joined with no separator, so 32, 32, 32 and 16 log as "32323216".
        Log.i("", "onCreate: symKeyCipherBlob.toByteArray：" + XCoordinate.length + YCoordinate.length + Hash.length + Cipher.length);

        byte[] cipher = new byte[(1 + XCoordinate.length + YCoordinate.length + Hash.length + Cipher.length)];
        cipher[0] = ((byte) 0x04);
        // Byte 0 is skipped without being checked, so X starts at offset 1 and Y at offset 33.
        System.arraycopy(ecc_cipher_blob_array, 1, XCoordinate, 0, 32);
        System.arraycopy(ecc_cipher_blob_array, 1 + 32, YCoordinate, 0, 32);
        // The ciphertext sits between Y and the hash at offset 65, so the hash is taken from the
        // last 32 bytes; for a 113-byte blob it starts at offset 81.
        System.arraycopy(ecc_cipher_blob_array, (1 + XCoordinate.length + YCoordinate.length), Cipher, 0, ecc_cipher_blob_array.length - 97);
        System.arraycopy(ecc_cipher_blob_array, (1 + XCoordinate.length + YCoordinate.length + Cipher.length), Hash, 0, 32);
        Log.i("", "SKF_ImportSessionKey: symKeyCipherBlob.toByteArray：" + HextoString.bytes2string(XCoordinate));
        Log.i("", "SKF_ImportSessionKey: symKeyCipherBlob.toByteArray：" + HextoString.bytes2string(YCoordinate));
        Log.i("", "SKF_ImportSessionKey: symKeyCipherBlob.toByteArray：" + HextoString.bytes2string(Cipher));
        Log.i("", "SKF_ImportSessionKey: symKeyCipherBlob.toByteArray：" + HextoString.bytes2string(Cipher));
    }

    public byte[] toByteArray() {
        // Output is 97 bytes plus the ciphertext length, written as prefix, X, Y, ciphertext,
        // hash; the part lengths are not checked, and a part left unset throws
        // NullPointerException when its length is read.
        Log.i("", "onCreate: symKeyCipherBlob.toByteArray：" + XCoordinate.length + YCoordinate.length + Hash.length + Cipher.length);

        byte[] cipher = new byte[(1 + XCoordinate.length + YCoordinate.length + Hash.length + Cipher.length)];
        cipher[0] = ((byte) 0x04);
        System.arraycopy(XCoordinate, 0, cipher, 1, XCoordinate.length);
        System.arraycopy(YCoordinate, 0, cipher, 1 + XCoordinate.length, YCoordinate.length);
        System.arraycopy(Cipher, 0, cipher, (1 + XCoordinate.length + YCoordinate.length), Cipher.length);
        System.arraycopy(Hash, 0, cipher, (1 + XCoordinate.length + YCoordinate.length + Cipher.length), Hash.length);

        return cipher;
    }

}
