/*
 * Wraps the native core library's operations for one container inside an application: key pair
 * generation and restore, signing, decryption, session keys, key agreement, container files and
 * PIN management. Each public operation checks that the container is open and validates its
 * arguments. It then calls coreLib while holding the lock on the application's device object and
 * maps the integer code to ResultCode, or throws it inside a SecureCoreException. The cached
 * containerType chooses between local and cooperative library calls, and authInfo is passed to
 * every cooperative call. Operations that need the data encryption key call
 * ensureDataEncryptionKey first and EraseDataEncryptionKey afterwards, both under the same lock.
 * Session keys and agreements created here are tracked in lists so that SKF_CloseContainer can
 * close them before the container's own handle.
 */
package iie.dcs.securecore;

import android.support.annotation.NonNull;

import iie.dcs.securecore.blob.ECCCipherBlob;
import iie.dcs.securecore.blob.ECCPublicKeyBlob;
import iie.dcs.securecore.blob.ECCSignatureBlob;
import iie.dcs.securecore.blob.EnvelopedKeyBlob;
import iie.dcs.securecore.blob.RSAPublicKeyBlob;
import iie.dcs.securecore.cls.HandleHolder;
import iie.dcs.securecore.cls.ILocalAgreement;
import iie.dcs.securecore.cls.ILocalContainer;
import iie.dcs.securecore.cls.IMac;
import iie.dcs.securecore.cls.ISessionKey;
import iie.dcs.securecore.comm.ServerAuthInfo;
import iie.dcs.securecore.comm.ServerInfo;
import iie.dcs.securecore.data.Algorithm;
import iie.dcs.securecore.data.ByteArray;
import iie.dcs.securecore.data.ContainerType;
import iie.dcs.securecore.data.FileAttribute;
import iie.dcs.securecore.data.Handle;
import iie.dcs.securecore.data.HandleType;
import iie.dcs.securecore.data.Int;
import iie.dcs.securecore.data.ResultCode;
import iie.dcs.securecore.excep.SecureCoreException;
import iie.dcs.securecore.util.EnumLookup;
import iie.dcs.utils.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Container opened inside an application. Wraps the key pair, signature, file, session key and
 * agreement operations of the core library for this container.
 */
class SecureCoreDevice$Application$Container extends AbstractHandle implements ILocalContainer {

    /**
     * Owning application. It gives access to the device, whose object doubles as the lock for
     * every core library call, and to the containers list that SKF_CloseContainer removes this
     * container from.
     */
    final SecureCoreDevice$Application application;
    /**
     * Open session keys created by SKF_ECCExportSessionKey, SKF_GenerateAgreementDataAndKeyWithECC
     * and SKF_ImportSessionKey. Each creator refuses to add once 16 are held, and
     * SKF_CloseContainer drains the list.
     */
    List sessionKeys = new ArrayList<>();
    /**
     * This class never adds to this list; it only drains it in SKF_CloseContainer by closing each
     * entry as an IMac.
     */
    List macs = new ArrayList<>();
    /**
     * Open agreement objects from SKF_GenerateAgreementDataWithECC, capped at 16 independently of
     * sessionKeys and drained when the container closes.
     */
    List agreements = new ArrayList<>();
    /**
     * Credentials handed to every cooperative (coop*) library call: device ID, app ID and secret,
     * server list and key ID. Some fields are filled in the constructor, and later by key
     * generation, restore and setServerAuthInfo.
     */
    private ServerAuthInfo authInfo = new ServerAuthInfo();

    /**
     * Selects the local or cooperative branch in signing, decryption and PIN methods, and gates
     * key generation and restore. The constructor replaces this value, and it changes only after a
     * successful generation or restore.
     */
    private ContainerType containerType = ContainerType.NoKey;

    /**
     * The application is stored before anything else because the lines that follow reach coreLib
     * through it.
     */
    SecureCoreDevice$Application$Container(SecureCoreDevice$Application app, @NonNull final HandleHolder parent, final int id, @NonNull final String name) {
        super(parent, id, name);
        application = app;

        this.handleType = HandleType.Container;

        // The device ID joins three parts with underscores; for example device "D1", application
        // "app" and container "c" give "D1_app_c". The core library is then asked to fill in the
        // rest of authInfo for this handle.
        authInfo.setDeviceID(String.format("%s_%s_%s", SecureCoreDevice.deviceID, parent.getName(), name));
        app.device.coreLib.GetServerAuthInfo(this.handle, authInfo);

        // The type is queried by the numeric id. On any non-OK result the container is treated as
        // NoKey, so key operations report that no key is found, while key generation and restore
        // stay allowed.
        final Int containerType = new Int();
        if (ResultCode.SAR_OK.value() == app.device.coreLib.GetContainerType(id, containerType)) {
            this.containerType = ContainerType.get(containerType.getInt());
        } else {
            this.containerType = ContainerType.NoKey;
        }
    }

    /**
     * Makes sure the data encryption key of the container is available, restoring it with the PIN if needed.
     */
    final int ensureDataEncryptionKey(final int container, @NonNull final String userPIN) {
        // Only SM2 containers have a data encryption key. If the status check reports anything
        // other than SAR_OK, the key is restored: with the PIN alone for SM2_LOCAL, or with the
        // PIN plus authInfo for SM2_COOP. Any restore failure is collapsed to SAR_FAIL, and other
        // container types get SAR_KEYNOTFOUNDERR. Callers compare the result to SAR_OK, call it
        // inside the device lock, and must call EraseDataEncryptionKey once the key has been used.
        int result;
        if ((containerType == ContainerType.SM2_COOP) || (containerType == ContainerType.SM2_LOCAL)) {
            result = ResultCode.SAR_OK.value();
            final int ret = application.device.coreLib.CheckDataEncryptionKeyStatus(container);
            if (result != ret) {
                if (ContainerType.SM2_LOCAL == containerType) {
                    result = application.device.coreLib.RestoreDataEncryptionKey(container, userPIN);
                } else {
                    result = application.device.coreLib.restoreCoopDataEncryptionKey(container, userPIN, authInfo);
                }
                if (ResultCode.SAR_OK.value() != result) {
                    result = ResultCode.SAR_FAIL.value();
                }
            } else {
                // Reached only when the status check returned SAR_OK, so the method returns
                // SAR_OK.
                result = ret;
            }
        } else {
            result = ResultCode.SAR_KEYNOTFOUNDERR.value();
        }
        return result;
    }

    /**
     * signKeyPair is passed straight to the library to pick which of the container's key pairs is
     * checked; the raw code is mapped to a ResultCode.
     */
    @Override
    public ResultCode SKF_CheckKeyPairExistence(final boolean signKeyPair) {
        int result;
        if (!isOpened()) {
            return ResultCode.SAR_ALREADYCLOSED;
        }

        synchronized (application.device) {
            result = application.device.coreLib.CheckKeyPairExistence(this.handle, signKeyPair);
        }

        return (ResultCode) EnumLookup.fromValue(ResultCode.class, result);
    }

