/*
 * Wraps a native library as a process-wide singleton that exposes container, file, cipher, digest,
 * MAC, key-agreement and signing calls, and combines some of those calls with server round trips
 * for key generation, co-signing, co-decryption, PIN change, PIN reset and key restoration. Each
 * cooperative method runs a native initialize step and hands the server's share, hex-encoded, to a
 * task on a new thread. It then blocks on a one-count latch until that task finishes, and feeds
 * the server's reply into a native integrate step. The task reports its status through a shared
 * one-element int array and its data through a holder object passed in. A PIN reset depends on an
 * earlier fetchKeyBackup call storing its state in the instance.
 */
package iie.dcs.securecore;

import android.support.annotation.NonNull;

import iie.dcs.securecore.blob.BlockCipherParam;
import iie.dcs.securecore.blob.ECCCipherBlob;
import iie.dcs.securecore.blob.ECCPublicKeyBlob;
import iie.dcs.securecore.blob.ECCSignatureBlob;
import iie.dcs.securecore.blob.EnvelopedKeyBlob;
import iie.dcs.securecore.comm.KeyBackupRecord;
import iie.dcs.securecore.comm.ServerAuthInfo;
import iie.dcs.securecore.data.ByteArray;
import iie.dcs.securecore.data.FileAttribute;
import iie.dcs.securecore.data.Handle;
import iie.dcs.securecore.data.Int;
import iie.dcs.securecore.data.ResultCode;
import iie.dcs.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The class is final and the constructor is private, so getInstance is the only way to obtain an
 * object and all callers share one native session.
 */
final class CoreLib {
    private static final String TAG = "SC-LIB";
    private static CoreLib instance;

    static {
        // Runs when the class is initialized, so the library is loaded before any native method,
        // including the init call in the constructor, can be reached.
        System.loadLibrary("sc-lib");
    }

    /**
     * Holds the split backup material that fetchKeyBackup records; resetSignKeyPin reads it and
     * refuses to run while it is null.
     */
    private KeyBackupState keyBackupState;

    private CoreLib() {
        keyBackupState = null;
        init();
    }

    @NonNull
    public static synchronized CoreLib getInstance() {
        if (instance == null) {
            instance = new CoreLib();
        }
        return instance;
    }

    /**
     * Invoked only from the private constructor, so it runs once for the singleton's lifetime.
     */
    private native void init();

    public final native int InitializeJNI(String appFile, String containerFile);

    public final native void Finalize();

    public final native int SM2Decrypt(@NonNull byte[] privateKey, @NonNull byte[] cipher, @NonNull ByteArray plainOut);

    public final native int SM3KDFDecrypt(@NonNull byte[] cipher, @NonNull byte[] digest, int keyLen);

    public final native int GenerateECCKeyPair(@NonNull byte[] privateKey, @NonNull byte[] publicKeyOut);

    public final native int GenRandom(byte[] random);

    public final native int ECCSignData(int appHandler, String userPin, byte[] digest, ECCSignatureBlob signature);

    public final native int GenECCKeyPair(int appHandler, String password, int bitWidth, ECCPublicKeyBlob publicKeyBlob);

    /**
     * The envelope's session key is unwrapped with the local signing key pair and then used to
     * import the enveloped key pair. Each failure is mapped to its own code: a missing signing
     * pair gives SAR_KEYNOTFOUNDERR, a failed unwrap gives SAR_DECRYPTERR, and the import's own
     * code is returned unchanged.
     */
    private int importEnvelopedKeyPair(int appHandler, String password, EnvelopedKeyBlob keyBlob) {
        int iRet;
        // Any nonzero result is treated as the signing key pair being absent, because the decrypt
        // step below needs that pair.
        iRet = CheckKeyPairExistence(appHandler, true);
        if (0 != iRet) {
            return ResultCode.SAR_KEYNOTFOUNDERR.value();
        }
        ByteArray baSessionKey = new ByteArray();
        iRet = ECCDecryptBySignKeyPair(appHandler, password, keyBlob.getECCCipherBlob(), baSessionKey);
        if (0 != iRet) {
            return ResultCode.SAR_DECRYPTERR.value();
        }
        iRet = ImportECCKeyPairWithSessionKey(appHandler, keyBlob, baSessionKey.getByteArray());
        return iRet;
    }

