/*
 * Exposes a device-style set of SDF_ calls for SM2 encryption, decryption, signing, verification
 * and key-pair generation, forwarding each call to a component of the SM2 object. Most methods
 * wrap the caller's input bytes in fresh PKI_DATA objects and call the library with a new, empty
 * output object. They then set that output's value and size into the caller's PKI_DATA.
 * Decryption, signing and key generation are split into separately callable steps. The class holds
 * no per-operation state, so whatever one step outputs must be passed back in by the caller.
 */
package com.melvinix.securecore.interfaces.OriginInterfaces;

import com.melvinix.securecore.bean.PKI_DATA;
import com.melvinix.securecore.utils.HextoString;
import com.melvinix.securecore.utils.PHlog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 密码设备算法模块接口的Java实现类
 */
public class SignJni {
	
	public SM2Utils sm2Utils = new SM2Utils();
	public SM2Enc sm2Enc = new SM2Enc();
	/**
	 * Every cryptographic call in this class goes through this object's sm2Enc, sm2Sign or
	 * ecc_key_pair_generator members.
	 */
	public SM2 sm2 = SM2.Instance();
		
	/**
	 * Reads an environment variable by running the Windows command shell's echo and joining all
	 * output lines with no separator; an undefined name is echoed back by cmd as the literal
	 * %NAME% text rather than an empty string.
	 */
	public static String getEnv(String VarName) {
		StringBuffer sb = new StringBuffer();
		try {
			String line = "";
			String command = "cmd /c echo %"+VarName+"%";
			Process pro = Runtime.getRuntime().exec(command);
			BufferedReader br = new BufferedReader(new InputStreamReader(pro.getInputStream()));
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			br.close();
		} catch (Exception e) {
			// 读取失败时返回已读到的内容
		}
		return sb.toString();
	}
	
	/*************************************    业务接口    ********************************************/
	//ECC解密（分段）
	//第一步
	public int SDF_ExternalDecrypt_ECC_PartOne_1(long hSessionHandle,
			int uiAlgID, PKI_DATA pstPrivateKey, PKI_DATA pucEncData,
			PKI_DATA pstData) {

		// The library gets its own wrappers, and only the output object it fills is copied back,
		// so the caller's key and ciphertext objects are never handed to it.
		PKI_DATA pstPrivateKey_ph = new PKI_DATA(pstPrivateKey.getValue());
		PKI_DATA pucEncData_ph = new PKI_DATA(pucEncData.getValue());
		PKI_DATA pstData_ph = new PKI_DATA();
		
		int retval = sm2.sm2Enc.ECC_decrypt_ph_PartOne_1(pstPrivateKey_ph, pucEncData_ph, pstData_ph);
		// Value and size are copied separately from the library's output; the caller's pstData
		// ends up with whatever size the library set, not one computed here.
		pstData.setValue(pstData_ph.getValue());
		pstData.setSize(pstData_ph.getSize());
		
		return retval;
	}
	
	//第二步
	public int SDF_ExternalDecrypt_ECC_PartOne_2(long hSessionHandle,
			int uiAlgID, PKI_DATA pstPrivateKey, PKI_DATA pucEncData,
			PKI_DATA pstData) {

		PKI_DATA pstPrivateKey_ph = new PKI_DATA(pstPrivateKey.getValue());
		PKI_DATA pucEncData_ph = new PKI_DATA(pucEncData.getValue());
		PKI_DATA pstData_ph = new PKI_DATA();
		
		// Unlike the first step, this library call takes the ciphertext before the private key.
		int retval = sm2.sm2Enc.ECC_decrypt_ph_PartOne_2(pucEncData_ph, pstPrivateKey_ph, pstData_ph);
		pstData.setValue(pstData_ph.getValue());
		pstData.setSize(pstData_ph.getSize());
		
		return retval;
	}
	
	//第三步
	public int SDF_ExternalDecrypt_ECC_PartTwo(long hSessionHandle,
			int uiAlgID, PKI_DATA pstPrivateKey, PKI_DATA pucEncData,
			PKI_DATA pstData) {

		PKI_DATA pstPrivateKey_ph = new PKI_DATA(pstPrivateKey.getValue());
		PKI_DATA pucEncData_ph = new PKI_DATA(pucEncData.getValue());
		PKI_DATA pstData_ph = new PKI_DATA();

		// Final step of the split decryption; pucEncData is expected to carry whatever the earlier
		// steps produced.
		int retval = sm2.sm2Enc.ECC_decrypt_ph_PartTwo(pstPrivateKey_ph, pucEncData_ph, pstData_ph);
		pstData.setValue(pstData_ph.getValue());
		pstData.setSize(pstData_ph.getSize());

		return retval;
	}

