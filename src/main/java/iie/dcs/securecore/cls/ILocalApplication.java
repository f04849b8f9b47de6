/*
 * Declares how a local application yields containers: both methods take a container name and
 * return an ILocalContainer, one creating and one opening, and both report failure through
 * SecureCoreException.
 */
package iie.dcs.securecore.cls;

import android.support.annotation.NonNull;

import iie.dcs.securecore.excep.SecureCoreException;

/////////////////////////////////////////////////////////////////////////////////////////////////////
// ILocalApplication //
///////////////////////////////////////////////////////////////////////////////////////////////////
public interface ILocalApplication extends ApplicationBase
{
    public ILocalContainer SKF_CreateContainer(@NonNull String ContainerName) throws SecureCoreException;
    public ILocalContainer SKF_OpenContainer(@NonNull String ContainerName) throws SecureCoreException;
}
