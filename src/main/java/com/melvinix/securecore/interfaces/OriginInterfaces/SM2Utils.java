/*
 * Implements SM2 encryption and decryption over the SM2 singleton's curve, plus key generation and
 * decryption for a private key held as two shares, d1 and d2. A ciphertext is C1, C2 and C3 in
 * that order, where the decryptors read C1 as 65 bytes, C2 has the plaintext's length and C3 is a
 * 32-byte check value. encrypt emits it as hex, while the decryptors take bytes. The share
 * decryptors rebuild the shared point as (2·d1 − d2)·C1, either in one call or split so that
 * ECC_decrypt_ph_byKMC_PartTwo computes d2·C1 and hands it to ECC_decrypt_ph_byKMC_PartOne.
 * Results go into caller-supplied PKI_DATA holders, with int status codes.
 */
package com.melvinix.securecore.interfaces.OriginInterfaces;

import com.bouncycastle.crypto.AsymmetricCipherKeyPair;
import com.bouncycastle.crypto.KeyGenerationParameters;
import com.bouncycastle.crypto.params.ECDomainParameters;
import com.bouncycastle.crypto.params.ECKeyGenerationParameters;
import com.bouncycastle.crypto.params.ECPrivateKeyParameters;
import com.bouncycastle.crypto.params.ECPublicKeyParameters;
import com.bouncycastle.math.ec.ECMultiplier;
import com.bouncycastle.math.ec.ECPoint;
import com.bouncycastle.math.ec.FixedPointCombMultiplier;
import com.bouncycastle.util.BigIntegers;
import com.melvinix.securecore.bean.PKI_DATA;
import com.melvinix.securecore.utils.Cipher;
import com.melvinix.securecore.utils.PHlog;
import com.melvinix.securecore.utils.Util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;

public class SM2Utils {

	/**
	 * params and random are set only by init; the other methods take the curve and generator from
	 * SM2.Instance() instead.
	 */
	public ECDomainParameters params;
	public SecureRandom random;

	/**
	 * 加密
	 * 
	 * @param publicKey
	 * @param data
	 * @return
	 */
	public String encrypt(byte[] publicKey, byte[] data) {
		if (publicKey == null || publicKey.length == 0) {
			return null;
		}
		if (data == null || data.length == 0) {
			return null;
		}
		// Encrypt works on the array in place, so data is copied first and the caller's array
		// keeps the plaintext; afterwards source holds C2.
		byte[] source = new byte[data.length];
		System.arraycopy(data, 0, source, 0, data.length);
		Cipher cipher = new Cipher();
		SM2 sm2 = SM2.Instance();
		ECPoint key;
		key = sm2.ecc_curve.decodePoint(publicKey);
		// Init_enc yields the point C1; Encrypt and then Dofinal must follow on the same Cipher,
		// with Dofinal writing the 32-byte C3.
		ECPoint c1 = cipher.Init_enc(sm2, key);
		cipher.Encrypt(source);
		byte[] c3 = new byte[32];
		cipher.Dofinal(c3);

		PHlog.d("C1 " + Util.byteToHex(c1.getEncoded()));
		PHlog.d("C2 " + Util.byteToHex(source));
		PHlog.d("C3 " + Util.byteToHex(c3));
		// For the 12-byte "hello world!", the string is C1's hex followed by 24 hex characters of
		// C2 and 64 of C3.
		String ciperText = Util.byteToHex(c1.getEncoded())
				+ Util.byteToHex(source) + Util.byteToHex(c3);
		return ciperText;
	}

