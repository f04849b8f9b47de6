// Stand-in for the UT analytics SDK's IBinderPoolAidlInterface (closed SDK, not served by any registry): the
// analytics process's binder pool: start the analytics core, and hand out a binder made from a class name.
package com.alibaba.analytics;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBinderPoolAidlInterface extends IInterface {
    void initUT() throws RemoteException;

    IBinder getBinder(String className) throws RemoteException;

    abstract class Stub extends Binder implements IBinderPoolAidlInterface {
        private static final String DESCRIPTOR = "com.alibaba.analytics.IBinderPoolAidlInterface";
        static final int TRANSACTION_initUT = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getBinder = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** In this process the pool itself; a binder of another process is not served in this build. */
        public static IBinderPoolAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IBinderPoolAidlInterface ? (IBinderPoolAidlInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_initUT:
                    data.enforceInterface(DESCRIPTOR);
                    initUT();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getBinder:
                    data.enforceInterface(DESCRIPTOR);
                    IBinder binder = getBinder(data.readString());
                    reply.writeNoException();
                    reply.writeStrongBinder(binder);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