    /**
     * Has the same three steps as importEnvelopedKeyPair, but the session key is recovered through
     * decryptWithServer, which combines a local share with the server's share, instead of using
     * the local password.
     */
    private int importEnvelopedKeyPairWithServer(int appHandler, String keyID, ServerAuthInfo authInfo, EnvelopedKeyBlob keyBlob) {
        int iRet;
        iRet = CheckKeyPairExistence(appHandler, true);
        if (0 != iRet) {
            return ResultCode.SAR_KEYNOTFOUNDERR.value();
        }
        ByteArray baSessionKey = new ByteArray();
        iRet = decryptWithServer(appHandler,
                keyID, authInfo, keyBlob.getECCCipherBlob(), baSessionKey);
        if (0 != iRet) {
            return ResultCode.SAR_DECRYPTERR.value();
        }
        iRet = ImportECCKeyPairWithSessionKey(appHandler, keyBlob, baSessionKey.getByteArray());
        return iRet;
    }

    /**
     * keyID is passed into coSign's userPin parameter, and coSign forwards it to
     * SM2CoSignIntegrate. The false flag marks the digest as not yet hashed for
     * SM2CoSignInitialize.
     */
    private int signWithServer(int appHandler, String keyID, ServerAuthInfo authInfo, byte[] digest, ECCSignatureBlob signature) {
        return coSign(appHandler, keyID, authInfo, digest, false, signature);
    }

    /**
     * Identical to signWithServer except that it passes true as the hashed flag to coSign.
     */
    private int signWithServerHashed(int appHandler, String keyID, ServerAuthInfo authInfo, byte[] digest, ECCSignatureBlob signature) {
        return coSign(appHandler, keyID, authInfo, digest, true, signature);
    }


    /**
     * Static and shared by every caller. It stays null until setPublicKey succeeds, and
     * generateSignKey passes whatever value it holds into GenerateSignKeyLocalPart.
     */
    private static byte[] publicKey = null;

    /**
     * Stores the blob's serialized bytes minus the first byte, so a 65-byte serialization becomes
     * a 64-byte key. A null blob, or one that serializes to null or a single byte, leaves the
     * previous value untouched.
     */
    public static void setPublicKey(ECCPublicKeyBlob blob) {
        if (blob != null) {
            byte[] pub = blob.toByteArray();
            if (pub != null && pub.length > 1)
                publicKey = Arrays.copyOfRange(pub, 1, pub.length);
        }
    }

    /**
     * Checks the server-side share with a round trip. It encrypts a fixed three-byte sample with
     * the exported signing public key and decrypts it through decryptWithServer. A result that
     * differs from the sample means SAR_PININCORRECT, and failure of any step along the way
     * returns SAR_FAIL.
     */
    private int verifyPinWithServer(int appHandler, String keyID, ServerAuthInfo authInfo) {
        byte[] testData = new byte[]{0x01, 0x02, 0x03};
        int iRet;
        ByteArray baCert = new ByteArray();
        // Each call's result is compared against SAR_OK, so any other code, not only a particular
        // error, stops the check.
        iRet = ResultCode.SAR_OK.value();
        if (iRet != ExportPublicKey(appHandler, true, baCert)) {
            return ResultCode.SAR_FAIL.value();
        }

        ECCPublicKeyBlob signPubKey = new ECCPublicKeyBlob();
        // The exported bytes are parsed as a public key blob, and this blob becomes the encryption
        // key for the sample.
        signPubKey.readFromByteArray(baCert.getByteArray());
        ECCCipherBlob cipher = new ECCCipherBlob();
        iRet = ResultCode.SAR_OK.value();
        if (iRet != ExtECCEncrypt(signPubKey, testData, cipher)) {
            return ResultCode.SAR_FAIL.value();
        }
        ByteArray plain = new ByteArray();
        iRet = ResultCode.SAR_OK.value();
        if (iRet != decryptWithServer(appHandler, keyID, authInfo, cipher, plain)) {
            return ResultCode.SAR_FAIL.value();
        }

        // An exact byte comparison: the decryption must return the same three bytes, 01 02 03, in
        // the same order.
        if (!Arrays.equals(plain.getByteArray(), testData)) {
            return ResultCode.SAR_PININCORRECT.value();
        }

        return ResultCode.SAR_OK.value();
    }

    public final native int ECCHashAndSignData(int appHandler, String userPin, byte[] data, ECCSignatureBlob signature);

    public final native int ECCHashAndVerify(ECCPublicKeyBlob pubKey, byte[] data, ECCSignatureBlob signature);

    public final native int CloseHandle(int appHandler, int handle);

    public final native int GenerateAgreementDataWithECC(int hContainer, int ulAlgId, ECCPublicKeyBlob remotePublicKey, byte[] sponsorID, Handle phAgreementHandle);

    public final native int BackupSignKeyData(int appHandler, ByteArray baBackuped);

    public final native int RestoreSignKeyData(int appHandler, String password, byte[] backup);

    public final native int ChangeSignKeyPIN(int appHandler, String oldPIN, String newPIN);

    public final native int VerifySignKeyPIN(int appHandler, String userPIN);

    public final native String GetSignKeyID(int appHandler);

