/*
 * Implements a software security device on Android. Initialize records a base directory, a device
 * identity and the package name. Each application is a subdirectory of that base directory, and
 * applications are created, opened, enumerated and deleted there. Creation and deletion talk to
 * the one server set through setServerAuthInfo: it registers or checks a PIN and returns a PIN_ID
 * that is stored inside the application directory. Create, open and delete share openList, which
 * tracks the applications handed out. The ECC methods verify SM2 signatures, encrypt to an
 * external public key, generate key pairs and decrypt, using SM2 helpers and native calls.
 */
package com.melvinix.securecore.interfaces;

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
import com.melvinix.securecore.interfaces.OriginInterfaces.SM2;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM2Utils;
import com.melvinix.securecore.interfaces.OriginInterfaces.SignJni;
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
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Device object whose public fields hold the state written by Initialize and read by the
 * application and ECC methods; getInstance shares one object until SKF_DisconnectDev clears it.
 */
public class SecureCoreDevice implements ILocalDevice {
    /**
     * Set once Initialize succeeds; both Initialize overloads return SAR_OK at once when it is
     * already set, so a later call with another context or path changes nothing.
     */
    public boolean initFlag;
    public KeyFormatUtils keyFormatUtils;
    public ApplicationAndContainerUtils applicationAndContainerUtils;
    public String packageName;
    /**
     * ANDROID_ID and Build.SERIAL joined with a colon; empty until Initialize runs.
     */
    public String androidIdAndSerial;
    /**
     * Base directory under which every application is a subdirectory; the one-argument Initialize
     * sets it to the app's internal files directory, the two-argument one to the given string as
     * passed.
     */
    public String filePath;
    /**
     * Shared object returned by getInstance; SKF_DisconnectDev sets it back to null.
     */
    public static SecureCoreDevice instance;
    public Context context;
    public ServerInfo serverInfo;
    /**
     * Applications handed out by create and open. Entries whose applicationDir is null are pruned
     * lazily, and more than 16 remaining entries makes create or open fail.
     */
    public List<ILocalApplicationimp> openList;
    /**
     * Last application object built by create or open; it is overwritten on every such call, even
     * when open then returns an older entry.
     */
    public ILocalApplication returndemo;

    public SecureCoreDevice() {
        this.initFlag = false;
        this.keyFormatUtils = new KeyFormatUtils();
        this.applicationAndContainerUtils = new ApplicationAndContainerUtils();
        this.packageName = "";
        this.androidIdAndSerial = "";
        this.filePath = "";
        this.context = null;
        this.serverInfo = null;
        // The 16 only sizes the backing array; the open limit is enforced by the size checks in
        // create and open, not by this capacity.
        this.openList = new ArrayList<ILocalApplicationimp>(16);
        this.returndemo = null;
    }

    /**
     * Returns the shared object, creating a fresh, uninitialized one on first use or after
     * SKF_DisconnectDev has cleared it.
     */
    public static ILocalDevice getInstance() {
        if (instance == null) {
            instance = new SecureCoreDevice();
        }
        return instance;
    }

