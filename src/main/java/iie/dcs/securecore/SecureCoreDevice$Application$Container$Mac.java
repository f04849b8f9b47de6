/*
 * Wraps an open MAC handle of a container and passes the work to the native core library. The MAC
 * is computed either in one call through SKF_Mac, or in steps through SKF_MacUpdate calls followed
 * by SKF_MacFinal. Each native call runs under the device object's lock, and the output is
 * collected into a ByteArray that the library fills. Closing removes the handle from the
 * container's MAC list before the superclass releases it.
 */
package iie.dcs.securecore;

import android.support.annotation.NonNull;

import iie.dcs.securecore.util.EnumLookup;
import iie.dcs.securecore.cls.HandleHolder;
import iie.dcs.securecore.cls.IMac;
import iie.dcs.securecore.data.ByteArray;
import iie.dcs.securecore.data.HandleType;
import iie.dcs.securecore.data.ResultCode;
import iie.dcs.securecore.excep.SecureCoreException;

		class SecureCoreDevice$Application$Container$Mac extends AbstractHandle implements IMac {
			final SecureCoreDevice$Application$Container container;

			SecureCoreDevice$Application$Container$Mac(SecureCoreDevice$Application$Container container,
					@NonNull HandleHolder root, int _handle) {
				super(root, _handle, "");
				this.container = container;
				this.handleType = HandleType.Mac;
				Integer handle = new Integer(_handle);
			}

			@Override
			public ResultCode SKF_CloseHandle() {
				ResultCode result = ResultCode.SAR_OK;
				if (!isOpened()) {
					result = ResultCode.SAR_ALREADYCLOSED;
				} else {
					synchronized (container.application.device) {
						container.macs.remove(this);
					}
					Integer nh = nativeHandle;
					result = super.SKF_CloseHandle();
				}
				return result;
			}

			@Override
			public byte[] SKF_Mac(@NonNull byte[] plaintext) throws SecureCoreException {
				if (!isOpened())
					throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value());

				if (null == plaintext)
					throw new SecureCoreException(ResultCode.SAR_OBJERR.value());

				ByteArray mac = new ByteArray();
				int errCode=0;
				synchronized (container.application.device) {
					// A non-OK native code is thrown as it is, so the caller sees the library's
					// own error value.
					if (ResultCode.SAR_OK.value() != (errCode = container.application.device.coreLib.Mac(nativeHandle, plaintext, mac)))
						throw new SecureCoreException(errCode);
				}
				return mac.getByteArray();
			}

			@Override
			public ResultCode SKF_MacUpdate(@NonNull byte[] plaintext) {
				ResultCode result = ResultCode.SAR_OK;
				int errCode=0;
				if (!isOpened()) {
					result = ResultCode.SAR_ALREADYCLOSED;
				} else if (null == plaintext) {
					result = ResultCode.SAR_OBJERR;
				} else {
					synchronized (container.application.device) {
						errCode = container.application.device.coreLib.MacUpdate(nativeHandle,
							plaintext);
						Integer _errCode = new Integer(errCode);
					}
					// Unlike the other methods, an update failure is returned as the ResultCode
					// matching the native value instead of being thrown.
					result = (ResultCode)EnumLookup.fromValue(ResultCode.class, errCode);
				}
				return result;
			}

			@Override
			public byte[] SKF_MacFinal() throws SecureCoreException {
				if (!isOpened())
					throw new SecureCoreException(ResultCode.SAR_ALREADYCLOSED.value());

				ByteArray mac = new ByteArray();
				int errCode=0;

				synchronized (container.application.device) {
					// Ends the stepwise MAC built by earlier updates on the same native handle and
					// returns the bytes the library wrote.
					if (ResultCode.SAR_OK.value() != (errCode = container.application.device.coreLib.MacFinal(nativeHandle, mac))) {
						Integer _errCode = new Integer(errCode);
						throw new SecureCoreException(errCode);
					}
				}
				return mac.getByteArray();
			}
		}
