/*
 * Declares one ECC key-agreement step. SKF_GenerateKeyWithECC takes an IDHash string, two
 * ECCPublicKeyBlob values and a raw byte array, and returns an ISessionKey. It reports failure by
 * throwing SecureCoreException, not through a result code. The sponsor's temporary key arrives as
 * plain bytes rather than a blob.
 */
package iie.dcs.securecore.cls;

import android.support.annotation.NonNull;

import iie.dcs.securecore.blob.ECCPublicKeyBlob;
import iie.dcs.securecore.excep.SecureCoreException;

/////////////////////////////////////////////////////////////////////////////////////////////////////
// ILocalAgreement //
///////////////////////////////////////////////////////////////////////////////////////////////////
public interface ILocalAgreement extends HandleHolder
{
    public ISessionKey SKF_GenerateKeyWithECC(@NonNull String IDHash,
                                              @NonNull ECCPublicKeyBlob TmpPubKey,
                                              @NonNull ECCPublicKeyBlob pbSponsorID,
                                              @NonNull byte[] pbSponsorTmpPubKey) throws SecureCoreException;
}