	/**
	 * 解密
	 * 
	 * @param privateKey
	 * @param encryptedData
	 * @return
	 */
	public byte[] decrypt(byte[] privateKey, byte[] encryptedData) {
		if (privateKey == null || privateKey.length == 0) {
			return null;
		}

		if (encryptedData == null || encryptedData.length == 0) {
			return null;
		}
		String data = Util.byteToHex(encryptedData);
		/**
		 * 分解加密字串
		 * （C1 = C1标志位2位 + C1实体部分128位 = 130）， （C3 = C3实体部分64位 = 64）， （C2 =
		 * encryptedData.length * 2 - C1长度 - C3长度）
		 */
		byte[] c1Bytes = Util.hexToByte(data.substring(0, 130));
		// 97 is the 65 bytes of C1 plus the 32 of C3. For a 109-byte input, c2Len is 12, so C2 is
		// hex 130 to 154 and C3 is hex 154 to 218. Inputs under 97 bytes give a negative length,
		// and a substring call throws StringIndexOutOfBoundsException.
		int c2Len = encryptedData.length - 97;
		byte[] c2 = Util.hexToByte(data.substring(130, 130 + 2 * c2Len));
		byte[] c3 = Util.hexToByte(data.substring(130 + 2 * c2Len, 194 + 2
				* c2Len));

		SM2 sm2 = SM2.Instance();
		// The key bytes are read as an unsigned big-endian integer, so a leading 00 byte leaves d
		// unchanged.
		BigInteger userD = new BigInteger(1, privateKey);

		ECPoint c1 = sm2.ecc_curve.decodePoint(c1Bytes);
		Cipher cipher = new Cipher();
		cipher.Init_dec(userD, c1);
		cipher.Decrypt(c2);
		byte[] mac = new byte[32];
		cipher.Dofinal(mac);
		// A mismatch between the recomputed check value and C3 returns null instead of the
		// decrypted C2.
		if (!MessageDigest.isEqual(mac, c3)) {
			return null;
		}

		return c2;
	}	
	
	/**
	 * Part-two step: returns -1 for a missing share, and 0 both on success and for empty input, in
	 * which case ECC_Point is left untouched. On success it writes the encoded point d·C1 for the
	 * part-one step.
	 */
	public int ECC_decrypt_ph_byKMC_PartTwo(PKI_DATA priKey,PKI_DATA inEnc, PKI_DATA ECC_Point)
	{
		if(priKey == null || priKey.getSize() == 0){
			return -1;
		}
		if(inEnc == null || inEnc.getSize() == 0){
			return 0;
		}
		String data = Util.byteToHex(inEnc.getValue());
		PHlog.d(data);
		
		byte[] c1Bytes = Util.hexToByte(data.substring(0, 130));
		int c2Len = inEnc.getSize() - 97;
		byte[] c2 = Util.hexToByte(data.substring(130, 130 + 2 * c2Len));
		byte[] c3 = Util.hexToByte(data.substring(130 + 2 * c2Len, 194 + 2
				* c2Len));

		
		SM2 sm2 = SM2.Instance();
		BigInteger userD = new BigInteger(1, priKey.getValue());
		
		ECPoint c1 = sm2.ecc_curve.decodePoint(c1Bytes);
		ECPoint temp = createBasePointMultiplier().multiply(c1, userD);

	    ECC_Point.setValue(temp.getEncoded());
		ECC_Point.setSize(temp.getEncoded().length);
		return 0;
	}
	
	/**
	 * Needs ECC_Point filled by ECC_decrypt_ph_byKMC_PartTwo on the same ciphertext. Returns -1
	 * for a missing share or a failed C3 check, and 0 on success or empty input; outDec is written
	 * only on success.
	 */
	public int ECC_decrypt_ph_byKMC_PartOne(PKI_DATA priKey1,PKI_DATA inEnc,PKI_DATA ECC_Point, PKI_DATA outDec)
	{
		if(priKey1 == null || priKey1.getSize() == 0){
			return -1;
		}
		if(inEnc == null || inEnc.getSize() == 0){
			return 0;
		}
		String data = Util.byteToHex(inEnc.getValue());
		
		byte[] c1Bytes = Util.hexToByte(data.substring(0, 130));
		int c2Len = inEnc.getSize() - 97;
		byte[] c2 = Util.hexToByte(data.substring(130, 130 + 2 * c2Len));
		byte[] c3 = Util.hexToByte(data.substring(130 + 2 * c2Len, 194 + 2
				* c2Len));

		
		SM2 sm2 = SM2.Instance();
		BigInteger userD = new BigInteger(1, priKey1.getValue());
		// Doubling d1 and then subtracting the part-two point gives (2·d1 − d2)·C1, the same point
		// ECC_decrypt_ph_byKMC computes.
		userD = userD.add(userD);
		ECPoint c1 = sm2.ecc_curve.decodePoint(c1Bytes);
		ECPoint temp = createBasePointMultiplier().multiply(c1, userD);
		temp = temp.subtract(sm2.ecc_curve.decodePoint(ECC_Point.getValue()));
		
		
		Cipher cipher = new Cipher();
		// Unlike decrypt's Init_dec(userD, c1), this overload starts from the already combined
		// point.
		cipher.Init_dec(temp);
		cipher.Decrypt(c2);
		byte[] mac = new byte[32];
		cipher.Dofinal(mac);
		if (!MessageDigest.isEqual(mac, c3)) {
			return -1;
		}
		
		outDec.setSize(c2.length);
		outDec.setValue(c2);
				
		return 0;
	}
	