    /**
     * Closes child objects before the container: session keys, then MACs, then agreements. It then
     * drops the container from the application's list, and finally closes its own handle.
     */
    @Override
    public ResultCode SKF_CloseContainer() {
        if (!isOpened()) {
            return ResultCode.SAR_ALREADYCLOSED;
        }
        synchronized (application.device) {
            // Always takes index 0 and relies on each SKF_CloseHandle removing that object from
            // this list; if an entry stayed in the list, this loop would never end.
            while (this.sessionKeys.size() > 0) {
                final ISessionKey iSessionKey = (ISessionKey) this.sessionKeys.get(0);
                iSessionKey.SKF_CloseHandle();
            }
            while (this.macs.size() > 0) {
                final IMac iMac = (IMac) this.macs.get(0);
                iMac.SKF_CloseHandle();
            }
            while (this.agreements.size() > 0) {
                final ILocalAgreement iAgreement = (ILocalAgreement) this.agreements.get(0);
                iAgreement.SKF_CloseHandle();
            }
            // Removal happens while the device lock is still held, so no other call using that
            // lock sees the container listed after its children are gone.
            application.containers.remove(this);
        }
        // The container's own handle is closed after the lock is released, and its result is what
        // the caller receives.
        return SKF_CloseHandle();
    }


    /**
     * A file is created only for an open container, a name accepted by
     * StringUtils2.isValidFileName and a size of at least 1. The two trailing library arguments
     * are fixed at 0.
     */
    @Override
    public ResultCode SKF_CreateFile(@NonNull final String fileName, final int fileSize) {
        ResultCode rc = ResultCode.SAR_OK;
        int result2 = ResultCode.SAR_OK.value();

        if (!isOpened()) {
            rc = ResultCode.SAR_ALREADYCLOSED;
        } else if (!StringUtils2.isValidFileName(fileName)) {
            rc = ResultCode.SAR_INVALIDPARAMERR;
        } else if (fileSize <= 0) {
            rc = ResultCode.SAR_INVALIDPARAMERR;
        } else {
            synchronized (application.device) {
                result2 = application.device.coreLib.CreateFile(this.handle, fileName, fileSize, 0, 0);
            }

            // Parameter failures never reach the library; only the library's code is mapped
            // through EnumLookup.
            rc = (ResultCode) EnumLookup.fromValue(ResultCode.class, result2);
        }

        return rc;
    }

    /**
     * Deletes a container file after the same open-state and file-name checks as SKF_CreateFile.
     */
    @Override
    public ResultCode SKF_DeleteFile(@NonNull final String fileName) {
        ResultCode rc = ResultCode.SAR_OK;
        int result = ResultCode.SAR_OK.value();

        if (!isOpened()) {
            rc = ResultCode.SAR_ALREADYCLOSED;
        } else if (!StringUtils2.isValidFileName(fileName)) {
            rc = ResultCode.SAR_INVALIDPARAMERR;
        } else {
            synchronized (application.device) {
                result = application.device.coreLib.DeleteFile(this.handle, fileName);
            }

            rc = (ResultCode) EnumLookup.fromValue(ResultCode.class, result);
        }

        return rc;
    }

    /**
     * Checks run in a fixed order, and the first failure decides the code: closed, then PIN
     * format, then null blob, then blob validity. Decryption needs the data encryption key, so any
     * failure to make it available is reported as SAR_DATAKEYERR rather than the underlying code.
     */
    @Override
    public byte[] SKF_ECCDecrypt(@NonNull final String userPIN, @NonNull final ECCCipherBlob cipherBlob) throws SecureCoreException {
        if (!isOpened()) {
            final int ret = ResultCode.SAR_ALREADYCLOSED.value();
            throw new SecureCoreException(ret);
        }

        if (!StringUtils2.isValidPIN(userPIN)) {
            final int ret = ResultCode.SAR_PININVALID.value();
            throw new SecureCoreException(ret);

        }

        if (cipherBlob == null) {
            final int ret = ResultCode.SAR_OBJERR.value();
            throw new SecureCoreException(ret);

        }

        if (!cipherBlob.isValid()) {
            int ret = ResultCode.SAR_INVALIDPARAMERR.value();
            throw new SecureCoreException(ret);
        }

        synchronized (application.device) {
            int ret = ResultCode.SAR_OK.value();
            ByteArray plainText = new ByteArray();

            ret = ensureDataEncryptionKey(this.handle, userPIN);
            if (ResultCode.SAR_OK.value() == ret) {
                ret = application.device.coreLib.ECCDecrypt(this.handle, cipherBlob, plainText);

                // The key is erased whether decryption succeeded or failed, and before the
                // plaintext is returned.
                application.device.coreLib.EraseDataEncryptionKey(this.handle);

                if (ResultCode.SAR_OK.value() == ret) {
                    return plainText.getByteArray();
                }
            } else {
                ret = ResultCode.SAR_DATAKEYERR.value();
            }

            throw new SecureCoreException(ret);
        }
    }

    /**
     * Needs neither a PIN nor the data encryption key. The public key blob must pass isValid, and
     * cipherBlob is passed through to the library unchecked beyond the null test.
     */
    @Override
    public ISessionKey SKF_ECCExportSessionKey(@NonNull final Algorithm alg, @NonNull final ECCPublicKeyBlob publicKeyBlob, @NonNull final ECCCipherBlob cipherBlob) throws SecureCoreException {
        if (!isOpened()) {
            final ResultCode rc = ResultCode.SAR_ALREADYCLOSED;
            throw new SecureCoreException(rc.value());
        }

        int result;

        if ((publicKeyBlob == null) || (cipherBlob == null)) {
            result = ResultCode.SAR_OBJERR.value();
            throw new SecureCoreException(result);
        }

        if (!publicKeyBlob.isValid()) {
            result = ResultCode.SAR_INVALIDPARAMERR.value();
            throw new SecureCoreException(result);
        }

        final Handle refSessionKey = new Handle();

        synchronized (application.device) {
            // The cap is checked inside the device lock. For callers that lock the same device,
            // the size test, the library call and the add cannot interleave, so at most 16 session
            // keys are held.
            if (this.sessionKeys.size() < 16) {
                result = application.device.coreLib.ECCExportSessionKey(this.handle, alg.value(), publicKeyBlob, cipherBlob, refSessionKey);
                if (result == ResultCode.SAR_OK.value()) {
                    // The container is passed as both constructor arguments. The new key is listed
                    // in sessionKeys so that SKF_CloseContainer can close it.
                    final ISessionKey sessionKey = new SecureCoreDevice$Application$Container$SessionKey(this, this, refSessionKey.getHandle());
                    this.sessionKeys.add(sessionKey);
                    return sessionKey;
                }
            } else {
                result = ResultCode.SAR_MAXOPENEDCIPHEROBJCOUNT.value();
            }
        }

        // Reached either with the library's failure code or with SAR_MAXOPENEDCIPHEROBJCOUNT when
        // 16 keys are already open.
        throw new SecureCoreException(result);
    }

