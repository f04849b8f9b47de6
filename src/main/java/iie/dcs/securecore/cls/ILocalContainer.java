/*
 * Declares the operations on one local container: ECC decryption, signing, key-pair generation and
 * import, key agreement, session-key import, and file reads and writes. Every method except
 * SKF_GenerateAgreementDataWithECC takes an IDHash string first. Methods that return an object or
 * bytes throw SecureCoreException, while the rest return a ResultCode. Of these, the signing and
 * key-generation ones receive their ECCSignatureBlob or ECCPublicKeyBlob as a parameter.
 */
package iie.dcs.securecore.cls;

import android.support.annotation.NonNull;

import iie.dcs.securecore.blob.ECCCipherBlob;
import iie.dcs.securecore.blob.ECCPublicKeyBlob;
import iie.dcs.securecore.blob.ECCSignatureBlob;
import iie.dcs.securecore.blob.EnvelopedKeyBlob;
import iie.dcs.securecore.data.Algorithm;
import iie.dcs.securecore.data.ResultCode;
import iie.dcs.securecore.excep.SecureCoreException;

/////////////////////////////////////////////////////////////////////////////////////////////////////
// ILocalContainer //
///////////////////////////////////////////////////////////////////////////////////////////////////
public interface ILocalContainer extends ContainerBase, FileOperations
{
	public byte[] SKF_ECCDecrypt(@NonNull String IDHash, @NonNull ECCCipherBlob pbEncryptedData) throws SecureCoreException;

    public ResultCode SKF_ECCHashAndSignData(@NonNull String IDHash, @NonNull byte[] pbDigest, @NonNull ECCSignatureBlob pbSignature);

    public ResultCode SKF_ECCSignData(@NonNull String IDHash, @NonNull byte[] dataBuf, @NonNull ECCSignatureBlob pbSignature);

    public ResultCode SKF_GenECCKeyPair(@NonNull String IDHash, @NonNull Algorithm SGDAlgID, @NonNull ECCPublicKeyBlob pbBlob);

    /**
     * Unlike SKF_GenerateAgreementDataWithECC, this takes the IDHash and both sponsor blobs and
     * returns an ISessionKey directly instead of an ILocalAgreement.
     */
    public ISessionKey SKF_GenerateAgreementDataAndKeyWithECC(@NonNull String IDHash, @NonNull Algorithm SGDAgreementType,
															  @NonNull ECCPublicKeyBlob pbSponsorID, @NonNull ECCPublicKeyBlob pbSponsorTmpKey,
															  @NonNull ECCPublicKeyBlob pbTmpECCPubKeyBlob,
															  @NonNull byte[] pbID, @NonNull byte[] pbTmpECCPubKey) throws SecureCoreException;

    public ILocalAgreement SKF_GenerateAgreementDataWithECC(@NonNull Algorithm SGDAgreementType, @NonNull ECCPublicKeyBlob tmpECCPubKeyBlob, @NonNull byte[] pbID) throws SecureCoreException;

    public ResultCode SKF_ImportECCKeyPair(@NonNull String IDHash, @NonNull EnvelopedKeyBlob pbEnvelopedKeyBlob);

    public ISessionKey SKF_ImportSessionKey(@NonNull String IDHash, @NonNull Algorithm AlgID, @NonNull byte[] ImportKey) throws SecureCoreException;

    public byte[] SKF_ReadFile(@NonNull String IDHash, @NonNull String FileName, int Offset, int Size) throws SecureCoreException;

    /**
     * Size is passed alongside Data rather than being taken from Data.length.
     */
    public ResultCode SKF_WriteFile(@NonNull String IDHash, @NonNull String FileName, int Offset, @NonNull byte[] Data, int Size);
}