    // Checks via "ls -l" whether the file carries the setuid or execute bit for its owner.
    public static boolean isCanExecute(final String s) {
        Process process = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            // Runs ls -l as a separate process; only the first output line is read, which for a
            // single file path is that file's entry.
            process = Runtime.getRuntime().exec("ls -l " + s);
            inputStreamReader = new InputStreamReader(process.getInputStream());
            bufferedReader = new BufferedReader(inputStreamReader);
            final String line = bufferedReader.readLine();
            if (line != null && line.length() >= 4) {
                // In a line such as "-rwsr-xr-x", index 0 is the file type and indexes 1 to 3 are
                // the owner bits, so index 3 here is 's' and the method returns true.
                final char ownerExecuteFlag = line.charAt(3);
                if (ownerExecuteFlag == 's' || ownerExecuteFlag == 'x') {
                    return true;
                }
            }
            return false;
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
        finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                }
                catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                }
                catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Reports root when an su binary exists in either /system/bin or /system/xbin and isCanExecute
     * finds its owner execute or setuid bit set.
     */
    public static boolean isRoot() {
        return (new File("/system/bin/su").exists() && isCanExecute("/system/bin/su")) || (new File("/system/xbin/su").exists() && isCanExecute("/system/xbin/su"));
    }

    /**
     * Fails with SAR_ROOT_ERR on a rooted device before any state is recorded. A null context
     * gives SAR_OBJERR.
     */
    @Override
    public ResultCode Initialize(final Context context) {
        if (this.initFlag) {
            return ResultCode.SAR_OK;
        }
        if (context == null) {
            return ResultCode.SAR_OBJERR;
        }
        if (isRoot()) {
            return ResultCode.SAR_ROOT_ERR;
        }
        final String path = context.getFilesDir().getPath();
        PHlog.d("Constraints", "Initialize: var2:" + path);
        // Built only for the log line below; it is not stored and does not affect later calls.
        final String externalPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS;
        PHlog.d("Constraints", "Initialize: var3:" + externalPath);
        this.filePath = path;
        this.androidIdAndSerial = Settings.Secure.getString(context.getContentResolver(), "android_id") + ":" + Build.SERIAL;
        this.packageName = context.getApplicationInfo().packageName;
        // Keeps only the last 64 characters of a long package name; for example, a 70-character
        // name loses its first 6 characters.
        if (this.packageName.length() > 64) {
            this.packageName = this.packageName.substring(this.packageName.length() - 64);
        }
        synchronized (this) {
            this.initFlag = true;
        }
        this.context = context;
        return ResultCode.SAR_OK;
    }

    /**
     * Same steps as the one-argument overload, except that the given filePath itself becomes the
     * base directory. The external-storage path built from it is only logged.
     */
    @Override
    public ResultCode Initialize(final String filePath, final Context context) {
        if (this.initFlag) {
            return ResultCode.SAR_OK;
        }
        if (context == null) {
            return ResultCode.SAR_OBJERR;
        }
        if (isRoot()) {
            return ResultCode.SAR_ROOT_ERR;
        }
        final String path = context.getFilesDir().getPath();
        PHlog.d("Constraints", "Initialize: var2:" + path);
        // Only logged; the stored base directory on the next lines is the raw argument, not this
        // combined path.
        final String externalPath = Environment.getExternalStorageDirectory() + "/" + filePath;
        PHlog.d("Constraints", "Initialize: var3:" + externalPath);
        this.filePath = filePath;
        this.androidIdAndSerial = Settings.Secure.getString(context.getContentResolver(), "android_id") + ":" + Build.SERIAL;
        this.packageName = context.getApplicationInfo().packageName;
        if (this.packageName.length() > 64) {
            this.packageName = this.packageName.substring(this.packageName.length() - 64);
        }
        synchronized (this) {
            this.initFlag = true;
        }
        this.context = context;
        return ResultCode.SAR_OK;
    }

    @Override
    public ResultCode SKF_SetLabel(final String s) {
        return null;
    }

    /**
     * Only the device id is filled, taken from getImie with the stored context, which is still
     * null before Initialize.
     */
    @Override
    public DeviceInfo SKF_GetDevInfo() {
        final DeviceInfo info = new DeviceInfo();
        info.setDeviceId(new ApplicationAndContainerUtils().getImie(this.context));
        return info;
    }

    /**
     * Accepts exactly one server. Any other list size, including an empty list, returns
     * SAR_INDATALENERR and leaves serverInfo unchanged.
     */
    @Override
    public ResultCode setServerAuthInfo(final String authName, final String authValue, final List<ServerInfo> list) {
        if (list.size() != 1) {
            Log.e("Constraints", "setServerAuthInfo: 目前暂时只支持一个服务器");
            return ResultCode.SAR_INDATALENERR;
        }
        this.serverInfo = list.get(0);
        return ResultCode.SAR_OK;
    }

    /**
     * Creates the application directory and registers its PIN with the server. It then stores the
     * returned PIN_ID and adds the application to openList. Failures are thrown as
     * SecureCoreException through sneakyThrow instead of being returned as codes.
     */
    @Override
    public ILocalApplication SKF_CreateApplication(final String filePath, final String firstPin, final String secondPin) {
        try {
            // The name is parsed first but checked only after the init check, so an uninitialized
            // device reports SAR_NOTINITIALIZEERR even for a bad name.
            final Boolean validName = this.applicationAndContainerUtils.parseApplicationName(filePath);
            if (!this.initFlag) {
                throw new SecureCoreException(ResultCode.SAR_NOTINITIALIZEERR.value());
            }
            if (filePath == null || !validName) {
                throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
            }
            final File file = new File(this.filePath, filePath);
            PHlog.d("Constraints", "SKF_CreateApplication: filePath：" + file.getPath() + file.getName());
            // A missing directory is created. An existing one is reused only when it holds no
            // PIN_ID, and its leftover contents are wiped first.
            if (!file.exists()) {
                try {
                    file.mkdir();
                }
                catch (Throwable t) {
                    throw new SecureCoreException(ResultCode.SAR_FILEERR.value());
                }
            }
            else {
                final String pin_ID = this.applicationAndContainerUtils.getPIN_ID(file.getAbsolutePath());
                PHlog.d("Constraints", "SKF_CreateApplication: pinid：" + pin_ID);
                // A stored PIN_ID marks an existing application, so creation stops with
                // SAR_APPLICATIONEXISTS before anything is deleted.
                if (pin_ID != null) {
                    throw new SecureCoreException(ResultCode.SAR_APPLICATIONEXISTS.value());
                }
                // Leftover children are removed one by one; failures are only logged, and creation
                // goes on.
                final File[] children = file.listFiles();
                for (int length = children.length, i = 0; i < length; ++i) {
                    final File child = children[i];
                    PHlog.d("Constraints", "SKF_DeleteApplication" + child.getPath());
                    if (child.isDirectory()) {
                        PHlog.d("Constraints", "开始删除目录");
                        if (!fileService.deleteDir(child.getPath())) {
                            PHlog.d("Constraints", child.getPath() + child.getName() + "删除目录失败 ");
                        }
                    }
                    else if (!child.delete()) {
                        PHlog.d("Constraints", child.getPath() + child.getName() + "删除文件失败 ");
                    }
                }
            }
            // The application object is built before the open-limit check and the server call; it
            // joins openList only after every later step succeeds.
            this.returndemo = new ILocalApplicationimp(filePath, this.filePath, this.context, this.serverInfo);
            // Pruning happens only when the size is over 16. For example, 17 entries with two
            // closed ones drop to 15 and creation continues, while 17 live entries throw
            // SAR_FILEERR.
            if (this.openList.size() > 16) {
                for (final Iterator<ILocalApplicationimp> it = this.openList.iterator(); it.hasNext(); ) {
                    if (it.next().applicationDir == null) {
                        it.remove();
                    }
                }
                if (this.openList.size() > 16) {
                    throw new SecureCoreException(ResultCode.SAR_FILEERR.value());
                }
            }
            String adminPIN;
            // A null or empty first PIN falls back to a fixed default; the second PIN below is
            // handled the same way.
            if (firstPin == null || firstPin.length() == 0) {
                adminPIN = "12345678";
            }
            else {
                adminPIN = firstPin;
            }
            String userPIN;
            if (secondPin == null || secondPin.length() == 0) {
                userPIN = "123456789";
            }
            else {
                userPIN = secondPin;
            }
            // The first PIN's hash is split in half: the first half is kept locally with the
            // PIN_ID, and the second half goes to the server. For a 64-character hex hash,
            // characters 0 to 31 stay local and 32 to 63 are sent.
            final String pinHash = this.applicationAndContainerUtils.HashDataWithnotPubKey(adminPIN);
            final String localPinHash = pinHash.substring(0, pinHash.length() / 2);
            final String serverPinHash = pinHash.substring(pinHash.length() / 2);
            final Message message = new Message();
            // Business id 14 is used for this creation request; SKF_DeleteApplication sends 15.
            message.getHeader().setBuss_id("14");
            message.getHeader().setVersion(HttpCode.getVersion());
            message.getHeader().setAuth_Code(HttpCode.getAuth_Code());
            message.getHeader().setApp_id(HttpCode.getApp_id());
            // The AdminPIN field carries the hash of the second PIN, and the UserPIN field carries
            // the server half of the first PIN's hash.
            message.getContent().setAdminPIN(this.applicationAndContainerUtils.HashDataWithnotPubKey(userPIN));
            message.getContent().setUserPIN(serverPinHash);
            final String response = this.applicationAndContainerUtils.sendMessageToServerInfo(this.serverInfo, message);
            // With no reply, the new directory is deleted and SAR_FILEERR is thrown.
            if (response == null || response.isEmpty()) {
                PHlog.d("Constraints", "createDir.delete()333333333");
                file.delete();
                throw new SecureCoreException(ResultCode.SAR_FILEERR.value());
            }
            // Every exception inside this block, including the SAR_FILEERR thrown for a non-zero
            // errorCode or a failed store, is caught below and rethrown as SAR_SERVERCOMMERR.
            try {
                final returnData returnData = new Gson().fromJson(response, returnData.class);
                PHlog.d("Constraints", "SKF_CreateApplication: 服务端返回值：" + response);
                if (!returnData.getMessage_header().getErrorCode().equals("0")) {
                    PHlog.d("Constraints", "createDir.delete()");
                    file.delete();
                    throw new SecureCoreException(ResultCode.SAR_FILEERR.value());
                }
                final String newPinId = returnData.getMessage_content().getPIN_ID();
                PHlog.d("Constraints", "SKF_CreateApplication: pinid:" + newPinId);
                // storePIN_ID must return "0". It is given the server's PIN_ID, the directory
                // path, the local hash half, 0 and ILocalApplicationimp.RetryTime.
                if (!this.applicationAndContainerUtils.storePIN_ID(newPinId, file.getAbsolutePath(), localPinHash, 0, ILocalApplicationimp.RetryTime).equals("0")) {
                    file.delete();
                    throw new SecureCoreException(ResultCode.SAR_FILEERR.value());
                }
            }
            catch (Exception ex) {
                PHlog.d("Constraints", "createDir.delete()222222");
                file.delete();
                throw new SecureCoreException(ResultCode.SAR_SERVERCOMMERR.value());
            }
            this.openList.add((ILocalApplicationimp) this.returndemo);
            return this.returndemo;
        }
        catch (Throwable thrown) {
            // The throwable is rethrown unchanged, so callers see the original SecureCoreException
            // rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Refuses to delete an application that is currently open. When the directory holds a PIN_ID,
     * the PIN is first checked with the server. Then every child is deleted, and the directory
     * last.
     */
    @Override
    public ResultCode SKF_DeleteApplication(final String filePath, final String s) {
        final Boolean validName = this.applicationAndContainerUtils.parseApplicationName(filePath);
        if (!this.initFlag) {
            return ResultCode.SAR_NOTINITIALIZEERR;
        }
        if (filePath == null || !validName) {
            return ResultCode.SAR_INVALIDPARAMERR;
        }
        // Closed entries are removed during the scan. An open entry with the same directory name
        // returns SAR_APPLICATIONALREADYOPENED before any file or server is touched.
        for (final Iterator<ILocalApplicationimp> it = this.openList.iterator(); it.hasNext(); ) {
            final ILocalApplicationimp opened = it.next();
            final File applicationDir = opened.applicationDir;
            if (applicationDir == null) {
                it.remove();
            }
            else if (applicationDir.getName().equals(filePath)) {
                return ResultCode.SAR_APPLICATIONALREADYOPENED;
            }
        }
        final File file = new File(this.filePath, filePath);
        if (!file.exists()) {
            return ResultCode.SAR_APPLICATIONNAMEINVALID;
        }
        file.listFiles();
        final Message message = new Message();
        message.getHeader().setBuss_id("15");
        message.getHeader().setVersion(HttpCode.getVersion());
        message.getHeader().setAuth_Code(HttpCode.getAuth_Code());
        message.getHeader().setApp_id(HttpCode.getApp_id());
        // The given PIN is hashed with the same helper used at creation and sent along with the
        // phone code.
        message.getContent().setAdminPIN(this.applicationAndContainerUtils.HashDataWithnotPubKey(s));
        message.getContent().setPhoneCode(this.applicationAndContainerUtils.getImie(this.context));
        final String pin_ID = this.applicationAndContainerUtils.getPIN_ID(file.getAbsolutePath());
        // Without a stored PIN_ID, no server check is made and the directory contents are deleted
        // directly.
        if (pin_ID != null) {
            message.getContent().setPIN_ID(pin_ID);
            final String response = this.applicationAndContainerUtils.sendMessageToServerInfo(this.serverInfo, message);
            // A reply that fails to parse gives SAR_SERVERCOMMERR, and a non-zero errorCode gives
            // SAR_PININCORRECT; files are untouched in both cases.
            try {
                final returnData returnData = new Gson().fromJson(response, returnData.class);
                PHlog.d("Constraints", "SKF_DeleteApplication: 服务端返回值：" + response);
                if (!returnData.getMessage_header().getErrorCode().equals("0")) {
                    return ResultCode.SAR_PININCORRECT;
                }
            }
            catch (Exception ex) {
                return ResultCode.SAR_SERVERCOMMERR;
            }
        }
        // Unlike creation, the first failed deletion stops with SAR_FAIL, so children removed
        // before it stay removed.
        final File[] children = file.listFiles();
        for (int length = children.length, i = 0; i < length; ++i) {
            final File child = children[i];
            PHlog.d("Constraints", "SKF_DeleteApplication" + child.getPath());
            if (child.isDirectory()) {
                PHlog.d("Constraints", "开始删除目录");
                if (!fileService.deleteDir(child.getPath())) {
                    PHlog.d("Constraints", child.getPath() + child.getName() + "删除目录失败 ");
                    return ResultCode.SAR_FAIL;
                }
            }
            else if (!child.delete()) {
                PHlog.d("Constraints", child.getPath() + child.getName() + "删除文件失败 ");
                return ResultCode.SAR_FAIL;
            }
        }
        file.delete();
        return ResultCode.SAR_OK;
    }

    /**
     * Returns the entry already in openList for this name, or else a new object that is added to
     * the list. A missing directory throws SAR_APPLICATIONNOTEXISTS.
     */
    @Override
    public ILocalApplication SKF_OpenApplication(final String s) {
        try {
            final Boolean validName = this.applicationAndContainerUtils.parseApplicationName(s);
            if (!this.initFlag) {
                throw new SecureCoreException(ResultCode.SAR_NOTINITIALIZEERR.value());
            }
            if (s == null || !validName) {
                throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
            }
            if (!new File(this.filePath, s).exists()) {
                throw new SecureCoreException(ResultCode.SAR_APPLICATIONNOTEXISTS.value());
            }
            PHlog.d("Constraints", "SKF_OpenApplication: 文件夹存在");
            // The new object is built before the search below; if an open entry with this name is
            // found, the new object is not added to openList.
            this.returndemo = new ILocalApplicationimp(s, this.filePath, this.context, this.serverInfo);
            // Same limit as creation: over 16 entries, closed ones are pruned, and if more than 16
            // remain, SAR_FILEERR is thrown.
            if (this.openList.size() > 16) {
                for (final Iterator<ILocalApplicationimp> it = this.openList.iterator(); it.hasNext(); ) {
                    if (it.next().applicationDir == null) {
                        it.remove();
                    }
                }
                if (this.openList.size() > 16) {
                    PHlog.d("Constraints", "SKF_OpenApplication: 打开数量已达到上限");
                    throw new SecureCoreException(ResultCode.SAR_FILEERR.value());
                }
            }
            // The search also removes null entries and closed entries; the first live entry whose
            // directory name equals the requested name is returned.
            for (final Iterator<ILocalApplicationimp> it = this.openList.iterator(); it.hasNext(); ) {
                final ILocalApplicationimp opened = it.next();
                final ILocalApplication application = opened;
                if (application != null) {
                    final File applicationDir = opened.applicationDir;
                    if (applicationDir != null) {
                        if (applicationDir.getName().equals(s)) {
                            return application;
                        }
                        continue;
                    }
                }
                it.remove();
            }
            this.openList.add((ILocalApplicationimp) this.returndemo);
            return this.returndemo;
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Appends the name of every subdirectory of the base directory to the caller's list, which is
     * not cleared first; plain files are skipped.
     */
    @Override
    public ResultCode SKF_EnumApplication(final List<String> list) {
        if (!this.initFlag) {
            return ResultCode.SAR_NOTINITIALIZEERR;
        }
        if (list == null) {
            return ResultCode.SAR_OBJERR;
        }
        synchronized (this) {
            PHlog.d("Constraints", "SKF_EnumApplication: filePath:" + this.filePath);
            final File file = new File(this.filePath);
            PHlog.d("Constraints", "SKF_EnumApplication: filePath：" + this.filePath);
            // If the base directory is missing it is created, and the listing that follows is then
            // empty, so the list gains nothing.
            if (!file.exists()) {
                try {
                    file.mkdir();
                }
                catch (Throwable t) {
                    t.printStackTrace();
                    return ResultCode.SAR_FILEERR;
                }
            }
            final File[] children = new File(this.filePath).listFiles();
            for (int length = children.length, i = 0; i < length; ++i) {
                final File child = children[i];
                if (child.isDirectory()) {
                    list.add(child.getName());
                }
            }
        }
        return ResultCode.SAR_OK;
    }

    /**
     * Builds a hash object from the given public key and data; n is ignored, and initFlag is not
     * checked.
     */
    @Override
    public IHash SKF_DigestInit(final long n, final ECCPublicKeyBlob eccPublicKeyBlob, final byte[] data) {
        return new IHashImp(eccPublicKeyBlob, data);
    }

    @Override
    public ResultCode SKF_RSAVerify(final RSAPublicKeyBlob rsaPublicKeyBlob, final byte[] data, final byte[] signature) {
        return null;
    }

    @Override
    public ResultCode SKF_ChangeDevAuthKey(final byte[] authKey) {
        return null;
    }

    @Override
    public ResultCode SKF_LockDev(final long n) {
        return null;
    }

    @Override
    public ResultCode SKF_UnlockDev() {
        return null;
    }

    @Override
    public ResultCode SKF_DevAuth(final String authId, final String authValue) {
        return null;
    }

    /**
     * Hashes the data with SM3 together with a fixed user ID and the public key through CoreLib,
     * then passes the resulting digest to SKF_ECCVerify.
     */
    @Override
    public ResultCode SKF_ECCHashAndVerify(final ECCPublicKeyBlob eccPublicKeyBlob, final byte[] data, final ECCSignatureBlob eccSignatureBlob) {
        final CoreLib coreLib = new CoreLib();
        if (!this.initFlag) {
            return ResultCode.SAR_NOTINITIALIZEERR;
        }
        if (data == null || data.length == 0) {
            return ResultCode.SAR_OBJERR;
        }
        // A fixed 16-character user ID is hashed together with the key and the data.
        final PKI_DATA userId = new PKI_DATA("1234567812345678");
        final PKI_DATA message = new PKI_DATA(data);
        final PKI_DATA digest = new PKI_DATA();
        // The X and Y coordinate bytes are turned into hex and placed inside a fixed padded hex
        // layout, which is then converted back to bytes as the key input for SDF_Hash.
        final PKI_DATA publicKey = new PKI_DATA(HextoString.string2bytes("000100000000000000000000000000000000000000000000000000000000000000000000" + HextoString.bytes2string(eccPublicKeyBlob.getXCoordinate()) + "0000000000000000000000000000000000000000000000000000000000000000" + HextoString.bytes2string(eccPublicKeyBlob.getYCoordinate())));
        coreLib.SDF_Hash(0L, Algorithm.SGD_SM3.value(), publicKey, userId, message, digest);
        return this.SKF_ECCVerify(eccPublicKeyBlob, digest.getValue(), eccSignatureBlob);
    }

    /**
     * Accepts a public key whose hex form is 128 or 130 digits, a 32-byte digest and a signature
     * of 128 hex digits, that is 64 bytes. Any other size gives SAR_INVALIDPARAMERR.
     */
    @Override
    public ResultCode SKF_ECCVerify(final ECCPublicKeyBlob eccPublicKeyBlob, final byte[] digest, final ECCSignatureBlob eccSignatureBlob) {
        if (!this.initFlag) {
            return ResultCode.SAR_NOTINITIALIZEERR;
        }
        // The length checks below treat the key blob's toString as the key in hex, while the
        // signature is hex-encoded from its raw bytes.
        final String publicKeyHex = eccPublicKeyBlob.toString();
        final String signatureHex = HextoString.bytes2string(eccSignatureBlob.getSigndata().getValue());
        if (eccPublicKeyBlob.toString() == null || eccPublicKeyBlob.toString().length() == 0) {
            return ResultCode.SAR_OBJERR;
        }
        if (digest == null || digest.length == 0) {
            return ResultCode.SAR_OBJERR;
        }
        if (eccSignatureBlob.getSigndata().getSize() == 0) {
            return ResultCode.SAR_OBJERR;
        }
        if (publicKeyHex.length() > 130 || publicKeyHex.length() < 128) {
            return ResultCode.SAR_INVALIDPARAMERR;
        }
        if (digest.length != 32) {
            return ResultCode.SAR_INVALIDPARAMERR;
        }
        if (signatureHex.length() != 128) {
            return ResultCode.SAR_INVALIDPARAMERR;
        }
        // A 128-digit key gets the 04 uncompressed-point prefix; a 130-digit key is used as given.
        // For example, 64 bytes of X and Y become 65 bytes starting with 0x04.
        final String uncompressedKey = (publicKeyHex.length() == 128) ? ("04" + publicKeyHex) : publicKeyHex;
        final PKI_DATA digestData = new PKI_DATA(digest);
        final PKI_DATA publicKeyData = new PKI_DATA(HextoString.string2bytes(uncompressedKey));
        final PKI_DATA signData = eccSignatureBlob.getSigndata();
        final SM2 sm2 = SM2.Instance();
        try {
            // A return of 0 means the signature is valid; any other value, and an IOException, map
            // to SAR_FAIL.
            final int verifySignData = sm2.sm2Sign.verifySignData(digestData, publicKeyData, signData);
            PHlog.d("Constraints", "SKF_ECCVerify: 验签结果：" + verifySignData);
            if (verifySignData != 0) {
                return ResultCode.SAR_FAIL;
            }
            return ResultCode.SAR_OK;
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return ResultCode.SAR_FAIL;
        }
    }

    /**
     * Checks the key the same way as SKF_ECCVerify, encrypts with the native
     * SDF_ExternalEncrypt_ECC, and splits the output into the blob's X, Y, cipher and hash fields.
     */
    @Override
    public ResultCode SKF_ExtECCEncrypt(final ECCPublicKeyBlob eccPublicKeyBlob, final byte[] plainData, final ECCCipherBlob eccCipherBlob) {
        final String publicKeyHex = eccPublicKeyBlob.toString();
        if (!this.initFlag) {
            return ResultCode.SAR_NOTINITIALIZEERR;
        }
        if (eccPublicKeyBlob.toString() == null || eccPublicKeyBlob.toString().length() == 0) {
            return ResultCode.SAR_OBJERR;
        }
        if (plainData == null || plainData.length == 0) {
            return ResultCode.SAR_OBJERR;
        }
        if (eccCipherBlob == null) {
            return ResultCode.SAR_OBJERR;
        }
        if (publicKeyHex.length() > 130 || publicKeyHex.length() < 128) {
            return ResultCode.SAR_INVALIDPARAMERR;
        }
        final String uncompressedKey = (publicKeyHex.length() == 128) ? ("04" + publicKeyHex) : publicKeyHex;
        SM2.Instance();
        final byte[] publicKeyBytes = HextoString.string2bytes(uncompressedKey);
        try {
            final SignJni signJni = new SignJni();
            final PKI_DATA plain = new PKI_DATA(plainData);
            final PKI_DATA encrypted = new PKI_DATA();
            signJni.SDF_ExternalEncrypt_ECC(0L, 131328, new PKI_DATA(publicKeyBytes), plain, encrypted);
            PHlog.d("Constraints", "SKF_ExtECCEncrypt: 加密密文数据：" + HextoString.bytes2string(encrypted.getValue()));
            final byte[] xCoordinate = new byte[32];
            final byte[] yCoordinate = new byte[32];
            final byte[] hash = new byte[32];
            // The cipher length is the output size minus 97, which is 1 prefix byte plus 32 bytes
            // of X, 32 of Y and 32 of hash; for example, a 113-byte output leaves 16 cipher bytes.
            final byte[] cipher = new byte[encrypted.getSize() - 97];
            // Layout: 0x04 | X (32) | Y (32) | cipher text | hash (32)
            System.arraycopy(encrypted.getValue(), 1, xCoordinate, 0, 32);
            System.arraycopy(encrypted.getValue(), 33, yCoordinate, 0, 32);
            System.arraycopy(encrypted.getValue(), 65, cipher, 0, encrypted.getSize() - 97);
            // The offset size - 97 + 65 equals size - 32, so the hash is the last 32 bytes; for a
            // 113-byte output it starts at 81.
            System.arraycopy(encrypted.getValue(), encrypted.getSize() - 97 + 65, hash, 0, 32);
            PHlog.d("Constraints", "SKF_ExtECCEncrypt: XBytes：" + HextoString.bytes2string(xCoordinate));
            PHlog.d("Constraints", "SKF_ExtECCEncrypt: YBytes：" + HextoString.bytes2string(yCoordinate));
            PHlog.d("Constraints", "SKF_ExtECCEncrypt: HashBytes：" + HextoString.bytes2string(hash));
            PHlog.d("Constraints", "SKF_ExtECCEncrypt: CipherBytes：" + HextoString.bytes2string(cipher));
            eccCipherBlob.setXCoordinate(xCoordinate);
            eccCipherBlob.setYCoordinate(yCoordinate);
            eccCipherBlob.setHash(hash);
            eccCipherBlob.setCipher(cipher);
            return ResultCode.SAR_OK;
        }
        catch (Throwable t) {
            t.printStackTrace();
            return ResultCode.SAR_ENCRYPTERR;
        }
    }

    /**
     * Clears only the shared reference, so the next getInstance builds a fresh, uninitialized
     * device; callers still holding this object keep its state.
     */
    @Override
    public ResultCode SKF_DisconnectDev() {
        SecureCoreDevice.instance = null;
        return ResultCode.SAR_OK;
    }

    @Override
    public byte[] SKF_Transmit(final byte[] data) {
        return new byte[0];
    }

    /**
     * The caller picks the length. Zero gives an empty array, and a negative length throws
     * NegativeArraySizeException. Each call uses its own SecureRandom.
     */
    @Override
    public byte[] SKF_GenRandom(final int length) {
        final byte[] random = new byte[length];
        new SecureRandom().nextBytes(random);
        return random;
    }

    /**
     * Does not check initFlag. The public key has its first byte dropped and the rest split into
     * equal X and Y halves; for example, 65 bytes become 64, then 32 for X and 32 for Y.
     */
    @Override
    public ECCKeyPairBlob generateECCKeyPair() {
        new SM2Utils();
        final PKI_DATA publicKeyData = new PKI_DATA();
        final PKI_DATA privateKeyData = new PKI_DATA();
        final PKI_DATA keyPairData = new PKI_DATA();
        new SM2Utils().generateKeyPair(publicKeyData, privateKeyData, keyPairData);
        final ECCKeyPairBlob eccKeyPairBlob = new ECCKeyPairBlob();
        final byte[] value = publicKeyData.getValue();
        final byte[] point = new byte[value.length - 1];
        System.arraycopy(value, 1, point, 0, value.length - 1);
        final byte[] x = new byte[point.length / 2];
        final byte[] y = new byte[point.length / 2];
        System.arraycopy(point, 0, x, 0, point.length / 2);
        System.arraycopy(point, point.length / 2, y, 0, point.length / 2);
        eccKeyPairBlob.getPublicKey().setXCoordinate(x);
        eccKeyPairBlob.getPublicKey().setYCoordinate(y);
        final byte[] privateKey = privateKeyData.getValue();
        if (privateKeyData.getValue().length == 33) {
            final byte[] strippedKey = new byte[privateKey.length - 1];
            System.arraycopy(privateKey, 1, strippedKey, 0, privateKey.length - 1);
        }
        // The blob receives the private key bytes exactly as the generator produced them.
        eccKeyPairBlob.setPrivateKey(privateKeyData.getValue());
        return eccKeyPairBlob;
    }

    /**
     * Expects cipherData laid out as a 65-byte point, then the cipher text, then a 32-byte hash,
     * the same order SKF_ExtECCEncrypt splits. Returns null when either input is null or empty.
     */
    @Override
    public byte[] SM2Decrypt(final byte[] privateKey, final byte[] cipherData) {
        byte[] content = null;
        if (privateKey != null && privateKey.length != 0) {
            if (cipherData != null && cipherData.length != 0) {
                // The offsets work in hex digits: 130 digits for the point, (length - 97) * 2 for
                // the cipher text, and 64 for the hash. For a 113-byte input the point is digits 0
                // to 129, the cipher text 130 to 161, and the hash 162 to 225.
                final String cipherHex = Util.byteToHex(cipherData);
                final byte[] pointBytes = Util.hexToByte(cipherHex.substring(0, 130));
                content = Util.hexToByte(cipherHex.substring(130, 130 + (cipherData.length - 97) * 2));
                final byte[] hashBytes = Util.hexToByte(cipherHex.substring(130 + (cipherData.length - 97) * 2, 194 + (cipherData.length - 97) * 2));
                final SM2 sm2 = SM2.Instance();
                // The private key bytes are read as an unsigned big-endian number.
                final BigInteger key = new BigInteger(1, privateKey);
                final ECPoint decodedPoint = sm2.ecc_curve.decodePoint(pointBytes);
                final Cipher cipher = new Cipher();
                // The array passed to Decrypt is the same array this method returns.
                cipher.Init_dec(key, decodedPoint);
                cipher.Decrypt(content);
                cipher.Dofinal(hashBytes);
            }
        }
        return content;
    }

    /**
     * Always returns false without using the key.
     */
    @Override
    public boolean setAdminPublicKey(@NonNull final ECCPublicKeyBlob eccPublicKeyBlob) {
        return false;
    }

    /** Rethrows any throwable unchanged, also checked ones the interface methods do not declare. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so no ClassCastException occurs and
        // the original throwable propagates. The RuntimeException return type lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