    /**
     * Hashes and signs data of any length. It is only for SM2 containers; others get
     * SAR_KEYNOTFOUNDERR without a library call. Cooperative containers sign through coopSignData
     * with the hash flag set to true, and local ones through ECCHashAndSignData. A signing failure
     * is returned as the library's own code.
     */
    @Override
    public ResultCode SKF_ECCHashAndSignData(@NonNull final String userPIN, @NonNull final byte[] data, @NonNull final ECCSignatureBlob signature) {
        ResultCode rc = ResultCode.SAR_OK;
        int result;

        if (!isOpened()) {
            rc = ResultCode.SAR_ALREADYCLOSED;
        } else if (!StringUtils2.isValidPIN(userPIN)) {
            rc = ResultCode.SAR_PININVALID;
        } else if ((data == null) || (signature == null)) {
            rc = ResultCode.SAR_OBJERR;
        } else if ((containerType != ContainerType.SM2_LOCAL) && (containerType != ContainerType.SM2_COOP)) {
            rc = ResultCode.SAR_KEYNOTFOUNDERR;
        } else {
            synchronized (application.device) {
                if (ContainerType.SM2_COOP == containerType) {
                    result = application.device.coreLib.coopSignData(this.handle, userPIN, authInfo, data, true, signature);
                } else {
                    result = application.device.coreLib.ECCHashAndSignData(this.handle, userPIN, data, signature);
                }
                // A successful signature is not trusted as is: it is checked against the exported
                // sign public key before the method reports success.
                if (ResultCode.SAR_OK.value() == result) {
                    // Verify the new signature with the container's public key
                    final ByteArray pubkey = new ByteArray();
                    final ECCPublicKeyBlob blob = new ECCPublicKeyBlob();

                    result = ResultCode.SAR_OK.value();
                    result = application.device.coreLib.ExportPublicKey(this.handle, true, pubkey);
                    if (result == ResultCode.SAR_OK.value()) {
                        if (blob.readFromByteArray(pubkey.getByteArray())) {
                            result = ResultCode.SAR_OK.value();
                            result = application.device.coreLib.ECCHashAndVerify(blob, data, signature);
                        } else {
                            result = ResultCode.SAR_FAIL.value();
                        }

                        // Any failure to export the key, parse the blob or verify the signature
                        // becomes SAR_PININCORRECT. As a result, a signature that does not verify
                        // is reported as a PIN problem.
                        if (result != ResultCode.SAR_OK.value()) {
                            result = ResultCode.SAR_PININCORRECT.value();
                        }
                    } else {
                        result = ResultCode.SAR_PININCORRECT.value();
                    }
                }
            }
            rc = (ResultCode) EnumLookup.fromValue(ResultCode.class, result);
        }

        return rc;
    }

    /**
     * Signs a value that is already hashed, so data must be exactly 32 bytes; for example, a 31-
     * or 33-byte array returns SAR_INVALIDPARAMERR. The flow mirrors SKF_ECCHashAndSignData, but
     * with the hash flag false and verification through ECCVerify.
     */
    @Override
    public ResultCode SKF_ECCSignData(@NonNull final String userPIN, @NonNull final byte[] data, @NonNull final ECCSignatureBlob signature) {
        ResultCode rc = ResultCode.SAR_OK;
        int result;

        if (!isOpened()) {
            rc = ResultCode.SAR_ALREADYCLOSED;
        } else if (!StringUtils2.isValidPIN(userPIN)) {
            rc = ResultCode.SAR_PININVALID;
        } else if ((data == null) || (signature == null)) {
            rc = ResultCode.SAR_OBJERR;
        } else if (32 != data.length) {
            rc = ResultCode.SAR_INVALIDPARAMERR;
        } else if ((containerType != ContainerType.SM2_LOCAL) && (containerType != ContainerType.SM2_COOP)) {
            rc = ResultCode.SAR_KEYNOTFOUNDERR;
        } else {
            synchronized (application.device) {
                if (ContainerType.SM2_COOP == containerType) {
                    result = application.device.coreLib.coopSignData(this.handle, userPIN, authInfo, data, false, signature);
                } else {
                    result = application.device.coreLib.ECCSignData(this.handle, userPIN, data, signature);
                }
                if (ResultCode.SAR_OK.value() == result) {
                    // Verify the new signature with the container's public key
                    final ByteArray pubkey = new ByteArray();
                    final ECCPublicKeyBlob blob = new ECCPublicKeyBlob();
                    result = ResultCode.SAR_OK.value();
                    result = application.device.coreLib.ExportPublicKey(this.handle, true, pubkey);

                    if (result == ResultCode.SAR_OK.value()) {
                        if (blob.readFromByteArray(pubkey.getByteArray())) {
                            result = ResultCode.SAR_OK.value();
                            // This uses plain ECCVerify because data was signed as given, without
                            // hashing.
                            result = application.device.coreLib.ECCVerify(blob, data, signature);
                        } else {
                            result = ResultCode.SAR_FAIL.value();
                        }

                        if (result != ResultCode.SAR_OK.value()) {
                            result = ResultCode.SAR_PININCORRECT.value();
                        }
                    } else {
                        result = ResultCode.SAR_PININCORRECT.value();
                    }
                }
            }
            rc = (ResultCode) EnumLookup.fromValue(ResultCode.class, result);
        }


        return rc;
    }

    /**
     * The caller's list is cleared before the library call, so a reused list never keeps names
     * from an earlier call. On failure it holds only what the library added.
     */
    @Override
    public ResultCode SKF_EnumFiles(@NonNull final List fileNames) {
        ResultCode rc = ResultCode.SAR_OK;
        int result = ResultCode.SAR_OK.value();

        if (!isOpened()) {
            rc = ResultCode.SAR_ALREADYCLOSED;
        } else if (fileNames == null) {
            rc = ResultCode.SAR_OBJERR;
        } else {
            fileNames.clear();
            synchronized (application.device) {
                result = application.device.coreLib.EnumFiles(this.handle, fileNames);
            }

            rc = (ResultCode) EnumLookup.fromValue(ResultCode.class, result);
        }

        return rc;
    }

    /**
     * signFlag selects which of the container's certificates is exported. A non-OK library code is
     * thrown rather than returned.
     */
    @Override
    public byte[] SKF_ExportCertificate(final boolean signFlag) throws SecureCoreException {
        if (!isOpened()) {
            final int ret = ResultCode.SAR_ALREADYCLOSED.value();
            throw new SecureCoreException(ret);
        }

        final ByteArray cert = new ByteArray();
        int ret;

        synchronized (application.device) {
            ret = application.device.coreLib.ExportCertificate(this.handle, signFlag, cert);
        }

        if (ret != ResultCode.SAR_OK.value()) {
            throw new SecureCoreException(ret);
        }
        return cert.getByteArray();
    }