    /**
     * Package-private. The import helpers above call it with the session key they have just
     * unwrapped.
     */
    final native int ImportECCKeyPairWithSessionKey(int appHandler, EnvelopedKeyBlob envelopedKeyBlob, byte[] wrappedKey);

    public final native int GetServerAuthInfo(int appHandler, ServerAuthInfo serverAuthInfo);

    public final native int SetServerAuthInfo(int appHandler, String AppID, String AppSecret, String ServerList);

    public final native int ECCDecryptBySignKeyPair(int appHandler, String userPI, ECCCipherBlob cipherBlob, ByteArray plain);

    /**
     * Callers treat a zero return as meaning the requested key pair is present; true selects the
     * signing pair.
     */
    public final native int CheckKeyPairExistence(int appHandler, boolean isSignKeyPair);

    public final native int GenerateAgreementDataAndKeyWithECC(int hContainer, int ulAlgId, ECCPublicKeyBlob localPublicKey, ECCPublicKeyBlob remotePublicKey, ECCPublicKeyBlob localSignPublicKey, byte[] sponsorID, byte[] remoteID, Handle phAgreementHandle);

    public final native int GenerateKeyWithECC(int hAgreementHandle, ECCPublicKeyBlob remotePublicKey, ECCPublicKeyBlob remoteTempPublicKey, byte[] remoteID, Handle phKey);

    public final native int CheckDataEncryptionKeyStatus(int appHandler);

    public final native int EraseDataEncryptionKey(int appHandler);

    public final native int ExportCertificate(int hContainer, boolean isSignKey, ByteArray cert);

    public final native int ImportCertificate(int hContainer, boolean isSignKey, byte[] cert);

    public final native int ExportPublicKey(int hContainer, boolean isSignKey, ByteArray pubKey);

    public final native int ImportSessionKey(int hContainer, int ulAlgId, byte[] encryptedSessionKey, Handle phKey);

    public final native int ECCExportSessionKey(int hContainer, int ulAlgId, ECCPublicKeyBlob pubKey, ECCCipherBlob cipherBlob, Handle phSessionKey);

    public final native int EncryptInit(int hKey, BlockCipherParam encryptParam);

    public final native int Encrypt(int hKey, byte[] plain, ByteArray cipher);

    public final native int EncryptUpdate(int hKey, byte[] plain, ByteArray cipher);

    public final native int EncryptFinal(int hKey, ByteArray cipher);

    public final native int DecryptInit(int hKey, BlockCipherParam decryptParam);

    public final native int Decrypt(int hKey, byte[] cipher, ByteArray plain);

    public final native int DecryptUpdate(int hKey, byte[] cipher, ByteArray plain);

    public final native int DecryptFinal(int hKey, ByteArray plain);

    public final native int DigestInit(int hKey, ECCPublicKeyBlob publicKeyBlob, byte[] userId, Handle digestHandle);

    public final native int Digest(int hDigestCtx, byte[] data, ByteArray digest);

    public final native int DigestUpdate(int hDigestCtx, byte[] data);

    public final native int DigestFinal(int hDigestCtx, ByteArray digest);

    public final native int MacInit(int hKey, BlockCipherParam macParam, Handle macHandle);

    public final native int Mac(int hMACCtx, byte[] data, ByteArray mac);

    public final native int MacUpdate(int hMACCtx, byte[] data);

    public final native int MacFinal(int hMACCtx, ByteArray mac);

    public final native int ECCDecrypt(int hContainer, ECCCipherBlob cipherBlob, ByteArray plain);

    public final native int ECCVerify(ECCPublicKeyBlob pubKey, byte[] digest, ECCSignatureBlob signature);

    public final native int ExtECCEncrypt(ECCPublicKeyBlob pubKey, byte[] plain, ECCCipherBlob cipherBlob);

    /**
     * First half of restoreDataEncryptionKey's cooperative flow. It fills a local random and the
     * share that is sent to the server.
     */
    private native int RestoreDataEncryptionKeyInitializeWithServerCooperation(int appHandler, ByteArray keyRandom1, ByteArray serverParam2);

    /**
     * Second half of restoreDataEncryptionKey's flow. It combines the local random with the
     * server's reply.
     */
    private native int RestoreDataEncryptionKeyIntegrateWithServerCooperation(int appHandler, String keyID, byte[] keyRandom1, byte[] serverRandom2);

    /**
     * Final step of decryptWithServer. It combines the local mask, the original cipher blob and
     * the server's share into the plaintext.
     */
    private native int SM2CoDecryptIntegrate(int appHandler, String keyID, byte[] mask, ECCCipherBlob blob, byte[] serverPart, ByteArray baContainerPart);

    public final native int EnumApplications(String appName, List names);

    public final native int CreateApplication(String appName, String adminPin, int adminRetryLimit, String userPin, int userRetryLimit, int rights, Handle handle);