	//KMC非对称解密（分段）
	//第一步
	public int SDF_ExternalDecrypt_ECC_ph_byKMC_PartOne(long hSessionHandle,
			int uiAlgID, PKI_DATA pstPrivateKey, PKI_DATA pucEncData,
			PKI_DATA pst_kmc_key, PKI_DATA pstData) {

		PKI_DATA pstPrivateKey_ph = new PKI_DATA(pstPrivateKey.getValue());
		PKI_DATA pucEncData_ph = new PKI_DATA(pucEncData.getValue());
		// The KMC key is wrapped like the other inputs and passed as an extra argument between the
		// ciphertext and the output.
		PKI_DATA pstkmc_key_ph = new PKI_DATA(pst_kmc_key.getValue());
		PKI_DATA pstData_ph = new PKI_DATA();

		int retval = sm2.sm2Enc.ECC_decrypt_ph_byKMC_PartOne(pstPrivateKey_ph, pucEncData_ph,pstkmc_key_ph, pstData_ph);
		pstData.setValue(pstData_ph.getValue());
		pstData.setSize(pstData_ph.getSize());

		return retval;
	}

	//第二步
	public int SDF_ExternalDecrypt_ECC_ph_byKMC_PartTwo(long hSessionHandle,
			int uiAlgID, PKI_DATA pstPrivateKey, PKI_DATA pucEncData,
			PKI_DATA pstData) {

		PKI_DATA pstPrivateKey_ph = new PKI_DATA(pstPrivateKey.getValue());
		PKI_DATA pucEncData_ph = new PKI_DATA(pucEncData.getValue());
		PKI_DATA pstData_ph = new PKI_DATA();

		int retval = sm2.sm2Enc.ECC_decrypt_ph_byKMC_PartTwo(pstPrivateKey_ph, pucEncData_ph, pstData_ph);
		pstData.setValue(pstData_ph.getValue());
		pstData.setSize(pstData_ph.getSize());

		return retval;
	}

