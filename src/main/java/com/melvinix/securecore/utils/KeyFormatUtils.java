/*
 * Converts SM2 keys, signatures and ciphertexts between hex strings, byte blobs and two layouts.
 * The PH layout is 04 + X + Y for public keys and a 32-byte private key, with a 00 prefix when its
 * top bit is set. The padded layout puts a 4-byte header and 32 zero bytes before each 32-byte
 * coordinate or key. Verification and external encryption check lengths against the constructor's
 * fields, pass PKI_DATA wrappers to SM2 or SignJni, and map the outcome to a ResultCode.
 * parseEncObject cuts a Base64 envelope at fixed offsets and sends the pieces through the format
 * converters. The writers store keys under the same container file names the readers use.
 */
package com.melvinix.securecore.utils;

import com.melvinix.securecore.bean.Algorithm;
import com.melvinix.securecore.bean.ECCCipherBlob;
import com.melvinix.securecore.bean.ECCPublicKeyBlob;
import com.melvinix.securecore.bean.ECCSignatureBlob;
import com.melvinix.securecore.bean.EnvelopedKeyBlob;
import com.melvinix.securecore.bean.PKI_DATA;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.exception.SecureCoreException;
import com.melvinix.securecore.interfaces.ILocalContainer;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM2;
import com.melvinix.securecore.interfaces.OriginInterfaces.SignJni;
import com.melvinix.securecore.interfaces.interfaceimp.ILocalContainerimp;

import java.io.IOException;
import java.util.regex.Pattern;

public class KeyFormatUtils {
    public final int PubKeyStrLength; // 公钥长度
    public final int PubKeyByteLength; // 公钥字节长度
    public final int PubKeyHashIDStrLength; // 公钥Hashid长度
    public final int PubKeyHashIDByteLength; // 公钥Hashid字节长度
    public final int PriKeyStrLength; // 私钥长度
    public final int PriKeyByteLength; // 私钥字节长度
    /**
     * PIN used by the container reads in getSignPriKey and getSignPubKeyID; the other reads and
     * both writers pass their own literal instead.
     */
    public String pin = "12345678";

    /**
     * Hex lengths are twice the byte lengths: 130 chars give the 65-byte 04+X+Y key, 32 give the
     * 16-byte key ID, and 64 give the 32-byte private key.
     */
    public KeyFormatUtils() {
        this.PubKeyStrLength = 130;
        this.PubKeyByteLength = PubKeyStrLength / 2;
        this.PubKeyHashIDStrLength = 32;
        this.PubKeyHashIDByteLength = PubKeyHashIDStrLength / 2;
        this.PriKeyStrLength = 64;
        this.PriKeyByteLength = PriKeyStrLength / 2;
    }

    /**
     * 功能: 签名验证
     *
     * @param pubkey 验签公钥
     * @param dcrp   待验证签名的原文摘要数据（32字节）
     * @param src    待验证的签名数据（64字节）
     */
    public ResultCode SKF_ECCVerify(ECCPublicKeyBlob pubkey, byte[] dcrp, ECCSignatureBlob src) {
        PKI_DATA pubkeyPKi_data, srcPKi_data, dcrpPKi_data;
        String pub;
        ResultCode errorcode;

        String pubkeyHex = pubkey.toString();
        String srcHex = HextoString.bytes2string(src.getSigndata().getValue());
        // A key string without the 04 tag gets it here, so a 128-char X||Y string is 130 chars by
        // the time the length checks run.
        if (!pubkeyHex.startsWith("04")) {
            pubkeyHex = "04" + pubkeyHex;
        }
        // 检查input参数
        if (pubkey.toString() == null || pubkey.toString().length() == 0) {
            errorcode = ResultCode.SAR_OBJERR;
        } else if (dcrp == null || dcrp.length == 0) {
            errorcode = ResultCode.SAR_OBJERR;
        } else if (src.getSigndata().getSize() == 0) {
            errorcode = ResultCode.SAR_OBJERR;
        } else if (pubkeyHex.length() > PubKeyStrLength || pubkeyHex.length() < PubKeyStrLength - 2) {
            errorcode = ResultCode.SAR_INVALIDPARAMERR;
        } else if (dcrp.length != PubKeyHashIDByteLength * 2) {
            errorcode = ResultCode.SAR_INVALIDPARAMERR;
        } else if (srcHex.length() != PubKeyStrLength - 2) {
            errorcode = ResultCode.SAR_INVALIDPARAMERR;
        } else {
            if (pubkeyHex.length() == PubKeyStrLength - 2) {
                pub = "04" + pubkeyHex;
            } else {
                pub = pubkeyHex;
            }
            PHlog.d("Constraints", "SKF_ECCVerify: 哈希值：" + HextoString.bytes2string(dcrp));
            dcrpPKi_data = new PKI_DATA(dcrp);
            pubkeyPKi_data = new PKI_DATA(HextoString.string2bytes(pub));
            srcPKi_data = src.getSigndata();
            SM2 sm2 = SM2.Instance();
            try {
                // verifySignData returns 0 for a valid signature and any other value maps to
                // SAR_FAIL; an IOException maps to SAR_SM2_COMPUTEERR instead.
                int iRV = sm2.sm2Sign.verifySignData(dcrpPKi_data, pubkeyPKi_data, srcPKi_data);
                PHlog.d("Constraints", "SKF_ECCVerify: 验签结果：" + iRV);
                errorcode = (iRV == 0 ? ResultCode.SAR_OK : ResultCode.SAR_FAIL);
            } catch (IOException e) {
                errorcode = ResultCode.SAR_SM2_COMPUTEERR;
            }

        }
        return errorcode;
    }

