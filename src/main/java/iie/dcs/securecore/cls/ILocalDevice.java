/*
 * Declares the device-level entry points. Initialize is the only member taking an Android Context
 * and returns a ResultCode. SKF_CreateApplication and SKF_OpenApplication take an application
 * name, return an ILocalApplication and throw SecureCoreException.
 */
package iie.dcs.securecore.cls;

import android.content.Context;
import android.support.annotation.NonNull;

import iie.dcs.securecore.data.ResultCode;
import iie.dcs.securecore.excep.SecureCoreException;

/////////////////////////////////////////////////////////////////////////////////////////////////////
// ILocalDevice //
///////////////////////////////////////////////////////////////////////////////////////////////////
public interface ILocalDevice extends DeviceBase
{
	public ResultCode Initialize(@NonNull Context context);
	public ILocalApplication SKF_CreateApplication(@NonNull String AppName) throws SecureCoreException;
	public ILocalApplication SKF_OpenApplication(@NonNull String AppName) throws SecureCoreException;
}