    public final native int DeleteApplication(String appName);

    public final native int OpenApplication(String appName, Handle handle);

    public final native int CloseApplication(int appHandle);

    public final native int CreateFile(int appHandle, String fileName, int fileSize, int readRights, int writeRights);

    public final native int DeleteFile(int appHandle, String fileName);

    public final native int EnumFiles(int appHandle, List fileInfo);

    public final native int GetFileInfo(int appHandle, String fileName, FileAttribute info);

    public final native int ReadFile(int appHandle, String fileName, int offset, int size, ByteArray content);

    public final native int WriteFile(int appHandle, String fileName, int offset, byte[] content, int size);

    public final native int CreateContainer(int appHandle, String conName, Handle handle);

    public final native int OpenContainer(int appHandle, String conName, Handle handle);

    public final native int CloseContainer(int conHandle);

    public final native int EnumContainers(int appHandle, List containerInfo);

    public final native int DeleteContainer(int appHandle, String conName);

    public final native int GetContainerType(int conHandle, Int containerType);

    public final native int CheckCallingAppDirectory(String appDirectory);

    /**
     * Called by changeSignKeyPin before the server round trip; it writes into the two byte arrays
     * passed as part1 and part2.
     */
    private native int ChangeSignKeyPINAndRandomWithServerCooperation(int appHandler, String oldPin, String newPin, byte[] part1, byte[] part2);

    /**
     * Called by changeSignKeyPin only after the server has accepted the new mask.
     */
    private native int ChangeSignKeyPINUpdateWithServerCooperation(int appHandler);

    /**
     * Final step shared by generateSignKey, resetSignKeyPin and restoreSignKeyData. It builds the
     * signing key from server-issued material and fills the public key blob.
     */
    private native int GenerateSignKeyWithRandom(int appHandler, String pin, byte[] random, String appID, String appSecret, String serverList, ECCPublicKeyBlob pub);

    /**
     * generateSignKey uses it to produce the server share and the container share.
     * restoreSignKeyData calls it with a null key to recompute a 64-byte value that it compares
     * against the stored digest.
     */
    private native int GenerateSignKeyLocalPart(String oldpin, byte[] oldrand, byte[] newrand, byte[] user, byte[] server, ByteArray baContainerPart);

    private native int ResetSignKeyPINAndRandom(byte[] newpin, String keyID, byte[] part1, byte[] part2, byte[] recKey);

    /**
     * First half of coSign. It produces a local random that stays on the device and a share that
     * is hex-encoded and sent to the server.
     */
    private native int SM2CoSignInitialize(int appHandler, byte[] digest, ByteArray user, ByteArray server, boolean hashed);

    /**
     * First half of decryptWithServer. It is seeded with the cipher blob's point coordinates.
     */
    private native int SM2CoDecryptInitialize(byte[] xCoordinate, byte[] yCoordinate, ByteArray user, ByteArray server);

    /**
     * Final step of coSign. It combines the kept random with the server's share into the signature
     * blob.
     */
    private native int SM2CoSignIntegrate(int appHandler, String keyID, byte[] mask, byte[] serverPart, ECCSignatureBlob blob);

    /**
     * Downloads the key backup, splits it, and keeps the two 32-byte randoms, the digest, the data
     * and the record id in keyBackupState for a later resetSignKeyPin. Only the encrypted tail
     * goes back to the caller through baToSet.
     */
    public final int fetchKeyBackup(int appHandler, @NonNull ServerAuthInfo serverInfo, @NonNull ByteArray baToSet) {
        int iRet; // 返回结果
        // A one-element array so that the background task can write its status into the same slot
        // this thread reads after the latch opens.
        int[] fetchResult = {ResultCode.SAR_OK.value()};
        final CountDownLatch fetchLatch = new CountDownLatch(1);
        List<KeyBackupRecord> fetchedBackups = new ArrayList<>();
        final String keyID = serverInfo.getKeyID();
        new Thread(new BackupDataFetchTask(this, serverInfo, fetchResult, fetchedBackups, fetchLatch)).start();
        try {
            // Blocks the calling thread until the task counts the latch down; an interrupt is
            // recorded as a synchronization error instead of being rethrown.
            fetchLatch.await();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            fetchResult[0] = ResultCode.SAR_THREADSYNCHRONIZEERR.value();
        }
        if (ResultCode.SAR_OK.value() != fetchResult[0]) {
            iRet = fetchResult[0];
            Integer.valueOf(iRet);
            return iRet;
        }
        // 验证、拆分得到的码管数据及备份密文
        KeyBackupRecord record = fetchedBackups.get(0);
        byte[] keyBackup = StringUtils.hexStringToBytes(record.cipher);
        byte[] keyIntegrity = StringUtils.hexStringToBytes(record.digest);
        // The backup must be exactly 225 bytes, made of two 32-byte randoms followed by 161 bytes
        // of ciphertext, and the digest exactly 64 bytes. Any other length returns
        // SAR_KEYBACKUPDATAERR before any state is recorded.
        if ((225 != keyBackup.length) || (64 != keyIntegrity.length)) {
            iRet = ResultCode.SAR_KEYBACKUPDATAERR.value();
            Integer.valueOf(iRet);
            Integer.valueOf(keyBackup.length);
            Integer.valueOf(keyIntegrity.length);
            return iRet;
        }
        byte[] keyData = StringUtils.hexStringToBytes(record.data);
        byte[] keyRandom1 = Arrays.copyOfRange(keyBackup, 0, 32); // part 1是32字节
        byte[] keyRandom2 = Arrays.copyOfRange(keyBackup, 32, 64); // part 2是32字节
        // Copies bytes 64 through 224, giving 225 - 64 = 161 bytes of ciphertext.
        byte[] encrypted = Arrays.copyOfRange(keyBackup, 64, 225); // 其余部分为备份数据密文
        // 记录状态
        keyBackupState = new KeyBackupState(this, appHandler, keyRandom1, keyRandom2, keyIntegrity, keyData, record.id);
        baToSet.setByteArray(encrypted);
        iRet = ResultCode.SAR_OK.value();
        return iRet;

    }

