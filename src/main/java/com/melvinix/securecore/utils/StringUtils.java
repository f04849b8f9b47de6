/*
 * Hex helpers: random hex strings from a shared SecureRandom, byte arrays to upper- or lower-case
 * hex text, and hex text back to bytes.
 */
package com.melvinix.securecore.utils;

import java.security.SecureRandom;
import java.util.Locale;

public final class StringUtils {

    public static final String TAG = "StringUtils";

    private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * 生成随机数
	 * 
	 * @param len 结果长度
	 * @return 随机十六进制字符串
	 */
	public static String GenerateRandom(int len) {
		int num = 0;
    	String strSeed = "";
    	// 100 values from 0 to 255 become 2 hex digits each.
    	for (int i = 0; i < 100; i++){
    		num = RANDOM.nextInt(256);
    		strSeed += String.format(Locale.ENGLISH, "%02x", num);
		}
    	// The seed is 200 chars, so len must be 0 to 200; a larger len makes substring throw.
    	if(strSeed.length()>128)
    	{
    		strSeed = strSeed.substring(0,len);
    		
    	}else
    	{
    		strSeed = GenerateRandom(len);
    	}
    	
    	return strSeed;
	}
	
	/**
	 * byte[]转HexString
	 * @param b 字节数组
	 * @return 大写十六进制字符串，b为null时返回null
	 */
	public static String bytes2HexString(byte[] b) {
	     String ret = "";
	     if(b==null){
	     	return null;
	     }
	     for (int i = 0; i < b.length; i++) {
	       // Masking with 0xFF turns negative bytes into 0..255, so -1 becomes ff rather than a
	       // sign-extended value.
	       String hex = Integer.toHexString(b[i] & 0xFF);
	       if (hex.length() == 1) {
	         hex = '0' + hex;
	       }
	       ret += hex;
	     }
	     return ret.toUpperCase(Locale.ENGLISH);
	   }

	   public static String bytesToHexString(byte[] src, int start, int length) {
		   StringBuilder stringBuilder = new StringBuilder("");
		   if (src == null) {
			   return "";
		   }
		   // length works as an end index, not a count, and is clamped to the array size: start 2
		   // with length 5 gives bytes 2, 3 and 4.
		   length = Math.min(length, src.length);
		   for (int i = start; i < length; i++) {
			   String hexString = Integer.toHexString(src[i] & 0xFF);
			   if (hexString.length() < 2) {
				   stringBuilder.append(0);
			   }
			   stringBuilder.append(hexString.toLowerCase());
		   }
		   return stringBuilder.toString();
	   }

	   public static byte charToByte(char c) {
		   // Returns the character's position in the upper-case hex alphabet, or -1 for any other
		   // character.
		   return (byte) "0123456789ABCDEF".indexOf(c);
	   }

	public static byte[] hexStringToBytes(String hexString) {
		// Null or odd-length input returns null rather than throwing.
		if (hexString == null || hexString.length() % 2 != 0) {
			return null;
		}
		// Uppercasing first lets lowercase digits match charToByte; for example, "1a" becomes 1 <<
		// 4 | 10 = 26.
		hexString = hexString.toUpperCase();
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
		}
		return d;
	}
	   
	   /**
	    * 转换成16进制格式数据
	    * @param bytes 字节数组
	    * @return 小写十六进制字符串，bytes为null时返回空串
	    */
	   public static String bytesToHexString(byte[] bytes) {
		   String ret = "";
		   if(bytes == null){
			   return ret;
		   }
		   return bytesToHexString(bytes, 0, bytes.length);
	   }

}