    /**
     * Same shape as SKF_ExportCertificate: signFlag selects the key, and failures are thrown with
     * the library's code.
     */
    @Override
    public byte[] SKF_ExportPublicKey(final boolean signFlag) throws SecureCoreException {
        if (!isOpened()) {
            final int ret = ResultCode.SAR_ALREADYCLOSED.value();
            throw new SecureCoreException(ret);
        }

        final ByteArray pubkey = new ByteArray();
        int ret;

        synchronized (application.device) {
            ret = application.device.coreLib.ExportPublicKey(this.handle, signFlag, pubkey);
        }

        if (ret != ResultCode.SAR_OK.value()) {
            throw new SecureCoreException(ret);
        }

        return pubkey.getByteArray();
    }

    /**
     * Generates a local SM2 key pair, only in a container with no key. The key-exists check comes
     * before the PIN check, so a container that already has a key reports SAR_KEYALREADYEXISTS
     * even for a malformed PIN. On success the cached type becomes SM2_LOCAL, and publicKeyBlob is
     * handed to the library to fill.
     */
    @Override
    public ResultCode SKF_GenECCKeyPair(@NonNull final String userPIN, @NonNull final Algorithm alg, @NonNull final ECCPublicKeyBlob publicKeyBlob) {
        ResultCode rc = ResultCode.SAR_OK;
        int result;

        if (!isOpened()) {
            rc = ResultCode.SAR_ALREADYCLOSED;
        } else if (ContainerType.NoKey != containerType) {
            rc = ResultCode.SAR_KEYALREADYEXISTS;
        } else if (!StringUtils2.isValidPIN(userPIN)) {
            rc = ResultCode.SAR_PININVALID;
        } else if (publicKeyBlob == null) {
            rc = ResultCode.SAR_OBJERR;
        } else {
            synchronized (application.device) {
                result = application.device.coreLib.GenECCKeyPair(this.handle, userPIN, alg.value(), publicKeyBlob);
            }
            if (ResultCode.SAR_OK.value() == result) {
                containerType = ContainerType.SM2_LOCAL;
            }

            rc = (ResultCode) EnumLookup.fromValue(ResultCode.class, result);
        }

        return rc;
    }

    /**
     * Cooperative key generation accepts only Algorithm.SGD_SM2_1, a valid app ID and secret, and
     * at least one server. Checks run in the written order, so a null argument is reported before
     * an unsupported algorithm.
     */
    @Override
    public ResultCode SKF_GenECCKeyPair(@NonNull final String userPIN, @NonNull final Algorithm alg, @NonNull final String appID, @NonNull final String appSecret, @NonNull final List servers, @NonNull final ECCPublicKeyBlob publicKeyBlob) {
        ResultCode rc = ResultCode.SAR_OK;
        int result;

        if (!isOpened()) {
            rc = ResultCode.SAR_ALREADYCLOSED;
        } else if (ContainerType.NoKey != containerType) {
            rc = ResultCode.SAR_KEYALREADYEXISTS;
        } else if (!StringUtils2.isValidPIN(userPIN)) {
            rc = ResultCode.SAR_PININVALID;
        } else if ((appID == null) || (appSecret == null) || (servers == null) || (publicKeyBlob == null)) {
            rc = ResultCode.SAR_OBJERR;
        } else if (Algorithm.SGD_SM2_1 != alg) {
            rc = ResultCode.SAR_NOTSUPPORTALG;
        } else if (!StringUtils2.isValidAppID(appID)) {
            rc = ResultCode.SAR_INVALIDPARAMERR;
        } else if (!StringUtils2.isValidAppSecret(appSecret)) {
            rc = ResultCode.SAR_INVALIDPARAMERR;
        } else if (servers.size() == 0) {
            rc = ResultCode.SAR_INVALIDPARAMERR;
        } else {
            // authInfo is filled before the call because coopGenECCKeyPair receives it. These
            // values stay in authInfo even when generation fails.
            authInfo.setAppID(appID);
            authInfo.setAppSecret(appSecret);
            authInfo.setServerList(servers);

            synchronized (application.device) {
                result = application.device.coreLib.coopGenECCKeyPair(this.handle, userPIN, authInfo, publicKeyBlob);
            }
            if (ResultCode.SAR_OK.value() == result) {
                containerType = ContainerType.SM2_COOP;
                // After success the container becomes SM2_COOP, and the sign key ID is read from
                // the library into authInfo so that later cooperative calls carry it.
                authInfo.setKeyID(application.device.coreLib.GetSignKeyID(this.handle));
            }

            rc = (ResultCode) EnumLookup.fromValue(ResultCode.class, result);
        }

        return rc;
    }

    @Override
    public ResultCode SKF_GenRSAKeyPair(final int bitLen, @NonNull final RSAPublicKeyBlob blob) {
        // RSA key generation always returns SAR_NOTSUPPORTYETERR without touching the arguments.
        return ResultCode.SAR_NOTSUPPORTYETERR;

    }

    /**
     * Computes a session key from agreement data. Both IDs may be at most 32 bytes, and empty
     * arrays pass; for example, a 33-byte senderID gives SAR_INDATALENERR. The sender and
     * responder temporary public keys must pass isValid. The data encryption key must be
     * available, and it is erased after the library call whatever its outcome.
     */
    @Override
    public ISessionKey SKF_GenerateAgreementDataAndKeyWithECC(@NonNull final String userPIN, @NonNull final Algorithm alg, @NonNull final ECCPublicKeyBlob senderTempPublicKeyBlob, @NonNull final ECCPublicKeyBlob responseTempPublicKeyBlob, @NonNull final ECCPublicKeyBlob responseKeyPublicKeyBlob, @NonNull final byte[] responseID, @NonNull final byte[] senderID) throws SecureCoreException {
        if (!isOpened()) {
            final int ret = ResultCode.SAR_ALREADYCLOSED.value();
            throw new SecureCoreException(ret);
        }

        if (!StringUtils2.isValidPIN(userPIN)) {
            final int ret = ResultCode.SAR_PININVALID.value();
            throw new SecureCoreException(ret);
        }

        int result;

        if ((senderTempPublicKeyBlob == null) || (responseTempPublicKeyBlob == null) || (responseKeyPublicKeyBlob == null) || (responseID == null) || (senderID == null)) {
            result = ResultCode.SAR_OBJERR.value();
            throw new SecureCoreException(result);

        }

        if ((responseID.length > 32) || (senderID.length > 32)) {
            result = ResultCode.SAR_INDATALENERR.value();
            throw new SecureCoreException(result);
        }

        if (!senderTempPublicKeyBlob.isValid() || !responseTempPublicKeyBlob.isValid()) {
            result = ResultCode.SAR_INVALIDPARAMERR.value();
            throw new SecureCoreException(result);
        }

        synchronized (application.device) {
            // The session key cap is shared with SKF_ECCExportSessionKey and SKF_ImportSessionKey:
            // at most 16 held in total.
            if (this.sessionKeys.size() < 16) {
                result = ResultCode.SAR_OK.value();
                if (result != ensureDataEncryptionKey(this.handle, userPIN)) {
                    result = ResultCode.SAR_DATAKEYERR.value();
                    throw new SecureCoreException(result);
                }

                final Handle refKey = new Handle();
                result = application.device.coreLib.GenerateAgreementDataAndKeyWithECC(this.handle, alg.value(), senderTempPublicKeyBlob, responseTempPublicKeyBlob, responseKeyPublicKeyBlob, responseID, senderID, refKey);

                application.device.coreLib.EraseDataEncryptionKey(this.handle);

                if (result == ResultCode.SAR_OK.value()) {
                    final ISessionKey sessionKey = new SecureCoreDevice$Application$Container$SessionKey(this, this, refKey.getHandle());
                    this.sessionKeys.add(sessionKey);
                    // The new session key is tracked so that closing the container also closes it.
                    return sessionKey;
                }
            } else {
                result = ResultCode.SAR_MAXOPENEDCIPHEROBJCOUNT.value();
            }
        }

        throw new SecureCoreException(result);
    }

