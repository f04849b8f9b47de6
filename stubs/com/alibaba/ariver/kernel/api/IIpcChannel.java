// Stand-in for the Ariver mini-program container SDK (closed): the binder channel between an app's client
// process and the main process (in-process here: asInterface gives the local channel).
package com.alibaba.ariver.kernel.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IIpcChannel extends IInterface {
    abstract class Stub extends Binder implements IIpcChannel {
        private static final String DESCRIPTOR = "com.alibaba.ariver.kernel.api.IIpcChannel";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IIpcChannel asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IIpcChannel ? (IIpcChannel) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
