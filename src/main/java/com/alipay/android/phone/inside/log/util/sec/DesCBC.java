/*
 * Encrypts and decrypts with Triple DES in CBC mode with PKCS5 padding, using the bytes of the key
 * string as the key. The String overloads wrap the byte overloads: encrypt turns its result into
 * Base64 text, and decrypt reads Base64 text back. Null or empty content passes through unchanged.
 */
package com.alipay.android.phone.inside.log.util.sec;

import android.text.TextUtils;
import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCBC
{
  private static String TRI_DES_CBC = "DESede/CBC/PKCS5Padding";

  public static String encrypt(String triDeskey, String content)
    throws Exception
  {
    String encryptData = null;
    if (!TextUtils.isEmpty(content)) {
      // Text is encoded with the platform default charset, and decrypt rebuilds the string with
      // that same default.
      byte[] encryptBytes = encrypt(triDeskey, content.getBytes());
      if (encryptBytes != null) {
        // DEFAULT Base64 breaks long output into lines and ends with a newline; decoding with
        // DEFAULT in decrypt accepts that form.
        encryptData = Base64.encodeToString(encryptBytes, Base64.DEFAULT);
      }
    } else {
      encryptData = content;
    }

    return encryptData;
  }

  public static String decrypt(String triDeskey, String content)
    throws Exception
  {
    String decryptData = null;
    if (!TextUtils.isEmpty(content)) {
      byte[] decryptedBytes = decrypt(triDeskey, Base64.decode(content, Base64.DEFAULT));
      if (decryptedBytes != null) {
        decryptData = new String(decryptedBytes);
      }
    } else {
      decryptData = content;
    }
    return decryptData;
  }

  public static byte[] encrypt(String triDeskey, byte[] bytes) throws Exception
  {
    try
    {
      // The key string's bytes must have a length that DESede accepts, such as 24, or init throws.
      Key key = new SecretKeySpec(triDeskey.getBytes(), "DESede");
      // Both directions build the same fixed IV, so only the key must match between encrypt and
      // decrypt.
      IvParameterSpec iv = new IvParameterSpec(new byte[8]);
      Cipher cipher = Cipher.getInstance(TRI_DES_CBC);
      cipher.init(Cipher.ENCRYPT_MODE, key, iv);
      return cipher.doFinal(bytes);
    }
    catch (Exception e) {
      throw e;
    }
  }

  public static byte[] decrypt(String triDeskey, byte[] encryptedBytes) throws Exception
  {
    try
    {
      Key key = new SecretKeySpec(triDeskey.getBytes(), "DESede");
      IvParameterSpec iv = new IvParameterSpec(new byte[8]);
      Cipher cipher = Cipher.getInstance(TRI_DES_CBC);
      cipher.init(Cipher.DECRYPT_MODE, key, iv);
      return cipher.doFinal(encryptedBytes);
    }
    catch (Exception e) {
      throw e;
    }
  }
}
