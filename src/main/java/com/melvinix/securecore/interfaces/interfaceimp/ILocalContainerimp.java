/*
 * Implements an SM2 cooperative key container whose state is a directory of small files. The
 * device keeps one share of each private key, plus public keys and key IDs. A remote server holds
 * the other share. It is reached by sending a Message through
 * applicationAndContainerUtils.sendMessageToServerInfo to serverInfo, and its partial results are
 * combined with the local share by CoreLib and SignJni native calls. Key setup must come first:
 * SKF_GenECCKeyPair writes LocalPrivateKey, LocalPubKey, ServerPubkey and ServerPubkeyID, and
 * SKF_GenEncECCKeyPair or SKF_ImportECCKeyPair then write EncPubKeyID, EncPubKey and EncPrivKey1,
 * which signing and decryption read back at fixed lengths. containerDir is the shared state:
 * SKF_CloseContainer nulls it, and its parent holds the PIN data and a retry counter that PIN
 * checks lower on failure and reset to RetryTime on success.
 */
package com.melvinix.securecore.interfaces.interfaceimp;

import android.content.Context;
import android.util.Log;

import com.melvinix.securecore.CoreLib;
import com.melvinix.securecore.bean.Algorithm;
import com.melvinix.securecore.bean.ContainerType;
import com.melvinix.securecore.bean.ECCCipherBlob;
import com.melvinix.securecore.bean.ECCPublicKeyBlob;
import com.melvinix.securecore.bean.ECCSignatureBlob;
import com.melvinix.securecore.bean.EnvelopedKeyBlob;
import com.melvinix.securecore.bean.FileAttribute;
import com.melvinix.securecore.bean.HttpCode;
import com.melvinix.securecore.bean.Message;
import com.melvinix.securecore.bean.PKI_DATA;
import iie.dcs.securecore.blob.RSAPublicKeyBlob;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.bean.returnData;
import com.melvinix.securecore.exception.SecureCoreException;
import com.melvinix.securecore.interfaces.ILocalAgreement;
import com.melvinix.securecore.interfaces.ILocalContainer;
import com.melvinix.securecore.interfaces.ISessionKey;
import com.melvinix.securecore.interfaces.OriginInterfaces.SM2;
import com.melvinix.securecore.interfaces.OriginInterfaces.SignJni;
import com.melvinix.securecore.utils.ApplicationAndContainerUtils;
import com.melvinix.securecore.utils.HextoString;
import com.melvinix.securecore.utils.HttpInfo;
import com.melvinix.securecore.utils.KeyFormatUtils;
import com.melvinix.securecore.utils.PHlog;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

/**
 * Binds one container directory to one cooperating server. The file helpers that take a name
 * resolve it against containerDir, or against its grandparent for the LOG variants, and refuse any
 * name that resolves outside that directory.
 */
public class ILocalContainerimp implements ILocalContainer {

    /**
     * Directory of this container. Its parent is the application directory whose path is passed to
     * RetryCount, getLocalPIN, storeretryCount and getPIN_ID, and its grandparent receives the
     * error log. It is null after SKF_CloseContainer or when the no-argument constructor is used.
     */
    public File containerDir = null;
    public String TAG = "ILocalContainerimp";
    /**
     * Supplies PIN hashing and verification, the retry counter, the device and PIN identifiers,
     * and the HTTP exchange with the server.
     */
    public ApplicationAndContainerUtils applicationAndContainerUtils = new ApplicationAndContainerUtils();
    /**
     * Converts key strings to blobs, reads the local signing key material, and runs the local
     * verify and encrypt that test freshly made key pairs.
     */
    public KeyFormatUtils formatUtils = new KeyFormatUtils();
    public Context context = null;
    /**
     * Server used by every cooperative request in this class. It is set by the constructor or
     * replaced by setServerAuthInfo, and it is read here without a null check.
     */
    public ServerInfo serverInfo = null;
    public String ip = "";
    public String port = "";
    /**
     * Set from the last element of the container path in the constructor; getName returns it.
     */
    public String containerName = "";
    /**
     * Remaining-attempts value stored whenever a PIN check succeeds. It is static, so a change
     * affects all instances. Each failed check stores used+1 and remaining-1, and a remaining
     * count of 0 makes the PIN-checking methods report SAR_PINLOCKED.
     */
    public static int RetryTime = 6;


    /**
     * Leaves containerDir null, so methods that test it report SAR_ALREADYCLOSED, and methods that
     * dereference it directly throw NullPointerException.
     */
    public ILocalContainerimp() {
    }

    /**
     * 通过文件路径和文件名字来获取容器实体，容器目录不存在时抛出异常
     */
    public ILocalContainerimp(String containerName, String appPath, Context context, ServerInfo serverInfo) throws SecureCoreException {
        // The container is the subdirectory appPath/containerName. The directory is only located
        // here; nothing is created.
        containerDir = new File(appPath, containerName);
        PHlog.d(TAG, "ILocalContainerimp: 文件路径：" + containerDir.getAbsolutePath());

        if (containerDir.exists()) {
            PHlog.d(TAG, "ILocalContainerimp: 文件名：" + containerName);
        }
        // A plain file with the container's name is rejected in the same way as a missing path,
        // with SAR_CONTAINERNOTEXIST.
        if (!containerDir.isDirectory()) {
            throw new SecureCoreException(ResultCode.SAR_CONTAINERNOTEXIST.value());
        }
        // Taking the name from the File object gives the final path element, so a containerName
        // containing separators is reduced to its last part.
        this.containerName = containerDir.getName();
        this.context = context;
        this.serverInfo = serverInfo;
    }


    /**
     * Recovers a session key that was encrypted to this container's public key. The recovered
     * bytes become the hex string key of a new ISessionKeyimp named after enum_alg. The key pair
     * used depends on which one is present: the encryption pair when present, otherwise the
     * signing pair, which needs the server's help through SKF_ECCDecrypt_Sign.
     */
    @Override
    public ISessionKey SKF_ImportSessionKey(String userPin, Algorithm enum_alg, ECCCipherBlob eccCipherBlob) throws SecureCoreException {
        ISessionKeyimp sessionKEYImp = null;
        try {
            // A value of 0 from the encryption-key existence check selects the EncPrivKey1 path.
            // Any other value, including SAR_KEYNOTFOUNDERR or SAR_ALREADYCLOSED, falls through to
            // the signing-key path.
            int rc = SKF_CheckKeyPairExistence(false).value;
            if (rc == 0) {//证明里面存的是加密密钥
                byte[] sessionKeyBytes = SKF_ECCDecrypt(userPin, eccCipherBlob);
                sessionKEYImp = new ISessionKeyimp(enum_alg.name());
                sessionKEYImp.setSymmeKey(HextoString.bytes2string(sessionKeyBytes));
            } else {//使用签名密钥解密
                byte[] sessionKeyBytes = SKF_ECCDecrypt_Sign(userPin, eccCipherBlob);
                sessionKEYImp = new ISessionKeyimp(enum_alg.name());
                sessionKEYImp.setSymmeKey(HextoString.bytes2string(sessionKeyBytes));
            }
        } catch (SecureCoreException e) {
            // SKF_ECCDecrypt rethrows checked exceptions through sneakyThrow, so its
            // SecureCoreException still reaches this catch. Wrong and locked PIN codes pass
            // through unchanged so callers can tell them apart, and every other code becomes
            // SAR_DECRYPTERR.
            if (e.getError() == ResultCode.SAR_PINLOCKED.value() || e.getError() == ResultCode.SAR_PINERR.value()) {
                throw e;
            }
            throw new SecureCoreException(ResultCode.SAR_DECRYPTERR.value(), ResultCode.SAR_DECRYPTERR.toString());
        } catch (Exception e) {
            throw new SecureCoreException(ResultCode.SAR_DECRYPTERR.value(), ResultCode.SAR_DECRYPTERR.toString());
        }
        return sessionKEYImp;
    }