    /**
     * 功能: ECC外部加密
     * 密文格式: 04 + X(32字节) + Y(32字节) + 密文 + 杂凑值(32字节)，
     * 拆分后分别填入ECCCipherBlob。
     *
     * @param pubkey 外部公钥
     * @param plain  待加密的明文数据
     * @param cipher 加密后的密文数据
     */
    public ResultCode SKF_ExtECCEncrypt(ECCPublicKeyBlob pubkey, byte[] plain, ECCCipherBlob cipher) {
        String pub;

        ResultCode errorcode;
        String strHexPubKey = pubkey.toString();
        // 检查input参数
        if (pubkey.toString() == null || pubkey.toString().length() == 0) {
            errorcode = ResultCode.SAR_OBJERR;
        } else if (plain == null || plain.length == 0) {
            errorcode = ResultCode.SAR_OBJERR;
        } else if (cipher == null) {
            errorcode = ResultCode.SAR_OBJERR;
        } else if (strHexPubKey.length() > PubKeyStrLength || strHexPubKey.length() < PubKeyStrLength - 2) {
            errorcode = ResultCode.SAR_INVALIDPARAMERR;
        } else {
            if (strHexPubKey.length() == PubKeyStrLength - 2) {
                pub = "04" + strHexPubKey;
            } else {
                pub = strHexPubKey;
            }
            SM2.Instance();
            byte[] tmppub = HextoString.string2bytes(pub);
            try {
                SignJni signJni = new SignJni();
                PKI_DATA oriPkiData = new PKI_DATA(plain);
                PKI_DATA encPkiData = new PKI_DATA();
                signJni.SDF_ExternalEncrypt_ECC(0L, 131328, new PKI_DATA(tmppub), oriPkiData, encPkiData);
                PHlog.d("Constraints", "SKF_ExtECCEncrypt: 加密密文数据：" + HextoString.bytes2string(encPkiData.getValue()));
                byte[] XBytes = new byte[32];
                byte[] YBytes = new byte[32];
                byte[] HashBytes = new byte[32];
                // The ciphertext length is the total minus the 65-byte tag+X+Y and the 32-byte
                // hash. For example, a 113-byte result gives 16 cipher bytes at offsets 65..80 and
                // the hash at 81..112.
                byte[] CipherBytes = new byte[encPkiData.getSize() - 65 - 32];
                // 拆分 X、Y、密文、杂凑值
                System.arraycopy(encPkiData.getValue(), 1, XBytes, 0, 32);
                System.arraycopy(encPkiData.getValue(), 33, YBytes, 0, 32);
                System.arraycopy(encPkiData.getValue(), 65, CipherBytes, 0, encPkiData.getSize() - 65 - 32);
                System.arraycopy(encPkiData.getValue(), encPkiData.getSize() - 32, HashBytes, 0, 32);
                PHlog.d("Constraints", "SKF_ExtECCEncrypt: XBytes：" + HextoString.bytes2string(XBytes));
                PHlog.d("Constraints", "SKF_ExtECCEncrypt: YBytes：" + HextoString.bytes2string(YBytes));
                PHlog.d("Constraints", "SKF_ExtECCEncrypt: HashBytes：" + HextoString.bytes2string(HashBytes));
                PHlog.d("Constraints", "SKF_ExtECCEncrypt: CipherBytes：" + HextoString.bytes2string(CipherBytes));
                cipher.setXCoordinate(XBytes);
                cipher.setYCoordinate(YBytes);
                cipher.setHash(HashBytes);
                cipher.setCipher(CipherBytes);
                errorcode = ResultCode.SAR_OK;
            } catch (Throwable e) {
                e.printStackTrace();
                errorcode = ResultCode.SAR_ENCRYPTERR;
            }
        }
        return errorcode;
    }

