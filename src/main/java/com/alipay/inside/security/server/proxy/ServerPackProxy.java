/*
 * Packs and unpacks a binary message made of records, each a six-digit ASCII decimal length
 * followed by that many bytes. decrypt reads three records: an envelope that is skipped, a key
 * unwrapped with Rsa and the given private key and kept in mDesKey, and a body decrypted with
 * DesCBC under that key and then gunzipped. encrypt reverses the body steps for a reply using the
 * same stored key, so decrypt must have succeeded on the same instance first.
 * getPublicKeyUpdateData sends only an envelope that carries the public key.
 */
package com.alipay.inside.security.server.proxy;

import com.alipay.inside.security.server.RsaDecryptException;
import com.alipay.inside.security.server.util.DesCBC;
import com.alipay.inside.security.server.util.GzipUtils;
import com.alipay.inside.security.server.util.Rsa;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

public class ServerPackProxy {
    public static final String UTF_8 = "utf-8";
    public static final int FORMAT_LENGTH = 6;
    /**
     * Written by decrypt and read by encrypt; because it is per instance, concurrent use of one
     * instance could pair one request's key with another request's reply.
     */
    private String mDesKey;  // 解密时临时存储的DesKey

    /**
     * 只针对业务请求
     *
     * @param data
     */
    public byte[] encrypt(byte[] data) throws Exception {
        // Reply layout: an envelope record, then a body record holding the gzip output encrypted
        // with mDesKey.
        byte[] envelopData = getResEnvelopData();
        byte[] gzipBodyData = GzipUtils.toGzip(data);
        byte[] bodyData = encryptBody(mDesKey, gzipBodyData);
        byte[] result = packet(envelopData, bodyData);
        return result;
    }

    /**
     * 只针对公钥更新
     */
    public byte[] getPublicKeyUpdateData(String publicKey) throws IOException {
        byte[] envelopData = getResEnvelopData(publicKey);
        // One record only, with no body record.
        byte[] result = packet(envelopData);
        return result;
    }


    public byte[] decrypt(byte[] data, String privateKey) throws Exception {
        ByteArrayInputStream bis = null;
        byte[] decryptData;
        try {
            bis = new ByteArrayInputStream(data);

            byte[] envelopLengthBytes = new byte[6];
            bis.read(envelopLengthBytes);
            // For example, the prefix bytes "000042" parse to 42; non-digit text makes parseInt
            // throw NumberFormatException.
            int envelopLength = unFormatLength(envelopLengthBytes);

            byte[] envelopBytes = new byte[envelopLength];
            bis.read(envelopBytes);

            // 3desKey
            byte[] desKeyLengthBytes = new byte[6];
            bis.read(desKeyLengthBytes);
            int desKeyLength = unFormatLength(desKeyLengthBytes);

            byte[] desKeyBytes = new byte[desKeyLength];
            bis.read(desKeyBytes);

            byte[] descryptDesKey;
            try {

                descryptDesKey = Rsa.decrypt(desKeyBytes, privateKey);
            } catch (Exception e) {
                // Any failure in the RSA step surfaces as RsaDecryptException, so callers can tell
                // a bad key apart from later errors.
                throw new RsaDecryptException();
            }
            // The unwrapped key bytes are read as UTF-8 text, the form DesCBC takes.
            mDesKey = new String(descryptDesKey, UTF_8);

            // body
            byte[] bodyLengthBytes = new byte[6];
            bis.read(bodyLengthBytes);

            byte[] bodyBytes = new byte[unFormatLength(bodyLengthBytes)];
            bis.read(bodyBytes);


            // Decrypt comes before gunzip, the reverse of encrypt, which gzips first and then
            // encrypts.
            decryptData = GzipUtils.unGZip(decryptBody(mDesKey, bodyBytes));
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e) {

                }
            }
        }
        return decryptData;
    }


    private byte[] packet(byte[]... data) throws IOException {
        byte[] bs = null;
        ByteArrayOutputStream bos = null;
        DataOutputStream dos = null;

        // With no arguments the result is null, not an empty array.
        if (data == null || data.length == 0) {
            return null;
        }

        try {
            bos = new ByteArrayOutputStream();
            dos = new DataOutputStream(bos);

            for (int i = 0; i < data.length; i++) {
                // Each record is its length as six ASCII digits followed by the bytes; for
                // example, a 35-byte envelope is preceded by "000035".
                dos.write(formatLength(data[i].length).getBytes(UTF_8));
                dos.write(data[i]);
            }

            dos.flush();

            bs = bos.toByteArray();

        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {

                }
            }

            if (dos != null) {
                try {
                    dos.close();
                } catch (Exception e) {

                }
            }
        }

        return bs;
    }

    private byte[] encryptBody(String triDesKey, byte[] requestData) throws Exception {
        return DesCBC.encrypt(triDesKey, requestData);
    }

    private byte[] decryptBody(String triDesKey, byte[] responseData) throws Exception {
        return DesCBC.decrypt(triDesKey, responseData);
    }

    private int unFormatLength(byte[] length) throws UnsupportedEncodingException {
        String strLen = new String(length, UTF_8);
        return Integer.parseInt(strLen);
    }

    private String formatLength(int length) {
        // Zero-padded to six digits. A length of 1,000,000 or more yields seven digits, which the
        // six-byte reads in decrypt would misparse, so each record must stay below that size.
        return String.format(Locale.US, "%06d", length);
    }

    private byte[] getResEnvelopData() throws UnsupportedEncodingException {
        return "{\"data\":{\"api_version\":\"1.0\"}}".getBytes(UTF_8);
    }


    private byte[] getResEnvelopData(String publicKey) throws UnsupportedEncodingException {
        return ("{\"data\":{\"api_version\":\"1.0\",\"public_key\":\"" + publicKey + "\"}}").getBytes(UTF_8);
    }

}