    /**
     * Starts a key agreement. It needs no PIN and no data encryption key. id may be at most 32
     * bytes, and blob is passed to the library without an isValid check.
     */
    @Override
    public ILocalAgreement SKF_GenerateAgreementDataWithECC(@NonNull final Algorithm alg, @NonNull final ECCPublicKeyBlob blob, @NonNull final byte[] id) throws SecureCoreException {
        if (!isOpened()) {
            final int ret = ResultCode.SAR_ALREADYCLOSED.value();
            throw new SecureCoreException(ret);
        }


        int result;

        if ((blob == null) || (id == null)) {
            result = ResultCode.SAR_OBJERR.value();
            throw new SecureCoreException(result);
        }

        if (id.length > 32) {
            result = ResultCode.SAR_INDATALENERR.value();
            throw new SecureCoreException(result);
        }

        final Handle refAgreement = new Handle();

        synchronized (application.device) {
            // The agreement cap is counted separately from session keys, so 16 of each may be open
            // at once.
            if (this.agreements.size() < 16) {
                result = application.device.coreLib.GenerateAgreementDataWithECC(this.handle, alg.value(), blob, id, refAgreement);
                if (result == ResultCode.SAR_OK.value()) {
                    final ILocalAgreement iAgreement = new SecureCoreDevice$Application$Container$ECCAgreement(this, this, refAgreement.getHandle());
                    agreements.add(iAgreement);

                    return iAgreement;
                }
            } else {
                result = ResultCode.SAR_MAXOPENEDCIPHEROBJCOUNT.value();
            }
        }

        throw new SecureCoreException(result);
    }

    /**
     * Returns the cached type without asking the library and without checking whether the
     * container is still open.
     */
    @Override
    public ContainerType SKF_GetContainerType() {
        return this.containerType;
    }

    /**
     * The library fills attr. Argument failures return without a library call, and the file name
     * is checked before attr is checked for null.
     */
    @Override
    public ResultCode SKF_GetFileInfo(@NonNull final String fileName, @NonNull final FileAttribute attr) {
        ResultCode rc = ResultCode.SAR_OK;
        int result = ResultCode.SAR_OK.value();

        if (!isOpened()) {
            rc = ResultCode.SAR_ALREADYCLOSED;
        } else if (!StringUtils2.isValidFileName(fileName)) {
            rc = ResultCode.SAR_INVALIDPARAMERR;
        } else if (attr == null) {
            rc = ResultCode.SAR_OBJERR;
        } else {
            synchronized (application.device) {
                result = application.device.coreLib.GetFileInfo(this.handle, fileName, attr);
            }

            rc = (ResultCode) EnumLookup.fromValue(ResultCode.class, result);
        }

        return rc;
    }

    /**
     * signFlag selects the certificate slot. Only a null certificate is rejected here; the content
     * is left for the library to judge.
     */
    @Override
    public ResultCode SKF_ImportCertificate(final boolean signFlag, @NonNull final byte[] cert) {
        ResultCode rc = ResultCode.SAR_OK;
        int result;

        if (!isOpened()) {
            rc = ResultCode.SAR_ALREADYCLOSED;
        } else if (cert == null) {
            rc = ResultCode.SAR_OBJERR;
        } else {
            synchronized (application.device) {
                result = application.device.coreLib.ImportCertificate(this.handle, signFlag, cert);
            }

            rc = (ResultCode) EnumLookup.fromValue(ResultCode.class, result);
        }

        return rc;
    }

    /**
     * Imports an enveloped key pair. The data encryption key must be available, a sign key pair
     * must exist, and the envelope's session key is decrypted with the sign key: cooperatively for
     * SM2_COOP, locally otherwise. The key pair is then imported with that session key. A NoKey
     * container fails at the first step, because ensureDataEncryptionKey returns
     * SAR_KEYNOTFOUNDERR, so the method returns SAR_DATAKEYERR.
     */
    @Override
    public ResultCode SKF_ImportECCKeyPair(@NonNull final String userPIN, @NonNull final EnvelopedKeyBlob blob) {
        int result;
        ResultCode rc = ResultCode.SAR_OK;

        if (!isOpened()) {
            rc = ResultCode.SAR_ALREADYCLOSED;
        } else if (!StringUtils2.isValidPIN(userPIN)) {
            rc = ResultCode.SAR_PININVALID;
        } else if (blob == null) {
            rc = ResultCode.SAR_OBJERR;
        } else if (!blob.isValid()) {
            rc = ResultCode.SAR_INVALIDPARAMERR;
        } else {
            synchronized (application.device) {
                result = ResultCode.SAR_OK.value();
                if (result != ensureDataEncryptionKey(this.handle, userPIN)) {
                    return ResultCode.SAR_DATAKEYERR;
                }

                final CoreLib lib = application.device.coreLib;
                final int ret = lib.CheckKeyPairExistence(this.handle, true);
                // Any nonzero code from the existence check is reported as SAR_KEYNOTFOUNDERR,
                // whatever the library's actual reason.
                if (ret != 0) {
                    result = ResultCode.SAR_KEYNOTFOUNDERR.value();
                } else {
                    // The session key of the envelope is decrypted with the sign key pair
                    final ByteArray sessionKey = new ByteArray();
                    final int decryptResult;
                    if (ContainerType.SM2_COOP == containerType) {
                        decryptResult = lib.coopDecryptBySignKey(this.handle, userPIN, authInfo, blob.getECCCipherBlob(), sessionKey);
                    } else {
                        decryptResult = lib.ECCDecryptBySignKeyPair(this.handle, userPIN, blob.getECCCipherBlob(), sessionKey);
                    }
                    // Any decryption failure becomes SAR_DECRYPTERR, so the library's specific
                    // code is not passed on.
                    if (decryptResult != 0) {
                        result = ResultCode.SAR_DECRYPTERR.value();
                    } else {
                        result = lib.ImportECCKeyPairWithSessionKey(this.handle, blob, sessionKey.getByteArray());
                    }
                }

                // Runs after both the not-found branch and the import branch, so the data key is
                // erased whichever way the import went.
                application.device.coreLib.EraseDataEncryptionKey(this.handle);
            }
            rc = (ResultCode) EnumLookup.fromValue(ResultCode.class, result);
        }

        return rc;
    }