    /**
     * Same branch choice as the blob overload, with the raw ciphertext wrapped through
     * ECCCipherBlob.setByteArray. Here the single catch turns every failure into SAR_DECRYPTERR,
     * including wrong or locked PIN.
     */
    @Override
    public ISessionKey SKF_ImportSessionKey(String userPin, Algorithm enum_alg, byte[] encryptKey) throws SecureCoreException {
        ISessionKeyimp sessionKEYImp = null;
        try {
            // A value of 0 means EncPubKey and EncPrivKey1 both exist. Other values use
            // LocalPrivateKey with server cooperation instead.
            int rc = SKF_CheckKeyPairExistence(false).value;
            if (rc == 0) {//证明里面存的是加密密钥
                ECCCipherBlob eccCipherBlob = new ECCCipherBlob();
                eccCipherBlob.setByteArray(encryptKey);
                byte[] sessionKeyBytes = SKF_ECCDecrypt(userPin, eccCipherBlob);
                sessionKEYImp = new ISessionKeyimp(enum_alg.name());
                sessionKEYImp.setSymmeKey(HextoString.bytes2string(sessionKeyBytes));
            } else {//使用签名密钥解密
                ECCCipherBlob eccCipherBlob = new ECCCipherBlob();
                eccCipherBlob.setByteArray(encryptKey);
                byte[] sessionKeyBytes = SKF_ECCDecrypt_Sign(userPin, eccCipherBlob);
                sessionKEYImp = new ISessionKeyimp(enum_alg.name());
                sessionKEYImp.setSymmeKey(HextoString.bytes2string(sessionKeyBytes));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new SecureCoreException(ResultCode.SAR_DECRYPTERR.value(), ResultCode.SAR_DECRYPTERR.toString());
        }
        return sessionKEYImp;
    }


    @Override
    public String getName() {
        return containerName;
    }

    /**
     * 获取签名密钥ID
     */
    @Override
    public String getSignKeyID() {
        // The ID is the first 32 bytes of ServerPubkeyID, returned as hex. On a read failure the
        // exception is printed and null is returned. SKF_ReadFile ignores its PIN argument, which
        // is why an empty one is passed.
        String s = null;
        try {
            s = HextoString.bytes2string(SKF_ReadFile("", "ServerPubkeyID", 0, 32));
        } catch (SecureCoreException e) {
            e.printStackTrace();
        }
        return s;
    }

    @Override
    public ResultCode changeSignKeyPIN(String oldPin, String newPin) {
        return null;
    }


    /**
     * Packs the 32-byte server key ID followed by the exported signing public key. For example, an
     * ID of 32 bytes and a 65-byte key give a 97-byte pack with the key at offset 32, which is the
     * layout restoreSignKey splits.
     */
    @Override
    public byte[] backupSignKey() {
        String signKeyID = getSignKeyID();
        byte[] pubKey = SKF_ExportPublicKey(true);
        // The buffer reserves 32 bytes for the ID, but the key is copied right after idByte.length
        // bytes. An ID shorter than 32 bytes therefore leaves zero bytes at the end of the pack.
        byte[] signKeyPack = new byte[pubKey.length + 32];
        byte[] idByte = HextoString.string2bytes(signKeyID);
        System.arraycopy(idByte, 0, signKeyPack, 0, idByte.length);
        System.arraycopy(pubKey, 0, signKeyPack, idByte.length, pubKey.length);
        return signKeyPack;
    }

    /**
     * Writes a pack made by backupSignKey back into the container after AuthPIN accepts the PIN
     * for the application directory and its PIN_ID. A failed check returns SAR_PINERR and leaves
     * the files untouched. The retry counter is not changed here in either case.
     */
    @Override
    public ResultCode restoreSignKey(String pin, byte[] signKeyPack) {
        ResultCode result = ResultCode.SAR_FAIL;
        if (!applicationAndContainerUtils.AuthPIN(serverInfo, applicationAndContainerUtils.getPIN_ID(containerDir.getParentFile().getAbsolutePath()), pin, containerDir.getParentFile().getAbsolutePath())) {
            result = ResultCode.SAR_PINERR;
        } else {
            byte[] id = new byte[32];
            // The first 32 bytes are the ID and the rest is the public key. A pack shorter than 32
            // bytes gives a negative array size, and NegativeArraySizeException is thrown.
            byte[] pubKey = new byte[signKeyPack.length - 32];
            System.arraycopy(signKeyPack, 0, id, 0, 32);
            System.arraycopy(signKeyPack, 32, pubKey, 0, signKeyPack.length - 32);
            // Each file is recreated at 1000 zero-filled bytes, so the data sits at the start
            // followed by zeros. Readers rely on this by taking fixed prefixes, for example 65
            // bytes of ServerPubkey and 32 bytes of ServerPubkeyID.
            SKF_CreateFile("ServerPubkey", 1000);
            SKF_WriteFile(pin, "ServerPubkey", 0, pubKey, pubKey.length);
            SKF_CreateFile("ServerPubkeyID", 1000);
            SKF_WriteFile(pin, "ServerPubkeyID", 0, id, 32);
            // The results of the create and write calls are not inspected, so SAR_OK follows any
            // accepted PIN.
            result = ResultCode.SAR_OK;
        }

        return result;
    }


    @Override
    public byte[] decryptBySignKey(String pin, ECCCipherBlob indata) {
        return new byte[0];
    }

    @Override
    public byte[] getSignKeyPINInfoCipher() {
        return new byte[0];
    }

    @Override
    public ResultCode resetSignKeyPIN(byte[] authPIN, String pin) {
        return null;
    }

    public ResultCode restoreSignKey(String pin, String signKeyPack) {
        return null;
    }

    /** Like the device's: only one collaborating server is taken, and it serves this container. */
    @Override
    public ResultCode setServerAuthInfo(String IdentityId, String pin, List<ServerInfo> accessServers) {
        // A null list, an empty list or a list of two or more servers gives SAR_INDATALENERR.
        // IdentityId and pin take no part. The single entry replaces serverInfo for all later
        // requests from this instance.
        if (accessServers == null || accessServers.size() != 1) {
            return ResultCode.SAR_INDATALENERR;
        }
        this.serverInfo = accessServers.get(0);
        return ResultCode.SAR_OK;
    }

    @Override
    public ContainerType SKF_GetContainerType() {
        return ContainerType.SM2_COOP;
    }

    /**
     * Only the in-memory reference is dropped; the files stay on disk. Afterwards, methods that
     * test containerDir report SAR_ALREADYCLOSED, while methods that call containerDir.getParent()
     * directly, such as SKF_ECCDecrypt1, throw NullPointerException.
     */
    @Override
    public ResultCode SKF_CloseContainer() {
        PHlog.d(TAG, "SKF_CloseContainer: ........" + Thread.currentThread().getName());
        this.containerDir = null;
        return ResultCode.SAR_OK;
    }

    /**
     * Appends the names of regular files to the caller's list without clearing it first, so
     * calling twice with one list duplicates every name. Subdirectories are skipped.
     */
    @Override
    public ResultCode SKF_EnumFiles(List<String> fileNameList) {
        ResultCode result = null;
        if (containerDir == null) {
            result = ResultCode.SAR_ALREADYCLOSED;
        } else if (fileNameList == null) {
            result = ResultCode.SAR_OBJERR;
        } else {
            File[] files = containerDir.listFiles();
            // listFiles returns null when the directory has disappeared or cannot be read, and
            // reading its length then throws NullPointerException.
            int size = files.length;
            for (int i = 0; i < size; i++) {
                File file = files[i];
                if (file.isFile()) {
                    fileNameList.add(file.getName());
                }
            }
            result = ResultCode.SAR_OK;
        }
        return result;
    }

    /**
     * Fills fileAttr from the file system. A name that escapes the container gives
     * SAR_INVALIDPARAMERR, and a missing file gives SAR_FILENOTEXISTS. A null fileAttr throws
     * inside the try and is reported as SAR_READFILEERR.
     */
    @Override
    public ResultCode SKF_GetFileInfo(String fileName, FileAttribute fileAttr) {
        ResultCode result = null;
        if (containerDir == null) {
            result = ResultCode.SAR_ALREADYCLOSED;
        } else {
            File file = new File(containerDir.getAbsolutePath(), fileName);
            if (!isWithinDir(containerDir, file)) {
                result = ResultCode.SAR_INVALIDPARAMERR;
            } else if (!file.exists()) {
                result = ResultCode.SAR_FILENOTEXISTS;
            } else {
                try {
                    fileAttr.setFileName(file.getName());
                    // The size is cast to int, so a length above Integer.MAX_VALUE wraps to a
                    // negative number.
                    fileAttr.setFileSize((int) file.length());
                    // Rights use 0 for allowed and 1 for denied, the reverse of a boolean flag.
                    fileAttr.setReadRights(file.canRead() ? 0 : 1);
                    fileAttr.setWriteRights(file.canWrite() ? 0 : 1);
                    result = ResultCode.SAR_OK;
                } catch (Throwable e) {
                    e.printStackTrace();
                    result = ResultCode.SAR_READFILEERR;
                }
            }
        }
        return result;
    }

    /**
     * Creates the file from scratch at exactly fileSize bytes. setLength zero-fills, so callers
     * can write shorter data at the start and later read a fixed-length prefix, with the remainder
     * staying zero.
     */
    @Override
    public ResultCode SKF_CreateFile(String fileName, int fileSize) {
        ResultCode result = null;
        if (containerDir == null) {
            result = ResultCode.SAR_ALREADYCLOSED;
        } else {
            // Relative names such as "../other" resolve outside containerDir and are refused by
            // isWithinDir before any deletion happens.
            File file = new File(containerDir.getAbsolutePath(), fileName);
            if (!isWithinDir(containerDir, file)) {
                return ResultCode.SAR_INVALIDPARAMERR;
            }
            // Deleting first discards any older and longer content. Without it, a file that was
            // larger before would keep bytes past the new data until setLength truncated them.
            if (file.exists()) {
                file.delete();
            }
            try {
                file.createNewFile();
                RandomAccessFile raf = new RandomAccessFile(file, "rw");
                // setLength both grows and shrinks the file. For example, fileSize 1000 gives a
                // file of 1000 zero bytes.
                raf.setLength(fileSize);
                raf.close();
                result = ResultCode.SAR_OK;
            } catch (IOException e) {
                e.printStackTrace();
                result = ResultCode.SAR_FILEERR;
            }

        }
        return result;
    }

    /**
     * Same recreate-and-zero-fill rule as SKF_CreateFile, but the file lives two levels above the
     * container. It is confined to that directory, which the error log shares with other
     * containers under it.
     */
    public ResultCode SKF_CreateLOGFile(String fileName, int fileSize) {
        ResultCode result = null;
        if (containerDir == null) {
            result = ResultCode.SAR_ALREADYCLOSED;
        } else {
            // getParentFile() twice walks from the container to its grandparent. A container path
            // with fewer than two parent levels makes getAbsolutePath throw NullPointerException.
            File file = new File(containerDir.getParentFile().getParentFile().getAbsolutePath(), fileName);
            if (!isWithinDir(containerDir.getParentFile().getParentFile(), file)) {
                return ResultCode.SAR_INVALIDPARAMERR;
            }
            if (file.exists()) {
                file.delete();
            }
            try {
                file.createNewFile();
                RandomAccessFile raf = new RandomAccessFile(file, "rw");
                raf.setLength(fileSize);
                raf.close();
                result = ResultCode.SAR_OK;
            } catch (IOException e) {
                e.printStackTrace();
                result = ResultCode.SAR_FILEERR;
            }

        }
        return result;
    }

    /**
     * Reports SAR_FILEERR when File.delete returns false, for example for a non-empty directory of
     * that name.
     */
    @Override
    public ResultCode SKF_DeleteFile(String fileName) {
        ResultCode result = null;
        if (containerDir == null) {
            result = ResultCode.SAR_ALREADYCLOSED;
        } else {
            File file = new File(containerDir.getAbsolutePath(), fileName);
            if (!isWithinDir(containerDir, file)) {
                result = ResultCode.SAR_INVALIDPARAMERR;
            } else if (!file.exists()) {
                result = ResultCode.SAR_FILENOTEXISTS;
            } else {
                try {
                    // File.delete reports failure through its boolean rather than an exception, so
                    // the catch only covers unexpected runtime errors.
                    boolean deleted = file.delete();
                    result = deleted ? ResultCode.SAR_OK : ResultCode.SAR_FILEERR;
                } catch (Throwable e) {
                    e.printStackTrace();
                    result = ResultCode.SAR_FILEERR;
                }
            }
        }
        return result;
    }

    /**
     * Same rules as SKF_DeleteFile, applied in the log directory two levels above the container.
     */
    public ResultCode SKF_DeleteLOGFile(String fileName) {
        ResultCode result = null;
        if (containerDir == null) {
            result = ResultCode.SAR_ALREADYCLOSED;
        } else {
            // Names are resolved against the grandparent directory and must stay inside it.
            File file = new File(containerDir.getParentFile().getParentFile().getAbsolutePath(), fileName);
            if (!isWithinDir(containerDir.getParentFile().getParentFile(), file)) {
                result = ResultCode.SAR_INVALIDPARAMERR;
            } else if (!file.exists()) {
                result = ResultCode.SAR_FILENOTEXISTS;
            } else {
                try {
                    boolean deleted = file.delete();
                    result = deleted ? ResultCode.SAR_OK : ResultCode.SAR_FILEERR;
                } catch (Throwable e) {
                    e.printStackTrace();
                    result = ResultCode.SAR_FILEERR;
                }
            }
        }
        return result;
    }

    /**
     * Returns exactly size bytes starting at offset; the pin argument is not used. A single read
     * call fills the buffer, so a file shorter than offset+size yields its remaining bytes
     * followed by zeros rather than an error. For example, reading 32 bytes from a 20-byte file
     * returns 20 data bytes and 12 zeros.
     */
    @Override
    public byte[] SKF_ReadFile(String pin, String fileName, int offset, int size) throws SecureCoreException {
        byte[] data = null;
        // The buffer is allocated before any other check. A negative size therefore throws
        // NegativeArraySizeException even when the container is closed, and a size of 0 returns an
        // empty array, because read then returns 0 rather than -1.
        data = new byte[size];
        if (containerDir == null) {
            throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value(), ResultCode.SAR_ALREADYCLOSED.toString());
        }
        File file = new File(containerDir.getAbsolutePath(), fileName);
        if (!isWithinDir(containerDir, file)) {
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value(), ResultCode.SAR_INVALIDPARAMERR.toString());
        }
        PHlog.d(TAG, "SKF_ReadFile: 读取文件路径：" + file.getAbsolutePath());

