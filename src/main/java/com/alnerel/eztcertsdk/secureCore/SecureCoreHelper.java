/*
 * Wraps a SecureCore device for the certificate SDK. The device, one open application and one open
 * container are kept in instance fields, and most operations report their outcome as a string
 * instead of throwing. Calls must come in order: initDevice sets up the device with the bridge's
 * server address, openApplication opens an application on it, and openContainer opens a container
 * inside that application. Only then can certificates be imported or exported, key pairs imported,
 * and data signed, encrypted or decrypted. Several blobs and coordinate buffers are fields reused
 * by each call, so each call overwrites what the previous one left in them.
 */
package com.alnerel.eztcertsdk.secureCore;

import android.content.Context;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvinix.securecore.bean.Algorithm;
import com.melvinix.securecore.bean.BlockCipherParam;
import com.melvinix.securecore.bean.ECCCipherBlob;
import com.melvinix.securecore.bean.ECCPublicKeyBlob;
import com.melvinix.securecore.bean.ECCSignatureBlob;
import com.melvinix.securecore.bean.EnvelopedKeyBlob;
import com.melvinix.securecore.bean.PLong;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.exception.SecureCoreException;
import com.melvinix.securecore.interfaces.ILocalApplication;
import com.melvinix.securecore.interfaces.ILocalContainer;
import com.melvinix.securecore.interfaces.ILocalDevice;
import com.melvinix.securecore.interfaces.SecureCoreDevice;
import com.melvinix.securecore.utils.HextoString;
import com.alnerel.eztcertsdk.utils.LogUtil;
import com.alnerel.eztcertsdk.webview.EZTSafeBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * SecureCore操作帮助类
 */

public class SecureCoreHelper {
    public SecureCoreHelper() {
        new BlockCipherParam();
        new EnvelopedKeyBlob();
    }

    public static SecureCoreHelper instance;

    /**
     * Creates the helper on the first call and returns that same object afterwards, so callers
     * going through here share one device, application and container state.
     */
    public static SecureCoreHelper getInstance() {
        if (instance == null) {
            instance = new SecureCoreHelper();
        }
        return instance;
    }

    /**
     * Static, so every helper shares it. initDevice clears it and adds one entry, and eccDecrypt
     * passes the same list to the container.
     */
    public static final List<ServerInfo> serverList = new ArrayList<>();
    public ECCPublicKeyBlob publicKeyBlob;
    public ILocalDevice device = null;
    public ILocalApplication application = null;
    public ILocalContainer container = null;
    /**
     * signData writes into this same blob on every call, so its R and S always belong to the most
     * recent signature.
     */
    public ECCSignatureBlob signatureBlob = new ECCSignatureBlob();
    public ECCPublicKeyBlob encryptPublicKey = new ECCPublicKeyBlob();
    /**
     * eccEncrypt fills this same blob each time and then serializes it.
     */
    public ECCCipherBlob cipherBlob = new ECCCipherBlob();
    public byte[] xCoordinate = new byte[32];     //原始数据用公钥加密时用到
    public byte[] yCoordinate = new byte[32];     //原始数据用公钥加密时用到

    /**
     * importECCKeyPair compares its ivData argument with these two strings to choose SM1 or SM4 in
     * ECB mode for the enveloped key. Any other string makes the import fail.
     */
    public String sm1Oid = "1.2.156.10197.1.102";
    public String sm4Oid = "1.2.156.10197.1.104";

