/*
 * Wraps an open native application handle and manages the containers opened under it. The open,
 * create, delete and enumerate calls go to the device's coreLib while holding the lock on the
 * device object. That lock also guards the containers list and the device's applications list.
 * Each application keeps at most 16 container objects, and SKF_OpenContainer refuses a name
 * already in that list. Closing the application closes its containers first, then removes it from
 * the device and closes its own handle. The PIN-related methods are deprecated here and return
 * SAR_NOTSUPPORTYETERR.
 */
package iie.dcs.securecore;

import android.support.annotation.NonNull;

import iie.dcs.securecore.cls.HandleHolder;
import iie.dcs.securecore.cls.ILocalApplication;
import iie.dcs.securecore.cls.ILocalContainer;
import iie.dcs.securecore.data.Handle;
import iie.dcs.securecore.data.HandleType;
import iie.dcs.securecore.data.Int;
import iie.dcs.securecore.data.PINInfo;
import iie.dcs.securecore.data.ResultCode;
import iie.dcs.securecore.excep.SecureCoreException;
import iie.dcs.securecore.util.EnumLookup;
import iie.dcs.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

class SecureCoreDevice$Application extends AbstractHandle implements ILocalApplication {
    /**
     * Device whose coreLib does the native work and whose monitor serializes all native calls and
     * list changes.
     */
    final SecureCoreDevice device;
    /**
     * Container objects currently open under this application; read and changed only under the
     * device lock, and capped at 16 by the open and create paths.
     */
    List<ILocalContainer> containers = new ArrayList<>();

    SecureCoreDevice$Application(SecureCoreDevice device, @NonNull HandleHolder parent, int handle, @NonNull String name) {
        super(parent, handle, name);
        this.device = device;
        this.handleType = HandleType.Application;
    }

    @Override
    public ResultCode SKF_CloseApplication() {
        if (!isOpened()) {
            return ResultCode.SAR_ALREADYCLOSED;
        }
        synchronized (this.device) {
            // Each pass takes the first entry, so the loop finishes only when closing a container
            // takes it out of this list.
            while (this.containers.size() > 0) {
                ILocalContainer container = (ILocalContainer) this.containers.get(0);
                container.getName();
                container.SKF_CloseContainer();
            }
            // The application leaves the device's list before its own handle is closed below.
            this.device.applications.remove(this);
        }
        return SKF_CloseHandle();
    }

    @Override
    @Deprecated
    public ResultCode SKF_VerifyPIN(int type, @NonNull String szPIN, @NonNull Int pRetryCount) {
        // Returns the same code on every call, whether or not the handle is still open, without
        // touching the device.
        return ResultCode.SAR_NOTSUPPORTYETERR;
    }

    @Override
    @Deprecated
    public ResultCode SKF_GetPINInfo(int type, @NonNull PINInfo pInfo) {
        return ResultCode.SAR_NOTSUPPORTYETERR;
    }

    @Override
    @Deprecated
    public ResultCode SKF_ChangePIN(int type, @NonNull String szOldPIN, @NonNull String szNewPIN, @NonNull Int pRetryCount) {
        return ResultCode.SAR_NOTSUPPORTYETERR;
    }

    @Override
    @Deprecated
    public ResultCode SKF_UnblockPIN(@NonNull String szADMINPIN, @NonNull String szNewUserPIN, @NonNull Int pRetryCount) {
        return ResultCode.SAR_NOTSUPPORTYETERR;
    }

    @Override
    @Deprecated
    public ResultCode SKF_ClearSecureState() {
        return ResultCode.SAR_NOTSUPPORTYETERR;
    }

    @Override
    public ResultCode SKF_EnumContainer(@NonNull List<String> containerNames) {
        if (!isOpened()) {
            return ResultCode.SAR_ALREADYCLOSED;
        }
        if (containerNames == null) {
            return ResultCode.SAR_OBJERR;
        }
        // Cleared first so names from an earlier call are not mixed with the native result.
        containerNames.clear();
        int iRV;
        synchronized (this.device) {
            iRV = this.device.coreLib.EnumContainers(this.handle, containerNames);
        }
        return (ResultCode) EnumLookup.lookup(ResultCode.class, iRV);
    }