    /**
     * Requires that fetchKeyBackup has already run and that appHandler equals the stored state's
     * keyId; otherwise it returns SAR_INVALIDPARAMERR at once. It resets locally with the stored
     * randoms and digest, reports the two randoms to the server as one hex mask, and then rebuilds
     * the signing key from the stored id and data.
     */
    public final int resetSignKeyPin(int appHandler, @NonNull ServerAuthInfo serverInfo, @NonNull byte[] newPin, @NonNull String httpSessionCookie) {
        int iRet; // 返回结果
        if ((null == keyBackupState) || (appHandler != keyBackupState.keyId)) {
            return ResultCode.SAR_INVALIDPARAMERR.value();
        }
        int[] fetchResult = {ResultCode.SAR_OK.value()};
        byte[] part1 = keyBackupState.part1, part2 = keyBackupState.part2;
        // 调用本地库进行重置
        fetchResult[0] = ResetSignKeyPINAndRandom(newPin, httpSessionCookie, part1, part2, keyBackupState.digest);
        if (ResultCode.SAR_OK.value() != fetchResult[0]) {
            iRet = fetchResult[0];
            Integer.valueOf(iRet);
            return iRet;
        }
        final CountDownLatch fetchLatch = new CountDownLatch(1);
        // The mask is part1's hex followed by part2's hex, so the server receives both 32-byte
        // randoms in that order.
        String mask = StringUtils.bytesToHexString(part1) + StringUtils.bytesToHexString(part2);
        final String keyID = serverInfo.getKeyID();
        new Thread(new ResetSignKeyPinTask(this, serverInfo, mask, fetchResult, fetchLatch)).start();
        try {
            fetchLatch.await();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            fetchResult[0] = ResultCode.SAR_THREADSYNCHRONIZEERR.value();
        }
        if (ResultCode.SAR_OK.value() != fetchResult[0]) {
            iRet = fetchResult[0];
            Integer.valueOf(iRet);
            return iRet;
        }
        ECCPublicKeyBlob pub = new ECCPublicKeyBlob();
        // The stored id fills the native pin parameter and the stored data fills the random
        // parameter; the public key produced here is not returned to the caller.
        iRet = GenerateSignKeyWithRandom(appHandler, keyBackupState.id, keyBackupState.data,
                serverInfo.getAppID(), serverInfo.getAppSecret(), serverInfo.getServerListString(), pub);
        Integer.valueOf(iRet);
        return iRet;
    }

    public final native int RestoreDataEncryptionKey(int appHandler, String pin);

