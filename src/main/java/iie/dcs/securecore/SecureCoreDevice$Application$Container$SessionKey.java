/*
 * Wraps a native session-key handle so callers can encrypt, decrypt and start MAC computations
 * with it. Every operation first checks that the handle is still open. It then calls the device's
 * coreLib while holding the lock on the owning device object, so native calls from all handles of
 * one device run one at a time. Status-returning methods map the native int code to a ResultCode
 * through EnumLookup. Data-returning methods hand back the output buffer on SAR_OK and otherwise
 * throw SecureCoreException carrying the code. Closing removes the key from its container's
 * sessionKeys list, and MacInit registers each new MAC in the container's macs list.
 */
package iie.dcs.securecore;

import android.support.annotation.NonNull;

import iie.dcs.securecore.blob.BlockCipherParam;
import iie.dcs.securecore.cls.HandleHolder;
import iie.dcs.securecore.cls.IMac;
import iie.dcs.securecore.cls.ISessionKey;
import iie.dcs.securecore.data.ByteArray;
import iie.dcs.securecore.data.Handle;
import iie.dcs.securecore.data.HandleType;
import iie.dcs.securecore.data.ResultCode;
import iie.dcs.securecore.excep.SecureCoreException;
import iie.dcs.securecore.util.EnumLookup;

class SecureCoreDevice$Application$Container$SessionKey extends AbstractHandle implements ISessionKey {
    /**
     * Owning container; the sessionKeys and macs lists and the device lock used by every method
     * are all reached through it.
     */
    final SecureCoreDevice$Application$Container container;

    SecureCoreDevice$Application$Container$SessionKey(SecureCoreDevice$Application$Container container, @NonNull HandleHolder parent, int handle) {
        // The empty string is passed as the name, so a session key is known only by its handle.
        super(parent, handle, "");
        this.container = container;
        this.handleType = HandleType.SessionKey;
    }

    @Override
    public ResultCode SKF_CloseHandle() {
        // Checking first makes a repeated close return SAR_ALREADYCLOSED without touching the
        // container list or the base close a second time.
        if (!isOpened()) {
            return ResultCode.SAR_ALREADYCLOSED;
        }
        // The list is changed under the same device lock that guards the native calls, so another
        // thread never sees it mid-change.
        synchronized (container.application.device) {
            container.sessionKeys.remove(this);
        }
        return super.SKF_CloseHandle();
    }

