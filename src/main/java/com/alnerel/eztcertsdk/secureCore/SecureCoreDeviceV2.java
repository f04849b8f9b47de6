/*
 * Implements a software-backed ILocalDevice on Android. Initialize records the app's package name
 * and a root directory, and refuses to run on rooted devices. The create, open, delete and
 * enumerate calls manage one subdirectory per application under rootPath, and create and delete
 * first confirm with the server that setServerAuthInfo stored. Opened applications are tracked in
 * a capped shared list. The SM2/SM3 calls verify, encrypt, decrypt and generate keys through the
 * core library. Most operations check the initialized flag, so Initialize must run first, and
 * setServerAuthInfo must run before any call that talks to the server.
 */
package com.alnerel.eztcertsdk.secureCore;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bouncycastle.math.ec.ECPoint;
import com.melvinix.securecore.CoreLib;
import com.melvinix.securecore.bean.Algorithm;
import com.melvinix.securecore.bean.DeviceInfo;
import com.melvinix.securecore.bean.ECCCipherBlob;
import com.melvinix.securecore.bean.ECCKeyPairBlob;
import com.melvinix.securecore.bean.ECCPublicKeyBlob;
import com.melvinix.securecore.bean.ECCSignatureBlob;
import com.melvinix.securecore.bean.HttpCode;
import com.melvinix.securecore.bean.Message;
import com.melvinix.securecore.bean.PKI_DATA;
import iie.dcs.securecore.blob.RSAPublicKeyBlob;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.bean.returnData;
import com.melvinix.securecore.exception.SecureCoreException;
import com.melvinix.securecore.interfaces.IHash;
import com.melvinix.securecore.interfaces.ILocalApplication;
import com.melvinix.securecore.interfaces.ILocalDevice;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM2;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM2Utils;
import com.melvinix.securecore.interfaces.OriginInterfaces.SignJni;
import com.melvinix.securecore.interfaces.SecureCoreDevice;
import com.melvinix.securecore.interfaces.interfaceimp.IHashImp;
import com.melvinix.securecore.interfaces.interfaceimp.ILocalApplicationimp;
import com.melvinix.securecore.utils.ApplicationAndContainerUtils;
import com.melvinix.securecore.utils.Cipher;
import com.melvinix.securecore.utils.HextoString;
import com.melvinix.securecore.utils.KeyFormatUtils;
import com.melvinix.securecore.utils.PHlog;
import com.melvinix.securecore.utils.Util;
import com.melvinix.securecore.utils.fileService;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SecureCoreDeviceV2 implements ILocalDevice {
    /**
     * Static handle that SKF_DisconnectDev clears to null; nothing else in this class assigns it.
     */
    public static SecureCoreDevice device = null;

    {
        new KeyFormatUtils();
    }

    /**
     * Shared helper for name validation, PIN hashing, PIN_ID storage, device IDs and server
     * messaging.
     */
    public ApplicationAndContainerUtils applicationUtils = new ApplicationAndContainerUtils();

    /**
     * Set by Initialize; values longer than 64 characters keep only their last 64.
     */
    public String packageName = "";
    /**
     * Parent directory of every application directory; each application is the subdirectory
     * rootPath/applicationName.
     */
    public String rootPath = "";
    /**
     * Gates most operations; once true, later Initialize calls return SAR_OK without re-reading
     * anything.
     */
    public boolean initialized = false;
    public Context context = null;
    public ServerInfo serverInfo = null;
    /**
     * Holds ILocalApplicationimp instances; an entry whose applicationDir is null counts as closed
     * and is pruned during loops. CopyOnWriteArrayList iterators walk a snapshot, so those loops
     * can call remove() on the list safely.
     */
    public CopyOnWriteArrayList openApplications = new CopyOnWriteArrayList();

    /**
     * Points at the instance most recently built by create or open, even when open returns a
     * different, already-open instance.
     */
    public ILocalApplication currentApplication = null;

    @Override
    public ResultCode setServerAuthInfo(String svrAuthId, String svrAuthKey, List<ServerInfo> lstServerInfo) {
        if (lstServerInfo.size() != 1) {
            Log.e("Constraints", "setServerAuthInfo: 目前暂时只支持一个服务器");
            return ResultCode.SAR_INDATALENERR;
        } else {
            serverInfo = lstServerInfo.get(0);
            return ResultCode.SAR_OK;
        }
    }

    @Override
    public ResultCode SKF_ChangeDevAuthKey(byte[] pbKeyValue) {
        return null;
    }

    @Override
    public ResultCode SKF_DevAuth(String AuthData, String N) {
        return null;
    }

    @Override
    public byte[] SKF_Transmit(byte[] pbdata) {
        return new byte[0];
    }

    @Override
    public ResultCode SKF_LockDev(long ulTimeOut) {
        return null;
    }

    @Override
    public ResultCode SKF_UnlockDev() {
        return null;
    }

    @Override
    public ResultCode SKF_SetLabel(String label) {
        return null;
    }


    /**
     * Reports root when an su binary exists at either fixed path and ls shows an owner execute or
     * setuid bit on it; both conditions must hold for the same path.
     */
    public static boolean isRooted() {
        File f = new File("/system/bin/su");
        if (f.exists() && hasOwnerExecBit("/system/bin/su")) {
            return true;
        }
        f = new File("/system/xbin/su");
        if (f.exists() && hasOwnerExecBit("/system/xbin/su")) {
            return true;
        }
        return false;
    }


    @Override
    public ResultCode Initialize(Context context) {
        // A repeat call returns early, so a different context passed later is ignored.
        if (initialized) {
            return ResultCode.SAR_OK;
        }
        if (context == null) {
            return ResultCode.SAR_OBJERR;
        }

        // On a rooted device, initialized stays false, so every guarded call keeps returning
        // SAR_NOTINITIALIZEERR.
        if (SecureCoreDeviceV2.isRooted()) {
            return ResultCode.SAR_ROOT_ERR;
        }

        String filesPath = context.getFilesDir().getPath();
        PHlog.d("Constraints", "Initialize: var2:" + filesPath);
        String downloadPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS;
        PHlog.d("Constraints", "Initialize: var3:" + downloadPath);
        // In this overload, applications live under the app's internal files directory.
        rootPath = filesPath;
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String deviceSerial = androidID + ":" + Build.SERIAL;


        packageName = context.getApplicationInfo().packageName;
        // Example: a 70-character package name loses its first 6 characters and keeps the last 64.
        if (packageName.length() > 64) {
            packageName = packageName.substring(packageName.length() - 64);
        }
        synchronized (this) {
            initialized = true;
        }
        this.context = context;
        return ResultCode.SAR_OK;
    }


    @Override
    public ResultCode Initialize(String driveFile, Context context) {
        if (initialized) {
            return ResultCode.SAR_OK;
        }
        if (context == null) {
            return ResultCode.SAR_OBJERR;
        }

        if (SecureCoreDeviceV2.isRooted()) {
            return ResultCode.SAR_ROOT_ERR;
        }

        String filesPath = context.getFilesDir().getPath();
        PHlog.d("Constraints", "Initialize: var2:" + filesPath);
        String drivePath = Environment.getExternalStorageDirectory() + "/" + driveFile;
        PHlog.d("Constraints", "Initialize: var3:" + drivePath);
        // rootPath is the driveFile string as given, not the external-storage path logged above,
        // so a relative name resolves against the process working directory when File(rootPath,
        // name) is built.
        rootPath = driveFile;
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String deviceSerial = androidID + ":" + Build.SERIAL;


        packageName = context.getApplicationInfo().packageName;
        if (packageName.length() > 64) {
            packageName = packageName.substring(packageName.length() - 64);
        }
        synchronized (this) {
            initialized = true;
        }
        this.context = context;
        return ResultCode.SAR_OK;
    }


    @Override
    public boolean setAdminPublicKey(@NonNull ECCPublicKeyBlob publicKeyBlob) {
        return false;
    }


    @Override
    public ResultCode SKF_DisconnectDev() {
        // Only the static handle is cleared; initialized, context and openApplications keep their
        // values.
        device = null;
        return ResultCode.SAR_OK;
    }


    @Override
    public DeviceInfo SKF_GetDevInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        // The ID comes from getImie on the stored context, which is still null until Initialize
        // has run.
        deviceInfo.setDeviceId(new ApplicationAndContainerUtils().getImie(context));
        return deviceInfo;
    }


    @Override
    public ILocalApplication SKF_CreateApplication(String applicationName, String admiPin, String userPin) {
        try {
            // parseApplicationName runs before the null check. Its Boolean result is unboxed in
            // the condition below.
            Boolean isApplication = applicationUtils.parseApplicationName(applicationName);
            if (!this.initialized) {
                throw new SecureCoreException(ResultCode.SAR_NOTINITIALIZEERR.value());
            } else {
                if (applicationName != null && isApplication) {
                    File createDir = new File(this.rootPath, applicationName);
                    PHlog.d("Constraints", "SKF_CreateApplication: filePath：" + createDir.getPath()+ createDir.getName());

                    String path;
                    // A false return from mkdir() is not checked; only a thrown error maps to
                    // SAR_FILEERR.
                    if (!createDir.exists()) {
                        try {
                            createDir.mkdir();
                        } catch (Throwable mkdirError) {
                            throw new SecureCoreException(ResultCode.SAR_FILEERR.value());
                        }
                    } else {
                        // An existing directory that already holds a PIN_ID is a finished
                        // application. One without a PIN_ID is emptied so creation can start over,
                        // and delete failures there are only logged.
                        path = createDir.getAbsolutePath();
                        String PIN_ID = applicationUtils.getPIN_ID(path);
                        PHlog.d("Constraints", "SKF_CreateApplication: pinid："+PIN_ID);
                        if (PIN_ID != null) {
                            throw new SecureCoreException(ResultCode.SAR_APPLICATIONEXISTS.value());
                        }

                        File[] files = createDir.listFiles();
                        for (File file : files) {
                            PHlog.d("Constraints", "SKF_DeleteApplication" + file.getPath());
                            if (file.isDirectory()) {
                                PHlog.d("Constraints", "开始删除目录");
                                boolean deleteDir = fileService.deleteDir(file.getPath());
                                if (deleteDir == false) {
                                    PHlog.d("Constraints", file.getPath() + file.getName() + "删除目录失败 ");
                                }
                            } else {
                                boolean deleteDir = file.delete();
                                if (deleteDir == false) {
                                    PHlog.d("Constraints", file.getPath() + file.getName() + "删除文件失败 ");
                                }
                            }
                        }
                    }
                    // The instance becomes currentApplication before the server round trip. If
                    // that round trip fails, currentApplication still refers to it, but it never
                    // joins openApplications.
                    ILocalApplicationimp newApp = new ILocalApplicationimp(applicationName, this.rootPath, this.context, this.serverInfo);
                    currentApplication= newApp;
                    // Cap check: above 16 entries, closed ones are pruned, and if more than 16
                    // remain the call fails. Example: with 16 entries the new one is added, making
                    // 17; the next call sees 17 and fails unless at least one entry is closed.
                    if (this.openApplications.size() > 16) {
                        Iterator it = this.openApplications.iterator();

                        while (it.hasNext()) {
                            ILocalApplicationimp loopApp = (ILocalApplicationimp) it.next();
                            if (loopApp.applicationDir == null) {
                                this.openApplications.remove(loopApp);
                            }
                        }

                        if (this.openApplications.size() > 16) {
                            throw new SecureCoreException(ResultCode.SAR_FILEERR.value());
                        }
                    }


                    // The new application is registered only after the PIN_ID is stored.
                    // createDir.delete() only removes the directory if it is empty.
                    if (admiPin == null || admiPin.length() == 0) {
                        admiPin = "12345678";
                    }

                    if (userPin == null || userPin.length() == 0) {
                        userPin = "123456789";
                    }
                    // The admin PIN hash is split at its midpoint. Example: a 64-character hash
                    // gives characters 0–31 as userPINID, stored locally, and 32–63 as the UserPIN
                    // field; the userPin hash is sent in the AdminPIN field.
                    String zhuanhuan = applicationUtils.HashDataWithnotPubKey(admiPin);
                    String userPINID=zhuanhuan.substring(0,zhuanhuan.length()/2);
                    String dealerPIN=zhuanhuan.substring(zhuanhuan.length()/2);
                    Message message = new Message();
                    // Header fields other than the bus id come from HttpCode.
                    message.getHeader().setBuss_id("14");
                    message.getHeader().setVersion(HttpCode.getVersion());
                    message.getHeader().setAuth_Code(HttpCode.getAuth_Code());
                    message.getHeader().setApp_id(HttpCode.getApp_id());
                    message.getContent().setAdminPIN(applicationUtils.HashDataWithnotPubKey(userPin));
                    message.getContent().setUserPIN(dealerPIN);
                    String serverInfo = applicationUtils.sendMessageToServerInfo(this.serverInfo, message);
                    // A null or empty reply removes the directory, which succeeds only if it is
                    // still empty, and fails with SAR_FILEERR.
                    if (serverInfo == null || serverInfo.isEmpty()) {
                        PHlog.d("Constraints", "createDir.delete()333333333");
                        createDir.delete();
                        throw new SecureCoreException(ResultCode.SAR_FILEERR.value());
                    }

                    // Every exception inside this try, including the SecureCoreExceptions thrown
                    // for a nonzero error code or a failed store, is caught below and rethrown as
                    // SAR_SERVERCOMMERR.
                    try {

                        returnData data = new Gson().fromJson(serverInfo, returnData.class);
                        PHlog.d("Constraints", "SKF_CreateApplication: 服务端返回值：" + serverInfo);
                        // An error code of "0" means success. A reply without a header throws
                        // NullPointerException, which lands in the catch below.
                        if (!data.getMessage_header().getErrorCode().equals("0")) {
                            PHlog.d("Constraints", "createDir.delete()");
                            createDir.delete();
                            throw new SecureCoreException(ResultCode.SAR_FILEERR.value());
                        }

                        //存储PIN_ID
                        String PIN_ID = data.getMessage_content().getPIN_ID();
                        PHlog.d("Constraints", "SKF_CreateApplication: pinid:" + PIN_ID);
                        // Stores the server's PIN_ID with the locally kept hash half, a 0 and the
                        // retry limit; the helper reports success as the string "0".
                        String ret = applicationUtils.storePIN_ID(PIN_ID, createDir.getAbsolutePath(),userPINID, 0, ILocalApplicationimp.RetryTime);
                        if (!ret.equals("0")) {
                            createDir.delete();
                            throw new SecureCoreException(ResultCode.SAR_FILEERR.value());
                        }

                    } catch (Exception exception) {
                        PHlog.d("Constraints", "createDir.delete()222222");
                        createDir.delete();
                        throw new SecureCoreException(ResultCode.SAR_SERVERCOMMERR.value());
                    }

                    this.openApplications.add(newApp);
                    return currentApplication;
                } else {
                    throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
                }
            }
        } catch (Throwable throwable) {
            // Rethrows the SecureCoreException, or any other throwable, unchecked, so callers see
            // it despite the plain return type.
            throw sneakyThrow(throwable);
        }
    }


    @Override
    public ILocalApplication SKF_OpenApplication(String applicationName) {
        try {
            Boolean isApplication = applicationUtils.parseApplicationName(applicationName);
            if (!this.initialized) {
                throw new SecureCoreException(ResultCode.SAR_NOTINITIALIZEERR.value());
            } else {
                if (applicationName != null && isApplication) {
                    File createDir = new File(this.rootPath, applicationName);
                    if (!createDir.exists()) {
                        throw new SecureCoreException(ResultCode.SAR_APPLICATIONNOTEXISTS.value());
                    } else {
                        PHlog.d("Constraints", "SKF_OpenApplication: 文件夹存在");
                        // The new instance is built and set as currentApplication before the reuse
                        // search, so when an open instance is returned, currentApplication points
                        // at this unused one.
                        ILocalApplicationimp newApp = new ILocalApplicationimp(applicationName, this.rootPath, this.context, this.serverInfo);
                        currentApplication=newApp;
                        // Same 16-entry cap and pruning as in create.
                        if (this.openApplications.size() > 16) {
                            Iterator it = this.openApplications.iterator();

                            while (it.hasNext()) {
                                ILocalApplicationimp loopApp = (ILocalApplicationimp) it.next();
                                if (loopApp.applicationDir == null) {
                                    this.openApplications.remove(loopApp);
                                }
                            }

                            if (this.openApplications.size() > 16) {
                                PHlog.d("Constraints", "SKF_OpenApplication: 打开数量已达到上限");
                                throw new SecureCoreException(ResultCode.SAR_FILEERR.value());
                            }
                        }

                        // Return an already opened application of the same name, dropping closed ones
                        Iterator openIterator = this.openApplications.iterator();

                        while (openIterator.hasNext()) {
                            ILocalApplicationimp openApp = (ILocalApplicationimp) openIterator.next();
                            if (openApp != null && openApp.applicationDir != null) {
                                if (openApp.applicationDir.getName().equals(applicationName)) {
                                    return openApp;
                                }
                                continue;
                            }
                            // Reached for null or closed entries only; open entries with other
                            // names take the continue above.
                            this.openApplications.remove(openApp);
                        }

                        // No open instance matched, so the new one is recorded and returned.
                        this.openApplications.add(newApp);
                        return this.currentApplication;
                    }
                } else {
                    throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    @Override
    public ResultCode SKF_DeleteApplication(String applicationName, String deletePIN) {
        Boolean isApplication = applicationUtils.parseApplicationName(applicationName);

        if (!this.initialized) {
            return ResultCode.SAR_NOTINITIALIZEERR;
        } else if (applicationName != null && isApplication) {
            // Prunes closed entries while looking for one with this name; finding one returns
            // SAR_APPLICATIONALREADYOPENED before any file is touched.
            Iterator iterator = this.openApplications.iterator();

            while (iterator.hasNext()) {
                ILocalApplicationimp loopApp = (ILocalApplicationimp) iterator.next();
                if (loopApp.applicationDir == null) {
                    this.openApplications.remove(loopApp);
                } else if (loopApp.applicationDir.getName().equals(applicationName)) {
                    return ResultCode.SAR_APPLICATIONALREADYOPENED;
                }
            }

            File deleteDir = new File(this.rootPath, applicationName);
            // A missing directory reports SAR_APPLICATIONNAMEINVALID rather than
            // SAR_APPLICATIONNOTEXISTS.
            if (!deleteDir.exists()) {
                return ResultCode.SAR_APPLICATIONNAMEINVALID;
            } else {
                // The listing is taken before the server call and used afterwards.
                File[] files = deleteDir.listFiles();

                {
                    Message message = new Message();
                    message.getHeader().setBuss_id("15");
                    message.getHeader().setVersion(HttpCode.getVersion());
                    message.getHeader().setAuth_Code(HttpCode.getAuth_Code());
                    message.getHeader().setApp_id(HttpCode.getApp_id());
                    String zhuanhuandeletePIN = applicationUtils.HashDataWithnotPubKey(deletePIN);

                    message.getContent().setAdminPIN(zhuanhuandeletePIN);
                    message.getContent().setPhoneCode(this.applicationUtils.getImie(this.context));
                    String PIN_ID = applicationUtils.getPIN_ID(deleteDir.getAbsolutePath());
                    // Without a stored PIN_ID the server is not asked at all, and the directory is
                    // deleted locally.
                    if (PIN_ID != null) {
                        message.getContent().setPIN_ID(PIN_ID);
                        String serverInfo = applicationUtils.sendMessageToServerInfo(this.serverInfo, message);
                        try {

                            // An unparsable reply or a missing header gives SAR_SERVERCOMMERR; a
                            // nonzero error code gives SAR_PININCORRECT.
                            returnData data = new Gson().fromJson(serverInfo, returnData.class);
                            PHlog.d("Constraints", "SKF_DeleteApplication: 服务端返回值：" + serverInfo);
                            if (!data.getMessage_header().getErrorCode().equals("0")) {
                                return ResultCode.SAR_PININCORRECT;
                            }
                        } catch (Exception exception) {
                            return ResultCode.SAR_SERVERCOMMERR;
                        }
                    }


                    File[] entries = files;
                    int count = files.length;

                    // The first entry that fails to delete returns SAR_FAIL, leaving the later
                    // entries and the directory in place.
                    for (int index = 0; index < count; ++index) {
                        File file = entries[index];
                        PHlog.d("Constraints", "SKF_DeleteApplication" + file.getPath());
                        if (file.isDirectory()) {
                            PHlog.d("Constraints", "开始删除目录");
                            boolean deletesuccess = fileService.deleteDir(file.getPath());
                            if (deletesuccess == false) {
                                PHlog.d("Constraints", file.getPath() + file.getName() + "删除目录失败 ");
                                return ResultCode.SAR_FAIL;
                            }
                        } else if (!file.delete()) {
                            PHlog.d("Constraints", file.getPath() + file.getName() + "删除文件失败 ");
                            return ResultCode.SAR_FAIL;
                        }
                    }

                    // The directory delete result is not checked, so SAR_OK follows even if the
                    // directory remains.
                    deleteDir.delete();
                    return ResultCode.SAR_OK;
                }
            }
        } else {
            return ResultCode.SAR_INVALIDPARAMERR;
        }
    }


    @Override
    public ResultCode SKF_EnumApplication(List<String> applicationNames) {
        if (!this.initialized) {
            return ResultCode.SAR_NOTINITIALIZEERR;
        } else if (applicationNames == null) {
            return ResultCode.SAR_OBJERR;
        }

        synchronized (this) {
            PHlog.d("Constraints", "SKF_EnumApplication: filePath:" + this.rootPath);
            File rootDir = new File(this.rootPath);
            PHlog.d("Constraints", "SKF_EnumApplication: filePath：" + this.rootPath);
            if (!rootDir.exists()) {
                try {
                    // mkdir() reporting false is not caught here; the null listing below then
                    // yields SAR_FILEERR.
                    rootDir.mkdir();
                } catch (Throwable mkdirError) {
                    mkdirError.printStackTrace();
                    return ResultCode.SAR_FILEERR;
                }
            }

            File[] files = (new File(this.rootPath)).listFiles();
            if (files == null) {
                return ResultCode.SAR_FILEERR;
            }

            for (File file : files) {
                if (file.isDirectory()) {
                    applicationNames.add(file.getName());
                }
            }
        }

        return ResultCode.SAR_OK;
    }


    @Override
    public IHash SKF_DigestInit(long ulAlgID, ECCPublicKeyBlob publicKeyBlob, byte[] publicKeyBlobID) {
        return new IHashImp(publicKeyBlob, publicKeyBlobID);
    }


    @Override
    public ResultCode SKF_ECCHashAndVerify(ECCPublicKeyBlob pbPublicKeyBlob, byte[] blobID, ECCSignatureBlob pbSignatureBlob) {
        CoreLib lib = new CoreLib();
        if (!this.initialized) {
            return ResultCode.SAR_NOTINITIALIZEERR;
        } else if (blobID != null && blobID.length != 0) {
            String idString = "1234567812345678";
            PKI_DATA id = new PKI_DATA(idString);
            PKI_DATA inputData = new PKI_DATA(blobID);
            PKI_DATA hashValue = new PKI_DATA();
            // The hex key is a fixed prefix, the X hex, 64 zero hex characters, then the Y hex,
            // and it is converted back to bytes for SDF_Hash.
            String publickeyStr = "000100000000000000000000000000000000000000000000000000000000000000000000"
                    + HextoString.bytes2string(pbPublicKeyBlob.getXCoordinate())
                    + "0000000000000000000000000000000000000000000000000000000000000000"
                    + HextoString.bytes2string(pbPublicKeyBlob.getYCoordinate());
            byte[] ecc_publickeybytes = HextoString.string2bytes(publickeyStr);
            PKI_DATA publickey = new PKI_DATA(ecc_publickeybytes);
            lib.SDF_Hash(0L, Algorithm.SGD_SM3.value(), publickey, id, inputData, hashValue);
            // The digest from SDF_Hash must be 32 bytes to pass SKF_ECCVerify's length check.
            return this.SKF_ECCVerify(pbPublicKeyBlob, hashValue.getValue(), pbSignatureBlob);
        } else {
            return ResultCode.SAR_OBJERR;
        }
    }


    @Override
    public ResultCode SKF_ECCVerify(ECCPublicKeyBlob pbPublicKeyBlob, byte[] blobID, ECCSignatureBlob pbSignatureBlob) {
        if (!this.initialized) {
            return ResultCode.SAR_NOTINITIALIZEERR;
        } else {


            // The key's toString is used as hex text: its length is checked against 128–130 and
            // string2bytes decodes it.
            String eccPublicKeyBlobStr = pbPublicKeyBlob.toString();
            // Computed before any validation, so a signature blob with no data throws here rather
            // than returning an error code.
            String eccSignatureBlobStr = HextoString.bytes2string(pbSignatureBlob.getSigndata().getValue());
            if (pbPublicKeyBlob.toString() != null && pbPublicKeyBlob.toString().length() != 0) {
                if (blobID != null && blobID.length != 0) {
                    if (pbSignatureBlob.getSigndata().getSize() != 0) {
                        if (eccPublicKeyBlobStr.length() <= 130 && eccPublicKeyBlobStr.length() >= 128) {
                            if (blobID.length != 32) {
                                return ResultCode.SAR_INVALIDPARAMERR;
                            } else if (eccSignatureBlobStr.length() != 128) {
                                return ResultCode.SAR_INVALIDPARAMERR;
                            } else {
                                String publickeyText;
                                // Example: a 128-character X‖Y key gets the "04" prefix, making
                                // 130 characters, which decode to the 65-byte uncompressed point
                                // form.
                                if (eccPublicKeyBlobStr.length() == 128) {
                                    publickeyText = "04" + eccPublicKeyBlobStr;
                                } else {
                                    publickeyText = eccPublicKeyBlobStr;
                                }

                                PKI_DATA cryptodata = new PKI_DATA(blobID);
                                PKI_DATA publickeyData = new PKI_DATA(HextoString.string2bytes(publickeyText));
                                PKI_DATA signaData = pbSignatureBlob.getSigndata();
                                SM2 sm2Instance = SM2.Instance();

                                try {
                                    int verifyResult = sm2Instance.sm2Sign.verifySignData(cryptodata, publickeyData, signaData);
                                    PHlog.d("Constraints", "SKF_ECCVerify: 验签结果：" + verifyResult);
                                    return verifyResult != 0 ? ResultCode.SAR_FAIL : ResultCode.SAR_OK;
                                } catch (Throwable throwable) {
                                    // Only an IOException is reported as a failure; anything else propagates
                                    if (!(throwable instanceof IOException)) {
                                        throw sneakyThrow(throwable);
                                    }
                                    throwable.printStackTrace();
                                    return ResultCode.SAR_FAIL;
                                }
                            }
                        } else {
                            return ResultCode.SAR_INVALIDPARAMERR;
                        }
                    } else {
                        return ResultCode.SAR_OBJERR;
                    }
                } else {
                    return ResultCode.SAR_OBJERR;
                }
            } else {
                return ResultCode.SAR_OBJERR;
            }
        }
    }


    @Override
    public byte[] SKF_GenRandom(int randomLength) {
        byte[] realRandom = new byte[randomLength];
        new SecureRandom().nextBytes(realRandom);
        return realRandom;
    }

    @Override
    public ECCKeyPairBlob generateECCKeyPair() {
        SM2Utils sm2Utils = new SM2Utils();
        PKI_DATA ecc_pubKey = new PKI_DATA();
        PKI_DATA ecc_priKey = new PKI_DATA();
        PKI_DATA encoded = new PKI_DATA();

        SM2Utils s = new SM2Utils();
        s.generateKeyPair(ecc_pubKey, ecc_priKey, encoded);

        ECCKeyPairBlob keyPairBlob = new ECCKeyPairBlob();
        byte[] publickey = ecc_pubKey.getValue();
        byte[] ecc_publickeybytes = new byte[publickey.length - 1];
        System.arraycopy(publickey, 1, ecc_publickeybytes, 0, publickey.length - 1);
        byte[] publickeyX = new byte[(publickey.length - 1) / 2];
        byte[] publickeyY = new byte[(publickey.length - 1) / 2];
        System.arraycopy(ecc_publickeybytes, 0, publickeyX, 0, ecc_publickeybytes.length / 2);
        System.arraycopy(ecc_publickeybytes, ecc_publickeybytes.length / 2, publickeyY, 0, ecc_publickeybytes.length / 2);
        keyPairBlob.getPublicKey().setXCoordinate(publickeyX);
        keyPairBlob.getPublicKey().setYCoordinate(publickeyY);

        byte[] privatekey = ecc_priKey.getValue();
        byte[] ecc_privatekeybytes;
        if (ecc_priKey.getValue().length == 33) {
            ecc_privatekeybytes = new byte[privatekey.length - 1];
            System.arraycopy(privatekey, 1, ecc_privatekeybytes, 0, privatekey.length - 1);
        }
        keyPairBlob.setPrivateKey(ecc_priKey.getValue());
        return keyPairBlob;
    }


    @Override
    public ResultCode SKF_ExtECCEncrypt(ECCPublicKeyBlob eccPublicKeyBlob, byte[] plainText, ECCCipherBlob eccCipherBlob) {
        String eccPublicKeyStr = eccPublicKeyBlob.toString();
        if (!this.initialized) {
            return ResultCode.SAR_NOTINITIALIZEERR;
        } else if (eccPublicKeyBlob.toString() != null && eccPublicKeyBlob.toString().length() != 0) {
            if (plainText != null && plainText.length != 0) {
                if (eccCipherBlob == null) {
                    return ResultCode.SAR_OBJERR;
                } else if (eccPublicKeyStr.length() <= 130 && eccPublicKeyStr.length() >= 128) {

                    String publicKeyText;
                    if (eccPublicKeyStr.length() == 128) {
                        publicKeyText = "04" + eccPublicKeyStr;
                    } else {
                        publicKeyText = eccPublicKeyStr;
                    }

                    SM2 sm2Instance = SM2.Instance();
                    byte[] publicKeyBytes=HextoString.string2bytes(publicKeyText);

                    try {
                    	 SignJni signJni=new SignJni();
						PKI_DATA plaintextdata=new PKI_DATA(plainText);
						PKI_DATA ciphertextdata=new PKI_DATA();
						PKI_DATA publickeydata=new PKI_DATA(publicKeyBytes);
						signJni.SDF_ExternalEncrypt_ECC(0L, 131328, publickeydata,plaintextdata,ciphertextdata);
						

						PHlog.d("Constraints","SKF_ExtECCEncrypt: 加密密文数据："+HextoString.bytes2string(ciphertextdata.getValue()));

						// Ciphertext layout: 0x04 | X (32) | Y (32) | cipher | hash (32)
						byte[] XBytes = new byte[32];
						byte[] YBytes = new byte[32];
						byte[] HashBytes = new byte[32];
						// The body length is the total minus 97 (1 + 32 + 32 + 32). Example: a
						// 16-byte plaintext gives 113 bytes, so the body is 16 bytes at offset 65
						// and the hash sits at offset 81. Output shorter than 97 bytes throws and
						// is reported as SAR_ENCRYPTERR.
						byte[] CipherBytes = new byte[ciphertextdata.getSize()-97];
						
						System.arraycopy(ciphertextdata.getValue(), 1, XBytes, 0, 32);
						System.arraycopy(ciphertextdata.getValue(), 33, YBytes, 0, 32);
						System.arraycopy(ciphertextdata.getValue(), 65, CipherBytes, 0, ciphertextdata.getSize() - 97);
						System.arraycopy(ciphertextdata.getValue(), ((ciphertextdata.getSize() - 97) + 65), HashBytes, 0, 32);

						PHlog.d("Constraints","SKF_ExtECCEncrypt: XBytes："+HextoString.bytes2string(XBytes));
						PHlog.d("Constraints","SKF_ExtECCEncrypt: YBytes："+HextoString.bytes2string(YBytes));
						PHlog.d("Constraints","SKF_ExtECCEncrypt: HashBytes："+HextoString.bytes2string(HashBytes));

						PHlog.d("Constraints","SKF_ExtECCEncrypt: CipherBytes："+HextoString.bytes2string(CipherBytes));
						eccCipherBlob.setXCoordinate(XBytes);
						eccCipherBlob.setYCoordinate(YBytes);
						eccCipherBlob.setHash(HashBytes);
						eccCipherBlob.setCipher(CipherBytes);
						return ResultCode.SAR_OK;
                    } catch (Throwable e) {

                        e.printStackTrace();
                        return ResultCode.SAR_ENCRYPTERR;
                    }

                } else {
                    return ResultCode.SAR_INVALIDPARAMERR;
                }
            } else {
                return ResultCode.SAR_OBJERR;
            }
        } else {
            return ResultCode.SAR_OBJERR;
        }
    }


    @Override
    public ResultCode SKF_RSAVerify(RSAPublicKeyBlob rsaPublicKeyBlob, byte[] blobID, byte[] signature) {
        return null;
    }

    // Checks via "ls -l" whether the owner has the setuid or execute bit on the given file
    public static boolean hasOwnerExecBit(String path) {
        Process process = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        boolean flag = false;
        try {
            // Reads the first line of ls -l output, where index 3 of a mode string such as
            // "-rwsr-xr-x" is the owner execute slot; 's' or 'x' there sets the flag.
            process = Runtime.getRuntime().exec("ls -l " + path);
            inputStreamReader = new InputStreamReader(process.getInputStream());
            reader = new BufferedReader(inputStreamReader);

            String line = reader.readLine();

            // No output, or a line shorter than 4 characters, leaves the flag false.
            if (line != null && line.length() >= 4) {
                char c = line.charAt(3);
                if (c == 's' || c == 'x')
                    flag = true;
                else {
                    flag = false;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return flag;
    }


    @Override
    public byte[] SM2Decrypt(byte[] pbData, byte[] encryptionData) {
        byte[] privatekey = pbData;
        byte[] originalText = null;
        String ciperDataStr;

        if (pbData != null && pbData.length != 0) {
            if (encryptionData != null && encryptionData.length != 0) {
                byte[] tmp = encryptionData;
                ciperDataStr = Util.byteToHex(tmp);
                // The first 130 hex characters are the 65-byte point, which is decoded on the
                // curve below.
                String tempPublickeystr = ciperDataStr.substring(0, 130);
                byte[] tem2 = Util.hexToByte(tempPublickeystr);
                // Body length in hex characters. Example: a 113-byte input gives (113 − 97) × 2 =
                // 32, so the body is hex 130–161 and the MAC hex 162–225. Inputs under 97 bytes
                // make the length negative, and substring throws.
                int l = (encryptionData.length - 1 - 32 - 32 - 32) * 2;
                int dex = 130;
                String tempOriginText = ciperDataStr.substring(dex, dex + l);
                originalText = Util.hexToByte(tempOriginText);
                dex = dex + l;
                String tempByteMac = ciperDataStr.substring(dex, dex + 64);
                byte[] tem5 = Util.hexToByte(tempByteMac);
                SM2 sm2 = SM2.Instance();
                BigInteger bigPrieKey = new BigInteger(1, privatekey);
                ECPoint ecpoint = sm2.ecc_curve.decodePoint(tem2);
                Cipher cipher = new Cipher();
                cipher.Init_dec(bigPrieKey, ecpoint);
                // originalText is the array that gets returned, and Decrypt's result is not
                // captured anywhere else.
                cipher.Decrypt(originalText);
                byte[] computedMac = new byte[tem5.length];
                cipher.Dofinal(computedMac);
                // MessageDigest.isEqual compares the full arrays in time independent of where they
                // first differ.
                if (!MessageDigest.isEqual(computedMac, tem5)) {
                    return null;
                }
            }
        }


        return originalText;
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