    /**
     * Returns true only when Initialize reports SAR_OK. Any device from an earlier call is
     * disconnected first, so a repeated call starts a fresh connection.
     */
    public boolean initDevice(Context mContext) {
        if (device != null) {
            device.SKF_DisconnectDev();
        }
        Context context = mContext.getApplicationContext();

        // Relaxes the calling thread's StrictMode policy to permit everything, so blocking work
        // done on this thread by the device calls below is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        ServerInfo si = new ServerInfo();
        // Clearing the list before adding means repeated initialization leaves a single server
        // entry instead of a growing list.
        serverList.clear();

        si.setPort(EZTSafeBridge.SERVICEPORT);
        si.setIP(EZTSafeBridge.SERVICEURL);
        serverList.add(si);
        // The SecureCoreDevice is created once and then reused through
        // SecureCoreDeviceV2.device, across helper instances as well.
        if (SecureCoreDeviceV2.device == null) {
            SecureCoreDeviceV2.device = new SecureCoreDevice();
        }
        device = SecureCoreDeviceV2.device;
        device.setServerAuthInfo("YOUR_APP_ID", "YOUR_APP_SECRET", serverList);
        ResultCode retCode = device.Initialize(context.getApplicationContext());
        if (retCode == ResultCode.SAR_OK) {
            // The enumerated application names go into a local list and are not kept.
            ArrayList<String> appNames = new ArrayList<>();
            device.SKF_EnumApplication(appNames);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The field is cleared only on SAR_OK. A failed close leaves the container referenced, and the
     * next openContainer tries to close it again.
     */
    public void closeContainer() {
        if (container != null) {
            ResultCode resultCode = container.SKF_CloseContainer();
            if (resultCode == ResultCode.SAR_OK) {
                container = null;
            }
        }
    }

    /**
     * Returns "success", a failure text, or the exception text. Any previous container is closed
     * first. openApplication must have succeeded, because application is dereferenced here.
     */
    public String openContainer(String containerName) {
        String msg = "";
        if (this.container != null) {
            closeContainer();
        }
        try {
            this.container = application.SKF_OpenContainer(containerName);
            // A null result without an exception still counts as failure and leaves the field
            // null.
            if (this.container == null) {
                msg = "fail 失败";
            } else {
                containerName = this.container.getName();
                msg = "success";
            }
        } catch (SecureCoreException e) {
            msg = e.toString();
        }
        return msg;
    }

    /**
     * This is the only synchronized method. The opened application replaces the field directly.
     */
    public synchronized String openApplication(String appName) {
        if (device == null) {
            return "fail: mSecureCoreDevice未初始化";
        } else {
            try {
                application = device.SKF_OpenApplication(appName);
                return "success";
            } catch (Exception e) {
                String error = e.toString();
                // Exception text equal to this code gets its own message. Any other exception is
                // returned as its text after "fail: ".
                if(error.equals("167772206")){
                    return "fail :应用不存在";
                }
                return  "fail: " + error;
            }
        }
    }

    /**
     * Takes Base64 plain data and returns the cipher blob as a JSON string, or a "fail: " text. It
     * exports the container's encryption public key (flag false), so a container must be open, and
     * the device then encrypts with that key externally.
     */
    public String eccEncrypt(String encryptStr) {
        byte[] data = Base64.decode(encryptStr, Base64.DEFAULT);
        LogUtil.log(3, "onCreate: 原始值 ：" + HextoString.bytes2string(data));
        byte[] publicKey = null;
        try {
            publicKey = container.SKF_ExportPublicKey(false);
        } catch (Exception e) {
            e.printStackTrace();
            return "fail: " + e.toString();
        }
        //0x04前缀写入公钥byte[]

        System.arraycopy(publicKey, 1, xCoordinate, 0, 32);
        // Bytes 1..32 of the exported key are X and bytes 33..64 are Y; byte 0 is the point-format
        // prefix and is skipped. The exported key must therefore hold at least 65 bytes. If the
        // export threw, a failure message has already been returned.
        System.arraycopy(publicKey, 33, yCoordinate, 0, 32);
        // The shared encryptPublicKey and coordinate arrays are overwritten on each call.
        encryptPublicKey.setXCoordinate(xCoordinate);
        encryptPublicKey.setYCoordinate(yCoordinate);

        //用卡库公钥加密
        ResultCode resultCode = device.SKF_ExtECCEncrypt(encryptPublicKey, data, cipherBlob);
        if (ResultCode.SAR_OK == resultCode) {
            // fastjson builds the JSON object from the properties that cipherBlob's getters
            // expose.
            JSON jsonStu = (JSON) JSONObject.toJSON(cipherBlob);
            String jsonString = jsonStu.toJSONString();
            return jsonString;
        } else {
            return "fail: " + resultCode.toString();
        }
    }

    /**
     * Unblocks the user PIN with the fixed admin PIN and makes resetPin the new user PIN. An
     * application must already be open, and the result code is logged before it is returned.
     */
    public String unblockPin(String resetPin, String appName) {
        PLong pLong = new PLong();
        pLong.setRetryTime(3);
        ResultCode resultCode = application.SKF_UnblockPIN("YOUR_ADMIN_PIN", resetPin, pLong);
        LogUtil.log(3, "unblockPIN: " + resultCode.toString());
        if (resultCode != ResultCode.SAR_OK) {
            // A failed unblock is reported; the application with its certificates and keys stays.
            return "fail: " + resultCode.toString();
        }
        return "success";
    }

    /**
     * Closes any open container first without checking the result, then the application. Returns
     * false if no application was open or if the close failed; in the failure case the application
     * field stays set.
     */
    public boolean closeApplication() {
        if (application != null) {
            if (container != null) {
                container.SKF_CloseContainer();
                container = null;
            }

            ResultCode resultCode = application.SKF_CloseApplication();
            if (resultCode == ResultCode.SAR_OK) {
                application = null;
                return true;
            } else {
                LogUtil.log(3, "关闭打开的应用: " + resultCode.toString());
                return false;
            }
        }
        return false;
    }

    /**
     * Closes an open application, then deletes the named one with the admin PIN. A result whose
     * text equals the invalid-name message is reported as success as well.
     */
    public String deleteApplication(String appName) {
        if (application != null) {
            closeApplication();
        }
        ResultCode resultCode = device.SKF_DeleteApplication(appName, "YOUR_ADMIN_PIN");
        LogUtil.log(3, "DeleteApplicatio: " + resultCode.toString() + " appName: " + appName);
        if (ResultCode.SAR_OK == resultCode) {
            return "证书删除成功";
        } else {
            if ("应用名称不合法".equals(resultCode.toString())) {
                return "证书删除成功";
            }
            return "fail: " + resultCode.toString();
        }
    }

    /**
     * Needs both an open application and an open container. signFlag selects the signing or the
     * encryption certificate; apart from that, only the log text differs. On success the message
     * ends with the container's name.
     */
    public String importCertificate(boolean signFlag, byte[] certification) {
        if (application == null) {
            LogUtil.log(Log.INFO, "No application opended\n");
            return "失败";
        }

        if (container == null) {
            LogUtil.log(Log.INFO, "No container openend");
            return "失败";
        }

        ResultCode resultCode = container.SKF_ImportCertificate(
                signFlag, certification);

        if (ResultCode.SAR_OK == resultCode) {
            String ctainname = container.getName();
            if (signFlag) {
                LogUtil.log(Log.INFO, "signFlag 签名证书导入成功");
            } else {
                LogUtil.log(Log.INFO, "signFlag 加密证书导入成功");
            }
            return "证书导入成功 " + ctainname;
        } else {
            if (signFlag) {
                LogUtil.log(Log.INFO, "signFlag 签名证书导入失败");
            } else {
                LogUtil.log(Log.INFO, "signFlag 加密证书导入失败");
            }
            return "证书导入失败";
        }
    }

    /**
     * Returns the certificate as single-line Base64. On failure the text always begins with the
     * sign-certificate prefix, even when signFlag asks for the encryption certificate.
     */
    public String exportCertificate(boolean signFlag) {
        byte[] sigCertBytes;
        try {
            sigCertBytes = container
                    .SKF_ExportCertificate(signFlag);

            if (sigCertBytes == null || sigCertBytes.length == 0) {
                return "fail to export sign certificate:" + "证书未能导出，请重试";
            }
            String certificate = Base64.encodeToString(sigCertBytes,
                    Base64.DEFAULT);

            // Base64.DEFAULT inserts a line break every 76 characters. These breaks are removed
            // here so the caller gets one line, and any backslashes are stripped next.
            String certInfo = certificate.replaceAll("\r|\n", "");
            String certResult = certInfo.replaceAll("\\\\", "");
            LogUtil.log(Log.INFO, "导出的证书信息certInfo:" + certResult);
            return certResult;
        } catch (Exception e) {
            return "fail to export sign certificate:" + e.toString();
        }
    }

    /**
     * The public key of the key pair that signed last (signData keeps it), which verifySign checks
     * the signature with.
     */
    public ECCPublicKeyBlob cachedPublicKey;

    /** The container's sign or encryption public key (exported as 0x04, X, Y) as a key blob. */
    private ECCPublicKeyBlob exportPublicKey(boolean signFlag) {
        // The slices expect a 65-byte export with the format prefix at index 0. copyOfRange pads
        // with zeros when the key has fewer than 65 bytes but at least 33, and throws below 33.
        byte[] key = container.SKF_ExportPublicKey(signFlag);
        ECCPublicKeyBlob blob = new ECCPublicKeyBlob();
        blob.setXCoordinate(java.util.Arrays.copyOfRange(key, 1, 33));
        blob.setYCoordinate(java.util.Arrays.copyOfRange(key, 33, 65));
        return blob;
    }

    /**
     * Decrypts an SM2 cipher (its X and Y, cipher and hash) with the container's encryption key
     * under the PIN: the plain data in Base64, or a text starting with "fail".
     */
    public String eccDecryptData(byte[] cipher, byte[] x, byte[] y, byte[] hash, String pin) {
        // Unlike eccDecrypt, this encodes with NO_WRAP and hides every exception behind one fixed
        // failure message.
        ECCCipherBlob blob = new ECCCipherBlob();
        blob.setXCoordinate(x);
        blob.setYCoordinate(y);
        blob.setCipher(cipher);
        blob.setHash(hash);
        try {
            byte[] plain = container.SKF_ECCDecrypt(pin, blob);
            return plain == null ? "fail: 解密失败" : Base64.encodeToString(plain, Base64.NO_WRAP);
        } catch (Exception e) {
            return "fail: 解密失败";
        }
    }

    /**
     * The container hashes and signs inXmlpayload in one call, writing into the shared
     * signatureBlob; outData is passed through to that call. On success it returns R followed by S
     * in Base64 without breaks; for example, two 32-byte values give 64 bytes, which encode to 88
     * characters.
     */
    public String signData(byte[] outData, String inXmlpayload) {
        try {
            ResultCode resultCode = container.SKF_ECCHashAndSignData(
                    inXmlpayload, outData, signatureBlob);
            if (ResultCode.SAR_OK == resultCode) {
                // If exporting the sign public key throws here, the catch returns the generic
                // failure even though signing itself succeeded.
                cachedPublicKey = exportPublicKey(true);
                byte[] r = signatureBlob.getR();
                byte[] s = signatureBlob.getS();
                byte[] rs = new byte[r.length + s.length];
                System.arraycopy(r, 0, rs, 0, r.length);
                System.arraycopy(s, 0, rs, r.length, s.length);
                String signature = Base64.encodeToString(rs, Base64.NO_WRAP);
                LogUtil.log(Log.INFO, "signature: " + signatureBlob);
                return signature;
            } else {
                LogUtil.log(Log.INFO, resultCode.toString());
                return "sign fail message: " + resultCode.toString();
            }
        } catch (Exception e) {
            return "fail" + " " + "签名失败";
        }
    }

    /**
     * Builds an enveloped key blob and imports it into the open container under the PIN. The
     * cipher's X and Y arrive as hex, while the cipher, hash, public key and encrypted private key
     * arrive as Base64.
     */
    public String importECCKeyPair(String pin, String encryptPublicKeyValue, String ciphertextValue,
                                   String hashValue, String pulbicKeyx, String publicKeyy, String ivData,
                                   String encryptedPriKeyValue) {
        try {
            // The same Base64 public key is read here into the shared encryptPublicKey field, and
            // again below into a fresh blob for the envelope.
            encryptPublicKey.readFromByteArray(Base64.decode(encryptPublicKeyValue, Base64.DEFAULT));
            ECCCipherBlob ecc = new ECCCipherBlob();
            ecc.setCipher(Base64.decode(ciphertextValue, Base64.DEFAULT));
            ecc.setHash(Base64.decode(hashValue, Base64.DEFAULT));
            ecc.setXCoordinate(HextoString.HexString2Bytes(pulbicKeyx));
            ecc.setYCoordinate(HextoString.HexString2Bytes(publicKeyy));
            EnvelopedKeyBlob envelopedKeyBlob = new EnvelopedKeyBlob();
            envelopedKeyBlob.setECCCipherBlob(ecc);
            // An unknown OID returns before anything reaches the container.
            if (sm1Oid.equals(ivData)) {
                envelopedKeyBlob.setSymmAlg(Algorithm.SGD_SM1_ECB);
            } else if (sm4Oid.equals(ivData)) {
                envelopedKeyBlob.setSymmAlg(Algorithm.SGD_SM4_ECB);
            } else {
                LogUtil.log(3, "不支持该算法");
                return "fail: 不支持该算法";
            }
            ECCPublicKeyBlob eccPublicKeyBlob = new ECCPublicKeyBlob();
            byte[] n = Base64.decode(encryptPublicKeyValue, Base64.DEFAULT);
            eccPublicKeyBlob.readFromByteArray(n);
            envelopedKeyBlob.setPubKey(eccPublicKeyBlob);
            envelopedKeyBlob.setEncryptedPriKey(Base64.decode(encryptedPriKeyValue, Base64.DEFAULT));
            ResultCode resultCode = container.SKF_ImportECCKeyPair(pin,
                    envelopedKeyBlob);
            if (ResultCode.SAR_OK == resultCode) {
                LogUtil.log(Log.INFO, "importECCKeyPair 导入密钥: " + resultCode);
                return "success";
            } else {
                LogUtil.log(Log.INFO, "importECCKeyPair:导入密钥 " + resultCode);
                return "fail: " + resultCode;
            }
        } catch (Exception e) {
            LogUtil.log(Log.INFO, "importECCKeyPair:导入密钥 " + e);
            return "fail: " + e;
        }

    }

    /**
     * Needs an open container. A missing application is only logged, and decryption still goes
     * ahead.
     */
    public String eccDecrypt(byte[] cipher, byte[] x, byte[] y, byte[] hash, String pin) {
        // A missing container returns a failure message before container is used.
        if (container == null) {
            LogUtil.log(Log.INFO, "No container openend");
            return "fail to decrypt message: No container openend";
        }
        // Gives the container the same server list the device got in initDevice before it
        // decrypts.
        container.setServerAuthInfo("YOUR_APP_ID",
                "YOUR_APP_SECRET", serverList);
        if (application == null) {
            LogUtil.log(Log.INFO, "No application opended\n");
        }
        // Concatenating the byte arrays logs their object identities, not their contents.
        LogUtil.log(3, "ciphers：" + cipher + "x " + x + " y :" + y + " hash  :" + hash);
        ECCCipherBlob blob = new ECCCipherBlob();
        blob.setCipher(cipher);
        blob.setXCoordinate(x);
        blob.setYCoordinate(y);
        blob.setHash(hash);
        byte[] keyData = null;
        String keyResult = null;
        try {
            keyData = container.SKF_ECCDecrypt(pin, blob);
            // trim drops the trailing newline that Base64.DEFAULT adds, but internal breaks remain
            // once the output passes 76 characters. A null keyData makes encodeToString throw, and
            // the catch reports that as a failure.
            keyResult = Base64.encodeToString(keyData, Base64.DEFAULT).trim();
            LogUtil.log(3, "keyData decrypted");
        } catch (Exception e) {
            LogUtil.log(Log.INFO, "fail to decrypt message: " + e);
            return "fail to decrypt message:  " + e;
        }
        return keyResult;
    }
}