    @Override
    public byte[] SKF_Encrypt(@NonNull byte[] bPlain) throws SecureCoreException {
        if (isOpened()) {
            int iRV;
            // A null input is reported as SAR_OBJERR and, like a native failure, ends in the
            // exception below.
            if (bPlain == null) {
                iRV = ResultCode.SAR_OBJERR.value();
            } else {
                ByteArray byCipher = new ByteArray();
                synchronized (container.application.device) {
                    iRV = container.application.device.coreLib.Encrypt(this.handle, bPlain, byCipher);
                }
                // Any code other than SAR_OK falls through to the throw, so the caller gets either
                // the whole output buffer or an exception.
                if (iRV == ResultCode.SAR_OK.value()) {
                    return byCipher.getByteArray();
                }
            }
            throw new SecureCoreException(iRV);
        }
        throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value());
    }

    @Override
    public ResultCode SKF_EncryptInit(@NonNull BlockCipherParam pEncryptParam) {
        if (!isOpened()) {
            return ResultCode.SAR_ALREADYCLOSED;
        }
        if (pEncryptParam == null) {
            return ResultCode.SAR_OBJERR;
        }
        // A null IV passes, but a non-null IV must be exactly 16 bytes; an 8-byte IV returns
        // SAR_INVALIDPARAMERR before any native call.
        if (!pEncryptParam.isValid() || (pEncryptParam.getIV() != null && pEncryptParam.getIV().length != 16)) {
            return ResultCode.SAR_INVALIDPARAMERR;
        }
        int iRV;
        synchronized (container.application.device) {
            // EncryptUpdate and EncryptFinal pass only the handle and data, so the parameters
            // given here are not kept in this object.
            iRV = container.application.device.coreLib.EncryptInit(this.handle, pEncryptParam);
        }
        // The raw native int is turned into the matching ResultCode constant and returned rather
        // than thrown.
        return (ResultCode) EnumLookup.lookup(ResultCode.class, iRV);
    }

    @Override
    public byte[] SKF_EncryptUpdate(@NonNull byte[] bPlain) throws SecureCoreException {
        if (isOpened()) {
            int iRV;
            if (bPlain == null) {
                iRV = ResultCode.SAR_OBJERR.value();
            } else {
                ByteArray byCipher = new ByteArray();
                synchronized (container.application.device) {
                    iRV = container.application.device.coreLib.EncryptUpdate(this.handle, bPlain, byCipher);
                }
                if (iRV == ResultCode.SAR_OK.value()) {
                    return byCipher.getByteArray();
                }
            }
            throw new SecureCoreException(iRV);
        }
        throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value());
    }

    @Override
    public byte[] SKF_EncryptFinal() throws SecureCoreException {
        if (!isOpened()) {
            throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value());
        }
        // Final takes no input; it only collects what the native side returns for this handle.
        ByteArray byCipher = new ByteArray();
        int iRV;
        synchronized (container.application.device) {
            iRV = container.application.device.coreLib.EncryptFinal(this.handle, byCipher);
        }
        if (iRV == ResultCode.SAR_OK.value()) {
            return byCipher.getByteArray();
        }
        throw new SecureCoreException(iRV);
    }

    @Override
    public byte[] SKF_Decrypt(@NonNull byte[] bCipher) throws SecureCoreException {
        if (isOpened()) {
            int iRV;
            if (bCipher == null) {
                iRV = ResultCode.SAR_OBJERR.value();
            } else {
                ByteArray byPlain = new ByteArray();
                synchronized (container.application.device) {
                    iRV = container.application.device.coreLib.Decrypt(this.handle, bCipher, byPlain);
                }
                if (iRV == ResultCode.SAR_OK.value()) {
                    return byPlain.getByteArray();
                }
            }
            throw new SecureCoreException(iRV);
        }
        throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value());
    }

    @Override
    public ResultCode SKF_DecryptInit(@NonNull BlockCipherParam pDecryptParam) {
        if (!isOpened()) {
            return ResultCode.SAR_ALREADYCLOSED;
        }
        if (pDecryptParam == null) {
            return ResultCode.SAR_OBJERR;
        }
        // Same checks as EncryptInit: a null IV is accepted, and any IV length other than 16 gives
        // SAR_INVALIDPARAMERR.
        if (!pDecryptParam.isValid() || (pDecryptParam.getIV() != null && pDecryptParam.getIV().length != 16)) {
            return ResultCode.SAR_INVALIDPARAMERR;
        }
        int iRV;
        synchronized (container.application.device) {
            iRV = container.application.device.coreLib.DecryptInit(this.handle, pDecryptParam);
        }
        return (ResultCode) EnumLookup.lookup(ResultCode.class, iRV);
    }

    @Override
    public byte[] SKF_DecryptUpdate(@NonNull byte[] bCipher) throws SecureCoreException {
        if (isOpened()) {
            int iRV;
            if (bCipher == null) {
                iRV = ResultCode.SAR_OBJERR.value();
            } else {
                ByteArray byPlain = new ByteArray();
                synchronized (container.application.device) {
                    iRV = container.application.device.coreLib.DecryptUpdate(this.handle, bCipher, byPlain);
                }
                if (iRV == ResultCode.SAR_OK.value()) {
                    return byPlain.getByteArray();
                }
            }
            throw new SecureCoreException(iRV);
        }
        throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value());
    }

    @Override
    public byte[] SKF_DecryptFinal() throws SecureCoreException {
        if (!isOpened()) {
            throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value());
        }
        ByteArray byPlain = new ByteArray();
        int iRV;
        synchronized (container.application.device) {
            iRV = container.application.device.coreLib.DecryptFinal(this.handle, byPlain);
        }
        if (iRV == ResultCode.SAR_OK.value()) {
            return byPlain.getByteArray();
        }
        throw new SecureCoreException(iRV);
    }

    @Override
    public IMac SKF_MacInit(@NonNull BlockCipherParam pMacParam) throws SecureCoreException {
        if (!isOpened()) {
            throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value());
        }
        int iRV;
        if (pMacParam == null) {
            iRV = ResultCode.SAR_OBJERR.value();
        } else if (pMacParam.isValid()) {
            Handle hMAC = new Handle();
            synchronized (container.application.device) {
                // The count check and the add below share one lock, so two threads cannot both
                // pass at 15 and bring the container to 17 MACs. With 16 already open, the call
                // fails with SAR_MAXOPENEDCIPHEROBJCOUNT and no native call is made.
                if (container.macs.size() >= 16) {
                    iRV = ResultCode.SAR_MAXOPENEDCIPHEROBJCOUNT.value();
                } else {
                    iRV = container.application.device.coreLib.MacInit(this.handle, pMacParam, hMAC);
                    if (iRV == ResultCode.SAR_OK.value()) {
                        // The new MAC wraps the handle filled into hMAC and is tracked in the
                        // container's list before it is returned.
                        SecureCoreDevice$Application$Container$Mac mac = new SecureCoreDevice$Application$Container$Mac(container, getParent(), hMAC.getHandle());
                        container.macs.add(mac);
                        return mac;
                    }
                }
            }
        } else {
            iRV = ResultCode.SAR_INVALIDPARAMERR.value();
        }
        // Reached on a null parameter (SAR_OBJERR), an invalid one (SAR_INVALIDPARAMERR), the
        // 16-MAC limit, or any non-OK native result.
        throw new SecureCoreException(iRV);
    }
}
