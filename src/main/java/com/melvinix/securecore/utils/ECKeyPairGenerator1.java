package com.melvinix.securecore.utils;

import com.bouncycastle.crypto.AsymmetricCipherKeyPair;
import com.bouncycastle.crypto.KeyGenerationParameters;
import com.bouncycastle.crypto.params.ECPublicKeyParameters;
import com.melvinix.securecore.bean.PKI_DATA;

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
 *
 * Declared only: nothing the program starts reaches the soft secure core, so its bodies are not
 * written here (a call ends in UnsatisfiedLinkError).
 */
public class ECKeyPairGenerator1 {
    public void init(KeyGenerationParameters param) {
    }

    /** Key-management-centre split, party one: d1 and P1 = d1 * G. */
    public native AsymmetricCipherKeyPair generateKeyPair_PartOne();

    /** Key-management-centre split, party two from party one's P1: d2 and P = 2 P1 - d2 * G. */
    public native AsymmetricCipherKeyPair generateKeyPair_PartTwo(ECPublicKeyParameters partOne);

    /** Collaborative split, party one, into raw PKI_DATA: P1 = d1^-1 * G (65 bytes) and d1 (32 bytes); returns 0. The password is not used. */
    public native int ECC_GenerateKeyPair_PartOne(PKI_DATA password, PKI_DATA publicKey, PKI_DATA privateKey);

    /**
     * Collaborative split, party two, from P1 (65 bytes) into raw PKI_DATA: P = d2^-1 * P1 - G
     * (65 bytes) and d2 (32 bytes); returns 0, or -1 when P1 is missing or not a point of the
     * curve. The password is not used.
     */
    public native int ECC_GenerateKeyPair_PartTwo(PKI_DATA password, PKI_DATA partOnePublic, PKI_DATA publicKey, PKI_DATA privateKey);

    /**
     * Splits a key pair escrowed at the key management centre: from its whole private key d
     * (kmcKey) and party two's share d2 (kmcPrivate), gives party one's share
     * d1 = (d + d2) / 2 (mod n) (privateOut, 32 bytes) and the public key d * G (publicOut, 65
     * bytes). kmcPublic is not used. Returns 0, or -1 when a key is missing or out of range.
     */
    public native int Disperse_KeyPair_ECC_byKMC(PKI_DATA kmcKey, PKI_DATA kmcPublic, PKI_DATA kmcPrivate, PKI_DATA publicOut, PKI_DATA privateOut);
}