	/**
	 * Single-call form for when both shares are at hand, with the same status codes as the
	 * part-one step.
	 */
	public int ECC_decrypt_ph_byKMC(PKI_DATA priKey1,PKI_DATA priKey2,PKI_DATA inEnc,PKI_DATA outDec)
	{
		if(priKey1 == null || priKey1.getSize() == 0){
			return -1;
		}
		if(inEnc == null || inEnc.getSize() == 0){
			return 0;
		}
		String data = Util.byteToHex(inEnc.getValue());
		
		byte[] c1Bytes = Util.hexToByte(data.substring(0, 130));
		int c2Len = inEnc.getSize() - 97;
		byte[] c2 = Util.hexToByte(data.substring(130, 130 + 2 * c2Len));
		byte[] c3 = Util.hexToByte(data.substring(130 + 2 * c2Len, 194 + 2
				* c2Len));

		
		SM2 sm2 = SM2.Instance();
		BigInteger userD1 = new BigInteger(1, priKey1.getValue());
		BigInteger userD2 = new BigInteger(1, priKey2.getValue());
		userD1 = userD1.add(userD1);
		
		ECPoint c1 = sm2.ecc_curve.decodePoint(c1Bytes);
		ECPoint temp1 = createBasePointMultiplier().multiply(c1, userD1);
		ECPoint temp2 = createBasePointMultiplier().multiply(c1, userD2);
		ECPoint temp = temp1.subtract(temp2);
		
		
		Cipher cipher = new Cipher();
		cipher.Init_dec(temp);
		cipher.Decrypt(c2);
		byte[] mac = new byte[32];
		cipher.Dofinal(mac);
		if (!MessageDigest.isEqual(mac, c3)) {
			return -1;
		}
		
		outDec.setSize(c2.length);
		outDec.setValue(c2);
				
		return 0;
	}

    /**
     * Returns a fresh FixedPointCombMultiplier on every call, and the decryptors use it to
     * multiply C1 by a scalar.
     */
    public ECMultiplier createBasePointMultiplier()
    {
    	return new FixedPointCombMultiplier();
    }
    
    /**
     * A parameter of any other type fails the cast with ClassCastException, and a missing random
     * falls back to a new SecureRandom.
     */
    public void init(KeyGenerationParameters param)
    {
        ECKeyGenerationParameters ecP = (ECKeyGenerationParameters)param;

        this.random = ecP.getRandom();
        this.params = ecP.getDomainParameters();

        if (random == null)
        {
            random = new SecureRandom();
        }
        return;
    }
	
	/**
	 * The second generator call takes the first pair's public key, so the order is fixed, and the
	 * public key returned is the second pair's Q. The method always returns 0.
	 */
	public int generateKeyPair(PKI_DATA pubkey, PKI_DATA prikey1, PKI_DATA prikey2)
	{
		SM2 sm2 = SM2.Instance();
        
		AsymmetricCipherKeyPair encryptionKey = sm2.ecc_key_pair_generator.generateKeyPair_PartOne();
		ECPrivateKeyParameters privateKey_1 = (ECPrivateKeyParameters) encryptionKey.getPrivate();
		ECPublicKeyParameters publicKey_1 = (ECPublicKeyParameters) encryptionKey.getPublic();
		
		AsymmetricCipherKeyPair encryptionKey2 = sm2.ecc_key_pair_generator.generateKeyPair_PartTwo(publicKey_1);
		ECPrivateKeyParameters privateKey_2 = (ECPrivateKeyParameters) encryptionKey2.getPrivate();
		ECPublicKeyParameters publicKey_2 = (ECPublicKeyParameters) encryptionKey2.getPublic();
		
		BigInteger prikey_d1 = privateKey_1.getD();
		BigInteger prikey_d2 = privateKey_2.getD();
		ECPoint publickey_Q = publicKey_2.getQ();
		
		pubkey.setValue(publickey_Q.getEncoded());
		pubkey.setSize(publickey_Q.getEncoded().length);
		
		// asUnsignedByteArray pads each scalar with leading zeros to exactly 32 bytes, so both
		// shares have size 32; it throws if a value needs more.
		prikey1.setValue(BigIntegers.asUnsignedByteArray(32, prikey_d1));
		prikey1.setSize(prikey1.getValue().length);
		
		prikey2.setValue(BigIntegers.asUnsignedByteArray(32, prikey_d2));
		prikey2.setSize(prikey2.getValue().length);
		
		return 0;
	}
}
