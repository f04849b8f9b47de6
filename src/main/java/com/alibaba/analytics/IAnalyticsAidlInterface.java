/*
 * Defines a Binder IPC contract for sixteen analytics calls, together with both ends of it.
 * Stub.asInterface gives a caller the local Stub when it is in the same process, and otherwise a
 * BinderProxy that packs the token and arguments into a Parcel sent under a transaction code.
 * Stub.onTransact checks the token, reads the arguments in the same order, calls the subclass
 * method and writes an empty success reply. Proxy writes, stub reads and TRANSACTION codes must
 * change together, since arguments travel by position and calls are matched only by code.
 */
package com.alibaba.analytics;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface IAnalyticsAidlInterface extends IInterface {
    /**
     * Server-side base: a concrete subclass supplies the sixteen methods, and Binder delivers each
     * incoming transaction to onTransact, which calls them.
     */
    abstract class Stub extends Binder implements IAnalyticsAidlInterface {
        /**
         * Interface token written first in every request and checked by enforceInterface, so both
         * ends must use the same string or every call is rejected.
         */
        private static final String DESCRIPTOR = "com.alibaba.analytics.IAnalyticsAidlInterface";

        /**
         * attachInterface records this object under DESCRIPTOR, which lets queryLocalInterface in
         * asInterface hand it directly to callers in the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. It returns the object itself when the binder is local
         * and implements this interface, so no parceling happens. Otherwise it wraps the binder in
         * a BinderProxy, so every call becomes a transaction.
         */
        public static IAnalyticsAidlInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iInterface   = obj.queryLocalInterface(DESCRIPTOR);
            if (((iInterface != null)) && ((iInterface instanceof IAnalyticsAidlInterface))) {
                return ((IAnalyticsAidlInterface) iInterface);
            }
            // A new proxy is made on each call for a remote binder; nothing is cached here.
            return new BinderProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches by transaction code. Each handled case returns true after the target method
         * returns, and codes not listed fall through to Binder's default handling.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
            switch (code) {
                case IAnalyticsAidlInterface.Stub.TRANSACTION_sendEvent_3: {
                    // enforceInterface reads the token that writeInterfaceToken wrote and throws a
                    // SecurityException when it differs from DESCRIPTOR, so no argument is read
                    // for a mismatched request.
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans travel as ints: the proxy writes 1 or 0, and any nonzero value
                    // reads as true.
                    boolean _arg0   = (0 != data.readInt());
                    boolean _arg1   = (0 != data.readInt());
                    // Strings are read in the order the proxy wrote them, so the two strings reach
                    // sendEvent by position, whatever the parameter names are on each side.
                    String _arg2   = data.readString();
                    String _arg3   = data.readString();
                    this.sendEvent(_arg0, _arg1, _arg2, _arg3);
                    // writeNoException marks the reply as successful, so the proxy's readException
                    // returns normally.
                    reply.writeNoException();
                    return true;
                }
                case IAnalyticsAidlInterface.Stub.TRANSACTION_pageAppear_2: {
                    // A single string follows the token here; pageDisappear below has the same
                    // layout but a different code.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0   = data.readString();
                    this.pageAppear(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case IAnalyticsAidlInterface.Stub.TRANSACTION_pageDisappear_3: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0   = data.readString();
                    this.pageDisappear(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case IAnalyticsAidlInterface.Stub.TRANSACTION_updatePageProperties_4: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0   = data.readString();
                    String _arg1   = data.readString();
                    String _arg2   = data.readString();
                    this.updatePageProperties(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case IAnalyticsAidlInterface.Stub.TRANSACTION_sendLog_5: {
                    data.enforceInterface(DESCRIPTOR);
                    Map   _arg0   =
                    data.readHashMap(getClass().getClassLoader());
                    this.sendLog(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // The calls that take no arguments read nothing after the token, because the proxy
                // writes only the token for them.
                case IAnalyticsAidlInterface.Stub.TRANSACTION_switchBackground_6:
                    data.enforceInterface(DESCRIPTOR);
                    this.switchBackground();
                    reply.writeNoException();
                    return true;
                case IAnalyticsAidlInterface.Stub.TRANSACTION_switchForeground_7:
                    data.enforceInterface(DESCRIPTOR);
                    this.switchForeground();
                    reply.writeNoException();
                    return true;
                case IAnalyticsAidlInterface.Stub.TRANSACTION_setGlobalProperties_8: {
                    data.enforceInterface(DESCRIPTOR);
                    Map   _arg0   =
                    data.readHashMap(getClass().getClassLoader());
                    this.setGlobalProperties(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case IAnalyticsAidlInterface.Stub.TRANSACTION_updateSessionProperties_9: {
                    data.enforceInterface(DESCRIPTOR);
                    Map   _arg0   =
                    data.readHashMap(getClass().getClassLoader());
                    this.updateSessionProperties(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case IAnalyticsAidlInterface.Stub.TRANSACTION_onSessionTimeout_10:
                    data.enforceInterface(DESCRIPTOR);
                    this.onSessionTimeout();
                    reply.writeNoException();
                    return true;
                case IAnalyticsAidlInterface.Stub.TRANSACTION_turnOnDebug_11: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0   = (0 != data.readInt());
                    this.turnOnDebug(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case IAnalyticsAidlInterface.Stub.TRANSACTION_setLogEnabled_12: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0   = (0 != data.readInt());
                    this.setLogEnabled(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case IAnalyticsAidlInterface.Stub.TRANSACTION_updateUserAccount_13: {
                    data.enforceInterface(DESCRIPTOR);
                    Map   _arg0   =
                    data.readHashMap(getClass().getClassLoader());
                    this.updateUserAccount(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case IAnalyticsAidlInterface.Stub.TRANSACTION_flushLogs_14:
                    data.enforceInterface(DESCRIPTOR);
                    this.flushLogs();
                    reply.writeNoException();
                    return true;
                case IAnalyticsAidlInterface.Stub.TRANSACTION_uploadLogs_15:
                    data.enforceInterface(DESCRIPTOR);
                    this.uploadLogs();
                    reply.writeNoException();
                    return true;
                case IAnalyticsAidlInterface.Stub.TRANSACTION_flushStorage_16:
                    data.enforceInterface(DESCRIPTOR);
                    this.flushStorage();
                    reply.writeNoException();
                    return true;
                // Answers the standard descriptor query with DESCRIPTOR without enforcing a token,
                // since callers send it to learn the interface name.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            // Unknown codes go to Binder, which handles its own system codes and returns false for
            // the rest.
            return super.onTransact(code, data, reply, flags);
        }

        private static class BinderProxy implements IAnalyticsAidlInterface {
            /**
             * Binder of the remote Stub, also returned from asBinder so the proxy can be passed on
             * or compared by its binder.
             */
            private IBinder mRemote;

            BinderProxy(IBinder remote) {
                mRemote   = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void sendEvent(boolean aisPage, boolean aisUT, String aPageName, String aEventId)
            throws RemoteException {
                // Parcels come from a shared pool and go back in the finally block, so they are
                // recycled even when transact or readException throws.
                Parcel _data   = Parcel.obtain();
                Parcel _reply   = Parcel.obtain();
                try {
                    // The token must go first because onTransact calls enforceInterface before it
                    // reads any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Write order here must match the read order in onTransact: two ints for the
                    // booleans, then the two strings.
                    _data.writeInt((aisPage) ? (1) : (0));
                    _data.writeInt((aisUT) ? (1) : (0));
                    _data.writeString(aPageName);
                    _data.writeString(aEventId);
                    // Flags 0 makes this a two-way call, so transact waits until the remote method
                    // has finished and filled the reply.
                    mRemote.transact(IAnalyticsAidlInterface.Stub.TRANSACTION_sendEvent_3, _data, _reply, 0);
                    // readException throws here if the reply records an exception from the remote
                    // side; otherwise the call completes with no value.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pageAppear(String aPageName)
            throws RemoteException {
                Parcel _data   = Parcel.obtain();
                Parcel _reply   = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // One string after the token, matching the single readString in the pageAppear
                    // case.
                    _data.writeString(aPageName);
                    mRemote.transact(IAnalyticsAidlInterface.Stub.TRANSACTION_pageAppear_2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pageDisappear(String aPageName)
            throws RemoteException {
                Parcel _data   = Parcel.obtain();
                Parcel _reply   = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(aPageName);
                    mRemote.transact(IAnalyticsAidlInterface.Stub.TRANSACTION_pageDisappear_3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updatePageProperties(String aPageName, String aKey, String aValue)
            throws RemoteException {
                Parcel _data   = Parcel.obtain();
                Parcel _reply   = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The three strings are read back in this same order; swapping two writes
                    // would silently swap the arguments the stub receives.
                    _data.writeString(aPageName);
                    _data.writeString(aKey);
                    _data.writeString(aValue);
                    mRemote.transact(IAnalyticsAidlInterface.Stub.TRANSACTION_updatePageProperties_4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendLog(Map aLogMap)
            throws RemoteException {
                Parcel _data   = Parcel.obtain();
                Parcel _reply   = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeMap also accepts null, which the stub reads back as a null map; map
                    // values must be types Parcel can write, or writeMap throws before anything is
                    // sent.
                    _data.writeMap(aLogMap);
                    mRemote.transact(IAnalyticsAidlInterface.Stub.TRANSACTION_sendLog_5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void switchBackground()
            throws RemoteException {
                Parcel _data   = Parcel.obtain();
                Parcel _reply   = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent, so the stub's case reads nothing further.
                    mRemote.transact(IAnalyticsAidlInterface.Stub.TRANSACTION_switchBackground_6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void switchForeground()
            throws RemoteException {
                Parcel _data   = Parcel.obtain();
                Parcel _reply   = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(IAnalyticsAidlInterface.Stub.TRANSACTION_switchForeground_7, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setGlobalProperties(Map aGlobalProperties)
            throws RemoteException {
                Parcel _data   = Parcel.obtain();
                Parcel _reply   = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeMap(aGlobalProperties);
                    mRemote.transact(IAnalyticsAidlInterface.Stub.TRANSACTION_setGlobalProperties_8, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateSessionProperties(Map aGlobalProperties)
            throws RemoteException {
                Parcel _data   = Parcel.obtain();
                Parcel _reply   = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeMap(aGlobalProperties);
                    mRemote.transact(IAnalyticsAidlInterface.Stub.TRANSACTION_updateSessionProperties_9, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSessionTimeout()
            throws RemoteException {
                Parcel _data   = Parcel.obtain();
                Parcel _reply   = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(IAnalyticsAidlInterface.Stub.TRANSACTION_onSessionTimeout_10, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void turnOnDebug(boolean turnOn)
            throws RemoteException {
                Parcel _data   = Parcel.obtain();
                Parcel _reply   = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // true becomes 1 and false 0, matching the nonzero test in onTransact.
                    _data.writeInt(turnOn ? 1 : 0);
                    mRemote.transact(IAnalyticsAidlInterface.Stub.TRANSACTION_turnOnDebug_11, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setLogEnabled(boolean enabled)
            throws RemoteException {
                Parcel _data   = Parcel.obtain();
                Parcel _reply   = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    mRemote.transact(IAnalyticsAidlInterface.Stub.TRANSACTION_setLogEnabled_12, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateUserAccount(Map userInfo)
            throws RemoteException {
                Parcel _data   = Parcel.obtain();
                Parcel _reply   = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeMap(userInfo);
                    mRemote.transact(IAnalyticsAidlInterface.Stub.TRANSACTION_updateUserAccount_13, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void flushLogs()
            throws RemoteException {
                Parcel _data   = Parcel.obtain();
                Parcel _reply   = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(IAnalyticsAidlInterface.Stub.TRANSACTION_flushLogs_14, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void uploadLogs()
            throws RemoteException {
                Parcel _data   = Parcel.obtain();
                Parcel _reply   = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(IAnalyticsAidlInterface.Stub.TRANSACTION_uploadLogs_15, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void flushStorage()
            throws RemoteException {
                Parcel _data   = Parcel.obtain();
                Parcel _reply   = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(IAnalyticsAidlInterface.Stub.TRANSACTION_flushStorage_16, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes are FIRST_CALL_TRANSACTION plus offsets 0 to 15, one per method; for example
         * sendLog uses offset 4. Both processes must be built with the same offsets, or a call
         * reaches a different method.
         */
        static final int TRANSACTION_sendEvent_3   = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_pageAppear_2   = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_pageDisappear_3   = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_updatePageProperties_4   = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_sendLog_5   = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_switchBackground_6   = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_switchForeground_7   = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_setGlobalProperties_8   = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_updateSessionProperties_9   = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_onSessionTimeout_10   = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_turnOnDebug_11   = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_setLogEnabled_12   = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_updateUserAccount_13   = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_flushLogs_14   = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_uploadLogs_15   = (IBinder.FIRST_CALL_TRANSACTION + 14);
        /**
         * Highest offset in use; a new method would take the next free one so existing codes keep
         * their meaning.
         */
        static final int TRANSACTION_flushStorage_16   = (IBinder.FIRST_CALL_TRANSACTION + 15);
    }

    /**
     * Sent as two 1/0 ints followed by two strings, in this order.
     */
    public void sendEvent(boolean aisPage, boolean aisUT, String aPageName, String aEventId)
    throws RemoteException;

    public void pageAppear(String aName)
    throws RemoteException;

    public void pageDisappear(String aName)
    throws RemoteException;

    public void updatePageProperties(String aName, String aKey, String aValue)
    throws RemoteException;

    /**
     * The map crosses the process boundary as parcel data, so the receiver gets a new HashMap
     * rather than the caller's object.
     */
    public void sendLog(Map aLogMap)
    throws RemoteException;

    public void switchBackground()
    throws RemoteException;

    public void switchForeground()
    throws RemoteException;

    public void setGlobalProperties(Map aGlobalProperties)
    throws RemoteException;

    public void updateSessionProperties(Map aGlobalProperties)
    throws RemoteException;

    /**
     * Carries no arguments; the request holds only the interface token.
     */
    public void onSessionTimeout()
    throws RemoteException;

    public void turnOnDebug(boolean turnOn)
    throws RemoteException;

    public void setLogEnabled(boolean turnOn)
    throws RemoteException;

    public void updateUserAccount(Map userInfo)
    throws RemoteException;

    public void flushLogs()
    throws RemoteException;

    public void uploadLogs()
    throws RemoteException;

    public void flushStorage()
    throws RemoteException;
}
