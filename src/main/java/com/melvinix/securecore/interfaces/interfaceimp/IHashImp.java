/*
 * Implements SM3 hashing for the IHash interface using the SM3Digest held by the SM2 object, not
 * one created here. The constructor primes the digest with the public key's hex text and a user
 * ID. Update then feeds data, and Final or the one-shot Digest writes a 32-byte result.
 */
package com.melvinix.securecore.interfaces.interfaceimp;

import com.melvinix.securecore.bean.ECCPublicKeyBlob;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.interfaces.IHash;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM2;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM3Digest;
import com.melvinix.securecore.utils.HextoString;

public class IHashImp implements IHash{
	public SM2 sm2 = SM2.Instance();
	public SM3Digest sm3Digest = sm2.sm3Digest;
	public String TAG="IHashImp";
	public IHashImp(ECCPublicKeyBlob pucPublicKey,byte[] pucID) {
		//初始化hash
		String userID;
		// The key's toString text is used as hex; without a leading "04" it is prefixed, so
		// "A1B2…" becomes "04A1B2…".
		String PublicKey_hash = pucPublicKey.toString();
		
		if (PublicKey_hash.startsWith("04"))
		{
			PublicKey_hash = PublicKey_hash;
		}		
		else
		{
			PublicKey_hash = "04" + PublicKey_hash;
		}
		
		// A null ID falls back to a fixed 16-character ID.
		if (pucID == null) {
			userID = "1234567812345678";			
		} else {
			userID =HextoString.bytes2string(pucID);
		}
		sm3Digest.hashinit(PublicKey_hash,userID);
	}

	@Override
	public ResultCode SKF_CloseHandle() {
		// 关闭Hash句柄
		sm3Digest = null;
		return ResultCode.SAR_OK;
	}

	@Override
	public byte[] SKF_Digest(byte[] pbData) {
		// Updates with all of pbData and finishes in one call; a null pbData throws
		// NullPointerException at pbData.length.
		byte[] pb = new byte[32];
		sm3Digest.update(pbData, 0, pbData.length);
		sm3Digest.doFinal(pb, 0);
		return pb;
	}

	@Override
	public byte[] SKF_DigestFinal() {
		// Finishes whatever was fed through SKF_DigestUpdate into a 32-byte buffer.
		byte[] pb = new byte[32];
		sm3Digest.doFinal(pb, 0);
		return pb;
	}

	@Override
	public ResultCode SKF_DigestUpdate(byte[] pbData) {
		sm3Digest.update(pbData, 0, pbData.length);
		return ResultCode.SAR_OK;
	}
}