    /**
     * 功能: 国标格式密文转PH格式
     * 输入: X(偏移32) Y(偏移96) 杂凑值(偏移128) 密文(偏移164，16字节)
     * 输出: 04 + X + Y + 密文 + 杂凑值
     *
     * @param in 国标格式密文数据
     */
    public byte[] changeFormat4EncValue(byte[] in) {
        // The input needs at least 180 bytes; bytes 0..31, 64..95 and 160..163 are skipped. The
        // result is 1 + 32 + 32 + 16 + 32 = 113 bytes.
        byte[] Xbytes = new byte[32];
        byte[] Ybytes = new byte[32];
        byte[] Hashbytes = new byte[32];
        byte[] Cipherbytes = new byte[16];
        System.arraycopy(in, 32, Xbytes, 0, 32);
        System.arraycopy(in, 96, Ybytes, 0, 32);
        System.arraycopy(in, 128, Hashbytes, 0, 32);
        System.arraycopy(in, 164, Cipherbytes, 0, 16);

        // Puts the hash last, which is the order SKF_ExtECCEncrypt splits.
        String newIn = "04" + HextoString.bytes2string(Xbytes) + HextoString.bytes2string(Ybytes)
                + HextoString.bytes2string(Cipherbytes) + HextoString.bytes2string(Hashbytes);
        PHlog.d("Constraints", "changeFormat4EncValue: c2:" + HextoString.bytes2string(Cipherbytes));
        PHlog.d("Constraints", "changeFormat4EncValue: c3:" + HextoString.bytes2string(Hashbytes));
        PHlog.d("Constraints", "changeFormat4EncValue: 待签名私钥解密的加密值：" + newIn);
        return HextoString.string2bytes(newIn);
    }

    ///将生成的私钥格式转换为ph私钥格式，最高位为1时前补00///
    public PKI_DATA changePriKeyNationalFormattoPHFormat(PKI_DATA prikey) {
        PKI_DATA priKeyData = null;
        Pattern highBitPattern = Pattern.compile("^[89abcdefABCDEF].+");
        //将prikey转换成expect型，使用正则表达式来比较处理
        String expectprikey = HextoString.bytes2string(prikey.getValue()).substring(8);//变成expect型
        String expectprikey1 = expectprikey.substring(64);
        // A first hex digit of 8..F means the top bit is set, so 00 is prepended to give 33 bytes,
        // the form getSignPriKey detects when reading.
        if (highBitPattern.matcher(expectprikey1).matches()) {
            String expectPriKey = "00" + expectprikey1;
            priKeyData = new PKI_DATA(HextoString.string2bytes(expectPriKey));
        } else {     //私钥32字节即64位字符，已去掉填充的64位字符

            priKeyData = new PKI_DATA(HextoString.string2bytes(expectprikey1));
        }
        return priKeyData;
    }

    ///ph转国密的私钥格式///
    public PKI_DATA changePriKeyPHFormattoNatinalFormat(PKI_DATA Pkidata) {
        PKI_DATA nationalPrikey = null;
        String priKeyString = HextoString.bytes2string(Pkidata.getValue());
        // A 33-byte key with a 00 prefix loses the prefix and gets the 36-byte header plus
        // padding, 68 bytes in all. The string is then 136 chars, so the next check does not fire
        // again.
        if (priKeyString.startsWith("00") && priKeyString.length() == 66) {
            String a = "000100000000000000000000000000000000000000000000000000000000000000000000";
            priKeyString = a + priKeyString.substring(2);
            nationalPrikey = new PKI_DATA(HextoString.string2bytes(priKeyString));
        }
        // A plain 32-byte key is padded the same way; any other input, such as 66 chars not
        // starting with 00, returns null.
        if (priKeyString.length() == 64) {
            String a = "000100000000000000000000000000000000000000000000000000000000000000000000";
            priKeyString = a + priKeyString;
            nationalPrikey = new PKI_DATA(HextoString.string2bytes(priKeyString));
        }
        return nationalPrikey;
    }