    /**
     * A three-step cooperative restore: native initialize, server exchange, native integrate. If
     * the initialize step fails, its code is replaced by SAR_FAIL; if a later step fails, its own
     * code is returned.
     */
    public final int restoreDataEncryptionKey(int appHandler, String pin, ServerAuthInfo serverInfo) {
        int iRet; // 返回结果
        int[] fetchResult = {ResultCode.SAR_OK.value()};
        ByteArray keyRandom1 = new ByteArray();
        ByteArray serverPart2 = new ByteArray();

        // 调用本地库进行初始化恢复
        iRet = RestoreDataEncryptionKeyInitializeWithServerCooperation(appHandler,
                keyRandom1, serverPart2);
        fetchResult[0] = iRet;
        if (ResultCode.SAR_OK.value() != fetchResult[0]) {
            Integer.valueOf(fetchResult[0]);
            return ResultCode.SAR_FAIL.value();
        }

        // 访问服务器进行恢复
        String mask = StringUtils.bytesToHexString(serverPart2.getByteArray());
        ByteArray phase2 = new ByteArray();
        final CountDownLatch fetchLatch = new CountDownLatch(1);
        final String keyID = serverInfo.getKeyID();
        // The task receives the hex share and writes the server's reply into phase2, which the
        // integrate step reads.
        new Thread(new RestoreKeyFetchTask(this, serverInfo, mask, fetchResult, phase2, fetchLatch)).start();
        try {
            fetchLatch.await();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            fetchResult[0] = ResultCode.SAR_THREADSYNCHRONIZEERR.value();
        }
        if (ResultCode.SAR_OK.value() != fetchResult[0]) {
            Integer.valueOf(fetchResult[0]);
            return fetchResult[0];
        }

        // 调用本地库完成恢复
        iRet = RestoreDataEncryptionKeyIntegrateWithServerCooperation(appHandler,
                pin, keyRandom1.getByteArray(), phase2.getByteArray());
        fetchResult[0] = iRet;
        if (ResultCode.SAR_OK.value() != fetchResult[0]) {
            Integer.valueOf(fetchResult[0]);
            return fetchResult[0];
        }
        Integer.valueOf(fetchResult[0]);
        return fetchResult[0];
    }

    /**
     * Decrypts a cipher blob jointly with the server. Initialize failure returns SAR_FAIL; a
     * server or integrate failure returns that step's code. baRandom never leaves the device, and
     * only baServerPart is sent.
     */
    public final int decryptWithServer(int appHandler, String keyID, ServerAuthInfo serverInfo, ECCCipherBlob cipher, ByteArray plain) {
        int iRet; // 返回结果
        int[] fetchResult = {ResultCode.SAR_OK.value()};
        final CountDownLatch fetchLatch = new CountDownLatch(1);
        ByteArray baRandom = new ByteArray(); // 用户生成的随机数（前部分）
        ByteArray baServerPart = new ByteArray(); // 发给coSign服务的后半部分
        // Only the blob's point coordinates seed the initialize step; the whole blob is passed
        // later to the integrate step.
        iRet = SM2CoDecryptInitialize(cipher.getXCoordinate(), cipher.getYCoordinate(), baRandom, baServerPart);
        if (0 != iRet) {
            Integer.valueOf(iRet);
            return ResultCode.SAR_FAIL.value();
        }
        String clientData = StringUtils.bytesToHexString(baServerPart.getByteArray());
        ByteArray baIntegratedData = new ByteArray();
        serverInfo.getKeyID();
        new Thread(new SM2DecryptFetchTask(this, serverInfo, clientData, fetchResult, baIntegratedData, fetchLatch)).start();
        try {
            fetchLatch.await();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            fetchResult[0] = ResultCode.SAR_THREADSYNCHRONIZEERR.value();
        }
        if (ResultCode.SAR_OK.value() != fetchResult[0]) {
            Integer.valueOf(fetchResult[0]);
            return fetchResult[0];
        }
        iRet = SM2CoDecryptIntegrate(appHandler, keyID, baRandom.getByteArray(), cipher, baIntegratedData.getByteArray(), plain);
        fetchResult[0] = iRet;
        if (ResultCode.SAR_OK.value() != fetchResult[0]) {
            Integer.valueOf(fetchResult[0]);
            return fetchResult[0];
        }
        Integer.valueOf(fetchResult[0]);
        return fetchResult[0];
    }

