/*
 * Encrypts and decrypts strings with BlockCipher under a 16-byte key. Plaintext is converted to
 * GBK bytes, and ciphertext is carried as Base64 with all whitespace stripped. Decryption uses the
 * same key expansion, but with the 32 subkeys in reversed order. Both methods catch every
 * exception and return null, including when the key is not exactly 16 bytes.
 */
package com.lansarel.tac_module_visits;

import android.util.Base64;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TokenCipher {


    /**
     * Removes the line breaks that Base64.DEFAULT inserts, so the stored ciphertext is a single
     * line.
     */
    public static Pattern WHITESPACE_PATTERN = Pattern.compile("\\s*|\t|\r|\n");
    public String value = "";
    private boolean ready = false;

    public TokenCipher() {
    }

    public static String encrypt(String UTDID,String key) {
        try {
            CipherState cipherState=new CipherState();
            cipherState.enabled=true;
            cipherState.direction=1;
            byte[] b;
            byte[] bKey =key.getBytes();
            BlockCipher blockCipher=new BlockCipher();
            // The length is counted in bytes of the platform default charset, so the 16 hex
            // characters from the device hash pass this check.
            if (bKey != null && bKey.length == 16) {
				cipherState.direction=1;
				blockCipher.expandKey(cipherState.subkeys, bKey);
			} else {
				throw new Exception("key error!");
			}


            b = blockCipher.process(cipherState, UTDID.getBytes("GBK"));
            String encryptStr = Base64.encodeToString(b, Base64.DEFAULT);

            if (encryptStr != null && encryptStr.trim().length() > 0) {
                Matcher m = WHITESPACE_PATTERN.matcher(encryptStr);
                encryptStr = m.replaceAll("");
            }

            return encryptStr;


        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decrypt(String s, String key) {
        try {
            CipherState cipherState=new CipherState();
            cipherState.enabled=true;
            cipherState.direction=0;
            byte[] b;
            byte[] bKey = key.getBytes();
            BlockCipher blockCipher=new BlockCipher();

            if (bKey != null && bKey.length == 16) {
				cipherState.direction=0;
				blockCipher.expandKey(cipherState.subkeys, bKey);

				// Swaps each subkey i with 31 minus i, so entry 0 trades with 31 and entry 15
				// trades with 16, reversing the whole array.
				for (int i = 0; i < 16; ++i) { // reverse subkeys for decryption
					long tmp = cipherState.subkeys[i];
					cipherState.subkeys[i] = cipherState.subkeys[31-i];
					cipherState.subkeys[31-i] = tmp;
				}
			} else {
				throw new Exception("key error!");
			}


            b = blockCipher.process(cipherState, Base64.decode(s, Base64.DEFAULT));
            String decryptStr = new String(b, "GBK");


            return decryptStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }



}