    @Override
    public ILocalContainer SKF_OpenContainer(@NonNull String szContainerName) throws SecureCoreException {
        if (!isOpened()) {
            throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value());
        }
        int iRV;
        if (StringUtils2.isValid(szContainerName)) {
            Handle hContainer = new Handle();
            synchronized (this.device) {
                // With 16 containers already open, a further open fails with
                // SAR_MAXOPENEDCIPHEROBJCOUNT before the name check or any native call.
                if (this.containers.size() >= 16) {
                    iRV = ResultCode.SAR_MAXOPENEDCIPHEROBJCOUNT.value();
                } else {
                    for (ILocalContainer container : this.containers) {
                        // A name already held by this application throws
                        // SAR_CONTAINERALREADYOPENED; the throw leaves the synchronized block and
                        // so releases the lock.
                        if (container.getName().equals(szContainerName)) {
                            iRV = ResultCode.SAR_CONTAINERALREADYOPENED.value();
                            throw new SecureCoreException(iRV);
                        }
                    }
                    iRV = this.device.coreLib.OpenContainer(this.handle, szContainerName, hContainer);
                    if (iRV == ResultCode.SAR_OK.value()) {
                        // This application is both owner and handle parent of the new container,
                        // which keeps the name it was opened with.
                        SecureCoreDevice$Application$Container container2 = new SecureCoreDevice$Application$Container(this, this, hContainer.getHandle(), szContainerName);
                        this.containers.add(container2);
                        return container2;
                    }
                }
            }
        } else {
            iRV = ResultCode.SAR_INVALIDPARAMERR.value();
        }
        throw new SecureCoreException(iRV);
    }

    @Override
    public ILocalContainer SKF_CreateContainer(@NonNull String szContainerName) throws SecureCoreException {
        if (!isOpened()) {
            throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value());
        }
        int iRV;
        // A name rejected by StringUtils2.isValid skips the native call and ends in
        // SAR_INVALIDPARAMERR at the throw below.
        if (StringUtils2.isValid(szContainerName)) {
            Handle hContainer = new Handle();
            synchronized (this.device) {
                if (this.containers.size() >= 16) {
                    iRV = ResultCode.SAR_MAXOPENEDCIPHEROBJCOUNT.value();
                } else {
                    iRV = this.device.coreLib.CreateContainer(this.handle, szContainerName, hContainer);
                    if (iRV == ResultCode.SAR_OK.value()) {
                        SecureCoreDevice$Application$Container container = new SecureCoreDevice$Application$Container(this, this, hContainer.getHandle(), szContainerName);
                        this.containers.add(container);
                        return container;
                    }
                }
            }
        } else {
            iRV = ResultCode.SAR_INVALIDPARAMERR.value();
        }
        throw new SecureCoreException(iRV);
    }

    @Override
    public ResultCode SKF_DeleteContainer(@NonNull String szContainerName) {
        if (!isOpened()) {
            return ResultCode.SAR_ALREADYCLOSED;
        }
        if (!StringUtils2.isValid(szContainerName)) {
            return ResultCode.SAR_INVALIDPARAMERR;
        }
        int iRV;
        synchronized (this.device) {
            // A container with this name that is still open through this application blocks
            // deletion with SAR_CONTAINERALREADYOPENED until it is closed.
            for (ILocalContainer container : this.containers) {
                if (container.getName().equals(szContainerName)) {
                    return ResultCode.SAR_CONTAINERALREADYOPENED;
                }
            }
            iRV = this.device.coreLib.DeleteContainer(this.handle, szContainerName);
        }
        return (ResultCode) EnumLookup.lookup(ResultCode.class, iRV);
    }
}