    /**
     * Registers a new signing key with the server. Two fresh 32-byte randoms and the static
     * publicKey feed the local step, which yields a 64-byte server share and a container share.
     * The server returns a key id and random in material, which are then used to build the key
     * into pub.
     */
    public final int generateSignKey(int appHandler, @NonNull String oldPassword, @NonNull ServerAuthInfo serverInfo, @NonNull ECCPublicKeyBlob pub) {
        int iRet;
        SignKeyMaterial material = new SignKeyMaterial(this);
        int[] fetchResult = {ResultCode.SAR_OK.value()};
        final CountDownLatch fetchLatch = new CountDownLatch(1);
        byte[] random1 = new byte[32];
        byte[] random2 = new byte[32];
        byte[] serverPart = new byte[64];
        ByteArray baContainerPart = new ByteArray();
        GenRandom(random1);
        GenRandom(random2);
        String containerRandom1 = StringUtils.bytesToHexString(random1);
        String containerRandom2 = StringUtils.bytesToHexString(random2);
        // oldPassword is sent as the native oldpin, and the two fresh randoms are sent in the old
        // and new random positions.
        fetchResult[0] = GenerateSignKeyLocalPart(oldPassword, random1, random2, serverPart, publicKey, baContainerPart);

        if (ResultCode.SAR_OK.value() != fetchResult[0]) {
            iRet = fetchResult[0];
            Integer.valueOf(iRet);
            return iRet;
        }
        String submitMask = StringUtils.bytesToHexString(serverPart);
        // The order of the concatenation matters to the receiver: random1 hex, then random2 hex,
        // then the container share's hex.
        String containerPart = containerRandom1 + containerRandom2 +
                StringUtils.bytesToHexString(baContainerPart.getByteArray());
        new Thread(new SignKeyRegisterTask(this, serverInfo, containerPart, submitMask, fetchResult, material, fetchLatch)).start();
        try {
            fetchLatch.await();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            fetchResult[0] = ResultCode.SAR_THREADSYNCHRONIZEERR.value();
        }
        if (ResultCode.SAR_OK.value() != fetchResult[0]) {
            iRet = fetchResult[0];
            Integer.valueOf(iRet);
            return iRet;
        }
        // material is filled by the registration task, so its keyId and random are read only after
        // the latch has opened and the task has reported success.
        iRet = GenerateSignKeyWithRandom(appHandler, material.keyId, material.random,
                serverInfo.getAppID(), serverInfo.getAppSecret(), serverInfo.getServerListString(), pub);
        Integer.valueOf(iRet);
        return iRet;
    }

    /**
     * Co-signs a digest with the server. A missing signing pair returns SAR_KEYNOTFOUNDERR, and a
     * failed initialize returns SAR_FAIL. Server and integrate failures return their own codes.
     * isHashed tells the native initialize step whether the digest still needs hashing.
     */
    final int coSign(int appHandler, String userPin, ServerAuthInfo serverInfo, byte[] digest, boolean isHashed, ECCSignatureBlob signature) {
        int iRet; // 返回结果
        int[] fetchResult = {ResultCode.SAR_OK.value()};

        // 校验签名密钥对的存在性
        Boolean.valueOf(isHashed);
        iRet = CheckKeyPairExistence(appHandler, true); // 检查签名密钥对是否存在
        fetchResult[0] = iRet;
        if (0 != fetchResult[0]) {
            Integer.valueOf(fetchResult[0]);
            return ResultCode.SAR_KEYNOTFOUNDERR.value();
        }

        // 调用本地库进行签名
        ByteArray baRandom = new ByteArray(); // 用户生成的随机数（前部分）
        ByteArray baServerPart = new ByteArray(); // 发给coSign服务的后半部分
        iRet = SM2CoSignInitialize(appHandler, digest, baRandom, baServerPart, isHashed);
        fetchResult[0] = iRet;
        if (0 != fetchResult[0]) {
            Integer.valueOf(fetchResult[0]);
            return ResultCode.SAR_FAIL.value();
        }

        // 访问服务器进行签名
        String clientData = StringUtils.bytesToHexString(baServerPart.getByteArray());
        ByteArray baIntegratedData = new ByteArray();
        final CountDownLatch fetchLatch = new CountDownLatch(1);
        final String keyID = serverInfo.getKeyID();
        new Thread(new SM2SignFetchTask(this, serverInfo, clientData, fetchResult, baIntegratedData, fetchLatch)).start();
        try {
            fetchLatch.await();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            fetchResult[0] = ResultCode.SAR_THREADSYNCHRONIZEERR.value();
        }
        if (ResultCode.SAR_OK.value() != fetchResult[0]) {
            Integer.valueOf(fetchResult[0]);
            return fetchResult[0];
        }

        // 调用本地库完成签名
        iRet = SM2CoSignIntegrate(appHandler, userPin, baRandom.getByteArray(), baIntegratedData.getByteArray(), signature);
        fetchResult[0] = iRet;
        if (ResultCode.SAR_OK.value() != fetchResult[0]) {
            Integer.valueOf(fetchResult[0]);
            return fetchResult[0];
        }
        Integer.valueOf(fetchResult[0]);
        return fetchResult[0];
    }