    ///将接口未按规范要求而生成的密钥对格式转换为ph密钥格式///////
    public PKI_DATA changePubKeyNationalFormattoPHFormat(PKI_DATA Pkidata) {
        PKI_DATA pubKeyData = null;
        // After the 4-byte header, chars 64..127 are X and chars from 192 on are Y, each after 32
        // zero bytes; a 132-byte input yields the 65-byte 04+X+Y key.
        String expectPubKey = HextoString.bytes2string(Pkidata.getValue()).substring(8);
        String pubkeyLength = expectPubKey.substring(64, 128) + expectPubKey.substring(192);
        pubKeyData = new PKI_DATA(HextoString.string2bytes("04" + pubkeyLength));
        return pubKeyData;
    }

    ///PH格式公钥(04+X+Y)转国密格式，X、Y前各补位///
    public PKI_DATA changePubKeyPHFormattoNatinalFormat(PKI_DATA Pkidata) {
        PKI_DATA pubKeyData = null;
        // Drops the 04 tag byte, then builds header + X + 32 zero bytes + Y, 132 bytes in all, the
        // inverse of the method above. A remainder other than 128 hex chars gives null.
        String pubKeyString = HextoString.bytes2string(Pkidata.getValue()).substring(2);

        if (pubKeyString.length() == 128) {
            String a = "000100000000000000000000000000000000000000000000000000000000000000000000";
            String b = pubKeyString.substring(0, 64);
            String c = a + b;
            String d = "0000000000000000000000000000000000000000000000000000000000000000";
            String e = c + d;
            String f = pubKeyString.substring(64);
            String result = e + f;
            pubKeyData = new PKI_DATA(HextoString.string2bytes(result));
        }
        return pubKeyData;
    }

    /**
     * Reads the first two bytes to learn whether the stored key is 33 bytes with a 00 prefix or a
     * plain 32 bytes.
     */
    public String getSignPriKey(ILocalContainer localContainer) {
        byte[] signpriKey = null;
        //首字节为0且次字节最高位为1时私钥带00前缀，多读一个字节
        try {
            signpriKey = localContainer.SKF_ReadFile(pin, "LocalPrivateKey", 0, 2);
            if (signpriKey[0] == 0 && (signpriKey[1] & 0x80) != 0) {
                signpriKey = localContainer.SKF_ReadFile(pin, "LocalPrivateKey", 0, PriKeyByteLength + 1);
            } else {
                signpriKey = localContainer.SKF_ReadFile(pin, "LocalPrivateKey", 0, PriKeyByteLength);
            }
        } catch (SecureCoreException e) {
            e.printStackTrace();
            // Returns null instead of throwing when a container read fails.
            return null;
        }
        return HextoString.bytes2string(signpriKey);
    }

    /**
     * 功能：获取本地保存的签名公钥
     * 未按照64+64填充补位
     *
     * @param Container 本地容器
     * @return String 公钥字符串
     */

    public String getSignPubKey(ILocalContainerimp Container) throws SecureCoreException {
        byte[] signPubKey = null;
        try {
            // Reads 65 bytes, the 04+X+Y length, with the PIN literal rather than the pin field;
            // any exception is rethrown as a SecureCoreException carrying SAR_DATAKEYERR.
            signPubKey = Container.SKF_ReadFile("12345678", "ServerPubkey", 0, PubKeyByteLength);
        } catch (Exception e) {
            e.printStackTrace();
            throw new SecureCoreException(ResultCode.SAR_DATAKEYERR.value(),
                    ResultCode.SAR_DATAKEYERR.toString());
        }
        return HextoString.bytes2string(signPubKey);
    }

    /**
     * 功能：获取签名公钥标识
     *
     * @param Container 本地容器
     * @return String 公钥标识字符串
     */

    public String getSignPubKeyID(ILocalContainerimp Container) {
        byte[] pubKeyID = null;
        try {
            // Reads the 16-byte key ID; returns null when the container read fails.
            pubKeyID = Container.SKF_ReadFile(pin, "ServerPubkeyID", 0, PubKeyHashIDByteLength);
        } catch (SecureCoreException e) {
            e.printStackTrace();
            return null;
        }
        return HextoString.bytes2string(pubKeyID);
    }

