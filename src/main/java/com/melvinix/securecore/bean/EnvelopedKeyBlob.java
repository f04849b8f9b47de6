/*
 * Groups a version, a symmetric algorithm identifier, an encrypted private key, a public key blob
 * and an ECC cipher blob. The constructor creates empty key and cipher blobs so they can be filled
 * without null checks, while the encrypted private key stays null until set.
 */
package com.melvinix.securecore.bean;

public class EnvelopedKeyBlob {
    public int mVersion;

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        mVersion = version;
    }

    public int getSymmAlg() {
        return mSymmAlgID;
    }

    /**
     * Stores only the numeric identifier from value(), so getSymmAlg returns an int that
     * Algorithm.get converts back; a null argument throws.
     */
    public void setSymmAlg(Algorithm symmAlg) {
        mSymmAlgID = symmAlg.value();
    }

    public int mSymmAlgID;

    public byte[] getEncryptedPrikey() {
        return mEncryptedPrikey;
    }

    public void setEncryptedPriKey(byte[] encryptedPrikey) {
        mEncryptedPrikey = encryptedPrikey;
    }

    public ECCPublicKeyBlob getPubKey() {
        return mPubKey;
    }

    public void setPubKey(ECCPublicKeyBlob pubKey) {
        mPubKey = pubKey;
    }

    public ECCCipherBlob getECCCipherBlob() {
        return mECCCipherBlob;
    }

    public void setECCCipherBlob(ECCCipherBlob cipherBlob) {
        mECCCipherBlob = cipherBlob;
    }

    public ECCPublicKeyBlob mPubKey = null; // 公钥
    public ECCCipherBlob mECCCipherBlob = null;
    public byte[] mEncryptedPrikey = null;

    public EnvelopedKeyBlob() {
        mPubKey = new ECCPublicKeyBlob();
        mECCCipherBlob = new ECCCipherBlob();
    }

    /**
     * Writes the same field as setEncryptedPriKey; the two names differ only in letter case.
     */
    public void setEncryptedPrikey(byte[] prikey) {
        mEncryptedPrikey = prikey;
    }

}
