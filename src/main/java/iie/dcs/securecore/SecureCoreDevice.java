package iie.dcs.securecore;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import iie.dcs.securecore.util.EnumLookup;
import iie.dcs.securecore.blob.ECCCipherBlob;
import iie.dcs.securecore.blob.ECCKeyPairBlob;
import iie.dcs.securecore.blob.ECCPublicKeyBlob;
import iie.dcs.securecore.blob.ECCSignatureBlob;
import iie.dcs.securecore.blob.RSAPublicKeyBlob;
import iie.dcs.securecore.cls.IHash;
import iie.dcs.securecore.cls.ILocalApplication;
import iie.dcs.securecore.cls.ILocalDevice;
import iie.dcs.securecore.data.Algorithm;
import iie.dcs.securecore.data.ByteArray;
import iie.dcs.securecore.data.DeviceInfo;
import iie.dcs.securecore.data.Handle;
import iie.dcs.securecore.data.HandleType;
import iie.dcs.securecore.data.ResultCode;
import iie.dcs.securecore.excep.SecureCoreException;
import iie.dcs.utils.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//LocalDevice provide method for using local smart key
public class SecureCoreDevice extends AbstractHandle implements ILocalDevice {

    /**
     * Longer package names are cut to their last 64 characters in Initialize.
     */
    private static final int MAX_APP_NAME_LENGTH = 64;
    private static final int HASH_LENGTH = 32;
    private static final int MAX_OPEN_HANDLES = 16;

    /**
     * Set once by Initialize and used as the prefix of every application name, so all applications
     * are scoped to the calling package.
     */
    private static String callingPackageName = "";
    private static ILocalDevice instance = null;

    static String deviceId = "";

    /**
     * the device instance
     * @return  ILocalDevice
     */
    @NonNull
    public synchronized static ILocalDevice getInstance() {
        if (null == instance)
            instance = new SecureCoreDevice();

        return instance;
    }

    CoreLib coreLib = null;
    private boolean initialized = false;
    List applications = new ArrayList<ILocalApplication>();
    List hashes = new ArrayList<IHash>();

    /**
     * The device is the root holder, so it has no parent and native handle 0.
     */
    private SecureCoreDevice() {
        super(null, 0, "SC-LOC");
        handleType = HandleType.Device;

        coreLib = CoreLib.getInstance();
    }

