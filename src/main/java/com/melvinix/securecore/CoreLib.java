package com.melvinix.securecore;

import com.melvinix.securecore.bean.PKI_DATA;

/**
 * The cryptographic device interface (SDF_* calls) of the secure core. Its bodies are in the
 * vendor's native device library, which this build does not hold; nothing the program starts
 * reaches them (the certificate SDK that would is refused its authorisation first).
 */
public class CoreLib {
    public native long SDF_GenerateKeyPair_ECC(long session, int algId, int keyBits, PKI_DATA publicKey, PKI_DATA privateKey);

    public native long SDF_GenerateKeyPair_ECC_PartOne(long session, int algId, int keyBits, PKI_DATA publicKey, PKI_DATA privateKey);

    public native long SDF_ExternalEncrypt_ECC(long session, int algId, PKI_DATA publicKey, PKI_DATA data, PKI_DATA cipher);

    public native long SDF_ExternalDecrypt_ECC_ph_byKMC_PartOne(long session, int algId, PKI_DATA privateKey, PKI_DATA cipher,
                                                               PKI_DATA otherPart, PKI_DATA plain);

    public native long SDF_ExternalDecrypt_ECC_PartTwo(long session, int algId, PKI_DATA privateKey, PKI_DATA cipher, PKI_DATA out);

    public native long SDF_ExternalSign_ECC_PartOne_1(long session, int algId, PKI_DATA q1, PKI_DATA k1);

    public native long SDF_ExternalSign_ECC_PartOne_2(long session, int algId, PKI_DATA d1, PKI_DATA k1, PKI_DATA r,
                                                     PKI_DATA s2, PKI_DATA s3, PKI_DATA signature);

    public native long SDF_Hash(long session, int algId, PKI_DATA publicKey, PKI_DATA id, PKI_DATA message, PKI_DATA digest);
}