    /**
     * Changes the signing PIN in two native phases around a server call. The first phase fills two
     * 32-byte arrays, which are sent as a single hex mask. The second phase commits locally only
     * if the server reported success.
     */
    public final int changeSignKeyPin(int appHandler, String oldPassword, String password, ServerAuthInfo serverInfo) {
        int iRet;
        byte[] random1 = new byte[32];
        byte[] random2 = new byte[32];
        int[] fetchResult = {ResultCode.SAR_OK.value()};
        fetchResult[0] = ChangeSignKeyPINAndRandomWithServerCooperation(appHandler,
                oldPassword, password, random1, random2);
        if (ResultCode.SAR_OK.value() != fetchResult[0]) {
            iRet = fetchResult[0];
            Integer.valueOf(iRet);
            return iRet;
        }
        final CountDownLatch fetchLatch = new CountDownLatch(1);
        // random1's hex comes first and random2's second, matching the part1 and part2 order of
        // the native call.
        String mask = StringUtils.bytesToHexString(random1) + StringUtils.bytesToHexString(random2);
        final String keyID = serverInfo.getKeyID();
        new Thread(new ChangeSignKeyPinTask(this, serverInfo, mask, fetchResult, fetchLatch)).start();
        try {
            fetchLatch.await();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            fetchResult[0] = ResultCode.SAR_THREADSYNCHRONIZEERR.value();
        }
        if (ResultCode.SAR_OK.value() != fetchResult[0]) {
            iRet = fetchResult[0];
            Integer.valueOf(iRet);
            return iRet;
        }
        iRet = ChangeSignKeyPINUpdateWithServerCooperation(appHandler);
        Integer.valueOf(iRet);
        return iRet;
    }

    /**
     * Restores the signing key from a server record. It accepts the password only if recomputing
     * from the record's two randoms reproduces the record's 64-byte digest exactly, and it then
     * rebuilds the key from the record id and data.
     */
    public final int restoreSignKeyData(int appHandler, String password, ServerAuthInfo serverInfo) {
        int iRet; // 返回结果
        int[] fetchResult = {ResultCode.SAR_OK.value()};
        final CountDownLatch fetchLatch = new CountDownLatch(1);
        List<KeyBackupRecord> fetchedBackups = new ArrayList<>();
        final String keyID = serverInfo.getKeyID();
        new Thread(new RestoreDataFetchTask(this, serverInfo, fetchResult, fetchedBackups, fetchLatch)).start();
        try {
            fetchLatch.await();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            fetchResult[0] = ResultCode.SAR_THREADSYNCHRONIZEERR.value();
        }
        if (ResultCode.SAR_OK.value() != fetchResult[0]) {
            iRet = fetchResult[0];
            Integer.valueOf(iRet);
            return iRet;
        }
        // 验证、拆分得到的码管数据及备份密文
        KeyBackupRecord record = fetchedBackups.get(0);
        byte[] keyRandom = StringUtils.hexStringToBytes(record.cipher);
        byte[] keyIntegrity = StringUtils.hexStringToBytes(record.digest);
        // In this record the cipher field must hold exactly two 32-byte randoms (64 bytes) and the
        // digest must also be 64 bytes. This differs from the 225-byte layout that fetchKeyBackup
        // expects.
        if ((64 != keyRandom.length) || (64 != keyIntegrity.length)) {
            iRet = ResultCode.SAR_KEYBACKUPDATAERR.value();
            Integer.valueOf(iRet);
            Integer.valueOf(keyRandom.length);
            Integer.valueOf(keyIntegrity.length);
            Integer.valueOf(iRet);
            return iRet;
        }
        byte[] keyData = StringUtils.hexStringToBytes(record.data);
        byte[] keyRandom1 = Arrays.copyOfRange(keyRandom, 0, 32); // part 1是32字节
        byte[] keyRandom2 = Arrays.copyOfRange(keyRandom, 32, 64); // part 2是32字节

        // 验证用户密码是否正确
        byte[] keyRandomResultTmp = new byte[64];
        ByteArray baContainerPart = new ByteArray();
        // A null public key is passed, and the 64-byte output is used only for the comparison
        // below. A native failure is reported as SAR_KEYBACKUPDATAERR rather than with its own
        // code.
        fetchResult[0] = GenerateSignKeyLocalPart(password, keyRandom1, keyRandom2, keyRandomResultTmp, null, baContainerPart);
        if (ResultCode.SAR_OK.value() != fetchResult[0]) {
            fetchResult[0] = ResultCode.SAR_KEYBACKUPDATAERR.value();
            Integer.valueOf(fetchResult[0]);
            return fetchResult[0];
        }
        // A mismatch means the password did not reproduce the stored digest, so SAR_PININCORRECT
        // is returned before any key is built.
        if (!Arrays.equals(keyIntegrity, keyRandomResultTmp)) {
            fetchResult[0] = ResultCode.SAR_PININCORRECT.value();
            Integer.valueOf(fetchResult[0]);
            Integer.valueOf(fetchResult[0]);
            return fetchResult[0];
        }
        ECCPublicKeyBlob pub = new ECCPublicKeyBlob();
        // record.id goes into the native pin position and the decoded data into the random
        // position; the resulting public key is not returned.
        iRet = GenerateSignKeyWithRandom(appHandler, record.id, keyData, serverInfo.getAppID(),
                serverInfo.getAppSecret(), serverInfo.getServerListString(), pub);
        Integer.valueOf(iRet);
        return iRet;
    }
}