    //@Method: Initialize
    //@Description: init the secure core
    //@Call: previous to all the other interfaces
    //@Parameters:
    //      Context context
    //@Return: SAR_OK or SAR_OBJERR or SAR_NOTINITIALIZEERR
    //@Others:Initialize in jni
    @Override
    public ResultCode Initialize(@NonNull Context context) {
        // Later calls return SAR_OK without reading the context again. SKF_DisconnectDev clears
        // the flag, so the next call runs the full setup again.
        if (initialized) {
            return ResultCode.SAR_OK;
        }
        if (null == context)
            return ResultCode.SAR_OBJERR;

        String datapath = context.getFilesDir().getPath();
        String downloadPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS;
        // Device id is the ANDROID_ID, a ':', then Build.SERIAL.
        deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID) + ':' + Build.SERIAL;
        callingPackageName = context.getApplicationInfo().packageName;
        // Keep the tail: a 70-character name loses its first 6 characters.
        if (callingPackageName.length() > MAX_APP_NAME_LENGTH) {
            callingPackageName = callingPackageName.substring(callingPackageName.length() - MAX_APP_NAME_LENGTH);
        }
        // initialized becomes true only after both native steps return SAR_OK. A failed call
        // leaves it false, so the next call retries. The native error code is dropped in favour of
        // SAR_NOTINITIALIZEERR.
        synchronized (this) {
            int errCode=0;
            int returnCode = ResultCode.SAR_OK.value();
            if (returnCode != (errCode = coreLib.InitializeJNI(datapath, downloadPath))) {
                Integer _errCode = errCode;
                return ResultCode.SAR_NOTINITIALIZEERR;
            }
            if (returnCode != (errCode = coreLib.CheckCallingAppDirectory(callingPackageName))) {
                Integer __errCode = errCode;
                return ResultCode.SAR_NOTINITIALIZEERR;
            }
            this.initialized = true;
        }
        return ResultCode.SAR_OK;
    }

    //@Method: ChangeDevAuthKey
    //@Description: not supported
    //@Parameters:
    //      private byte[] NewDevAuthKey: the new
    //@Return: SAR_NOTSUPPORTYETERR
    @Override
    public ResultCode SKF_ChangeDevAuthKey(@NonNull byte[] NewDevAuthKey) {
        //Not implemented
        return ResultCode.SAR_NOTSUPPORTYETERR;
    }

    //@Method: SM2Decrypt
    //@Description: SM2 decrypt with the given private key
    //@Parameters:
    //      byte[] private_key: private key used in sm2 decrypting
    //      byte[] in: data in to be decrypted
    //@Return: the decrypted data
    //@Others: Decrypt in jni
    @Override
    public byte[] SM2Decrypt(@NonNull byte[] private_key, @NonNull byte[] in) throws SecureCoreException {
        if (null == private_key || null == in)
            throw new SecureCoreException(ResultCode.SAR_OBJERR.value());

        // The private key must be exactly 32 bytes.
        if (HASH_LENGTH != private_key.length) {
            Integer len1 = private_key.length;
            Integer len2 = HASH_LENGTH;
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
        }
        // Input of 97 bytes or fewer is rejected, so at least 98 bytes are needed.
        if (97 >= in.length) {
            Integer len1 = in.length;
            Integer len2 = 97;
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
        }
        ByteArray plain = new ByteArray();
        int errCode=0;
        // Every native call is made while holding this device's monitor. Nested handles lock the
        // same object through container.application.device, so all native work runs one call at a
        // time.
        synchronized (this) {
            errCode = coreLib.SM2Decrypt(private_key, in, plain);
        }
        Integer _errCode = errCode;

        if (ResultCode.SAR_OK.value() != errCode)
            throw new SecureCoreException(errCode);

        return plain.getByteArray();
    }

    //@Method: GenECCKeyPair
    //@Description: generate an ecc public key and a
    //          private key to be used in digitalsign and asymmetric encryption
    //@Return: the generated key pair
    //@Others: generate in jni
    @Override
    public ECCKeyPairBlob generateECCKeyPair() throws SecureCoreException {
        // The native call fills both buffers: 64 bytes of public key and 32 bytes of private key.
        byte[] public_key = new byte[64];
        byte[] private_key = new byte[HASH_LENGTH];
        int errCode=0;

        synchronized (this) {
            errCode = coreLib.GenerateECCKeyPair(public_key, private_key);
        }
        if (ResultCode.SAR_OK.value() != errCode)
            throw new SecureCoreException(errCode);

        ECCKeyPairBlob key = new ECCKeyPairBlob();
        key.setPrivateKey(private_key);

        ECCPublicKeyBlob pub = new ECCPublicKeyBlob();
        pub.readFromByteArray(public_key);

        key.setPublicKey(pub);

        return key;
    }

    //@Method: ECCVerify
    //@Description: verify the sign using public key, can verify the digest using public key
    //@Parameters:
    //      ECCPublicKeyBlob public_key: ECC public key
    //      byte[] digest: digest value of indata, LENGTH 32
    //      ECCSignatureBlob signature: the signature
    //@Return: the result code
    //@Others: verify in jni
    @Override
    public ResultCode SKF_ECCVerify(@NonNull ECCPublicKeyBlob public_key, @NonNull byte[] digest,
                          @NonNull ECCSignatureBlob signature) {
        ResultCode result = ResultCode.SAR_OK;
        int errCode=0;

        // Null arguments give SAR_OBJERR. Invalid blobs or a digest that is not 32 bytes give
        // SAR_INVALIDPARAMERR. Only then is the native result returned.
        if (null != public_key && null != digest && null != signature) {
            if (!public_key.isValid())
                result = ResultCode.SAR_INVALIDPARAMERR;
            else if (!signature.isValid())
                result = ResultCode.SAR_INVALIDPARAMERR;
            else if (HASH_LENGTH != digest.length) {
                Integer len2 = HASH_LENGTH;
                result = ResultCode.SAR_INVALIDPARAMERR;
            } else {
                synchronized (this) {
                    errCode = coreLib.ECCVerify(public_key, digest, signature);
                }
                Integer _errCode = errCode;
                result = (ResultCode)EnumLookup.fromValue(ResultCode.class, errCode);
            }
        } else
            result = ResultCode.SAR_OBJERR;

        return result;
    }

    //@Method: ECCHashAndVerify
    //@Description: verify the sign using public key, and the full content of the doc
    //@Parameters:
    //      ECCPublicKeyBlob public_key: ECC public key
    //      byte[] digestData: the full content of the doc
    //      ECCSignatureBlob signature: the signature
    //@Return: the result code
    //@Others: verify in jni
    @Override
    public ResultCode SKF_ECCHashAndVerify(@NonNull ECCPublicKeyBlob public_key, @NonNull byte[] digestData,
                          @NonNull ECCSignatureBlob signature) {
        ResultCode result = ResultCode.SAR_OK;
        int errCode=0;

        // The whole document is passed in, so unlike SKF_ECCVerify there is no length check on
        // digestData.
        if (null != public_key && null != digestData && null != signature) {
            if (!public_key.isValid())
                result = ResultCode.SAR_INVALIDPARAMERR;
            else if (!signature.isValid())
                result = ResultCode.SAR_INVALIDPARAMERR;
            else {
                synchronized (this) {
                    errCode = coreLib.ECCHashAndVerify(public_key, digestData, signature);
                }
                Integer _errCode = errCode;
                result = (ResultCode)EnumLookup.fromValue(ResultCode.class, errCode);
            }
        } else
            result = ResultCode.SAR_OBJERR;

        return result;
    }

    //@Method: ExtECCEncrypt
    //@Description: public key encrypt
    //@Parameters:
    //      ECCPublicKeyBlob public_key: ECC public key
    //      byte[] plain: the text to encrypt
    //      ECCCipherBlob cipher: the encrypted-data
    //@Return: the result code
    //@Others: Encrypt in jni
    @Override
    public ResultCode SKF_ExtECCEncrypt(@NonNull ECCPublicKeyBlob public_key, @NonNull byte[] plain,
                          @NonNull ECCCipherBlob cipher) {
        ResultCode result = ResultCode.SAR_OK;
        int errCode=0;

        // The native call writes its result into cipher. Plain text length is not checked here.
        if (null != public_key && null != plain && null != cipher) {
            if (!public_key.isValid())
                result = ResultCode.SAR_INVALIDPARAMERR;
            else {
                synchronized (this) {
                    errCode = coreLib.ExtECCEncrypt(public_key, plain, cipher);
                }
                Integer _errCode = errCode;
                result = (ResultCode)EnumLookup.fromValue(ResultCode.class, errCode);
            }
        } else
            result = ResultCode.SAR_OBJERR;

        return result;
    }

    //@Method: RSAVerify
    //@Description: RSA verify
    //@Parameters:
    //      RSAPublicKeyBlob public_key: RSA public key
    //      byte[] digest: the sign value
    //      byte[] signature: the signature
    //@Return: SAR_NOTSUPPORTYETERR
    //@Others: RSA doesnt be supported yet
    @Override
    public ResultCode SKF_RSAVerify(@NonNull RSAPublicKeyBlob public_key, @NonNull byte[] digest,
                          @NonNull byte[] signature) {
        //Not implemented

        return ResultCode.SAR_NOTSUPPORTYETERR;
    }

    //@Method: LockDev
    //@Description: not supported
    //@Parameters:
    //      private int nTimeOut
    //@Return: SAR_NOTSUPPORTYETERR
    @Override
    public ResultCode SKF_LockDev(int nTimeOut) {
        return ResultCode.SAR_NOTSUPPORTYETERR;
    }

    //@Method: UnlockDev
    @Override
    public ResultCode SKF_UnlockDev() {
        return ResultCode.SAR_NOTSUPPORTYETERR;
    }

    //@Method: SetLabel
    //@Description: not supported
    //@Parameters:
    //      private String szLabel
    //@Return: SAR_NOTSUPPORTYETERR
    @Override
    public ResultCode SKF_SetLabel(@NonNull String szLabel) {
        return ResultCode.SAR_NOTSUPPORTYETERR;
    }

    //@Method: GenRandom
    //@Description: generate random byte[]
    //@Parameters:
    //      int random_len: the len of byte[]
    //@Return: the random byte[]
    //@Others: an empty byte[] when random_len <= 0
    @Override
    public byte[] SKF_GenRandom(int random_len) {
        byte[] random;
        // Zero or negative length returns an empty array without calling native code. A failed
        // native call also returns an empty array.
        if ( random_len <= 0 ) {
            random = new byte[0];
        } else {
            random = new byte[random_len];
            int errCode;
            synchronized (this) {
                errCode = coreLib.GenRandom(random);
            }
            if (ResultCode.SAR_OK.value() != errCode)
                return new byte[0];

        }
        return random;
    }

    //@Method: EnumApplication
    //@Description: list apps
    //@Parameters:
    //      List applicationList: filled with the app names
    //@Return: the result code
    @Override
    public ResultCode SKF_EnumApplication(@NonNull List applicationList) {
        ResultCode result = ResultCode.SAR_OK;
        int errCode=0;

        // Does not need the device lock; the flag is read before locking.
        if (!initialized) {
            result = ResultCode.SAR_NOTINITIALIZEERR;

        } else if (null == applicationList) {
            result = ResultCode.SAR_OBJERR;
        } else {
            synchronized (this) {
                errCode = coreLib.CheckCallingAppDirectory(callingPackageName);
                Integer _errCode = errCode;
                // On a failed directory check the list is left untouched and that code is
                // returned. It is cleared only just before the native call refills it.
                if (errCode != ResultCode.SAR_OK.value()) {
                } else {
                    applicationList.clear();
                    // select all application name with call directory name
                    errCode = coreLib.EnumApplications(callingPackageName, applicationList);
                    Integer __errCode = errCode;
                }
            }
            result = (ResultCode)EnumLookup.fromValue(ResultCode.class, errCode);
        }
        return result;
    }

    //@Method: GetDevInfo
    //@Description: get device info
    //@Return: the dev info object
    @Override
    @NonNull
    public DeviceInfo SKF_GetDevInfo() {

        return new DeviceInfo();
    }

    //@Method: CreateApplication
    //@Description: create a new application
    //@Parameters:
    //		private String name: the app name
    //@Return: the created app
    //@Others: create in jni
    @Override
    public ILocalApplication SKF_CreateApplication(@NonNull String name) throws SecureCoreException {
        if (!initialized)
            throw new SecureCoreException(ResultCode.SAR_NOTINITIALIZEERR.value());
        if (!StringUtils2.isValidName(name))
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());

        int errCode=0;
        synchronized (this) {
            // At most 16 applications may be open at once. Created and opened applications share
            // this limit, and the check comes before any native work.
            if (applications.size() >= MAX_OPEN_HANDLES) {
                Integer _MAX_OPEN_HANDLES = MAX_OPEN_HANDLES;
                throw new SecureCoreException(ResultCode.SAR_MAXOPENEDCIPHEROBJCOUNT.value());
            }
            if (ResultCode.SAR_OK.value() != (errCode = coreLib.CheckCallingAppDirectory(callingPackageName))) {
                Integer _errCode = errCode;
                throw new SecureCoreException(errCode);
            }

            // Stored names are "<package>/<name>". For example, package "pkg" and name "work"
            // become "pkg/work".
            String appName = callingPackageName + '/' + name;
            Handle appHandle = new Handle();
            if (ResultCode.SAR_OK.value() != (errCode = coreLib.CreateApplication(appName, "123456", 10, "123456", 10, 0, appHandle))) {
                Integer _errCode = errCode;
                throw new SecureCoreException(errCode);
            }

            // Only tracked after the native create succeeds, so a failure leaves the list
            // unchanged.
            SecureCoreDevice$Application aPPlication = new SecureCoreDevice$Application(this, this, appHandle.getHandle(), appName);
            applications.add(aPPlication);
            return aPPlication;
        }
    }

    //@Method: DeleteApp
    //@Description: delete an app
    //@Parameters:
    //      private String name: the app name
    //@Return: the result code
    //@Others: delete in jni
    @Override
    public ResultCode SKF_DeleteApplication(@NonNull String AppName) {
        ResultCode result = ResultCode.SAR_OK;
        int errCode=0;

        if (!initialized) {
            result = ResultCode.SAR_NOTINITIALIZEERR;

        } else if (!StringUtils2.isValidName(AppName)) {
            result = ResultCode.SAR_INVALIDPARAMERR;

        } else {
            synchronized (this) {
                String fullAppName = callingPackageName + '/' + AppName;

                // An application that is open in this device cannot be deleted. It must be closed
                // first, otherwise SAR_APPLICATIONALREADYOPENED is returned.
                Iterator<ILocalApplication> it = applications.iterator();
                while (it.hasNext()) {
                    ILocalApplication entity = (ILocalApplication) it.next();
                    if (entity.getName().equals(fullAppName)) {
                        return ResultCode.SAR_APPLICATIONALREADYOPENED;
                    }
                }

                errCode = coreLib.CheckCallingAppDirectory(callingPackageName);
                Integer _errCode = errCode;
                if (errCode != ResultCode.SAR_OK.value()) {
                } else {
                    errCode = coreLib.DeleteApplication(fullAppName);
                    Integer __errCode = errCode;
                }
            }
            // Returns the failing directory-check code, or the native delete result.
            result = (ResultCode)EnumLookup.fromValue(ResultCode.class, errCode);
        }

        return result;
    }

    //@Method: OpenApp
    //@Description: open an existing app
    //@Parameters:
    //      private String name: the app name
    //@Return: the opened app
    //@Others: Open in jni
    @Override
    public ILocalApplication SKF_OpenApplication(@NonNull String AppName) throws SecureCoreException {
        if (!initialized) {
            throw new SecureCoreException(ResultCode.SAR_NOTINITIALIZEERR.value());
        } else if (!StringUtils2.isValidName(AppName)) {
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
        } else {
            int errCode=0;
            synchronized (this) {
                // The limit is checked before the duplicate check, so with 16 already open the
                // error is SAR_MAXOPENEDCIPHEROBJCOUNT even for a name already open.
                if (applications.size() >= MAX_OPEN_HANDLES) {
                    Integer _MAX_OPEN_HANDLES = MAX_OPEN_HANDLES;
                    throw new SecureCoreException(ResultCode.SAR_MAXOPENEDCIPHEROBJCOUNT.value());
                }

                String fullAppName = callingPackageName + '/' + AppName;

                // The same full name cannot be opened twice in this device.
                Iterator it = applications.iterator();
                while (it.hasNext()) {
                    ILocalApplication entity = (ILocalApplication) it.next();
                    if (entity.getName().equals(fullAppName)) {
                        throw new SecureCoreException(ResultCode.SAR_APPLICATIONALREADYOPENED.value());
                    }
                }

                errCode = coreLib.CheckCallingAppDirectory(callingPackageName);
                Integer _errCode = errCode;
                if (errCode != ResultCode.SAR_OK.value()) {
                    throw new SecureCoreException(errCode);
                } else {
                    Handle appHandle = new Handle();
                    errCode = coreLib.OpenApplication(fullAppName, appHandle);
                    Integer __errCode = errCode;
                    if (ResultCode.SAR_OK.value() != errCode)
                        throw new SecureCoreException(errCode);

                    // Added to the list only after OpenApplication returns SAR_OK.
                    SecureCoreDevice$Application aPPlication = new SecureCoreDevice$Application(this, this, appHandle.getHandle(), fullAppName);
                    applications.add(aPPlication);
                    return aPPlication;
                }
            }
        }
    }

    //@Method: DigestInit
    //@Description: Digest Init
    //@Return: the opened hash
    @Override
    public IHash SKF_DigestInit(@NonNull Algorithm alg, @Nullable ECCPublicKeyBlob pub, @Nullable byte[] user_id) throws SecureCoreException {
        int errCode=0;
        // pub and user_id are checked only when user_id is given. Then pub must be valid and
        // user_id at most 32 bytes. With a null user_id, pub is passed on unchecked.
        if (null != user_id) {
            if (!ECCPublicKeyBlob.isValid(pub))
                throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
            if (user_id.length > HASH_LENGTH) {
                Integer len_ = HASH_LENGTH;
                throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
            }
        }

        Handle hash_handle = new Handle();

        synchronized (this) {
            // Hashes have their own limit of 16, separate from applications.
            if (hashes.size() >= MAX_OPEN_HANDLES) {
                Integer _MAX_OPEN_HANDLES = MAX_OPEN_HANDLES;
                throw new SecureCoreException(ResultCode.SAR_MAXOPENEDCIPHEROBJCOUNT.value());
            }
            errCode = coreLib.DigestInit(alg.value(), pub, user_id, hash_handle);
            Integer _alg = alg.value();
            Integer _errCode = errCode;

            if (ResultCode.SAR_OK.value() != errCode)
                throw new SecureCoreException(errCode);

            SecureCoreDevice$Hash hash = new SecureCoreDevice$Hash(this, this, hash_handle.getHandle());
            hashes.add(hash);
            return hash;
        }
    }

    //@Method: Transmit
    //@Description: not supported
    //@Parameters:
    //      private byte[] DataIn
    //@Others: always throws SAR_NOTSUPPORTYETERR
    @Override
    public byte[] SKF_Transmit(@NonNull byte[] DataIn) throws SecureCoreException {
        throw new SecureCoreException(ResultCode.SAR_NOTSUPPORTYETERR.value());
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        coreLib.Finalize();
    }

    @Override
    public boolean setAdminPublicKey(@NonNull ECCPublicKeyBlob admin_public_key) {
        // Null or invalid keys are refused with false. The key is stored statically in CoreLib, so
        // it does not depend on Initialize.
        if (null != admin_public_key && admin_public_key.isValid()) {
            CoreLib.setAdminPublicKey(admin_public_key);
            return true;
        } else
            return false;
    }

    @Override
    public ResultCode SKF_DisconnectDev() {
        synchronized (this) {
            // Takes index 0 until the list is empty, so each close must remove its own entry or
            // this loop never ends. Java monitors are reentrant, so closes that lock the device
            // again do not block here.
            while (this.hashes.size() > 0) {
                IHash h = (IHash) hashes.get(0);
                Integer nh = h.getHandle();
                h.SKF_CloseHandle();
            }
            while (this.applications.size() > 0) {
                ILocalApplication a = (ILocalApplication) applications.get(0);
                String an = a.getName();
                a.SKF_CloseApplication();
            }
            // After disconnecting, only Initialize re-enables the calls that check this flag.
            this.initialized = false;
        }
        return ResultCode.SAR_OK;
    }

    @Override
    public ResultCode SKF_DevAuth(@NonNull byte[] key) {
        return ResultCode.SAR_NOTSUPPORTYETERR;
    }

}