    @Override
    public ResultCode SKF_ImportRSAKeyPair(@NonNull final Algorithm alg, @NonNull final byte[] modulus, @NonNull final byte[] exponent) {
        // RSA key import always returns SAR_NOTSUPPORTYETERR.
        return ResultCode.SAR_NOTSUPPORTYETERR;
    }

    /**
     * The wrapped key must be exactly 113 bytes; any other length is rejected before a PIN or data
     * key is used. The session key cap, data key restore, import and erase all happen inside one
     * lock hold.
     */
    @Override
    public ISessionKey SKF_ImportSessionKey(@NonNull final String userPIN, @NonNull final Algorithm alg, @NonNull final byte[] wrappedKey) throws SecureCoreException {
        if (!isOpened()) {
            final int ret = ResultCode.SAR_ALREADYCLOSED.value();
            throw new SecureCoreException(ret);
        }

        if (!StringUtils2.isValidPIN(userPIN)) {
            final int ret = ResultCode.SAR_PININVALID.value();
            throw new SecureCoreException(ret);

        }

        if (wrappedKey == null) {
            final int ret = ResultCode.SAR_OBJERR.value();
            throw new SecureCoreException(ret);

        }

        if (113 != wrappedKey.length) {
            final int ret = ResultCode.SAR_INVALIDPARAMERR.value();
            throw new SecureCoreException(ret);

        }

        synchronized (application.device) {

            if (this.sessionKeys.size() < 16) {
                int result = ResultCode.SAR_OK.value();

                if (result != ensureDataEncryptionKey(this.handle, userPIN)) {
                    result = ResultCode.SAR_DATAKEYERR.value();
                    throw new SecureCoreException(result);
                }

                Handle sessionKeyHandle = new Handle();

                result = application.device.coreLib.ImportSessionKey(this.handle, alg.value(), wrappedKey, sessionKeyHandle);

                // The erase follows the import whatever its result, and comes before a success or
                // failure leaves the method.
                application.device.coreLib.EraseDataEncryptionKey(this.handle);

                if (result == ResultCode.SAR_OK.value()) {
                    ISessionKey sessionKey = new SecureCoreDevice$Application$Container$SessionKey(this, this, sessionKeyHandle.getHandle());
                    this.sessionKeys.add(sessionKey);

                    return sessionKey;
                }

                throw new SecureCoreException(result);
            } else {
                final int ret = ResultCode.SAR_MAXOPENEDCIPHEROBJCOUNT.value();
                throw new SecureCoreException(ret);
            }
        }
    }

    @Override
    public ISessionKey SKF_RSAExportSessionKey(@NonNull final Algorithm alg, @NonNull final RSAPublicKeyBlob blob, @NonNull final byte[] wrappedKey) throws SecureCoreException {
        // This method always throws SAR_NOTSUPPORTYETERR.
        throw new SecureCoreException(ResultCode.SAR_NOTSUPPORTYETERR.value());
    }

    @Override
    public byte[] SKF_RSASignData(@NonNull final byte[] data) throws SecureCoreException {
        // This method always throws SAR_NOTSUPPORTYETERR.
        throw new SecureCoreException(ResultCode.SAR_NOTSUPPORTYETERR.value());
    }

    /**
     * Reads size bytes starting at offset from a container file. offset may be 0 but not negative,
     * and size must be at least 1. The data encryption key is restored before the read and erased
     * right after it. Failures are thrown: SAR_DATAKEYERR if the key cannot be made available,
     * otherwise the library's code.
     */
    @Override
    public byte[] SKF_ReadFile(@NonNull final String userPIN, @NonNull final String fileName, final int offset, final int size) throws SecureCoreException {
        if (!isOpened()) {
            final int ret = ResultCode.SAR_ALREADYCLOSED.value();
            throw new SecureCoreException(ret);
        }

        if (!StringUtils2.isValidPIN(userPIN)) {
            final int ret = ResultCode.SAR_PININVALID.value();
            throw new SecureCoreException(ret);

        }

        if (!StringUtils2.isValidFileName(fileName)) {
            final int ret = ResultCode.SAR_INVALIDPARAMERR.value();
            throw new SecureCoreException(ret);
        }

        if (offset < 0) {
            final int ret = ResultCode.SAR_INVALIDPARAMERR.value();
            throw new SecureCoreException(ret);
        }

        if (size <= 0) {
            final int ret = ResultCode.SAR_INVALIDPARAMERR.value();
            throw new SecureCoreException(ret);
        }

        final ByteArray data = new ByteArray();

        int result;
        synchronized (application.device) {
            int ret;
            ret = ResultCode.SAR_OK.value();
            if (ret != ensureDataEncryptionKey(this.handle, userPIN)) {
                throw new SecureCoreException(ResultCode.SAR_DATAKEYERR.value());
            }

            result = application.device.coreLib.ReadFile(this.handle, fileName, offset, size, data);

            application.device.coreLib.EraseDataEncryptionKey(this.handle);
        }

        // The library result is checked only after the lock is released and the key is erased.
        if (ResultCode.SAR_OK.value() != result) {
            throw new SecureCoreException(result);

        }

        return data.getByteArray();
    }

    /**
     * Writes size bytes to a container file at offset. size must be at least 1 and no larger than
     * data.length; for example, a 10-byte array accepts size 10 but rejects size 12, while a
     * longer array with a smaller size passes. If the data key is unavailable, the method returns
     * SAR_DATAKEYERR at once without writing.
     */
    @Override
    public ResultCode SKF_WriteFile(@NonNull final String userPIN, @NonNull final String fileName, final int offset, @NonNull final byte[] data, final int size) {
        ResultCode rc = ResultCode.SAR_OK;
        int result = ResultCode.SAR_OK.value();

        if (!isOpened()) {
            rc = ResultCode.SAR_ALREADYCLOSED;
        } else if (!StringUtils2.isValidPIN(userPIN)) {
            rc = ResultCode.SAR_PININVALID;
        } else if (!StringUtils2.isValidFileName(fileName)) {
            rc = ResultCode.SAR_INVALIDPARAMERR;
        } else if (data == null) {
            rc = ResultCode.SAR_OBJERR;
        } else if (offset < 0) {
            rc = ResultCode.SAR_INVALIDPARAMERR;
        } else if ((size <= 0) || (data.length < size)) {
            rc = ResultCode.SAR_INVALIDPARAMERR;
        } else {
            synchronized (application.device) {
                result = ResultCode.SAR_OK.value();
                if (ResultCode.SAR_OK.value() != ensureDataEncryptionKey(this.handle, userPIN)) {
                    return ResultCode.SAR_DATAKEYERR;
                } else {
                    result = application.device.coreLib.WriteFile(this.handle, fileName, offset, data, size);

                    application.device.coreLib.EraseDataEncryptionKey(this.handle);
                }
            }
            rc = (ResultCode) EnumLookup.fromValue(ResultCode.class, result);
        }

        return rc;
    }