	//ECC加密
	public int SDF_ExternalEncrypt_ECC(long hSessionHandle, int uiAlgID,
			PKI_DATA pstPublicKey, PKI_DATA pucData, PKI_DATA pstPubKeyCipher) {		
		PKI_DATA pstPublicKey_ph = new PKI_DATA(pstPublicKey.getValue());
		PKI_DATA pucData_ph = new PKI_DATA(pucData.getValue());
		PKI_DATA pstPubKeyCipher_ph = new PKI_DATA();
		
		
		
	    PHlog.d("SDF_ExternalEncrypt_ECC....................");

		// The library returns the ciphertext as a hex string, which is converted to bytes for the
		// caller.
		String cipher = sm2.sm2Enc.encrypt(pstPublicKey_ph.getValue(),pucData_ph.getValue());
		pstPubKeyCipher.setValue(HextoString.HexString2Bytes(cipher));
		// Size is half the hex length because each byte takes two hex characters; for example, a
		// 194-character string gives 97 bytes. This method returns 0 regardless of what encrypt
		// produced.
		pstPubKeyCipher.setSize(cipher.length()/2);
		return 0;
	}
	
	
	public int SDF_ExternalSign_ECC_PartOne_Step1(long hSessionHandle,
			int uiAlgID,  PKI_DATA pucData,
			PKI_DATA FieldZAOUT)  {
		
		PKI_DATA FieldZAOUT_ph = new PKI_DATA();
		PKI_DATA pucData_ph = new PKI_DATA();

	    int retval=0;
	    
		try {			
		   	// Unlike the other steps, the caller's pucData is passed to the library directly. If
		   	// an IOException is thrown, it is printed, retval stays 0 and the still-empty output
		   	// object is copied back.
		   	retval = sm2.sm2Sign.SignData_PartOne_1(pucData, FieldZAOUT_ph);				
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		FieldZAOUT.setValue(FieldZAOUT_ph.getValue());
		FieldZAOUT.setSize(FieldZAOUT_ph.getSize());

		return retval;

	}

	//ECC签名（分段）
	//第一步
	public int SDF_ExternalSign_ECC_PartOne_Step2(long hSessionHandle,
			int uiAlgID, PKI_DATA pstPrivateKey, PKI_DATA pucData,
			PKI_DATA pucIDA, PKI_DATA pstPublicKey, PKI_DATA FieldTableIN, PKI_DATA FieldZAOUT)  {

		PKI_DATA pucData_ph = new PKI_DATA(pucData.getValue());
		PKI_DATA pstPrivateKey_ph = new PKI_DATA(pstPrivateKey.getValue());
		PKI_DATA pucIDA_ph =  new PKI_DATA(pucIDA.getValue());
		PKI_DATA pstPublicKey_ph =  new PKI_DATA(pstPublicKey.getValue());
		PKI_DATA FieldTableIN_ph =  new PKI_DATA(FieldTableIN.getValue());
		PKI_DATA FieldZAOUT_ph = new PKI_DATA();


	    int retval=0;

		try {			
		   	// All five inputs go to the library as wrappers; FieldZAOUT receives the first-phase
		   	// signing output.
		   	retval = sm2.sm2Sign.SignData_PartOne_2(pucData_ph, pstPrivateKey_ph, pucIDA_ph, pstPublicKey_ph, FieldTableIN_ph, FieldZAOUT_ph);				
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		FieldZAOUT.setSize(FieldZAOUT_ph.getSize());
		FieldZAOUT.setValue(FieldZAOUT_ph.getValue());

		return retval;
	}
	
	//第二步	
	public int SDF_ExternalSign_ECC_PartTwo(long hSessionHandle, int uiAlgID,
			PKI_DATA pstPrivateKey, PKI_DATA pucData, PKI_DATA pucIDA,
			PKI_DATA pstPublicKey, PKI_DATA FieldDataOut, PKI_DATA FieldDataIn,
			PKI_DATA FieldTableOut, PKI_DATA pstSignature) {
		
		PKI_DATA pucData_ph = new PKI_DATA(pucData.getValue());
		PKI_DATA pstPrivateKey_ph = new PKI_DATA(pstPrivateKey.getValue());
		PKI_DATA pucIDA_ph =  new PKI_DATA(pucIDA.getValue());
		PKI_DATA pstPublicKey_ph =  new PKI_DATA(pstPublicKey.getValue());

		PKI_DATA FieldTableIN_ph =  new PKI_DATA(pstPublicKey.getValue());

		PKI_DATA FieldZAOUT_ph = new PKI_DATA();
		PKI_DATA pstSignature_ph = new PKI_DATA();
		PKI_DATA FieldTableOut_ph = new PKI_DATA();

	    int retval=0;

		try {			
		   	// Only FieldZAOUT_ph is filled by this call; its content goes out through
		   	// FieldDataOut.
		   	retval = sm2.sm2Sign.SignData_PartTwo_1(pucData_ph, pucIDA_ph, pstPublicKey_ph, FieldTableIN_ph, pstPrivateKey_ph, FieldZAOUT_ph);				
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		FieldDataOut.setSize(FieldZAOUT_ph.getSize());
		FieldDataOut.setValue(FieldZAOUT_ph.getValue());
		// pstSignature_ph and FieldTableOut_ph are not passed to any call, so FieldDataIn and
		// FieldTableOut receive the value and size of freshly constructed PKI_DATA objects.
		FieldDataIn.setSize(pstSignature_ph.getSize());
		FieldDataIn.setValue(pstSignature_ph.getValue());
		FieldTableOut.setSize(FieldTableOut_ph.getSize());
		FieldTableOut.setValue(FieldTableOut_ph.getValue());
	
		return retval;

   	}
	
	//ECC验证
	public int SDF_ExternalVerify_ECC(long hSessionHandle, int uiAlgID,
			PKI_DATA pstPublicKey, PKI_DATA pucDataInput,
			PKI_DATA pstSignature)  {
		
		int retval=0;
		
		PKI_DATA pstPublicKey_ph = new PKI_DATA(pstPublicKey.getValue());
		PKI_DATA pucDataInput_ph = new PKI_DATA(pucDataInput.getValue());
		PKI_DATA pstSignature_ph = new PKI_DATA(pstSignature.getValue());
			
		// Public key, data and signature are written to the debug log as hex before verification.
		PHlog.d("pucPublicKey_ph................ " + HextoString.Bytes2HexString(pstPublicKey_ph.getValue()));
		PHlog.d("pucDataInput................ " + HextoString.Bytes2HexString(pucDataInput.getValue()));
		PHlog.d("pucSignature................ " + HextoString.Bytes2HexString(pstSignature.getValue()));
		
		try {	
		   	// The verify result code is returned as is. If an IOException is thrown, a nonzero
		   	// failure code is returned.
		   	retval = sm2.sm2Sign.verifySignData(pucDataInput_ph, pstPublicKey_ph, pstSignature_ph);				
		} catch (IOException e) {
			e.printStackTrace();
			retval = -1;
		}
		
	    return retval;
	}
	
	/************************************   管理接口    ********************************************/
	//生成密钥对（分段）
	//第一步
	public int SDF_GenerateKeyPair_ECC_PartOne(long hSessionHandle, int uiKeyBits,
			int uiAlgID, PKI_DATA pucpwd, PKI_DATA pstPublicKey, PKI_DATA pstPrivateKey) {
		

		PKI_DATA public_blob_ph = new PKI_DATA();
		PKI_DATA private_blob_ph = new PKI_DATA();
		
		// The password object is passed through unwrapped, and both key blobs come back through
		// new output objects.
		int retval = sm2.ecc_key_pair_generator.ECC_GenerateKeyPair_PartOne(pucpwd, public_blob_ph, private_blob_ph);
		pstPrivateKey.setSize(private_blob_ph.getSize());
		pstPrivateKey.setValue(private_blob_ph.getValue());
		
	    pstPublicKey.setSize(public_blob_ph.getSize());
	    pstPublicKey.setValue(public_blob_ph.getValue());

		return retval;
	}
	
///////第二步  
	public int SDF_GenerateKeyPair_ECC_PartTwo(long hSessionHandle, int uiKeyBits,
			int uiAlgID, PKI_DATA pucpwd, PKI_DATA pstTPublicKey, PKI_DATA pstTmpPrivateKey,
			PKI_DATA pstPrivateKey) {
		
		PKI_DATA pstTPublicKey_ph = new PKI_DATA(pstTPublicKey.getValue());
		PKI_DATA public_blob_out_ph = new PKI_DATA();
		PKI_DATA private_blob_ph = new PKI_DATA();
		
		int retval = sm2.ecc_key_pair_generator.ECC_GenerateKeyPair_PartTwo(pucpwd, pstTPublicKey_ph, public_blob_out_ph, private_blob_ph);

	    pstPrivateKey.setSize(private_blob_ph.getSize());
	    pstPrivateKey.setValue(private_blob_ph.getValue());

	    // The generator's first output object is returned through pstTmpPrivateKey; pstTPublicKey
	    // is only read.
	    pstTmpPrivateKey.setSize(public_blob_out_ph.getSize());
	    pstTmpPrivateKey.setValue(public_blob_out_ph.getValue());

		return retval;
	}
	
	
	public int SDF_GenerateKeyPair_ECC_byKMC(long hSessionHandle,
			int uiKeyBits,  int uiAlgID,  PKI_DATA pstKMC_OutPublicKey,
			PKI_DATA pstKMC_OutPrivateKey,  PKI_DATA pst_kmc_key,  PKI_DATA pstPublicKey,
			PKI_DATA pstPrivateKey)  {


		// Reassigning these parameters to wrappers means the generator never receives the caller's
		// objects, so the caller's KMC key and KMC key-pair objects are left as they were.
		pst_kmc_key = new PKI_DATA (pst_kmc_key.getValue());
		pstKMC_OutPublicKey = new PKI_DATA (pstKMC_OutPublicKey.getValue());
		pstKMC_OutPrivateKey = new PKI_DATA (pstKMC_OutPrivateKey.getValue());
		
		PKI_DATA pstPublicKey_ph =new PKI_DATA ();
		PKI_DATA pstPrivateKey_ph =new PKI_DATA ();

		// Only pstPublicKey and pstPrivateKey are written back to the caller.
		int retval = sm2.ecc_key_pair_generator.Disperse_KeyPair_ECC_byKMC(pst_kmc_key, pstKMC_OutPublicKey, pstKMC_OutPrivateKey, pstPublicKey_ph , pstPrivateKey_ph);
		
		pstPublicKey.setSize(pstPublicKey_ph.getSize());
		pstPublicKey.setValue(pstPublicKey_ph.getValue());
		
		pstPrivateKey.setSize(pstPrivateKey_ph.getSize());
		pstPrivateKey.setValue(pstPrivateKey_ph.getValue());
		
		return retval;
		
	}

	/**
	 * Always returns 0.
	 */
	public int getReturnFlag() {
		return 0;
	}

}
