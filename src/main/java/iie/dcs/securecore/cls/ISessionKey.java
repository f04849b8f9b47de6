/*
 * Declares the symmetric operations on a session key. Encryption and decryption each come in a
 * single-call form and in a staged Init, Update, Final form. In the staged form, Init takes a
 * BlockCipherParam and returns a ResultCode, while the other calls return bytes and throw
 * SecureCoreException. SKF_MacInit also takes a BlockCipherParam and hands back a separate IMac
 * object.
 */
package iie.dcs.securecore.cls;

import android.support.annotation.NonNull;

import iie.dcs.securecore.blob.BlockCipherParam;
import iie.dcs.securecore.data.ResultCode;
import iie.dcs.securecore.excep.SecureCoreException;

/////////////////////////////////////////////////////////////////////////////////////////////////////
// ISessionKey //
///////////////////////////////////////////////////////////////////////////////////////////////////
public interface ISessionKey extends HandleHolder
{
    public byte[] SKF_Decrypt(@NonNull byte[] encrypted) throws SecureCoreException;

    public byte[] SKF_DecryptFinal() throws SecureCoreException;

    public ResultCode SKF_DecryptInit(@NonNull BlockCipherParam encryptParam);

    public byte[] SKF_DecryptUpdate(@NonNull byte[] encryptedDataBuffer) throws SecureCoreException;

	public byte[] SKF_Encrypt(@NonNull byte[] ContentBuffer) throws SecureCoreException;

    public byte[] SKF_EncryptFinal() throws SecureCoreException;

    public ResultCode SKF_EncryptInit(@NonNull BlockCipherParam encryptParam);

    public byte[] SKF_EncryptUpdate(@NonNull byte[] contentBuffer) throws SecureCoreException;

    public IMac SKF_MacInit(@NonNull BlockCipherParam macParam) throws SecureCoreException;
}