    /**
     * Only SM2_LOCAL containers can export a sign key backup; cooperative and keyless containers
     * get SAR_CONTAINERTYPEERR. The returned bytes are what restoreSignKey(String, byte[])
     * accepts.
     */
    @Override
    public byte[] backupSignKey() throws SecureCoreException {
        if (!isOpened()) {
            final int ret = ResultCode.SAR_ALREADYCLOSED.value();
            throw new SecureCoreException(ret);
        }

        int ret = ResultCode.SAR_OK.value();

        if (ContainerType.SM2_LOCAL != containerType) {
            ret = ResultCode.SAR_CONTAINERTYPEERR.value();
            throw new SecureCoreException(ret);
        }

        ByteArray bak = new ByteArray();

        synchronized (application.device) {
            ret = application.device.coreLib.BackupSignKeyData(this.handle, bak);
        }

        if (ResultCode.SAR_OK.value() == ret) {
            return bak.getByteArray();
        }

        throw new SecureCoreException(ret);
    }

    /**
     * NoKey and RSA containers are refused. SM2_LOCAL verifies the old PIN through the library,
     * then changes it. SM2_COOP checks the old PIN with checkPin, then calls coopChangeSignKeyPIN
     * with authInfo. The first failing step's code is returned.
     */
    @Override
    @NonNull
    public ResultCode changeSignKeyPIN(@NonNull final String oldPIN, @NonNull final String newPIN) {
        ResultCode rc = ResultCode.SAR_OK;
        int ret = ResultCode.SAR_OK.value();

        if (!isOpened()) {
            rc = ResultCode.SAR_ALREADYCLOSED;
        } else if (!StringUtils2.isValidPIN(oldPIN)) {
            rc = ResultCode.SAR_PININVALID;
        } else if (!StringUtils2.isValidPIN(newPIN)) {
            rc = ResultCode.SAR_PININVALID;
        } else if ((ContainerType.NoKey == containerType) || (ContainerType.RSA == containerType)) {
            rc = ResultCode.SAR_KEYNOTFOUNDERR;
        } else {
            synchronized (application.device) {
                if (ContainerType.SM2_LOCAL == containerType) {
                    ret = ResultCode.SAR_OK.value();
                    // Java evaluates the left operand first, so this compares SAR_OK with the
                    // verification result and leaves ret holding that result for the mapping
                    // below.
                    if (ret != (ret = application.device.coreLib.VerifySignKeyPIN(this.handle, oldPIN))) {
                        rc = (ResultCode) EnumLookup.fromValue(ResultCode.class, ret);
                    } else {
                        ret = application.device.coreLib.ChangeSignKeyPIN(this.handle, oldPIN, newPIN);
                        rc = (ResultCode) EnumLookup.fromValue(ResultCode.class, ret);
                    }
                } else {
                    ret = ResultCode.SAR_OK.value();
                    // Same left-to-right trick as the local branch: ret keeps checkPin's code,
                    // which is either SAR_FAIL or SAR_PININCORRECT when it is not OK.
                    if (ret != (ret = checkPin(oldPIN))) {
                        rc = (ResultCode) EnumLookup.fromValue(ResultCode.class, ret);
                    } else {
                        ret = application.device.coreLib.coopChangeSignKeyPIN(this.handle, oldPIN, newPIN, authInfo);
                        rc = (ResultCode) EnumLookup.fromValue(ResultCode.class, ret);
                    }
                }
            }
        }

        return rc;
    }

    /**
     * Checks the PIN of a co-operative sign key by decrypting a probe that was encrypted with its public key.
     */
    private int checkPin(final String userPIN) {
        // Exports the sign public key, encrypts a fixed probe under it, and decrypts the cipher
        // cooperatively with the given PIN and authInfo. The PIN is accepted only if the decrypted
        // bytes equal the probe. Export, encryption or decryption failures give SAR_FAIL. It runs
        // inside the device lock taken by changeSignKeyPIN.
        final CoreLib lib = application.device.coreLib;
        // Any fixed content works here, because the check only compares the round-tripped bytes
        // with this same array.
        final byte[] probe = {1, 2, 3};
        final ByteArray pubkey = new ByteArray();
        if (ResultCode.SAR_OK.value() != lib.ExportPublicKey(this.handle, true, pubkey)) {
            return ResultCode.SAR_FAIL.value();
        }

        final ECCPublicKeyBlob blob = new ECCPublicKeyBlob();
        blob.readFromByteArray(pubkey.getByteArray());
        final ECCCipherBlob cipherBlob = new ECCCipherBlob();
        if (ResultCode.SAR_OK.value() != lib.ExtECCEncrypt(blob, probe, cipherBlob)) {
            return ResultCode.SAR_FAIL.value();
        }

        final ByteArray plain = new ByteArray();
        if (ResultCode.SAR_OK.value() != lib.coopDecryptBySignKey(this.handle, userPIN, authInfo, cipherBlob, plain)) {
            return ResultCode.SAR_FAIL.value();
        }
        // Decryption returned OK but produced different bytes, which this method treats as a wrong
        // PIN.
        if (!Arrays.equals(plain.getByteArray(), probe)) {
            return ResultCode.SAR_PININCORRECT.value();
        }
        return ResultCode.SAR_OK.value();
    }

    /**
     * Decrypts with the sign key pair and does not use the data encryption key. SM2_COOP goes
     * through the cooperative call with authInfo; every other container type, including NoKey,
     * goes to ECCDecryptBySignKeyPair. Failures are thrown with the library's code.
     */
    @Override
    public byte[] decryptBySignKey(@NonNull final String userPIN, @NonNull final ECCCipherBlob cipherBlob) throws SecureCoreException {
        int ret;

        if (!isOpened()) {
            ret = ResultCode.SAR_ALREADYCLOSED.value();
            throw new SecureCoreException(ret);
        }

        if (!StringUtils2.isValidPIN(userPIN)) {
            ret = ResultCode.SAR_PININVALID.value();
            throw new SecureCoreException(ret);

        }

        if (cipherBlob == null) {
            ret = ResultCode.SAR_OBJERR.value();
            throw new SecureCoreException(ret);
        }

        if (!cipherBlob.isValid()) {
            ret = ResultCode.SAR_INVALIDPARAMERR.value();
            throw new SecureCoreException(ret);
        }

        ByteArray data = new ByteArray();
        synchronized (application.device) {
            if (ContainerType.SM2_COOP == containerType) {
                ret = application.device.coreLib.coopDecryptBySignKey(this.handle, userPIN, authInfo, cipherBlob, data);
            } else {
                ret = application.device.coreLib.ECCDecryptBySignKeyPair(this.handle, userPIN, cipherBlob, data);
            }
        }

        if (ResultCode.SAR_OK.value() == ret) {
            return data.getByteArray();
        }

        throw new SecureCoreException(ret);
    }

