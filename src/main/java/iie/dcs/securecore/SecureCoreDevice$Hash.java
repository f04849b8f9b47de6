/*
 * Wraps a native hash handle for one-shot or incremental digests. Every call checks that the
 * handle is open and then runs the device's coreLib under the lock on the device object.
 * DigestUpdate feeds data and reports a ResultCode. DigestFinal and Digest return the digest bytes
 * on SAR_OK and otherwise throw SecureCoreException with the code. Closing removes the hash from
 * the device's hashes list.
 */
package iie.dcs.securecore;

import android.support.annotation.NonNull;

import iie.dcs.securecore.cls.HandleHolder;
import iie.dcs.securecore.cls.IHash;
import iie.dcs.securecore.data.ByteArray;
import iie.dcs.securecore.data.HandleType;
import iie.dcs.securecore.data.ResultCode;
import iie.dcs.securecore.excep.SecureCoreException;
import iie.dcs.securecore.util.EnumLookup;

class SecureCoreDevice$Hash extends AbstractHandle implements IHash {
    /**
     * Owning device: supplies the native library, the lock and the hashes list this handle is
     * tracked in.
     */
    final SecureCoreDevice device;

    SecureCoreDevice$Hash(SecureCoreDevice device, @NonNull HandleHolder parent, int handle) {
        super(parent, handle, "");
        this.device = device;
        this.handleType = HandleType.Hash;
    }

    @Override
    public ResultCode SKF_CloseHandle() {
        // A second close returns SAR_ALREADYCLOSED and leaves the device list alone.
        if (!isOpened()) {
            return ResultCode.SAR_ALREADYCLOSED;
        }
        synchronized (this.device) {
            this.device.hashes.remove(this);
        }
        return super.SKF_CloseHandle();
    }

    @Override
    public ResultCode SKF_DigestUpdate(@NonNull byte[] bData) {
        if (!isOpened()) {
            return ResultCode.SAR_ALREADYCLOSED;
        }
        // Null data gives SAR_OBJERR without a native call; otherwise the native code comes back
        // mapped to a ResultCode.
        if (bData == null) {
            return ResultCode.SAR_OBJERR;
        }
        int iRV;
        synchronized (this.device) {
            iRV = this.device.coreLib.DigestUpdate(this.handle, bData);
        }
        return (ResultCode) EnumLookup.lookup(ResultCode.class, iRV);
    }

    @Override
    public byte[] SKF_DigestFinal() throws SecureCoreException {
        if (!isOpened()) {
            throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value());
        }
        ByteArray byHashData = new ByteArray();
        int iRV;
        synchronized (this.device) {
            // Only the handle is passed, so this object holds none of the data given to earlier
            // DigestUpdate calls.
            iRV = this.device.coreLib.DigestFinal(this.handle, byHashData);
        }
        if (iRV == ResultCode.SAR_OK.value()) {
            return byHashData.getByteArray();
        }
        throw new SecureCoreException(iRV);
    }

    @Override
    public byte[] SKF_Digest(@NonNull byte[] bData) throws SecureCoreException {
        if (isOpened()) {
            int iRV;
            if (bData == null) {
                iRV = ResultCode.SAR_OBJERR.value();
            } else {
                ByteArray byHashData = new ByteArray();
                synchronized (this.device) {
                    // One-shot form: data goes in and the digest comes out in a single native
                    // call, while a null input throws SAR_OBJERR instead.
                    iRV = this.device.coreLib.Digest(this.handle, bData, byHashData);
                }
                if (iRV == ResultCode.SAR_OK.value()) {
                    return byHashData.getByteArray();
                }
            }
            throw new SecureCoreException(iRV);
        }
        throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value());
    }
}