        if (!file.exists()) {
            throw new SecureCoreException(ResultCode.SAR_FILENOTEXISTS.value(), ResultCode.SAR_FILENOTEXISTS.toString());
        }
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            try {
                // Seeking past the end is allowed; the following read then returns -1, which is
                // reported as SAR_INVALIDPARAMERR. A negative offset makes seek throw IOException,
                // which is caught below and gets the same code.
                raf.seek(offset);
                int i = raf.read(data);
                // -1 means no byte was available at offset, so the caller's offset lies at or
                // beyond the end of the file.
                if (i == -1) {
                    throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value(), ResultCode.SAR_INVALIDPARAMERR.toString());
                }
            } finally {
                raf.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new SecureCoreException(ResultCode.SAR_READFILEERR.value(), ResultCode.SAR_READFILEERR.toString());
        } catch (IOException e) {
            e.printStackTrace();
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value(), ResultCode.SAR_INVALIDPARAMERR.toString());
        }

        return data;
    }

    /**
     * Mirror of SKF_ReadFile for the log directory two levels above the container, with the same
     * short-read and end-of-file rules. try-with-resources closes the file on every path.
     */
    public byte[] SKF_ReadLOGFile(String fileName, int offset, int size) throws SecureCoreException {
        byte[] data = null;
        data = new byte[size];
        if (containerDir == null) {
            throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value(), ResultCode.SAR_ALREADYCLOSED.toString());
        }
        File file = new File(containerDir.getParentFile().getParentFile().getAbsolutePath(), fileName);
        if (!isWithinDir(containerDir.getParentFile().getParentFile(), file)) {
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value(), ResultCode.SAR_INVALIDPARAMERR.toString());
        }
        PHlog.d(TAG, "SKF_ReadFile: 读取文件路径：" + file.getAbsolutePath());

        if (!file.exists()) {
            throw new SecureCoreException(ResultCode.SAR_FILENOTEXISTS.value(), ResultCode.SAR_FILENOTEXISTS.toString());
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(offset);
            int i = raf.read(data);
            if (i == -1) {
                throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value(), ResultCode.SAR_INVALIDPARAMERR.toString());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new SecureCoreException(ResultCode.SAR_READFILEERR.value(), ResultCode.SAR_READFILEERR.toString());
        } catch (IOException e) {
            e.printStackTrace();
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value(), ResultCode.SAR_INVALIDPARAMERR.toString());
        }

        return data;
    }

    /**
     * Writes size bytes taken from indata starting at index offset. offset selects the source
     * position in indata, not a position in the file, so the bytes always land at the start of the
     * file; the pin argument is not used.
     */
    @Override
    public ResultCode SKF_WriteFile(String pin, String fileName, int offset, byte[] indata, int size) {
        ResultCode result = null;
        if (containerDir == null) {
            result = ResultCode.SAR_ALREADYCLOSED;
        } else {
            File file = new File(containerDir.getAbsolutePath(), fileName);
            if (!isWithinDir(containerDir, file)) {
                result = ResultCode.SAR_INVALIDPARAMERR;
            } else if (!file.exists()) {
                result = ResultCode.SAR_FILENOTEXISTS;
            } else {
                try {
                    RandomAccessFile raf = new RandomAccessFile(file, "rw");
                    // The file must already exist, usually created and zero-filled by
                    // SKF_CreateFile. Bytes after the written range keep their old content. An
                    // offset or size outside indata throws IndexOutOfBoundsException, which
                    // neither catch handles.
                    raf.write(indata, offset, size);
                    raf.close();
                    result = ResultCode.SAR_OK;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    result = ResultCode.SAR_READFILEERR;
                } catch (IOException e) {
                    e.printStackTrace();
                    result = ResultCode.SAR_WRITEFILEERR;
                }
            }
        }
        return result;
    }

    /**
     * Overwrites the start of a log file with indata, creating a 10000-byte zero-filled file first
     * when none exists. Content beyond the new text is left in place, which is why
     * SKF_ECCHashAndSignData deletes the log before writing.
     */
    public ResultCode SKF_WritelogFile(String fileName, String indata) {
        ResultCode result = null;
        if (containerDir == null) {
            result = ResultCode.SAR_ALREADYCLOSED;
        } else {
            Log.i(TAG, "containerDir.getAbsolutePath()：" + containerDir.getParentFile().getParentFile().getAbsolutePath());
            File file = new File(containerDir.getParentFile().getParentFile().getAbsolutePath(), fileName);
            if (!isWithinDir(containerDir.getParentFile().getParentFile(), file)) {
                return ResultCode.SAR_INVALIDPARAMERR;
            }
            // SKF_CreateLOGFile runs only when the file is missing, so an existing log keeps its
            // size.
            if (!file.exists()) {
                SKF_CreateLOGFile(fileName, 10000);
            }
            try {
                RandomAccessFile raf = new RandomAccessFile(file, "rw");
                // Writing from position 0 replaces earlier text only as far as the new text
                // reaches.
                raf.seek(0);
                // The byte count is the string's character count, so only text with one byte per
                // character in the default charset is written in full.
                raf.write(indata.getBytes(), 0, indata.length());
                raf.close();
                result = ResultCode.SAR_OK;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                result = ResultCode.SAR_READFILEERR;
            } catch (IOException e) {
                e.printStackTrace();
                result = ResultCode.SAR_WRITEFILEERR;
            }
        }
        return result;
    }


    /**
     * 创建签名密钥对 密钥是服务器生成的，本地生成密钥对，将本地生成的公钥作为产生密钥的参数，发送给服务器。然后服务器产生的密钥对的公钥  存放在本地的服务器公钥里面，用于验证签名
     *
     * @param pin 容器密码
     */
    @Override
    public ResultCode SKF_GenECCKeyPair(String pin, Algorithm alg_ID, String serverhostname, String serverport, List<ServerInfo> serverInfo_List, ECCPublicKeyBlob signPub) {
        //检验权限
        ResultCode result = null;
        // Checks run in order: closed container, null arguments, device identifier, lock state,
        // then the local PIN hash. Only after all of them does the server exchange begin.
        if (containerDir == null) {
            result = ResultCode.SAR_ALREADYCLOSED;
        } else if (pin == null || alg_ID == null || serverhostname == null || serverport == null || serverInfo_List == null || signPub == null) {
            result = ResultCode.SAR_OBJERR;
        } else if (applicationAndContainerUtils.getImie(context) == null) {
            result = ResultCode.SAR_HARDWAREERR;
        } else {

            // RetryCount gives [used, remaining]. A failure stores used+1 and remaining-1. With 0
            // remaining, the method reports SAR_PINLOCKED without hashing the PIN.
            int[] count = applicationAndContainerUtils.RetryCount(containerDir.getParent());
            if (count[1] == 0) {//剩余次数为0
                result = ResultCode.SAR_PINLOCKED;
            } else { //判断密码正确否
                // The PIN is hashed and only the first half of the hash string is compared with
                // the stored value. For example, a 64-character hash has its first 32 characters
                // compared.
                String storedHashedPIN = applicationAndContainerUtils.getLocalPIN(containerDir.getParent());
                String HashedIndata = applicationAndContainerUtils.HashDataWithnotPubKey(pin);
                String PIN = HashedIndata.substring(0, HashedIndata.length() / 2);
                if (PIN.equals(storedHashedPIN)) {

                    int i = 0;
                    // Up to three calls of SKF_GenECCKeyPair1. Success and the four PIN-related
                    // codes end the loop at once, and any other code starts a new attempt that
                    // regenerates the local key pair.
                    for (i = 0; i < 3; i++) {
                        result = SKF_GenECCKeyPair1(pin, alg_ID, serverhostname, serverport, serverInfo_List, signPub);

                        PHlog.d(TAG, "SKF_GenECCKeyPair1  ret：" + result.value);
                        if (result.value == ResultCode.SAR_OK.value) {
                            break;
                        } else if (result.value == ResultCode.SAR_PINERR.value) {//密码错误
                            break;
                        } else if (result.value == ResultCode.SAR_PININCORRECT.value) {//密钥或者密码错
                            break;
                        } else if (result.value == ResultCode.SAR_PINLOCKED.value) {//密码锁定
                            break;
                        } else if (result.value == ResultCode.SAR_PININVALID.value) {//密码长度不对
                            break;
                        }
                    }
                    // i reaches 3 only when no break happened. The result then becomes
                    // SAR_MAX_TIME, unless the last attempt failed with SAR_SERVERCOMMERR, which
                    // is passed through so the caller sees the communication failure.
                    if (result.value != ResultCode.SAR_SERVERCOMMERR.value && i == 3) {
                        result = ResultCode.SAR_MAX_TIME;
                    }
                } else {//密码不对
                    // Only this branch lowers the counter; the reset on success happens inside
                    // SKF_GenECCKeyPair1.
                    applicationAndContainerUtils.storeretryCount(containerDir.getParent(), count[0] + 1, count[1] - 1);
                    result = ResultCode.SAR_PINERR;
                }
            }
        }
        return result;
    }

    /**
     * One attempt at creating the cooperative signing key. It generates a local key pair, sends
     * the local public key to the server with business id "1", and stores the returned server
     * public key and ID. It then signs a fixed test message and verifies it against the stored
     * server key. signPub first receives the local public key and is later overwritten with the
     * server key.
     */
    public ResultCode SKF_GenECCKeyPair1(String pin, Algorithm alg_ID, String serverhostname, String serverport, List<ServerInfo> serverInfo_List, ECCPublicKeyBlob signPub) {
        ResultCode result = null;
        if (containerDir == null) {
            result = ResultCode.SAR_ALREADYCLOSED;
        } else if (pin == null || alg_ID == null || serverhostname == null || serverport == null || serverInfo_List == null || signPub == null) {
            result = ResultCode.SAR_OBJERR;
        } else {

            // The private overload writes LocalPrivateKey and LocalPubKey and fills signPub with
            // the local X and Y.
            result = SKF_GenECCKeyPair(pin, alg_ID, signPub);
            PHlog.d(TAG, "onCreate: 导出的签名公钥  X：" + HextoString.bytes2string(signPub.getXCoordinate()));
            PHlog.d(TAG, "onCreate: 导出的签名公钥  Y：" + HextoString.bytes2string(signPub.getYCoordinate()));
            if (result == ResultCode.SAR_OK) {
                // The request goes to the serverInfo field. serverhostname, serverport and
                // serverInfo_List are only null-checked. A null serverInfo throws
                // NullPointerException here.
                ip = serverInfo.getIP();
                port = String.valueOf(serverInfo.getPort());

                byte[] pubKeyDataValue = new byte[65];
                ECCPublicKeyBlob BlobSignPubKey = new ECCPublicKeyBlob();
                try {
                    // LocalPubKey holds 65 bytes, and they are rebuilt into a blob whose string
                    // form becomes P1. If the read fails, BlobSignPubKey stays a fresh empty blob
                    // and the request is sent with its string form.
                    pubKeyDataValue = this.SKF_ReadFile("12345678", "LocalPubKey", 0, 65);
                    BlobSignPubKey = formatUtils.setXandY(HextoString.bytes2string(pubKeyDataValue));
                } catch (SecureCoreException e) {
                    e.printStackTrace();
                }
                String XandY = BlobSignPubKey.toString();
                PHlog.d(TAG, "SKF_GenECCKeyPair  pubKey：" + XandY);

                // Header fields identify the request type and the caller. The PIN is sent only in
                // the form produced by getServerPIN.
                Message message = new Message();
                message.getHeader().setBuss_id("1");
                message.getHeader().setAuth_Code(HttpCode.getAuth_Code());
                message.getHeader().setApp_id(HttpCode.getApp_id());
                message.getHeader().setVersion(HttpCode.getVersion());

                message.getContent().setPIN(applicationAndContainerUtils.getServerPIN(pin));
                message.getContent().setAsyAlgo("sm2");
                message.getContent().setP1(XandY);


                // The device identifier and the PIN_ID of the application directory are both
                // required. A missing one stops the attempt with SAR_HARDWAREERR or
                // SAR_APPLICATIONNOTEXISTS.
                String imie = applicationAndContainerUtils.getImie(context);
                if (imie == null) {
                    result = ResultCode.SAR_HARDWAREERR;
                } else {
                    message.getContent().setPhoneCode(imie);
                    String IEMID = applicationAndContainerUtils.getPIN_ID(containerDir.getParentFile().getAbsolutePath());
                    if (IEMID == null) {
                        result = ResultCode.SAR_APPLICATIONNOTEXISTS;
                    } else {
                        message.getContent().setPIN_ID(IEMID);
                        String retStr = applicationAndContainerUtils.sendMessageToServerInfo(serverInfo, message);
                        returnData returndata;
                        String pubKeyStr;
                        // The reply is checked in two layers: parseHttpErrorCode maps the
                        // transport result, and then a header error code other than "0" gives
                        // SAR_OBJERR. Malformed JSON or null fields throw and become
                        // SAR_SERVERCOMMERR, which the outer loop keeps instead of SAR_MAX_TIME.
                        try {
                            Gson gson = new Gson();
                            returndata = gson.fromJson(retStr, returnData.class);
                            PHlog.d(TAG, "SKF_GenECCKeyPair1: 服务端返回值：" + retStr);
                            result = HttpInfo.parseHttpErrorCode(returndata);
                            if (result.value != ResultCode.SAR_OK.value) {
                                return result;
                            }
                            if (!returndata.getMessage_header().getErrorCode().equals("0")) {
                                PHlog.d(TAG, "SKF_GenECCKeyPair: 错误码：" + returndata.getMessage_header().getErrorCode());
                                return ResultCode.SAR_OBJERR;
                            }
                            pubKeyStr = returndata.getMessage_content().getPubKey(); //服务器公钥
                        } catch (Exception e) {
                            return ResultCode.SAR_SERVERCOMMERR;
                        }
                        // ID and public key arrive as hex strings. They are stored in 1000-byte
                        // zero-filled files, and readers take the first 32 and 65 bytes of those
                        // files.
                        byte[] ID = HextoString.string2bytes(returndata.getMessage_content().getID()); //服务器ID

                        byte[] servePubKey = HextoString.string2bytes(pubKeyStr);
                        //生成服务器公钥文件
                        SKF_CreateFile("ServerPubkey", 1000);
                        SKF_WriteFile(pin, "ServerPubkey", 0, servePubKey, servePubKey.length);
                        SKF_CreateFile("ServerPubkeyID", 1000);
                        SKF_WriteFile(pin, "ServerPubkeyID", 0, ID, ID.length);

                        // The stored server key is expected as one leading byte, then 32 bytes of
                        // X and 32 of Y. X is copied from bytes 1 to 32 and Y from bytes 33 to 64.
                        // If the read fails, the 65 zero bytes allocated here are used.
                        byte[] pubKeyData = new byte[65];
                        try {
                            pubKeyData = SKF_ReadFile(pin, "ServerPubkey", 0, 65);
                            PHlog.d(TAG, "SKF_GenECCKeyPair: 服务端公钥：" + HextoString.bytes2string(pubKeyData));

                        } catch (SecureCoreException e) {
                            e.printStackTrace();
                        }
                        // Fixed 32-byte test message (64 hex characters) used only to prove that
                        // the new key pair can sign.
                        byte[] dataOri = HextoString.string2bytes("3132333435363738393031323334353637383930313233343536373839303132");
                        ECCSignatureBlob signatureBlob = new ECCSignatureBlob();
                        ECCPublicKeyBlob pubKey = new ECCPublicKeyBlob();

                        byte[] XBytes = new byte[32];
                        byte[] YBytes = new byte[32];

                        System.arraycopy(pubKeyData, 1, XBytes, 0, 32);
                        System.arraycopy(pubKeyData, 33, YBytes, 0, 32);
                        signPub.setXCoordinate(XBytes);
                        signPub.setYCoordinate(YBytes);
                        PHlog.d(TAG, "SKF_GenECCKeyPair: 开始测试 签名  。。。。。。。。。。。");
                        // Up to three sign-and-verify rounds. A failed signature simply retries, a
                        // verify exception skips to the next round, and the loop exits early only
                        // when verification returns SAR_OK. Each round calls SKF_ECCSignData,
                        // which checks the PIN locally and updates the retry counter.
                        int i = 0;
                        for (i = 0; i < 3; i++) {
                            result = SKF_ECCSignData(pin, dataOri, signatureBlob);
                            if (result == ResultCode.SAR_OK) {
                                PHlog.d(TAG, "SKF_GenECCKeyPair: signatureBlob：" + signatureBlob.toString());
                                ResultCode result2 = null;
                                try {
                                    result2 = formatUtils.SKF_ECCVerify(signPub, dataOri, signatureBlob);
                                } catch (Exception e) {
                                    continue;
                                }
                                PHlog.d(TAG, "SKF_GenECCKeyPair1: 生成密钥验签结果：" + result2.value);
                                if (result2 == ResultCode.SAR_OK) {
                                    break;
                                }
                            }
                        }

                        // When no round verified, the attempt reports SAR_GENKEYERR, even though
                        // the server files were already rewritten.
                        if (i == 3) {
                            result = ResultCode.SAR_GENKEYERR;
                        } else {
                            result = ResultCode.SAR_OK;
                            // A verified pair resets the counter to 0 used and RetryTime
                            // remaining.
                            applicationAndContainerUtils.storeretryCount(containerDir.getParent(), 0, RetryTime);
                        }
                    }
                }
            }
        }
        return result;
    }


    /**
     * 生成本地签名密钥对
     */
    private ResultCode SKF_GenECCKeyPair(String pin, Algorithm alg_ID, ECCPublicKeyBlob intputdata) {
        // Makes the local share of the signing key with CoreLib and stores it in the container.
        ResultCode result = null;
        if (containerDir == null) {
            result = ResultCode.SAR_ALREADYCLOSED;
        } else if (pin == null || pin.length() == 0 || intputdata == null || alg_ID == null) {
            result = ResultCode.SAR_OBJERR;
        } else if (!applicationAndContainerUtils.parsePINFarmat(pin)) {
            result = ResultCode.SAR_PININVALID;
        } else {

            File signPubKey1 = new File(containerDir, "LocalPrivateKey");
            File signPubKey = new File(containerDir, "LocalPubKey");

            // Key size 256 and alg_ID.value() select the curve parameters passed to the native
            // generator.
            CoreLib coreLib = new CoreLib();
            PKI_DATA signPub_DATA = new PKI_DATA();
            PKI_DATA signPri_DATA = new PKI_DATA();
            //产生公私钥对
            long rc = coreLib.SDF_GenerateKeyPair_ECC_PartOne(0L, alg_ID.value(), 256, signPub_DATA, signPri_DATA);
            // A nonzero native return code is reported as SAR_GENRANDERR.
            if (rc != 0) {
                result = ResultCode.SAR_GENRANDERR;
            } else {
                PHlog.d(TAG, "SDF_GenerateKeyPair_ECC_PartOne: 公钥原文：" + signPub_DATA.getSize());
                PHlog.d(TAG, "SDF_GenerateKeyPair_ECC_PartOne: 私钥原文：" + signPri_DATA.getSize());
                PHlog.d(TAG, "SDF_GenerateKeyPair_ECC_PartOne: 公钥原文：" + HextoString.Bytes2HexString(signPub_DATA.getValue()));

                // The native records are read at fixed offsets: public X at 36, public Y at 100
                // and the private value at 36 of the private record, 32 bytes each. For example, X
                // occupies bytes 36 to 67 and Y bytes 100 to 131.
                byte[] x = new byte[32];
                byte[] y = new byte[32];
                System.arraycopy(signPub_DATA.getValue(), 36, x, 0, 32);
                System.arraycopy(signPub_DATA.getValue(), 100, y, 0, 32);
                byte[] signPrivate = new byte[32];

                //私钥转换成标准的
                System.arraycopy(signPri_DATA.getValue(), 36, signPrivate, 0, 32);

                //设置公钥，同时作为返回值
                intputdata.setXCoordinate(x);
                intputdata.setYCoordinate(y);

                // LocalPubKey stores the bytes decoded from "04" followed by the blob's string
                // form. SKF_GenECCKeyPair1 reads this back as 65 bytes.
                PKI_DATA pubKey_DATA = new PKI_DATA(HextoString.string2bytes("04" + intputdata.toString()));
                PHlog.d(TAG, "SKF_GenECCKeyPair: 公钥原文：" + HextoString.Bytes2HexString(pubKey_DATA.getValue()));
                PHlog.d(TAG, "SKF_GenECCKeyPair: 公钥原文长度：" + HextoString.Bytes2HexString(pubKey_DATA.getValue()).length());
                //存储到本地
                BigInteger prvkeybig = new BigInteger(signPrivate);

                //写文件 存储公私钥
                SKF_CreateFile("LocalPrivateKey", signPrivate.length);
                // Both files are sized exactly to their content, 32 bytes for the private value,
                // unlike the 1000-byte server files. The PIN string passed to the write calls is
                // ignored by them.
                SKF_CreateFile("LocalPubKey", pubKey_DATA.getSize());
                SKF_WriteFile("12345678", "LocalPrivateKey", 0, signPrivate, signPrivate.length);
                SKF_WriteFile("12345678", "LocalPubKey", 0, pubKey_DATA.getValue(), pubKey_DATA.getSize());
                result = ResultCode.SAR_OK;
            }
        }
        return result;
    }

    /**
     * 创建加密密钥对
     */
    @Override
    public ResultCode SKF_GenEncECCKeyPair(String pin) {
        // Obtains the encryption key pair from the server. After AuthPIN accepts the PIN, the
        // server signing-key ID is sent with business id "19", and the reply carries a private
        // share R, a key ID and a public key, stored as EncPrivKey1, EncPubKeyID and EncPubKey.
        // containerDir is dereferenced without a null check, and a rejected PIN returns SAR_PINERR
        // without touching the retry counter.
        ResultCode result = null;
        //验证密码
        if (!applicationAndContainerUtils.AuthPIN(serverInfo, applicationAndContainerUtils.getPIN_ID(containerDir.getParentFile().getAbsolutePath()), pin, containerDir.getParentFile().getAbsolutePath())) {
            result = ResultCode.SAR_PINERR;
            return result;
        }

        //准备数据
        new SignJni();

        // ServerPubkeyID must come from an earlier SKF_GenECCKeyPair. Without it the method stops
        // with SAR_FILENOTEXISTS before any request is sent.
        byte[] serverPubKeyId = new byte[32];
        try {
            serverPubKeyId = this.SKF_ReadFile(pin, "ServerPubkeyID", 0, 32);
        } catch (SecureCoreException e) {
            e.printStackTrace();
            result = ResultCode.SAR_FILENOTEXISTS;
            return result;
        }
        String serverpubid = HextoString.bytes2string(serverPubKeyId);


        // Every exception in this block, including Gson parse errors and null reply fields, is
        // reported as SAR_SERVERCOMMERR.
        try {
            Gson gson = new Gson();


            Message message = new Message();
            // Business id "19" requests a new encryption pair bound to the signing-key ID.
            message.getHeader().setBuss_id("19");
            message.getHeader().setVersion(HttpCode.getVersion());
            message.getHeader().setAuth_Code(HttpCode.getAuth_Code());
            message.getHeader().setApp_id(HttpCode.getApp_id());

            message.getContent().setID(serverpubid);
            message.getContent().setPhoneCode(applicationAndContainerUtils.getImie(context));
            String IEMID = applicationAndContainerUtils.getPIN_ID(containerDir.getParentFile().getAbsolutePath());
            message.getContent().setPIN_ID(IEMID);

            message.getContent().setPIN(applicationAndContainerUtils.getServerPIN(pin));


            String retStr = applicationAndContainerUtils.sendMessageToServerInfo(serverInfo, message);
            returnData returndata = gson.fromJson(retStr, returnData.class);
            PHlog.d(TAG, "SKF_GenEncECCKeyPair: 返回：" + retStr);
            result = HttpInfo.parseHttpErrorCode(returndata);
            // A transport failure is returned as mapped by parseHttpErrorCode. A header code other
            // than "0" gives SAR_SERVERFAILEDSPECIFIED.
            if (result.value != ResultCode.SAR_OK.value) {
                return result;
            }

            if (!returndata.getMessage_header().getErrorCode().equals("0")) {
                result = ResultCode.SAR_SERVERFAILEDSPECIFIED;
                return result;
            }
            String pri1Str = returndata.getMessage_content().getR(); //私钥
            String IDStr = returndata.getMessage_content().getID(); //密钥id
            String pubKeyStr = returndata.getMessage_content().getPubKey(); //公钥

            PHlog.d(TAG, "SKF_GenEncECCKeyPair: pubKeyStr：" + pubKeyStr);
            // A leading "00" on the private share is removed. With the same check repeated further
            // down, up to two leading zero bytes go: "0000A1..." becomes "A1...".
            if (pri1Str.indexOf("00") == 0) {
                pri1Str = pri1Str.substring(pri1Str.indexOf("00") + 2);
            }
            PHlog.d(TAG, "SKF_GenEncECCKeyPair: pubKeyStr：" + pubKeyStr);
            PKI_DATA pubKey2_DATA = new PKI_DATA(HextoString.string2bytes(pubKeyStr));

            PHlog.d(TAG, "SKF_GenEncECCKeyPair: priKey1Str.indexOf(\"00\")：" + pri1Str.indexOf("00"));
            // Second pass of the same strip, so a share that began with two zero bytes loses both.
            if (pri1Str.indexOf("00") == 0) {
                pri1Str = pri1Str.substring(pri1Str.indexOf("00") + 2);
            }
            PKI_DATA priKey1_DATA = new PKI_DATA(HextoString.string2bytes(pri1Str));

            PHlog.d(TAG, "SKF_GenEncECCKeyPair: ID:" + IDStr);

            // Files are sized by hex-string length, twice the byte count, so each ends with zero
            // padding as long as its data. For example, a 65-byte key sent as 130 hex characters
            // gets a 130-byte file whose last 65 bytes are zero. SKF_ExportPublicKey divides the
            // file length by 2 to recover the key length.
            ResultCode result1 = this.SKF_CreateFile("EncPubKeyID", IDStr.length());
            PHlog.d(TAG, "SKF_GenEncECCKeyPair: SKF_CreateFile EncPubKeyID：" + result1.value + result1.toString());
            ResultCode result2 = this.SKF_CreateFile("EncPubKey", pubKeyStr.length());
            PHlog.d(TAG, "SKF_GenEncECCKeyPair: SKF_CreateFile EncPubKey：" + result2.value + result2.toString());
            ResultCode result3 = this.SKF_CreateFile("EncPrivKey1", pri1Str.length());
            PHlog.d(TAG, "SKF_GenEncECCKeyPair: SKF_CreateFile EncPrivKey1：" + result3.value + result3.toString());
            // The ID is written with length IDStr.length()/2, its byte count, so the padding after
            // it stays zero.
            ResultCode result4 = this.SKF_WriteFile(pin, "EncPubKeyID", 0, HextoString.string2bytes(IDStr), IDStr.length() / 2);
            PHlog.d(TAG, "SKF_GenEncECCKeyPair: SKF_WriteFile EncPubKeyID：" + result4.value + result4.toString());
            this.SKF_WriteFile(pin, "EncPubKey", 0, pubKey2_DATA.getValue(), pubKey2_DATA.getSize());
            this.SKF_WriteFile(pin, "EncPrivKey1", 0, priKey1_DATA.getValue(), priKey1_DATA.getSize());

            PHlog.d(TAG, "SKF_GenEncECCKeyPair: 写入的公钥Id：" + IDStr);
            PHlog.d(TAG, "SKF_GenEncECCKeyPair: 写入的公钥：" + HextoString.bytes2string(pubKey2_DATA.getValue()));
            PHlog.d(TAG, "SKF_GenEncECCKeyPair: EncPubKey 写入的本地加密私钥：" + HextoString.bytes2string(pubKey2_DATA.getValue()));
            result = ResultCode.SAR_OK;
        } catch (Exception e) {
            result = ResultCode.SAR_SERVERCOMMERR;
        }

        return result;
    }

    public ResultCode SKF_GenRSAKeyPair(long bits, RSAPublicKeyBlob rsaPublicKeyBlob) {
        return null;
    }


    /**
     * 导出签名公钥或加密公钥
     */
    @Override
    public byte[] SKF_ExportPublicKey(boolean bSignFlag) {
        // The signing branch returns the key produced by formatUtils.getSignPubKey as bytes. The
        // encryption branch reads a prefix of EncPubKey whose length depends on the stored size.
        // Failures leave the method as unchecked throws through sneakyThrow, because it declares
        // no checked exception.
        byte[] result = null;

        try {
            if (bSignFlag) {
                //签名密钥
                try {
                    String pubKey1 = formatUtils.getSignPubKey(this);
                    result = HextoString.string2bytes(pubKey1);
                } catch (SecureCoreException e) {
                    throw e;
                }
            } else {
                //加密密钥
                try {
                    // The first 65 bytes are read in every case, so a key of 65 bytes or fewer
                    // needs nothing more.
                    result = this.SKF_ReadFile("12345678", "EncPubKey", 0, 65);
                    if (result == null) {
                        throw new SecureCoreException(ResultCode.SAR_DATAKEYERR.value(), ResultCode.SAR_ALREADYCLOSED.toString());
                    }
                    // The EncPubKey file carries a zero-filled tail and is sized at twice the key
                    // length, so the first 65 bytes are read first. When the stored key is longer,
                    // 66 and then 67 bytes are read instead. The result always starts at byte 0 of
                    // the file.
                    long storedKeyLength = new File(containerDir, "EncPubKey").length() / 2;
                    // Worked sizes: a 130-byte file gives 65 and keeps the 65-byte read, a
                    // 132-byte file gives 66 and a 66-byte read, and a 134-byte file or longer
                    // gives at least 67 and a 67-byte read.
                    if (storedKeyLength > 65) {
                        result = this.SKF_ReadFile("12345678", "EncPubKey", 0, 66);        //去掉第一个00
                        if (result == null) {
                            throw new SecureCoreException(ResultCode.SAR_DATAKEYERR.value(), ResultCode.SAR_ALREADYCLOSED.toString());
                        }

                        String s = HextoString.bytes2string(result).substring(2);
                        if (s.startsWith("00")) {
                            s = s.substring(2);
                        }
                        if (storedKeyLength > 66) {
                            result = this.SKF_ReadFile("12345678", "EncPubKey", 0, 67);
                            if (result == null) {
                                throw new SecureCoreException(ResultCode.SAR_DATAKEYERR.value(), ResultCode.SAR_ALREADYCLOSED.toString());
                            }
                        }
                    }

                } catch (Exception e) {
                    // Every failure in the encryption branch, including a closed container or
                    // missing file, becomes SAR_DATAKEYERR.
                    throw new SecureCoreException(ResultCode.SAR_DATAKEYERR.value(), ResultCode.SAR_ALREADYCLOSED.toString());
                }
            }
        } catch (Throwable e) {
            // sneakyThrow lets the checked SecureCoreException leave a method whose signature
            // declares none.
            throw sneakyThrow(e);
        }
        return result;
    }

    /**
     * 生成会话密钥，并用对方公钥加密后导出
     */
    @Override
    public ISessionKey SKF_ECCExportSessionKey(Algorithm enum_alg, ECCPublicKeyBlob hostPubKey, ECCCipherBlob cipherBlob) throws SecureCoreException {

        // Makes a fresh session key and encrypts it to hostPubKey so the other party can import
        // it. The key object is returned to the caller, and the ciphertext parts go into
        // cipherBlob. The container's files are not involved.
        SignJni coreLib = new SignJni();
        PKI_DATA cipherData = new PKI_DATA();
        PKI_DATA signPubData = new PKI_DATA();
        PHlog.d(TAG, "SKF_ECCExportSessionKey: 算法类型：" + enum_alg.name());
        // The new ISessionKeyimp supplies its key as a hex string, which is decoded into the
        // plaintext below.
        ISessionKeyimp sessionKEYImp = new ISessionKeyimp(enum_alg.name());
        String sessionkey = sessionKEYImp.getKey();

        ECCPublicKeyBlob Pub = hostPubKey;
        // The public key is built as "04" plus the blob's string form. Anything shorter than 128
        // characters is refused, for example "04" plus 128 characters of X and Y gives 130 and
        // passes.
        String pub1Str = "04" + Pub.toString();
        if (pub1Str.length() < 128) {
            throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());
        }
        signPubData = new PKI_DATA(HextoString.string2bytes(pub1Str));
        PKI_DATA plainPri = new PKI_DATA(HextoString.string2bytes(sessionkey));
        // A nonzero native return code is reported as SAR_ENCRYPTERR.
        long rc = coreLib.SDF_ExternalEncrypt_ECC(0L, 131328, signPubData, plainPri, cipherData);
        if (rc != 0) {
            throw new SecureCoreException(ResultCode.SAR_ENCRYPTERR.value());
        }
        PHlog.d(TAG, "SKF_ECCExportSessionKey111111: pucEncData.getValue()：" + HextoString.bytes2string(cipherData.getValue()));
        byte[] xValue = new byte[32];
        byte[] yValue = new byte[32];
        byte[] hashValue = new byte[32];
        // The native ciphertext is split as one leading byte, 32 bytes of X, 32 of Y, the cipher
        // body, and a 32-byte hash at the end. For a 16-byte session key the output is 113 bytes,
        // so the cipher runs 113-97 = 16 bytes from offset 65, and the hash sits at offsets 81 to
        // 112. Output shorter than 97 bytes throws NegativeArraySizeException.
        byte[] cipherValue = new byte[cipherData.getSize() - 97];
        System.arraycopy(cipherData.getValue(), 1, xValue, 0, 32);
        System.arraycopy(cipherData.getValue(), 33, yValue, 0, 32);
        System.arraycopy(cipherData.getValue(), 65, cipherValue, 0, cipherData.getSize() - 97);
        System.arraycopy(cipherData.getValue(), cipherData.getSize() - 97 + 65, hashValue, 0, 32);
        PHlog.d(TAG, "SKF_ECCExportSessionKey: XBytes：" + HextoString.bytes2string(xValue));
        PHlog.d(TAG, "SKF_ECCExportSessionKey: YBytes：" + HextoString.bytes2string(yValue));
        PHlog.d(TAG, "SKF_ECCExportSessionKey: HashBytes：" + HextoString.bytes2string(hashValue));
        PHlog.d(TAG, "SKF_ECCExportSessionKey: CipherBytes：" + HextoString.bytes2string(cipherValue));
        cipherBlob.setXCoordinate(xValue);
        cipherBlob.setYCoordinate(yValue);
        cipherBlob.setHash(hashValue);
        cipherBlob.setCipher(cipherValue);

        return sessionKEYImp;
    }

    /**
     * Returns the whole signCert or encryptCert file. A missing file gives SAR_CERTNOTFOUNDERR,
     * and read errors give SAR_READFILEERR. All of these are thrown unchecked through sneakyThrow.
     */
    @Override
    public byte[] SKF_ExportCertificate(boolean bSignFlag) {
        File certFile = null;
        byte[] result = null;
        try {
            // A closed container is reported by exception here, not by return code, because the
            // method returns the certificate bytes.
            if (containerDir == null) {
                throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value());
            } else {
                if (bSignFlag) {
                    certFile = new File(containerDir, "signCert");
                    // File.length() is 0 for a missing file, so a zero-length array is allocated
                    // first; opening the stream then fails with FileNotFoundException and
                    // SAR_CERTNOTFOUNDERR. A single read call fills the array.
                    result = new byte[Long.valueOf(certFile.length()).intValue()];
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(certFile);
                        fis.read(result);
                        fis.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        throw new SecureCoreException(ResultCode.SAR_CERTNOTFOUNDERR.value());
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw new SecureCoreException(ResultCode.SAR_READFILEERR.value());
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new SecureCoreException(ResultCode.SAR_READFILEERR.value(), e.getMessage());
                    } finally {
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } else {
                    certFile = new File(containerDir, "encryptCert");
                    // The stream is opened before the length is taken, so a missing encryption
                    // certificate fails before any array is allocated.
                    try (FileInputStream fis = new FileInputStream(certFile)) {
                        result = new byte[Long.valueOf(certFile.length()).intValue()];
                        fis.read(result);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        throw new SecureCoreException(ResultCode.SAR_CERTNOTFOUNDERR.value());
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw new SecureCoreException(ResultCode.SAR_READFILEERR.value());
                    }
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
        return result;
    }

    /**
     * 将证书写入容器中
     */
    @Override
    public ResultCode SKF_ImportCertificate(boolean bSignFlag, byte[] certData) {
        // Replaces signCert or encryptCert with certData. A null or empty certificate gives
        // SAR_INVALIDPARAMERR and leaves the old file in place. A container directory that can no
        // longer be written to surfaces as SAR_FILENOTEXISTS, because FileOutputStream reports it
        // with FileNotFoundException.
        ResultCode result = null;
        File certFile = null;
        if (containerDir == null) {
            result = ResultCode.SAR_ALREADYCLOSED;
        } else if (certData == null || certData.length == 0) {
            result = ResultCode.SAR_INVALIDPARAMERR;
        } else {
            // The file is truncated when the stream opens and then written in full; a failure
            // partway leaves a shortened certificate.
            if (bSignFlag) {
                certFile = new File(containerDir, "signCert");
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(certFile);
                    fos.write(certData);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return ResultCode.SAR_FILENOTEXISTS;
                } catch (IOException e) {
                    e.printStackTrace();
                    return ResultCode.SAR_WRITEFILEERR;
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                result = ResultCode.SAR_OK;
            } else {
                certFile = new File(containerDir, "encryptCert");
                try (FileOutputStream fos = new FileOutputStream(certFile)) {
                    fos.write(certData);
                    fos.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return ResultCode.SAR_FILENOTEXISTS;
                } catch (IOException e) {
                    e.printStackTrace();
                    return ResultCode.SAR_WRITEFILEERR;
                }
                result = ResultCode.SAR_OK;
            }

        }
        return result;
    }


    @Override
    public byte[] SKF_RSASignData(byte[] bytes) {
        return new byte[0];
    }

    /**
     * Retry wrapper around SKF_ECCDecrypt1. Only exceptions count toward the limit of three, and a
     * null result calls again without counting. A non-null result is returned at once.
     */
    @Override
    public byte[] SKF_ECCDecrypt(String userPin, ECCCipherBlob indata) {
        try {
            byte[] pucData = null;
            int i = 0;
            // 一直重试，直到得到结果、遇到密码类错误或异常次数达到3次
            while (true) {
                // Each attempt runs the full PIN check and server exchange again, so every attempt
                // that reaches AuthPIN also updates the retry counter.
                try {
                    pucData = SKF_ECCDecrypt1(userPin, indata);
                    if (pucData != null) {
                        PHlog.d(TAG, "SKF_ECCDecrypt: pucData!=null");
                        return pucData;
                    }
                    PHlog.d(TAG, "SKF_ECCDecrypt: pucData==null");
                } catch (SecureCoreException e) {
                    i++;
                    PHlog.d(TAG, "SKF_ECCDecrypt: e1.getError()：" + e.getError());
                    if (e.getError() == ResultCode.SAR_PINLOCKED.value() || e.getError() == ResultCode.SAR_PINERR.value() || e.getError() == ResultCode.SAR_FILENOTEXISTS.value()) {
                        throw e;
                    }
                    // After three exceptions, the retries stop with SAR_MAX_TIME. Locked PIN,
                    // wrong PIN and missing key file are thrown at once, without using up
                    // attempts.
                    if (i == 3) {
                        throw new SecureCoreException(ResultCode.SAR_MAX_TIME.value(), ResultCode.SAR_MAX_TIME.toString());
                    }
                } catch (Exception e) {
                    i++;
                    if (i == 3) {
                        throw new SecureCoreException(ResultCode.SAR_MAX_TIME.value(), ResultCode.SAR_MAX_TIME.toString());
                    }
                }
            }
        } catch (Throwable e) {
            // Rethrows whatever escaped, including the checked SecureCoreException, without
            // declaring it.
            throw sneakyThrow(e);
        }
    }


    /**
     * 使用本地加密私钥分量与服务端协同解密
     */
    public byte[] SKF_ECCDecrypt1(String userPin, ECCCipherBlob indata) throws SecureCoreException {
        // Decrypts with the encryption key. The local share from EncPrivKey1 and the server's
        // partial result for business id "8" are combined natively. The PIN is checked with
        // AuthPIN, a failure lowers the retry counter before throwing SAR_PINERR, and a success
        // resets it. containerDir is used without a null check.
        int[] counts = applicationAndContainerUtils.RetryCount(containerDir.getParent());
        byte[] retData = null;
        PKI_DATA encData = new PKI_DATA();
        // With no attempts left, the PIN is not even sent for checking.
        if (counts[1] == 0) {//剩余次数为0
            throw new SecureCoreException(ResultCode.SAR_PINLOCKED.value(), ResultCode.SAR_PINLOCKED.toString());
        } else if (!applicationAndContainerUtils.AuthPIN(serverInfo, applicationAndContainerUtils.getPIN_ID(containerDir.getParentFile().getAbsolutePath()), userPin, containerDir.getParentFile().getAbsolutePath())) {
            // Stores one more used attempt and one fewer remaining before reporting the wrong PIN.
            applicationAndContainerUtils.storeretryCount(containerDir.getParent(), counts[0] + 1, counts[1] - 1);
            throw new SecureCoreException(ResultCode.SAR_PINERR.value(), ResultCode.SAR_PINERR.toString());
        } else {
            // The counter is reset as soon as the PIN is accepted, before any key file is read.
            applicationAndContainerUtils.storeretryCount(containerDir.getParent(), 0, RetryTime);
            // Fixed prefixes of the zero-padded key files: a 32-byte ID, a 65-byte public key and
            // a 32-byte private share. A missing file throws SAR_FILENOTEXISTS, which
            // SKF_ECCDecrypt passes through without retrying.
            byte[] pubKeyIDData = SKF_ReadFile(userPin, "EncPubKeyID", 0, 32);
            byte[] pubKey1Data = SKF_ReadFile(userPin, "EncPubKey", 0, 65);
            byte[] prikeyData = SKF_ReadFile(userPin, "EncPrivKey1", 0, 32);

            byte[] indataData = indata.toByteArray();
            PHlog.d(TAG, "SKF_ECCDecrypt: 加密密文数据：" + HextoString.bytes2string(indataData));
            String pubKey1String = HextoString.bytes2string(pubKey1Data);
            String UsePubKey;
            // A key without the 04 prefix whose 65th byte is zero is a 64-byte key followed by
            // padding, so only the first 64 bytes are taken.
            if (!pubKey1String.startsWith("04") && pubKey1String.endsWith("00")) {//多了一个00
                UsePubKey = HextoString.bytes2string(SKF_ReadFile(userPin, "EncPubKey", 0, 64));
            } else {
                UsePubKey = HextoString.bytes2string(pubKey1Data);
            }
            PHlog.d(TAG, "SKF_ECCDecrypt: 解密使用的公钥：" + UsePubKey);

            String pubKeyID = HextoString.bytes2string(pubKeyIDData);

            String privKeyStr = HextoString.bytes2string(prikeyData);
            // A leading zero byte on the private share triggers a 33-byte read. Unlike the
            // signing-key rule in SKF_ECCDecrypt_Sign, no high-bit test is applied. For example,
            // bytes 00 7F ... are also re-read as 33 bytes.
            if (privKeyStr.startsWith("00")) {
                prikeyData = SKF_ReadFile(userPin, "EncPrivKey1", 0, 33);
            }

            SignJni coreLib = new SignJni();
            PKI_DATA cipherData = new PKI_DATA(indataData);
            // The request carries the key ID and the full ciphertext in hex. The server answers
            // with its partial result in R.
            Message message = new Message();
            message.getContent().setID(pubKeyID);
            message.getContent().setIndataData(HextoString.bytes2string(cipherData.getValue()));
            message.getContent().setPIN_ID(applicationAndContainerUtils.getPIN_ID(containerDir.getParentFile().getAbsolutePath()));
            message.getContent().setPhoneCode(applicationAndContainerUtils.getImie(context));

            message.getHeader().setBuss_id("8");
            message.getHeader().setVersion(HttpCode.getVersion());
            message.getHeader().setAuth_Code(HttpCode.getAuth_Code());
            message.getHeader().setApp_id(HttpCode.getApp_id());

            String retStr = applicationAndContainerUtils.sendMessageToServerInfo(serverInfo, message);
            String pucDataB_1Str;
            // Every failure in reply handling is caught below, including malformed JSON, a non-OK
            // transport code and a nonzero header code. All of them reach the caller as
            // SAR_SERVERCOMMERR, which SKF_ECCDecrypt treats as retryable.
            try {
                Gson gson = new Gson();
                returnData returndata = gson.fromJson(retStr, returnData.class);
                PHlog.d(TAG, "返回值: 错误码：" + retStr);
                ResultCode rc = HttpInfo.parseHttpErrorCode(returndata);
                if (rc.value != ResultCode.SAR_OK.value) {
                    throw new SecureCoreException(rc.value);
                }

                if (!returndata.getMessage_header().getErrorCode().equals("0")) {
                    PHlog.d(TAG, "SKF_ECCDecrypt: 错误码1111：" + returndata.getMessage_header().getErrorCode());
                    throw new SecureCoreException(ResultCode.SAR_SERVERCOMMERR.value(), ResultCode.SAR_SERVERCOMMERR.toString());
                }
                pucDataB_1Str = returndata.getMessage_content().getR();
                PHlog.d(TAG, "pucDataB_1Str：" + pucDataB_1Str);
            } catch (Exception e1) {
                throw new SecureCoreException(ResultCode.SAR_SERVERCOMMERR.value());
            }
            // The server's partial result and the local share become the native inputs. The
            // ciphertext is passed again as cipherData.
            PKI_DATA pDataPart1_DATA = new PKI_DATA(HextoString.string2bytes(pucDataB_1Str));
            PKI_DATA prikeyDataPart1_DATA = new PKI_DATA(prikeyData);
            PHlog.d(TAG, "SKF_ECCDecrypt: 读取公钥:" + UsePubKey);
            long rc1;
            // Exceptions thrown by the native wrapper are reported as SAR_CLIENT_ERR, separately
            // from a nonzero return code.
            try {
                rc1 = coreLib.SDF_ExternalDecrypt_ECC_ph_byKMC_PartOne(0L, 131328, prikeyDataPart1_DATA, cipherData, pDataPart1_DATA, encData);
            } catch (Exception e2) {
                e2.printStackTrace();
                throw new SecureCoreException(ResultCode.SAR_CLIENT_ERR.value(), ResultCode.SAR_CLIENT_ERR.toString());
            }
            // A nonzero native code is logged and reported as a decryption error.
            if (rc1 != 0) {
                PHlog.d(TAG, "SKF_ECCDecrypt: 解密失败" + rc1);
                throw new SecureCoreException(ResultCode.SAR_DECRYPTERR.value(), ResultCode.SAR_DECRYPTERR.toString());
            }
            PHlog.d(TAG, "SKF_ECCDecrypt: pucData_1:" + HextoString.bytes2string(pDataPart1_DATA.getValue()));
            // The plaintext is whatever the native call wrote into encData.
            retData = encData.getValue();
        }
        return retData;
    }


    /**
     * Decrypts with the signing key shares instead of the encryption shares. The server sees
     * business id "17" with ServerPubkeyID and the ciphertext, and returns R.
     * SDF_ExternalDecrypt_ECC_PartTwo combines R with LocalPrivateKey, and
     * SDF_ExternalDecrypt_ECC_PartOne_2 combines that result with the ciphertext into the
     * plaintext. PIN checking and counter updates follow SKF_ECCDecrypt1.
     */
    @Override
    public byte[] SKF_ECCDecrypt_Sign(String userPin, ECCCipherBlob indata) throws SecureCoreException {
        // containerDir is dereferenced without a null check, so a closed container throws
        // NullPointerException.
        int[] counts = applicationAndContainerUtils.RetryCount(containerDir.getParent());
        byte[] retData = null;

        if (counts[1] == 0) {//剩余次数为0
            throw new SecureCoreException(ResultCode.SAR_PINLOCKED.value(), ResultCode.SAR_PINLOCKED.toString());
        } else if (!applicationAndContainerUtils.AuthPIN(serverInfo, applicationAndContainerUtils.getPIN_ID(containerDir.getParentFile().getAbsolutePath()), userPin, containerDir.getParentFile().getAbsolutePath())) {
            applicationAndContainerUtils.storeretryCount(containerDir.getParent(), counts[0] + 1, counts[1] - 1);
            throw new SecureCoreException(ResultCode.SAR_PINERR.value(), ResultCode.SAR_PINERR.toString());
        } else {
            applicationAndContainerUtils.storeretryCount(containerDir.getParent(), 0, RetryTime);

            // The 32-byte array is replaced by the file read below.
            byte[] prikeyData = new byte[32];
            SignJni signJni = new SignJni();


            try {
                // Any read failure, whatever its code, is reported as SAR_FILENOTEXISTS.
                prikeyData = this.SKF_ReadFile(userPin, "LocalPrivateKey", 0, 32);
                String priKeyStr = HextoString.bytes2string(prikeyData);
                // A leading zero byte before a byte with its high bit set is the 00 prefix of a
                // 33-byte key, which is re-read as 33 bytes.
                if (priKeyStr.startsWith("00") && (prikeyData[1] & 0x80) != 0) {
                    prikeyData = SKF_ReadFile(userPin, "LocalPrivateKey", 0, 33);
                }
            } catch (SecureCoreException e) {
                e.printStackTrace();
                throw new SecureCoreException(ResultCode.SAR_FILENOTEXISTS.value());
            }
            PKI_DATA prikeyData_DATA = new PKI_DATA(prikeyData);
            PKI_DATA pubKey_DATA = new PKI_DATA();

            // The server key ID tells the server which of its shares to use.
            byte[] ERPubKeyId = new byte[32];
            try {
                ERPubKeyId = this.SKF_ReadFile(userPin, "ServerPubkeyID", 0, 32);
            } catch (SecureCoreException e) {
                e.printStackTrace();
                throw new SecureCoreException(ResultCode.SAR_FILENOTEXISTS.value());
            }
            String pubid = HextoString.bytes2string(ERPubKeyId);


            Gson gson = new Gson();
            Message message = new Message();
            message.getHeader().setBuss_id("17");
            message.getHeader().setVersion(HttpCode.getVersion());
            message.getHeader().setAuth_Code(HttpCode.getAuth_Code());
            message.getHeader().setApp_id(HttpCode.getApp_id());

            message.getContent().setID(pubid);
            message.getContent().setPhoneCode(applicationAndContainerUtils.getImie(context));
            String IEMID = applicationAndContainerUtils.getPIN_ID(containerDir.getParentFile().getAbsolutePath());
            message.getContent().setPIN_ID(IEMID);
            message.getContent().setIndataData(HextoString.bytes2string(indata.toByteArray()));
            PHlog.d(TAG, "extoString.bytes2string(cipherData.toByteArray：" + HextoString.bytes2string(indata.toByteArray()));
            // Unlike SKF_ECCDecrypt1, reply parsing is not wrapped. Malformed JSON or a missing
            // header throws an unchecked runtime exception straight to the caller.
            String retStr = applicationAndContainerUtils.sendMessageToServerInfo(serverInfo, message);
            returnData returndata = gson.fromJson(retStr, returnData.class);
            PHlog.d(TAG, "SKF_ECCDecrypt_Sign:::::::: 返回：" + retStr);
            // A failed transport is thrown with its mapped code, and a nonzero header code becomes
            // SAR_SERVERFAILEDSPECIFIED.
            ResultCode result = HttpInfo.parseHttpErrorCode(returndata);
            if (result.value != ResultCode.SAR_OK.value) {
                throw new SecureCoreException(result.value);
            }
            if (!returndata.getMessage_header().getErrorCode().equals("0")) {
                throw new SecureCoreException(ResultCode.SAR_SERVERFAILEDSPECIFIED.value());
            }
            String pDataSPart1Str = returndata.getMessage_content().getR();


            // R arrives as hex and is decoded into the first native input.
            PKI_DATA pDataSPart1_DATA = new PKI_DATA(HextoString.string2bytes(pDataSPart1Str));
            PKI_DATA encData_DATA = new PKI_DATA();


            // First combination step; a nonzero code is reported as SAR_DECRYPTERR.
            long rc2 = signJni.SDF_ExternalDecrypt_ECC_PartTwo(0L, 131328, prikeyData_DATA, pDataSPart1_DATA, encData_DATA);
            if (rc2 != 0) {
                Log.e(TAG, "SKF_ECCDecrypt_Sign: 解密出错");
                throw new SecureCoreException(ResultCode.SAR_DECRYPTERR.value());
            }
            // The original ciphertext is passed again to the second step, which yields the
            // plaintext in T_DATA.
            PKI_DATA cipher_DATA = new PKI_DATA(indata.toByteArray());
            PKI_DATA T_DATA = new PKI_DATA();
            // Second combination step; a nonzero code is also reported as SAR_DECRYPTERR.
            long mrc = signJni.SDF_ExternalDecrypt_ECC_PartOne_2(0L, 131328, encData_DATA, cipher_DATA, T_DATA);
            if (mrc != 0) {
                Log.e(TAG, "SKF_ECCDecrypt_Sign: 解密出错");
                throw new SecureCoreException(ResultCode.SAR_DECRYPTERR.value());
            }
            PHlog.d(TAG, "SKF_ECCDecrypt: t1:" + HextoString.bytes2string(cipher_DATA.getValue()));
            retData = T_DATA.getValue();
        }

        return retData;

    }

    /**
     * Hashes indata together with the server signing public key and a fixed 16-character ID
     * string, then signs the digest cooperatively. Each signature is verified against that key.
     * When signing cannot be completed, diagnostic text is written to the shared errorlog file two
     * levels above the container.
     */
    @Override
    public ResultCode SKF_ECCHashAndSignData(String pin, byte[] indata, ECCSignatureBlob signatureBlob) {

        new CoreLib();
        ResultCode result = null;
        // Only the closed-container case is rejected up front; PIN checking happens inside
        // SKF_ECCSignData1 through the server.
        if (containerDir == null) {
            result = ResultCode.SAR_ALREADYCLOSED;
        } else {

            // A read failure is only printed, so the 65 zero bytes allocated here are hashed and
            // used as the key.
            byte[] pubKeyData = new byte[65];
            try {
                pubKeyData = this.SKF_ReadFile(pin, "ServerPubkey", 0, 65);
                PHlog.d(TAG, "SKF_ECCHashAndSignData: 服务端公钥：" + HextoString.bytes2string(pubKeyData));

            } catch (SecureCoreException e) {
                e.printStackTrace();
            }
            // The first byte (two hex characters) is dropped and the remainder split in halves.
            // For example, 130 hex characters become 128, with X taken from characters 0 to 63 and
            // Y from 64 to 127.
            String pubKeyStr = HextoString.bytes2string(pubKeyData);
            pubKeyStr = pubKeyStr.substring(2);
            String Xstr = pubKeyStr.substring(0, pubKeyStr.length() / 2);
            byte[] Xvalue = HextoString.string2bytes(Xstr);
            PHlog.d(TAG, "SKF_ECCHashAndSignData: X的值为：" + HextoString.bytes2string(Xvalue));
            String Ystr = pubKeyStr.substring((pubKeyStr.length() / 2));
            byte[] Yvalue = HextoString.string2bytes(Ystr);
            PHlog.d(TAG, "SKF_ECCHashAndSignData: Y的值为：" + HextoString.bytes2string(Yvalue));
            ECCPublicKeyBlob signPub = new ECCPublicKeyBlob();
            signPub.setXCoordinate(Xvalue);
            signPub.setYCoordinate(Yvalue);


            // The ID string and the full 65-byte key from the file are inputs to the hash, so the
            // digest depends on the stored server key.
            PKI_DATA idTest_DATA = new PKI_DATA("1234567812345678");
            PKI_DATA dataTest4_DATA = new PKI_DATA(indata);
            PKI_DATA pucTestHash_DATA = new PKI_DATA();


            PKI_DATA pubKey_DATA = new PKI_DATA(HextoString.string2bytes("000100000000000000000000000000000000000000000000000000000000000000000000" + HextoString.bytes2string(Xvalue) + "0000000000000000000000000000000000000000000000000000000000000000" + HextoString.bytes2string(Yvalue)));

            PHlog.d(TAG, "SKF_ECCHashAndSignData: pucPublicKey：" + HextoString.bytes2string(pubKey_DATA.getValue()));
            SM2 sm2 = SM2.Instance();
            PKI_DATA strPublicKey_DATA = new PKI_DATA(pubKeyData);
            long rc00 = -1;
            // The digest is written into pucTestHash_DATA and becomes the data that is actually
            // signed.
            sm2.sm3Digest.SM32hash(dataTest4_DATA, strPublicKey_DATA, idTest_DATA, pucTestHash_DATA);
            PHlog.d(TAG, "SDF_Hash：" + rc00);
            PHlog.d(TAG, "SKF_ECCHashAndSignData: pucHash：" + HextoString.bytes2string(pucTestHash_DATA.getValue()));
            byte[] data = pucTestHash_DATA.getValue();
            PHlog.d(TAG, "SKF_ECCHashAndSignData: hashData：" + HextoString.bytes2string(data));

            ResultCode rCode = ResultCode.SAR_FAIL;
            result = rCode;
            int i = 0;
            // Up to three signing rounds. PIN-related codes stop at once and are returned, a
            // failed signature retries with its code kept, and a verification that runs but does
            // not return SAR_OK also retries.
            for (i = 0; i < 3; i++) {
                rCode = this.SKF_ECCSignData1(pin, data, signatureBlob);
                PHlog.d(TAG, "SKF_ECCHashAndSignData:  rCode.value：" + rCode.value);
                // Codes that signal a PIN problem end the loop at once instead of using further
                // attempts.
                if (rCode.value == ResultCode.SAR_PINERR.value() || rCode.value == ResultCode.SAR_PININCORRECT.value() || rCode.value == ResultCode.SAR_PINLOCKED.value() || rCode.value == ResultCode.SAR_PININVALID.value()) {
                    result = rCode;
                    break;
                }

                // The last failing code is kept, so it is returned if the loop later stops for
                // another reason.
                if (rCode.value != ResultCode.SAR_OK.value) {//签名失败 继续执行
                    result = rCode;
                    continue;
                }
                // If verification throws, the round writes a diagnostic log and ends the loop with
                // SAR_VERIFY_SIGN, because i is below 3 at that break.
                try {
                    result = formatUtils.SKF_ECCVerify(signPub, data, signatureBlob);
                } catch (Exception e) {
                    e.printStackTrace();
                    PHlog.setException("签名报错", e);
                    String templog = "pucPublicKey===" + HextoString.bytes2string(strPublicKey_DATA.getValue()) + "||";
                    templog += "hashData===" + HextoString.bytes2string(data) + "||";
                    String pubid = "";
                    try {
                        pubid = HextoString.bytes2string(this.SKF_ReadFile(pin, "ServerPubkeyID", 0, 32));
                    } catch (SecureCoreException e1) {
                        e1.printStackTrace();
                    }
                    templog += "id===" + pubid + "||";
                    String imie = applicationAndContainerUtils.getImie(context);
                    // A missing device identifier ends the method with SAR_HARDWAREERR before the
                    // log is written.
                    if (imie == null) {
                        return ResultCode.SAR_HARDWAREERR;
                    } else {
                        templog += "Imei===" + imie + "||";
                    }
                    templog += "rCodeSign===" + rCode.value + "||";
                    if (signatureBlob.getR() != null) {
                        templog += "signature===" + HextoString.bytes2string(signatureBlob.getSigndata().getValue()) + "||";
                        templog += "" + e.getMessage();
                    }
                    // The old log is deleted first, because SKF_WritelogFile writes from position
                    // 0 and would otherwise leave older text after the new one.
                    SKF_DeleteLOGFile("errorlog");
                    SKF_WritelogFile("errorlog", templog);
                    result = ResultCode.SAR_VERIFY_SIGN;
                    break;
                }
                if (result.value == ResultCode.SAR_OK.value) {
                    break;
                }

            }
            // i equals 3 only when every round failed without a break. The log is written and read
            // back as 10000 bytes for the debug log, and the method returns SAR_MAX_TIME.
            if (i == 3) {
                String templog = "pucPublicKey===" + HextoString.bytes2string(strPublicKey_DATA.getValue()) + "||";
                templog += "hashData===" + HextoString.bytes2string(data) + "||";
                String pubid = "";
                try {
                    pubid = HextoString.bytes2string(this.SKF_ReadFile(pin, "ServerPubkeyID", 0, 32));
                } catch (SecureCoreException e1) {
                    e1.printStackTrace();
                }
                templog += "id===" + pubid + "||";
                String imie = applicationAndContainerUtils.getImie(context);
                if (imie == null) {
                    return ResultCode.SAR_HARDWAREERR;
                } else {
                    templog += "Imei===" + imie + "||";
                }
                templog += "rCodeSign===" + rCode.value + "||";
                if (signatureBlob.getR() != null) {
                    templog += "signature===" + HextoString.bytes2string(signatureBlob.getSigndata().getValue()) + "||";
                }
                Log.i(TAG, "SKF_ECCHashAndSignData: templog：" + templog);
                SKF_DeleteLOGFile("errorlog");
                SKF_WritelogFile("errorlog", templog);
                try {
                    // The read length matches the 10000-byte size that SKF_WritelogFile gives a
                    // newly created log.
                    byte[] bs = SKF_ReadLOGFile("errorlog", 0, 10000);
                    Log.i(TAG, "SKF_ECCHashAndSignData: templogByte：" + new String(bs));
                } catch (SecureCoreException e) {
                    e.printStackTrace();
                }
                // This replaces the last signing or verify code, so callers see only that the
                // attempts ran out.
                result = ResultCode.SAR_MAX_TIME;
            }
        }
        return result;
    }


    /**
     * Signs indata as given, without hashing, after a local PIN check. Up to three signing rounds
     * follow, each verified against the server public key from ServerPubkey. SKF_GenECCKeyPair1
     * and the four-argument SKF_ECCHashAndSignData call this method, so they also consume or reset
     * the retry counter.
     */
    @Override
    public ResultCode SKF_ECCSignData(String pin, byte[] indata, ECCSignatureBlob signatureBlob) {

        PKI_DATA dataTest4_DATA = new PKI_DATA();
        PKI_DATA pucTestHash_DATA = new PKI_DATA();
        ResultCode result = ResultCode.SAR_FAIL;
        new CoreLib();
        if (containerDir == null) {
            return ResultCode.SAR_ALREADYCLOSED;
        }
        // A remaining count of 0 gives SAR_PINLOCKED and skips the PIN comparison.
        int[] counts = applicationAndContainerUtils.RetryCount(containerDir.getParent());
        if (counts[1] == 0) {//剩余次数为0
            result = ResultCode.SAR_PINLOCKED;
        } else {
            //判断密码正确否
            String storedHashedPIN = applicationAndContainerUtils.getLocalPIN(containerDir.getParent());
            // As in SKF_GenECCKeyPair, only the first half of the hash string is compared with the
            // stored value.
            String HashedIndata = applicationAndContainerUtils.HashDataWithnotPubKey(pin);
            String PIN = HashedIndata.substring(0, HashedIndata.length() / 2);
            // A match resets the counter to 0 used and RetryTime remaining. A mismatch stores one
            // more failure and returns SAR_PINERR.
            if (PIN.equals(storedHashedPIN)) {
                applicationAndContainerUtils.storeretryCount(containerDir.getParent(), 0, RetryTime);
            } else {
                applicationAndContainerUtils.storeretryCount(containerDir.getParent(), counts[0] + 1, counts[1] - 1);
                result = ResultCode.SAR_PINERR;
                return result;
            }
            if (containerDir == null) {
                result = ResultCode.SAR_ALREADYCLOSED;
            } else {

                // A read failure leaves the 65 zero bytes allocated here, which then serve as the
                // verification key.
                byte[] pubKeyData = new byte[65];
                try {
                    pubKeyData = this.SKF_ReadFile(pin, "ServerPubkey", 0, 65);
                    PHlog.d(TAG, "SKF_ECCHashAndSignData: 服务端公钥：" + HextoString.bytes2string(pubKeyData));

                } catch (SecureCoreException e) {
                    e.printStackTrace();
                }
                String pubKeyStr = HextoString.bytes2string(pubKeyData);
                pubKeyStr = pubKeyStr.substring(2);
                String Xstr = pubKeyStr.substring(0, pubKeyStr.length() / 2);
                byte[] Xvalue = HextoString.string2bytes(Xstr);
                PHlog.d(TAG, "SKF_ECCHashAndSignData: X的值为：" + HextoString.bytes2string(Xvalue));
                String Ystr = pubKeyStr.substring((pubKeyStr.length() / 2));
                byte[] Yvalue = HextoString.string2bytes(Ystr);
                PHlog.d(TAG, "SKF_ECCHashAndSignData: Y的值为：" + HextoString.bytes2string(Yvalue));
                ECCPublicKeyBlob signPub = new ECCPublicKeyBlob();
                signPub.setXCoordinate(Xvalue);
                signPub.setYCoordinate(Yvalue);

                // Same round rules as in SKF_ECCHashAndSignData. Here a failed signature does not
                // update result, so a later exit still carries the last verify result, or SAR_FAIL
                // if none ran.
                int i = 0;
                for (i = 0; i < 3; i++) {
                    ResultCode rCode = this.SKF_ECCSignData1(pin, indata, signatureBlob);
                    PHlog.d(TAG, "SKF_ECCHashAndSignData:  rCode.value：" + rCode.value);
                    if (rCode.value == ResultCode.SAR_PINERR.value() || rCode.value == ResultCode.SAR_PININCORRECT.value() || rCode.value == ResultCode.SAR_PINLOCKED.value() || rCode.value == ResultCode.SAR_PININVALID.value()) {
                        result = rCode;
                        break;
                    }

                    // A failed signing round moves straight to the next round without verifying.
                    if (rCode.value != ResultCode.SAR_OK.value) {//签名失败 继续执行
                        continue;
                    }
                    // A verification that throws is logged and counts as a failed round instead of
                    // ending the loop.
                    try {
                        result = formatUtils.SKF_ECCVerify(signPub, indata, signatureBlob);
                    } catch (Exception e) {
                        e.printStackTrace();
                        PHlog.setException("签名报错", e);
                        continue;
                    }
                    if (result.value == ResultCode.SAR_OK.value) {
                        break;
                    }

                }
                // Three rounds without a break give SAR_MAX_TIME.
                if (i == 3) {
                    result = ResultCode.SAR_MAX_TIME;
                }
            }
        }
        return result;
    }


    /**
     * One cooperative signing round. A native first step makes a local record whose X and Y, at
     * offsets 36 and 100, are sent to the server as Q1 with business id "2". The server returns R,
     * S2 and S3, and a second native step combines them with the local private key and the kept
     * signK_DATA into the signature.
     */
    public ResultCode SKF_ECCSignData1(String pin, byte[] indata, ECCSignatureBlob signatureBlob) {

        PKI_DATA signPri_DATA = new PKI_DATA();
        PKI_DATA signK_DATA = new PKI_DATA();
        CoreLib coreLib = new CoreLib();

        ResultCode result = null;
        if (containerDir == null) {
            result = ResultCode.SAR_ALREADYCLOSED;
        } else {

            // A nonzero native code is mapped through ResultCode.ErrorCode and returned without
            // contacting the server.
            long rc = coreLib.SDF_ExternalSign_ECC_PartOne_1(0L, Algorithm.SGD_SM2_1.value(), signPri_DATA, signK_DATA);
            PHlog.d(TAG, "SDF_ExternalSign_ECC_PartOne_1: Q1:" + HextoString.bytes2string(signPri_DATA.getValue()));
            if (rc != 0) {
                result = ResultCode.ErrorCode(rc);
                return result;
            }


            // If ServerPubkeyID cannot be read, pubid stays empty and the request is still sent
            // with an empty ID.
            String pubid = "";
            try {
                pubid = HextoString.bytes2string(this.SKF_ReadFile(pin, "ServerPubkeyID", 0, 32));
            } catch (SecureCoreException e) {
                e.printStackTrace();
            }


            // Only the last 32 bytes of each coordinate field of the native record are sent,
            // concatenated as 128 hex characters.
            byte[] q1X = new byte[32];
            byte[] q1Y = new byte[32];
            System.arraycopy(signPri_DATA.getValue(), 36, q1X, 0, 32);
            System.arraycopy(signPri_DATA.getValue(), 100, q1Y, 0, 32);

            // Q1 is the hex of X followed by the hex of Y, 64 bytes in total.
            String strQ1 = HextoString.bytes2string(q1X) + HextoString.bytes2string(q1Y);


            Message message = new Message();
            message.getHeader().setBuss_id("2");
            message.getHeader().setVersion(HttpCode.getVersion());
            message.getHeader().setAuth_Code(HttpCode.getAuth_Code());
            message.getHeader().setApp_id(HttpCode.getApp_id());

            // The server receives the transformed PIN, the algorithm name, Q1, the key ID and the
            // data to sign in hex.
            message.getContent().setPIN(applicationAndContainerUtils.getServerPIN(pin));
            message.getContent().setAsyAlgo("sm2");

            message.getContent().setQ1(strQ1);

            message.getContent().setID(pubid);
            message.getContent().setIndataData(HextoString.bytes2string(indata));


            String imie = applicationAndContainerUtils.getImie(context);
            if (imie == null) {
                result = ResultCode.SAR_HARDWAREERR;
            } else {
                message.getContent().setPhoneCode(imie);

                String IEMID = applicationAndContainerUtils.getPIN_ID(containerDir.getParentFile().getAbsolutePath());
                message.getContent().setPIN_ID(IEMID);


                String retStr = applicationAndContainerUtils.sendMessageToServerInfo(serverInfo, message);
                // Every exception from parsing through signature assembly is caught below and
                // becomes SAR_SERVERCOMMERR, including null fields, a failed key lookup and short
                // native output.
                try {
                    Gson gson = new Gson();
                    returnData returndata = gson.fromJson(retStr, returnData.class);

                    // A non-OK transport code is returned as mapped, and a header code other than
                    // "0" becomes SAR_OBJERR.
                    result = HttpInfo.parseHttpErrorCode(returndata);
                    if (result.value != ResultCode.SAR_OK.value) {
                        return result;
                    }

                    if (!returndata.getMessage_header().getErrorCode().equals("0")) {
                        result = ResultCode.SAR_OBJERR;
                        return result;
                    }

                    // R, S2 and S3 arrive as hex strings and are padded below into the native
                    // input layout.
                    String strR = returndata.getMessage_content().getR();
                    String strS2 = returndata.getMessage_content().getS2();
                    String strS3 = returndata.getMessage_content().getS3();

                    // Each value gets the same fixed hex header as the local private key on the
                    // next lines, so all four native inputs share one layout.
                    PKI_DATA r_DATA = new PKI_DATA(HextoString.string2bytes("000100000000000000000000000000000000000000000000000000000000000000000000" + strR));
                    PKI_DATA s2_DATA = new PKI_DATA(HextoString.string2bytes("000100000000000000000000000000000000000000000000000000000000000000000000" + strS2));
                    PKI_DATA s3_DATA = new PKI_DATA(HextoString.string2bytes("000100000000000000000000000000000000000000000000000000000000000000000000" + strS3));

                    PKI_DATA signOutData_DATA = new PKI_DATA();


                    // The local private share comes from formatUtils.getSignPriKey, read from this
                    // container.
                    String pri = formatUtils.getSignPriKey(this);
                    PKI_DATA signPriLocal_DATA = new PKI_DATA(HextoString.string2bytes("000100000000000000000000000000000000000000000000000000000000000000000000" + pri));
                    PKI_DATA signKLocal_DATA = new PKI_DATA();
                    PKI_DATA signxValue_DATA = new PKI_DATA();


                    // signK_DATA from the first native step must be passed unchanged; it links
                    // both halves of the round.
                    rc = coreLib.SDF_ExternalSign_ECC_PartOne_2(0L, Algorithm.SGD_SM2_1.value(), signPriLocal_DATA, signK_DATA, r_DATA, s2_DATA, s3_DATA, signOutData_DATA);
                    PHlog.d(TAG, "SKF_ECCSignData1: SDF_ExternalSign_ECC_PartOne_2：" + rc);
                    if (rc != 0) {
                        result = ResultCode.ErrorCode(rc);
                        return result;
                    }
                    // The 64-byte signature takes 32 bytes from offset 32 and 32 bytes from offset
                    // 96 of the native output, forming r followed by s.
                    byte[] s = new byte[64];
                    System.arraycopy(signOutData_DATA.getValue(), 32, s, 0, 32);
                    System.arraycopy(signOutData_DATA.getValue(), 96, s, 32, 32);

                    PKI_DATA outSignData = new PKI_DATA(s);

                    PHlog.d(TAG, "SKF_ECCSignData1: outSignData：" + HextoString.Bytes2HexString(outSignData.getValue()));


                    // Bytes 0 to 31 become r and bytes 32 to 63 become s in signatureBlob.
                    byte[] signatureByte = outSignData.getValue();


                    byte[] temp = new byte[32];
                    byte[] temp2 = new byte[32];
                    int k = 0;
                    // r and s are fixed 32-byte fields, so a leading zero byte is part of the
                    // value. r is always bytes 0..31 and s starts at 32.
                    if (signatureByte[0] == 0) {
                        k = 32;
                        System.arraycopy(signatureByte, 0, temp, 0, 32);
                    } else {
                        k = 32;
                        System.arraycopy(signatureByte, 0, temp, 0, 32);
                    }
                    // A leading zero before s is kept in the same way.
                    if (signatureByte[k] == 0) {
                        System.arraycopy(signatureByte, k, temp2, 0, 32);
                    } else {
                        System.arraycopy(signatureByte, k, temp2, 0, 32);
                    }
                    signatureBlob.setS(temp2);
                    signatureBlob.setR(temp);
                    PHlog.d(TAG, "SKF_ECCSignData: 最终签名值：" + HextoString.bytes2string(outSignData.getValue()));


                } catch (Exception e) {
                    // Errors from the native step or array copies are also reported as
                    // communication failures here.
                    result = ResultCode.SAR_SERVERCOMMERR;
                    return result;
                }
                // Only reached when the whole round completed, so SAR_OK means signatureBlob now
                // holds r and s.
                result = ResultCode.SAR_OK;
            }
        }
        return result;
    }


    @Override
    public ILocalAgreement SKF_GenerateAgreementDataWithECC(Algorithm type, ECCPublicKeyBlob hostPubKey, byte[] iKeyID) {

        return null;
    }

    public ResultCode SKF_ImportRSAKeyPair(Algorithm rsaKeyPair, byte[] envelopedKeyBlob, byte[] sessionKey) {
        return null;
    }

    @Override
    public ISessionKey SKF_RSAExportSessionKey(Algorithm type, RSAPublicKeyBlob hostPubKey, byte[] iKeyID) {
        return null;
    }


    @Override
    public ISessionKey SKF_GenerateAgreementDataAndKeyWithECC(String pin, Algorithm type, ECCPublicKeyBlob pubKey, ECCPublicKeyBlob signPubKey, ECCPublicKeyBlob tempPub, byte[] tempPri, byte[] ServePubID) {
        return null;
    }

    /**
     * Imports an enveloped encryption key pair, with the same lock check, local PIN comparison and
     * three-attempt loop as SKF_GenECCKeyPair. Each attempt calls SKF_ImportECCKeyPair1. Success
     * and the four PIN-related codes end the loop at once.
     */
    @Override
    public ResultCode SKF_ImportECCKeyPair(String userPin, EnvelopedKeyBlob keyBlob) {
        ResultCode result = ResultCode.SAR_FAIL;
        // Checks run before any server contact: closed container, null arguments, then the device
        // identifier.
        if (containerDir == null) {
            result = ResultCode.SAR_ALREADYCLOSED;
        } else if (userPin == null || keyBlob == null) {
            result = ResultCode.SAR_OBJERR;
        } else if (applicationAndContainerUtils.getImie(context) == null) {
            result = ResultCode.SAR_HARDWAREERR;
        } else {

            //判断密码正确与否
            int times[] = applicationAndContainerUtils.RetryCount(containerDir.getParent());
            // Zero remaining attempts gives SAR_PINLOCKED before the PIN is hashed.
            if (times[1] == 0) {//剩余次数为0
                result = ResultCode.SAR_PINLOCKED;
            } else { //判断密码
                // The first half of the PIN hash must equal the stored value; otherwise the
                // counter is lowered and SAR_PINERR returned.
                String storedHashedPIN = applicationAndContainerUtils.getLocalPIN(containerDir.getParent());
                String hashedIndata = applicationAndContainerUtils.HashDataWithnotPubKey(userPin);
                String PIN = hashedIndata.substring(0, hashedIndata.length() / 2);
                if (PIN.equals(storedHashedPIN)) {
                    int i = 0;
                    // Other codes, such as decryption or server failures, start another attempt
                    // that repeats both server requests.
                    for (i = 0; i < 3; i++) {
                        result = SKF_ImportECCKeyPair1(userPin, keyBlob);
                        if (result.value == ResultCode.SAR_OK.value) {
                            break;
                        } else if (result.value == ResultCode.SAR_PINERR.value) {//密码错误
                            break;
                        } else if (result.value == ResultCode.SAR_PININCORRECT.value) {//密钥或者密码错
                            break;
                        } else if (result.value == ResultCode.SAR_PINLOCKED.value) {//密码锁定
                            break;
                        } else if (result.value == ResultCode.SAR_PININVALID.value) {//密码长度不对
                            break;
                        } else {
                            PHlog.d(TAG, "rs.value：" + result.value);
                            continue;
                        }
                    }
                    // Three attempts without a break give SAR_MAX_TIME, unless the last code was
                    // SAR_SERVERCOMMERR, which is kept.
                    if (result.value != ResultCode.SAR_SERVERCOMMERR.value && i == 3) {
                        result = ResultCode.SAR_MAX_TIME;
                    }
                } else {//密码错误
                    // Only this branch lowers the counter. Successful attempts reset it
                    // indirectly, through SKF_ECCDecrypt1 during the key test.
                    applicationAndContainerUtils.storeretryCount(containerDir.getParent(), times[0] + 1, times[1] - 1);
                    result = ResultCode.SAR_PINERR;
                }
            }
        }
        return result;
    }

    /**
     * One import attempt. The envelope's session key is recovered with the signing shares: the
     * server handles business id "17", and SDF_ExternalDecrypt_ECC_PartTwo combines its R with
     * LocalPrivateKey. The hex of the result is sent as the ID of a second request, business id
     * "16", together with the encrypted private key and the public key. The server's new private
     * share and key ID are stored, and the pair is tested by an encrypt and decrypt round trip.
     */
    public ResultCode SKF_ImportECCKeyPair1(String userPin, EnvelopedKeyBlob keyBlob) {

        // keyBlob's parts are read before any check, so a blob with a null public key or cipher
        // blob throws NullPointerException here.
        String pubKeyStr = keyBlob.getPubKey().toString();
        byte[] encpriKey = keyBlob.getEncryptedPrikey();
        ECCCipherBlob cipherBlob = keyBlob.getECCCipherBlob();
        keyBlob.getSymmAlg();
        byte[] pubKeyData = HextoString.string2bytes(pubKeyStr);
        byte[] indataData = cipherBlob.toByteArray();
        PHlog.d(TAG, "SKF_ImportECCKeyPair: 加密密文数据：" + HextoString.bytes2string(indataData));
        int algType = keyBlob.getSymmAlg();
        String pri1String = HextoString.bytes2string(encpriKey);


        ResultCode result = null;
        // AuthPIN runs on every attempt; a rejection returns SAR_PINERR without changing the
        // counter.
        if (!applicationAndContainerUtils.AuthPIN(serverInfo, applicationAndContainerUtils.getPIN_ID(containerDir.getParentFile().getAbsolutePath()), userPin, containerDir.getParentFile().getAbsolutePath())) {
            result = ResultCode.SAR_PINERR;
        } else {
            PKI_DATA cipherData = new PKI_DATA(indataData);

            SignJni coreLib = new SignJni();
            byte[] data = null;
            try {
                // A leading zero byte followed by a byte with its high bit set triggers the
                // 33-byte re-read, the same rule as in SKF_ECCDecrypt_Sign.
                data = this.SKF_ReadFile(userPin, "LocalPrivateKey", 0, 32);
                String LocalPrivateKey = HextoString.bytes2string(data);
                // Same 33-byte re-read rule when the local private key starts with the 00 prefix.
                if (LocalPrivateKey.startsWith("00") && (data[1] & 0x80) != 0) {
                    data = this.SKF_ReadFile(userPin, "LocalPrivateKey", 0, 33);
                }
            } catch (SecureCoreException e) {
                e.printStackTrace();
                result = ResultCode.SAR_FILENOTEXISTS;
                return result;
            }
            PKI_DATA priKey_DATA = new PKI_DATA(data);

            new PKI_DATA();

            // A missing ServerPubkeyID ends the attempt with SAR_FILENOTEXISTS before any request
            // is sent.
            byte[] ERPubKeyId = new byte[32];
            try {
                ERPubKeyId = this.SKF_ReadFile(userPin, "ServerPubkeyID", 0, 32);
            } catch (SecureCoreException e) {
                e.printStackTrace();
                result = ResultCode.SAR_FILENOTEXISTS;
                return result;
            }
            String pubid = HextoString.bytes2string(ERPubKeyId);
            // Every exception below, including Gson parse errors and null reply fields, becomes
            // SAR_SERVERCOMMERR.
            try {
                Gson gson = new Gson();
                Message message = new Message();
                message.getHeader().setBuss_id("17");
                message.getHeader().setVersion(HttpCode.getVersion());
                message.getHeader().setAuth_Code(HttpCode.getAuth_Code());
                message.getHeader().setApp_id(HttpCode.getApp_id());

                message.getContent().setID(pubid);
                message.getContent().setPhoneCode(applicationAndContainerUtils.getImie(context));
                String IEMID = applicationAndContainerUtils.getPIN_ID(containerDir.getParentFile().getAbsolutePath());
                message.getContent().setPIN_ID(IEMID);
                message.getContent().setIndataData(HextoString.bytes2string(cipherData.getValue()));
                // The first request asks the server for its share of the envelope decryption,
                // using the signing-key ID.
                String retStr = applicationAndContainerUtils.sendMessageToServerInfo(serverInfo, message);
                returnData returndata = gson.fromJson(retStr, returnData.class);
                PHlog.d(TAG, "SKF_ImportECCKeyPair: 返回：" + retStr);
                result = HttpInfo.parseHttpErrorCode(returndata);
                if (result.value != ResultCode.SAR_OK.value) {
                    return result;
                }
                // A header code other than "0" gives SAR_SERVERFAILEDSPECIFIED, and the attempt
                // ends without a second request.
                if (!returndata.getMessage_header().getErrorCode().equals("0")) {
                    result = ResultCode.SAR_SERVERFAILEDSPECIFIED;

                } else {
                    // R is the server's partial result, combined with the local signing share in
                    // the native step.
                    String strR = returndata.getMessage_content().getR();
                    PKI_DATA encDAta_R = new PKI_DATA(HextoString.string2bytes(strR));

                    PKI_DATA Secret_Data = new PKI_DATA();
                    // A nonzero native code gives SAR_DECRYPTERR and skips the second request.
                    long rc2 = coreLib.SDF_ExternalDecrypt_ECC_PartTwo(0L, 131328, priKey_DATA, encDAta_R, Secret_Data);
                    if (rc2 != 0) {
                        Log.e(TAG, "SKF_ImportECCKeyPair: 解密出错");
                        result = ResultCode.SAR_DECRYPTERR;

                    } else {
                        // The hex of the recovered secret becomes the ID field of the second
                        // request.
                        String ConpartyIDStr = HextoString.bytes2string(Secret_Data.getValue());

                        // The same Message object is reused, so PhoneCode and PIN_ID from the
                        // first request carry over, and only the header and the fields set below
                        // change.
                        message.getHeader().setBuss_id("16");
                        message.getHeader().setVersion(HttpCode.getVersion());
                        message.getHeader().setAuth_Code(HttpCode.getAuth_Code());
                        message.getHeader().setApp_id(HttpCode.getApp_id());

                        // P1 carries the encrypted private key, and Q1 the public key string, both
                        // as hex.
                        message.getContent().setID(ConpartyIDStr);
                        message.getContent().setIndataData(
                                HextoString.bytes2string(cipherData.getValue()));
                        message.getContent().setP1(pri1String);
                        message.getContent().setQ1(pubKeyStr);
                        PHlog.d(TAG, "SKF_ImportECCKeyPair2 : alg：" + algType);
                        // The symmetric algorithm is sent as "104" for SM4 ECB; every other value
                        // of getSymmAlg is sent as "101".
                        if (algType == Algorithm.SGD_SM4_ECB.value()) {
                            message.getContent().setAsyAlgo("104");
                        } else {
                            message.getContent().setAsyAlgo("101");
                        }
                        PHlog.d(TAG, "SKF_ImportECCKeyPair2 : message：" + message);
                        // The reply to the second request is checked with the same two layers as
                        // the first.
                        String retStr2 = applicationAndContainerUtils.sendMessageToServerInfo(serverInfo, message);
                        PHlog.d(TAG, "SKF_ImportECCKeyPair2 : 返回：" + retStr2);
                        returnData returndata2 = gson.fromJson(retStr2, returnData.class);
                        result = HttpInfo.parseHttpErrorCode(returndata2);
                        if (result.value != ResultCode.SAR_OK.value) {
                            return result;
                        }
                        if (!returndata2.getMessage_header().getErrorCode().equals("0")) {
                            result = ResultCode.SAR_SERVERFAILEDSPECIFIED;

                        } else {
                            // R is the new private share for this device and ID the key ID the
                            // server will use for decryption.
                            String pri1Str2 = returndata2.getMessage_content().getR();           //私钥
                            String priKeyId = returndata2.getMessage_content().getID();         //ID

                            // A single leading "00" is removed here, unlike the two passes in
                            // SKF_GenEncECCKeyPair.
                            if (pri1Str2.indexOf("00") == 0) {
                                pri1Str2 = pri1Str2.substring(pri1Str2.indexOf("00") + 2);
                            }
                            // EncPubKey is stored with a "04" prefix in front of the blob's string
                            // form.
                            String pubKey2Str = "04" + pubKeyStr;
                            PKI_DATA pubKey2_DATA = new PKI_DATA(HextoString.string2bytes(pubKey2Str));
                            PKI_DATA priKey1_DATA = new PKI_DATA(HextoString.string2bytes(pri1Str2));


                            PHlog.d(TAG, "SKF_ImportECCKeyPair: ID:" + priKeyId);

                            // Files are sized by hex length, as in SKF_GenEncECCKeyPair, so each
                            // carries zero padding equal to its data length.
                            ResultCode result1 = this.SKF_CreateFile("EncPubKeyID", priKeyId.length());
                            PHlog.d(TAG, "SKF_ImportECCKeyPair: SKF_CreateFile EncPubKeyID：" + result1.value + result1.toString());
                            ResultCode result2 = this.SKF_CreateFile("EncPubKey", pubKey2Str.length());
                            PHlog.d(TAG, "SKF_ImportECCKeyPair: SKF_CreateFile EncPubKey：" + result2.value + result2.toString());
                            ResultCode result3 = this.SKF_CreateFile("EncPrivKey1", pri1Str2.length());
                            PHlog.d(TAG, "SKF_ImportECCKeyPair: SKF_CreateFile EncPrivKey1：" + result3.value + result3.toString());
                            ResultCode result4 = this.SKF_WriteFile(userPin, "EncPubKeyID", 0, HextoString.string2bytes(priKeyId), priKeyId.length() / 2);
                            PHlog.d(TAG, "SKF_ImportECCKeyPair: SKF_WriteFile EncPubKeyID：" + result4.value + result4.toString());
                            PHlog.d(TAG, "SKF_ImportECCKeyPair: 写入的公钥Id：" + priKeyId);
                            PHlog.d(TAG, "SKF_ImportECCKeyPair: 写入的公钥：" + HextoString.bytes2string(pubKey2_DATA.getValue()));
                            this.SKF_WriteFile(userPin, "EncPubKey", 0, pubKey2_DATA.getValue(), pubKey2_DATA.getSize());
                            this.SKF_WriteFile(userPin, "EncPrivKey1", 0, priKey1_DATA.getValue(), priKey1_DATA.getSize());
                            PHlog.d(TAG, "SKF_ImportECCKeyPair: EncPubKey 写入的本地加密私钥：" + HextoString.bytes2string(pubKey2_DATA.getValue()));


                            //重新获取pubKeyData
                            try {
                                // If this read fails, pubKeyData keeps the bytes decoded from
                                // pubKeyStr. When those are 64 bytes, they are the prefix-less
                                // case handled next.
                                pubKeyData = SKF_ReadFile(userPin, "EncPubKey", 0, 65);
                                PHlog.d(TAG, "SKF_GenECCKeyPair: 服务端公钥：" + HextoString.bytes2string(pubKeyData));

                            } catch (SecureCoreException e) {
                                e.printStackTrace();
                            }
                            ECCPublicKeyBlob encPub = new ECCPublicKeyBlob();
                            byte[] XBytes = new byte[32];
                            byte[] YBytes = new byte[32];

                            // A successful read is 65 bytes, whose first byte is skipped; a
                            // 64-byte array has no prefix and X starts at 0.
                            if (pubKeyData.length == 64) {//不带 04 前缀的公钥
                                System.arraycopy(pubKeyData, 0, XBytes, 0, 32);
                                System.arraycopy(pubKeyData, 32, YBytes, 0, 32);
                            } else {
                                System.arraycopy(pubKeyData, 1, XBytes, 0, 32);
                                System.arraycopy(pubKeyData, 33, YBytes, 0, 32);
                            }
                            encPub.setXCoordinate(XBytes);
                            encPub.setYCoordinate(YBytes);

                            // The cipher blob is reused across rounds; each encryption overwrites
                            // its contents.
                            ECCCipherBlob eccCipherBlob = new ECCCipherBlob();
                            // Fixed 16-byte test plaintext, used only for the round-trip check.
                            byte[] plainData = HextoString.string2bytes("04F6E0C3345AE42B51E06BF50B988349");
                            // 用导入的公钥加密测试数据，再用本地解密校验密钥对是否可用
                            int i = 0;
                            // Up to three rounds: encrypt locally with the imported public key,
                            // then decrypt through SKF_ECCDecrypt1 with the new share and the
                            // server. A round succeeds only when the decrypted bytes equal the
                            // plaintext.
                            for (i = 0; i < 3; i++) {
                                ResultCode rs = formatUtils.SKF_ExtECCEncrypt(encPub, plainData, eccCipherBlob);

                                if (rs != ResultCode.SAR_OK) {
                                    continue;
                                }

                                byte[] decData23;
                                try {
                                    // SKF_ECCDecrypt1 checks the PIN again and updates the retry
                                    // counter on every round.
                                    decData23 = this.SKF_ECCDecrypt1(userPin, eccCipherBlob);
                                } catch (Exception e) {
                                    PHlog.d(TAG, "SKF_ImportECCKeyPair2 ?????????????  priKey1Str");
                                    continue;
                                }
                                PHlog.d(TAG, "SKF_ImportECCKeyPair2   加密" + rs.value);
                                // Arrays.equals is false for a null result, so a decryption that
                                // returns null counts as a failed round.
                                if (Arrays.equals(plainData, decData23)) {
                                    break;
                                } else {
                                    PHlog.d(TAG, "SKF_ImportECCKeyPair2   解密失败。。。。。。。。。。。。");
                                }

                            }
                            // Three failed rounds give SAR_IMPORTKEY_ERR, even though the new key
                            // files were already written.
                            if (i == 3) {
                                result = ResultCode.SAR_IMPORTKEY_ERR;
                            } else {
                                result = ResultCode.SAR_OK;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions from both server exchanges and from file writing all land here.
                e.printStackTrace();
                result = ResultCode.SAR_SERVERCOMMERR;
            }
        }
        return result;
    }


    /**
     * Checks only that the two files of a pair exist, not their content. The signing pair needs
     * LocalPubKey and ServerPubkey, and the encryption pair needs EncPubKey and EncPrivKey1.
     * EncPubKeyID is not part of the check, although decryption reads it.
     */
    @Override
    public ResultCode SKF_CheckKeyPairExistence(boolean bSign) {
        File file;
        ResultCode result;
        // A closed container gives SAR_ALREADYCLOSED, which SKF_ImportSessionKey treats like a
        // missing encryption pair.
        if (containerDir == null) {//容器不存在
            result = ResultCode.SAR_ALREADYCLOSED;
        } else if (bSign) {//判断签名密钥
            // The local public key is checked first, then the server public key; either missing
            // gives SAR_KEYNOTFOUNDERR.
            file = new File(containerDir, "LocalPubKey");
            if (!file.exists()) {
                result = ResultCode.SAR_KEYNOTFOUNDERR;
            } else {//签名密钥存在
                file = new File(containerDir, "ServerPubkey");
                if (!file.exists()) {
                    result = ResultCode.SAR_KEYNOTFOUNDERR;
                } else {
                    result = ResultCode.SAR_OK;
                }
            }
        } else {
            // Both encryption files must be present for SAR_OK.
            file = new File(containerDir, "EncPubKey");
            if (!file.exists()) {
                result = ResultCode.SAR_KEYNOTFOUNDERR;
            } else {
                file = new File(containerDir, "EncPrivKey1");
                if (!file.exists()) {
                    result = ResultCode.SAR_KEYNOTFOUNDERR;
                } else {
                    result = ResultCode.SAR_OK;
                }
            }
        }
        return result;
    }


    /**
     * Signs a digest of userid, which is decoded from hex, made by IHashImp with the given public
     * key. Up to three rounds of SKF_ECCSignData are run, each verified against that key.
     * SKF_ECCSignData makes up to three signing rounds itself, so one call can reach nine
     * cooperative signings, with one-second pauses between outer rounds.
     */
    @Override
    public ResultCode SKF_ECCHashAndSignData(String pin, String userid, String pubKeyStr, ECCSignatureBlob signatureBlob) {
        ResultCode result = null;

        // pubKeyStr is hex with a two-character prefix that is dropped; the rest is split in
        // halves into X and Y. For example, 130 characters give two 64-character coordinates.
        String tempPub = pubKeyStr.substring(2);
        String Xstr = tempPub.substring(0, tempPub.length() / 2);
        byte[] Xvalue = HextoString.string2bytes(Xstr);

        String Ystr = tempPub.substring((tempPub.length() / 2));
        byte[] Yvalue = HextoString.string2bytes(Ystr);

        ECCPublicKeyBlob signPub = new ECCPublicKeyBlob();
        signPub.setXCoordinate(Xvalue);
        signPub.setYCoordinate(Yvalue);

        // The digest depends on the public key passed in, not on the key stored in ServerPubkey.
        IHashImp hash = new IHashImp(signPub, null);
        byte[] hashData = null;
        try {
            // A hashing failure ends the method with SAR_FAIL before any signing.
            hashData = hash.SKF_Digest(HextoString.string2bytes(userid));
        } catch (Exception e) {
            e.printStackTrace();
            result = ResultCode.SAR_FAIL;
            return result;
        }
        // If every round fails, the last code is returned rather than SAR_MAX_TIME.
        result = ResultCode.SAR_FAIL;
        int i = 0;
        // An exception in signing or verification returns SAR_FAIL at once, without using the
        // remaining rounds.
        for (i = 0; i < 3; i++) {
            try {
                // The return code of the signing call is checked first. Only a successful sign is
                // verified against signPub, so PIN failures reach the checks below.
                result = this.SKF_ECCSignData(pin, hashData, signatureBlob);
                if (result.value == ResultCode.SAR_OK.value) {
                    result = formatUtils.SKF_ECCVerify(signPub, hashData, signatureBlob);
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = ResultCode.SAR_FAIL;
                return result;
            }
            if (result.value == ResultCode.SAR_OK.value) {
                break;
            } else if (result.value == ResultCode.SAR_PINERR.value()) {//密码错误
                break;
            } else if (result.value == ResultCode.SAR_PININCORRECT.value()) {//密钥或者密码错
                break;
            } else if (result.value == ResultCode.SAR_PINLOCKED.value()) {//密码锁定
                break;
            } else if (result.value == ResultCode.SAR_PININVALID.value()) {//密码长度不对
                break;
            }
            // The pause also follows the third failed round, before the method returns. An
            // interrupt during the sleep is ignored.
            try {
                Thread.sleep(1000L);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Decides whether file lies strictly inside dir. Canonical paths resolve "..", "." and
     * symbolic links before comparison.
     */
    private static boolean isWithinDir(File dir, File file) {
        try {
            // An IOException while resolving either path returns false, so callers report
            // SAR_INVALIDPARAMERR rather than touching the file.
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            // The separator is appended so that a sibling such as /data/app/c2 is not accepted
            // under /data/app/c. The directory itself is also not accepted, because its canonical
            // path lacks the trailing separator.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Throws any Throwable without the compiler requiring a throws clause. The generic cast is
     * erased at run time, so the original exception object propagates. The RuntimeException return
     * type lets callers write "throw sneakyThrow(e)", ending the path for the compiler.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The method never returns normally; the cast only satisfies the compiler.
        throw (T) thrown;
    }

}