    /**
     * Returns "" for a closed container and for any non-cooperative container. Otherwise it asks
     * the library for the sign key ID, so an empty result means "no cooperative key" as well as
     * "closed".
     */
    @Override
    @NonNull
    public String getSignKeyID() {
        if (!isOpened()) {
            return "";
        }

        if (containerType != ContainerType.SM2_COOP) {
            return "";
        }

        String ret;

        synchronized (application.device) {
            ret = application.device.coreLib.GetSignKeyID(this.handle);
        }

        return ret;
    }

    /**
     * Fetches the cooperative PIN info cipher using authInfo. containerType is not checked here,
     * so the library decides what happens for non-cooperative containers.
     */
    @Override
    public byte[] getSignKeyPINInfoCipher() throws SecureCoreException {
        if (!isOpened()) {
            int ret = ResultCode.SAR_ALREADYCLOSED.value();
            throw new SecureCoreException(ret);
        }

        ByteArray cipherTxt = new ByteArray();
        int ret;

        synchronized (application.device) {
            ret = application.device.coreLib.coopGetSignKeyPINInfoCipher(this.handle, authInfo, cipherTxt);
        }

        if (ResultCode.SAR_OK.value() != ret) {
            throw new SecureCoreException(ret);
        }
        return cipherTxt.getByteArray();
    }

    /**
     * Sets a new sign key PIN from cipher data through the cooperative library call with authInfo.
     * The null check covers newPIN before its format check, so a null PIN gives SAR_OBJERR rather
     * than SAR_PININVALID.
     */
    @Override
    public ResultCode resetSignKeyPIN(@NonNull final byte[] cipherData, @NonNull final String newPIN) {
        ResultCode rc = ResultCode.SAR_OK;
        int ret;

        if (!isOpened()) {
            rc = ResultCode.SAR_ALREADYCLOSED;
        } else if ((cipherData == null) || (newPIN == null)) {
            rc = ResultCode.SAR_OBJERR;
        } else if (!StringUtils2.isValidPIN(newPIN)) {
            rc = ResultCode.SAR_PININVALID;
        } else {
            synchronized (application.device) {
                ret = application.device.coreLib.coopResetSignKeyPIN(this.handle, authInfo, cipherData, newPIN);
            }

            rc = (ResultCode) EnumLookup.fromValue(ResultCode.class, ret);
        }

        return rc;
    }

    /**
     * Restores a cooperative sign key by its ID. The ID must be 1 to 32 ASCII letters or digits:
     * "abc123" passes, while "", "key-1" or a 33-character ID give SAR_INVALIDPARAMERR. The key ID
     * is put into authInfo before the call because the library reads it from there. On success
     * authInfo is refreshed from the library, and the container becomes SM2_COOP.
     */
    @Override
    @NonNull
    public ResultCode restoreSignKey(@NonNull final String userPIN, @NonNull final String keyID) {
        ResultCode rc = ResultCode.SAR_OK;

        if (!isOpened()) {
            rc = ResultCode.SAR_ALREADYCLOSED;
        } else if (!StringUtils2.isValidPIN(userPIN)) {
            rc = ResultCode.SAR_PININVALID;
        } else if (!((keyID == null) || keyID.equals("") ? false : Pattern.compile("(^[a-z0-9A-Z]{1,32}$)").matcher(keyID).matches())) {
            rc = ResultCode.SAR_INVALIDPARAMERR;
        } else {
            authInfo.setKeyID(keyID);
            int ret;
            synchronized (application.device) {
                ret = application.device.coreLib.coopRestoreSignKey(this.handle, userPIN, authInfo);
            }
            if (ResultCode.SAR_OK.value() == ret) {
                authInfo.setKeyID(keyID);
                application.device.coreLib.GetServerAuthInfo(this.handle, authInfo);
                containerType = ContainerType.SM2_COOP;
            }

            rc = (ResultCode) EnumLookup.fromValue(ResultCode.class, ret);
        }

        return rc;
    }

    /**
     * Restores a local sign key from bytes produced by backupSignKey, only in a container with no
     * key. On success the cached type becomes SM2_LOCAL.
     */
    @Override
    public ResultCode restoreSignKey(@NonNull final String userPIN, @NonNull final byte[] backup) {
        ResultCode rc = ResultCode.SAR_OK;
        if (!isOpened()) {
            rc = ResultCode.SAR_ALREADYCLOSED;
        } else if (!StringUtils2.isValidPIN(userPIN)) {
            rc = ResultCode.SAR_PININVALID;
        } else if (ContainerType.NoKey != containerType) {
            rc = ResultCode.SAR_KEYALREADYEXISTS;
        } else {
            int ret;
            synchronized (application.device) {
                ret = application.device.coreLib.RestoreSignKeyData(this.handle, userPIN, backup);
            }
            if (ResultCode.SAR_OK.value() == ret) {
                containerType = ContainerType.SM2_LOCAL;
            }
            rc = (ResultCode) EnumLookup.fromValue(ResultCode.class, ret);
        }

        return rc;
    }

    /**
     * Registers cooperative server settings with the library. The app ID and secret must pass
     * StringUtils2's checks, and at least one server is required. Unlike cooperative key
     * generation, authInfo is updated only after the library accepts the settings, so a failed
     * call leaves the previous values in place.
     */
    @Override
    public ResultCode setServerAuthInfo(@NonNull final String appID, @NonNull final String appSecret, @NonNull final List servers) {
        ResultCode rc = ResultCode.SAR_OK;
        String serverList = "";
        int result;

        if (!isOpened()) {
            rc = ResultCode.SAR_ALREADYCLOSED;
        } else if ((appID == null) || (appSecret == null) || (servers == null)) {
            rc = ResultCode.SAR_OBJERR;
        } else if (!StringUtils2.isValidAppID(appID)) {
            rc = ResultCode.SAR_INVALIDPARAMERR;
        } else if (!StringUtils2.isValidAppSecret(appSecret)) {
            rc = ResultCode.SAR_INVALIDPARAMERR;
        } else if (servers.size() == 0) {
            rc = ResultCode.SAR_INVALIDPARAMERR;
        } else {
            // Servers are passed to the core library as "ip:port,ip:port,..."
            for (int i = 0; i < servers.size(); i++) {
                // Every list element must be a ServerInfo; any other type makes this cast throw
                // ClassCastException.
                final ServerInfo serverInfo = (ServerInfo) servers.get(i);
                serverList += serverInfo.getIP() + ":" + serverInfo.getPort() + ",";
            }
            // Strips the trailing comma; for example, servers "a" on port 1 and "b" on port 2
            // build "a:1,b:2," and end as "a:1,b:2".
            if (serverList.length() > 0) {
                serverList = serverList.substring(0, serverList.length() - 1);
            }

            synchronized (application.device) {
                result = application.device.coreLib.SetServerAuthInfo(this.handle, appID, appSecret, serverList);
            }

            if (ResultCode.SAR_OK.value() == result) {
                authInfo.setAppID(appID);
                authInfo.setAppSecret(appSecret);
                authInfo.setServerList(servers);
            }
            rc = (ResultCode) EnumLookup.fromValue(ResultCode.class, result);
        }

        return rc;
    }

}
