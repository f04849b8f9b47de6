/*
 * Declares a digest service with two paths: SKF_Digest hashes one buffer in a single call, or
 * SKF_DigestUpdate takes data and SKF_DigestFinal, taking none, returns bytes. Byte-returning
 * calls throw SecureCoreException, while DigestUpdate reports through a ResultCode.
 */
package iie.dcs.securecore.cls;

import android.support.annotation.NonNull;

import iie.dcs.securecore.data.ResultCode;
import iie.dcs.securecore.excep.SecureCoreException;

/////////////////////////////////////////////////////////////////////////////////////////////////////
// IHash //
///////////////////////////////////////////////////////////////////////////////////////////////////
public interface IHash extends HandleHolder
{
    public byte[] SKF_Digest(@NonNull byte[] DataBuffer) throws SecureCoreException;
	public byte[] SKF_DigestFinal() throws SecureCoreException;
	public ResultCode SKF_DigestUpdate(@NonNull byte[] DataBuffer);
}