    /**
     * Fills the passed blob and returns it, or returns null on IOException. The decoded data must
     * hold at least 400 bytes: 12 skipped bytes plus the 388-byte structure.
     */
    public EnvelopedKeyBlob parseEncObject(String serializedObject, EnvelopedKeyBlob encKeyBlob) {
        CharacterDecoder base64Decoder = new BASE64Decoder();
        try {
            //Base64解码
            byte[] decBase64 = base64Decoder.decodeBuffer(serializedObject);
            PHlog.d("Constraints", "parseEncObject: base64解密：" + HextoString.bytes2string(decBase64));
            //去掉前12字节，取388字节的密钥结构体
            byte[] ghKey = new byte[388];
            System.arraycopy(decBase64, 12, ghKey, 0, 388);
            PHlog.d("Constraints", "parseEncObject: 矫正结构体：" + HextoString.bytes2string(ghKey));

            //解析三个字段
            //获取加密的私钥
            byte[] encPriKey = new byte[64];
            // Inside the structure come 12 header bytes, the 64-byte encrypted private key at
            // 12..75, the 132-byte padded public key at 76..207 and the 180-byte padded cipher at
            // 208..387, so 12 + 64 + 132 + 180 = 388.
            System.arraycopy(ghKey, 12, encPriKey, 0, 64);
            PHlog.d("Constraints", "parseEncObject: 对称加密后的加密私钥:" + HextoString.bytes2string(encPriKey));

            //获取加密公钥
            byte[] encPubKey = new byte[132];
            System.arraycopy(ghKey, 12 + 64, encPubKey, 0, 132);
            PHlog.d("Constraints", "parseEncObject: 加密公钥：" + HextoString.bytes2string(encPubKey));

            //公钥加密后的对称密钥密文
            byte[] symmCipher = new byte[180];
            System.arraycopy(ghKey, 12 + 64 + 132, symmCipher, 0, 180);
            PHlog.d("Constraints", "parseEncObject: 公钥加密后的对称密钥" + HextoString.bytes2string(symmCipher));

            //ECCCipherBlob结构体
            ECCCipherBlob eccCipher = new ECCCipherBlob();
            // The 180-byte padded cipher becomes the 113-byte 04+X+Y+C+hash form and is stored
            // whole as the cipher field; the blob's X, Y and hash fields are not set here.
            eccCipher.setCipher(changeFormat4EncValue(symmCipher));
            //赋值给EnvelopedKeyBlob结构体
            encKeyBlob.setECCCipherBlob(eccCipher);
            encKeyBlob.setSymmAlg(Algorithm.SGD_SM4_ECB);

            ECCPublicKeyBlob pubKey = new ECCPublicKeyBlob();

            //赋值ECCPublicKeyBlob结构体
            pubKey = setXandY(HextoString.bytes2string(changePubKeyNationalFormattoPHFormat(new PKI_DATA(encPubKey)).getValue()));
            encKeyBlob.setPubKey(pubKey);

            //赋值给EnvelopedKeyBlob
            encKeyBlob.setEncryptedPriKey(encPriKey);

        } catch (IOException e) {
            e.printStackTrace();
            encKeyBlob = null;
        }


        return encKeyBlob;
    }

    ///公钥HEX转Blob///
    public ECCPublicKeyBlob setXandY(String strPubKey) {
        ECCPublicKeyBlob pubKey = new ECCPublicKeyBlob();
        // 去除首字节，分别填充X、Y
        byte[] Xbytes = new byte[32];
        byte[] Ybytes = new byte[32];
        byte[] PubKeybytes = HextoString.string2bytes(strPubKey);
        // Byte 0, the tag, is skipped, so the hex input must encode at least 65 bytes.
        System.arraycopy(PubKeybytes, 1, Xbytes, 0, 32);
        System.arraycopy(PubKeybytes, 33, Ybytes, 0, 32);
        pubKey.setXCoordinate(Xbytes);
        pubKey.setYCoordinate(Ybytes);
        return pubKey;
    }

    public void writeSignPriKey(String strHexPrivateKey, ILocalContainer localContainer) {
        // The key should be 32 bytes, or 33 with a 00 prefix when its top bit is set, because
        // getSignPriKey picks its read length from the first two bytes.
        byte[] bytePrivateKey = HextoString.string2bytes(strHexPrivateKey);
        localContainer.SKF_WriteFile("12345678", "LocalPrivateKey", 0, bytePrivateKey, bytePrivateKey.length);
    }


    public void writeSignPubKey(String strHexPubkey, ILocalContainer localContainer, String strHexPubKeyID) {
        byte[] bytePubKey = HextoString.string2bytes(strHexPubkey);
        // getSignPubKey reads 65 bytes from this file and getSignPubKeyID reads 16 bytes from the
        // ID file.
        localContainer.SKF_WriteFile("12345678", "ServerPubkey", 0, bytePubKey, bytePubKey.length);
        byte[] bytePubKeyid = HextoString.string2bytes(strHexPubKeyID);
        localContainer.SKF_WriteFile("12345678", "ServerPubkeyID", 0, bytePubKeyid, bytePubKeyid.length);
    }
}
