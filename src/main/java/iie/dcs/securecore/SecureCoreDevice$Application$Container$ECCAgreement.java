/*
 * Holds an open ECC key-agreement handle in a container and turns it into a session key.
 * SKF_GenerateKeyWithECC checks the PIN, both public keys and the shared info. It then unlocks the
 * container's data encryption key with the PIN and asks the native core library for the derived
 * key. Finally it erases the data key and wraps the native result as a session key registered in
 * the container. List changes and native calls run under the device object's lock.
 */
package iie.dcs.securecore;

import android.support.annotation.NonNull;

import iie.dcs.securecore.blob.ECCPublicKeyBlob;
import iie.dcs.securecore.cls.HandleHolder;
import iie.dcs.securecore.cls.ILocalAgreement;
import iie.dcs.securecore.cls.ISessionKey;
import iie.dcs.securecore.data.Handle;
import iie.dcs.securecore.data.HandleType;
import iie.dcs.securecore.data.ResultCode;
import iie.dcs.securecore.excep.SecureCoreException;
import iie.dcs.utils.StringUtils2;

		class SecureCoreDevice$Application$Container$ECCAgreement extends AbstractHandle implements ILocalAgreement {
			final SecureCoreDevice$Application$Container container;
			private int handle = 0;

			SecureCoreDevice$Application$Container$ECCAgreement(SecureCoreDevice$Application$Container container,
					@NonNull HandleHolder root, int handle) {
				super(root, handle, "");
				this.container = container;
				this.handleType = HandleType.Agreement;
				// Keeps the holder's handle rather than the constructor argument; the data-key
				// unlock and erase calls use it, while key generation uses the native handle from
				// the superclass.
				this.handle = root.getHandle();
				Integer h = new Integer(handle);
			}

			@Override
			public ResultCode SKF_CloseHandle() {
				ResultCode result = ResultCode.SAR_OK;
				if (!isOpened()) {
					result = ResultCode.SAR_ALREADYCLOSED;
				} else {
					synchronized (container.application.device) {
						// The agreement leaves the container's list before the superclass releases
						// it, so the container stops tracking a closed handle.
						container.agreements.remove(this);
					}
					Integer nh = nativeHandle;
					result = super.SKF_CloseHandle();
				}
				return result;
			}

			@Override
			public ISessionKey SKF_GenerateKeyWithECC(@NonNull String pin,
																								@NonNull ECCPublicKeyBlob self_public_key, @NonNull ECCPublicKeyBlob responder_public_key,
																								@NonNull byte[] shared_info)
				throws SecureCoreException {
				if(!isOpened())
					throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value());
				if (!StringUtils2.isValidPin(pin))
					throw new SecureCoreException(ResultCode.SAR_PININVALID.value());
				if (null == self_public_key || null == responder_public_key || null == shared_info)
					throw new SecureCoreException(ResultCode.SAR_OBJERR.value());
				// Shared info may be empty but must be at most 32 bytes; a 33-byte array gets
				// SAR_INDATALENERR.
				if (shared_info.length > 32) {
					Integer shared_info_lenth = new Integer(32);
					throw new SecureCoreException(ResultCode.SAR_INDATALENERR.value());
				}
				if (!self_public_key.isValid() || !responder_public_key.isValid())
					throw new SecureCoreException(ResultCode.SAR_INVALIDPARAMERR.value());

				synchronized (container.application.device) {
					// A container may have at most 16 open session keys; the count check and the
					// later add happen in one hold of the lock.
					if (container.sessionKeys.size() >= 16) {
						Integer _MAX_OPEN_HANDLES = new Integer(16);
						throw new SecureCoreException(ResultCode.SAR_MAXOPENEDCIPHEROBJCOUNT.value());
					}

					int errCode = ResultCode.SAR_OK.value();
					if (ResultCode.SAR_OK.value() != (errCode = container.ensureDataEncryptionKey(handle, pin))) {
						Integer _errCode = new Integer(errCode);
						throw new SecureCoreException(ResultCode.SAR_DATAKEYERR.value());
					}

					Handle appHandle = new Handle();
					if (ResultCode.SAR_OK.value() != (errCode = container.application.device.coreLib.GenerateKeyWithECC(nativeHandle, self_public_key, responder_public_key,
						shared_info, appHandle))) {
						Integer _errCode = new Integer(errCode);
					}

					// The data key is erased whether or not generation succeeded, and before any
					// native error is thrown.
					container.application.device.coreLib.EraseDataEncryptionKey(handle);

					if (ResultCode.SAR_OK.value() != errCode)
						throw new SecureCoreException(errCode);

					SecureCoreDevice$Application$Container$SessionKey sessionKey = new SecureCoreDevice$Application$Container$SessionKey(container, this, appHandle.getHandle());
					container.sessionKeys.add(sessionKey);

					return sessionKey;
				}
			}
		}
