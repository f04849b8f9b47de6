/*
 * Supplies key material and RSA helpers. generateLocalStorageDesKey derives a fixed 24-character
 * key from the package name and caches it in a static field. generateNetworkDesKey builds a fresh
 * random alphanumeric string on each call. The nested Rsa class encrypts with a Base64 X.509
 * public key and decrypts with a Base64 PKCS#8 private key, working through long input one block
 * at a time.
 */
package com.alipay.android.phone.inside.log.util.sec;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Random;

import javax.crypto.Cipher;

public class EncryptUtil
{
  private static String mLocalStorageDesKey;

  // 24-character key derived from the Base64 of the package name, padded with '0'
  public static String generateLocalStorageDesKey(Context context) {
    // The key is computed once; after the first non-empty result, every later call returns it,
    // whatever context is passed.
    if (TextUtils.isEmpty(mLocalStorageDesKey)) {
      String factor = "";
      try {
        factor = context.getApplicationContext().getPackageName();

        // URL_SAFE with NO_WRAP keeps the text on one line and uses - and _ instead of + and /.
        factor = Base64.encodeToString(factor.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
      } catch (Throwable e) {
      }
      if (TextUtils.isEmpty(factor)) {
        // Covers a null context or a failed lookup, so a key is still produced.
        factor = "unknow";
      }
      factor = factor + "0000000000000000000000000000";

      // The 28 padding zeros guarantee at least 24 characters. For example, a 15-character package
      // name such as com.example.app encodes to 20 characters, so the key is those 20 characters
      // plus four zeros.
      mLocalStorageDesKey = factor.substring(0, 24);
    }

    return mLocalStorageDesKey;
  }

  // Random mix of upper-case letters, lower-case letters and digits
  public static String generateNetworkDesKey(int length)
  {
    Random random = new SecureRandom();
    StringBuffer sb = new StringBuffer();
    // A length of zero or less gives an empty string.
    for (int i = 0; i < length; i++)
      switch (random.nextInt(3))
      {
        // Each position picks one of three character classes at random. round(r*25)+65 spans 65 to
        // 90, the codes for A to Z; the next case does the same from 97 for a to z.
        case 0:
          sb.append(String.valueOf((char)(int)Math.round(random.nextDouble() * 25.0D + 65.0D)));
          break;
        case 1:
          sb.append(String.valueOf((char)(int)Math.round(random.nextDouble() * 25.0D + 97.0D)));
          break;
        case 2:
          sb.append(String.valueOf(random.nextInt(10)));
        }

    return sb.toString();
  }

  public static class Rsa
  {
    public static final String ALGORITHM = "RSA";

    public static byte[] encrypt(String content, String x509Key)
      throws Exception
    {
      byte[] data = content.getBytes("utf-8");
      return encrypt(data, x509Key);
    }

    public static byte[] encrypt(byte[] content, String x509Key)
      throws Exception
    {
      ByteArrayOutputStream bos = null;

      byte[] encryptData = null;
      try
      {
        bos = new ByteArrayOutputStream();

        PublicKey publicKey = getPublicKeyFromX509(ALGORITHM, x509Key);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        int blockSize = cipher.getBlockSize();
        int offset = 0;
        while (offset < content.length)
        {
          // Each doFinal call handles at most one block. If getBlockSize returned 117, a 300-byte
          // input would go through as 117, 117 and 66 bytes, and the output is the encrypted
          // pieces joined in order.
          int len = blockSize;
          if (content.length - offset < len) {
            len = content.length - offset;

          }

          byte[] block = cipher.doFinal(content, offset, len);
          bos.write(block);
          // Advancing by blockSize rather than len still ends the loop correctly, because only the
          // final chunk can be short.
          offset += blockSize;
        }

        encryptData = bos.toByteArray();
      } finally {
        if (bos != null) {
          try
          {
            bos.close();
          }
          catch (IOException ignored) {
          }
        }
      }
      return encryptData;
    }

    public static byte[] decrypt(byte[] content, String pkcs8Key)
      throws Exception
    {
      ByteArrayOutputStream bos = null;

      byte[] decryptData = null;
      try
      {
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(Base64.decode(pkcs8Key, Base64.DEFAULT));

        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        cipher.init(Cipher.DECRYPT_MODE, privateKey);

        int blockSize = cipher.getBlockSize();

        bos = new ByteArrayOutputStream();
        int offset = 0;
        while (offset < content.length)
        {
          int len = blockSize;
          if (content.length - offset < len) {
            len = content.length - offset;

          }

          // Ciphertext is cut at the same block size and each piece is decrypted separately, so
          // the input must be the joined output of the matching encrypt.
          byte[] block = cipher.doFinal(content, offset, len);
          bos.write(block);
          offset += blockSize;
        }

        decryptData = bos.toByteArray();
      } finally {
        if (bos != null) {
          try
          {
            bos.close();
          }
          catch (IOException ignored) {
          }
        }
      }
      return decryptData;
    }

    private static PublicKey getPublicKeyFromX509(String algorithm, String x509Key)
      throws NoSuchAlgorithmException, InvalidKeySpecException
    {
      // The key text is Base64 of an X.509 SubjectPublicKeyInfo. Bad Base64 or bad key data throws
      // to the caller.
      byte[] decodedKey = Base64.decode(x509Key, Base64.DEFAULT);

      X509EncodedKeySpec x509 = new X509EncodedKeySpec(decodedKey);
      KeyFactory keyFactory = KeyFactory.getInstance(algorithm);

      return keyFactory.generatePublic(x509);
    }
  }
}
