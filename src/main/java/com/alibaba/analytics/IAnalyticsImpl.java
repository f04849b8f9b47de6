/*
 * Serves the AIDL analytics calls in the receiving process by forwarding each one to other
 * components, mostly the object returned by com.alibaba.analytics.core.b_2.a(). Every method
 * catches Throwable and passes it to h.a, so no error travels back over Binder and the declared
 * RemoteException is never thrown here. sendLog takes the longest path: it may first init the core
 * with AnalyticsMgr's application, then filters the map through i.a_6().a. dispatchLog then hands
 * an accepted map to the handler from AnalyticsMgr.a(), or builds a 301 event and an a_2 record
 * instead.
 */
package com.alibaba.analytics;

import android.os.RemoteException;

import com.alibaba.analytics.a.h;
import com.alibaba.analytics.core.a.i;
import com.alibaba.analytics.core.d.g;
import com.alibaba.analytics.event.m;
import com.alibaba.analytics.event.n;
import com.ut.mini.b.a.b;
import com.ut.mini.b.a.d;

import java.util.HashMap;
import java.util.Map;

public class IAnalyticsImpl extends IAnalyticsAidlInterface.Stub {
    @Override
    public void sendEvent(boolean aisPage, boolean aisUT, String aEventId, String aArgKeys) throws RemoteException {
        try {
            {
                com.ut.mini.b.a.a_2 record = null;
                if (aisPage) {
                    record = new d(aEventId, aArgKeys);
                }
                else {
                    record = new b(aEventId, aArgKeys, aisUT);
                }
                com.alibaba.analytics.core.b_2.a().a(record);
            }
        } catch (Throwable e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        }
    }

    @Override
    public void pageAppear(String aName) throws RemoteException {
        try {
            com.alibaba.analytics.core.b_2.a().a(aName);
        } catch (VerifyError e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        } catch (Throwable e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        }
    }

    @Override
    public void pageDisappear(String aName) throws RemoteException {
        try {
            com.alibaba.analytics.core.b_2.a().c(aName);
        } catch (VerifyError e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        } catch (Throwable e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        }
    }

    @Override
    public void updatePageProperties(String aName, String aKey, String aValue) throws RemoteException {
        try {
            com.alibaba.analytics.core.b_2.a().a(aName, aKey, aValue);
        } catch (VerifyError e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        } catch (Throwable e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        }
    }

    @Override
    public void sendLog(Map aLogMap) throws RemoteException {
        try {
            // When g() returns false, the core is initialized with AnalyticsMgr's application
            // before the map is examined, so this runs even when the map is null.
            if (!com.alibaba.analytics.core.b_2.a().g()) {
                com.alibaba.analytics.core.b_2.a().init(AnalyticsMgr.getApplication());
            }

            if (aLogMap != null) {
                // Only maps that i.a_6().a accepts are dispatched; the others go to h.d along with
                // the tag and the map.
                if (i.a_6().a(aLogMap)) {
                    dispatchLog(aLogMap);
                }
                else {
                    h.d("log discard", "aLogMap", aLogMap);
                }
            }
        } catch (VerifyError e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        } catch (Throwable e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        }
    }

    /**
     * The raw Map from sendLog is taken as Map<String, String> with no check of entry types.
     */
    private void dispatchLog(Map<String, String> aLogMap) {
        if (aLogMap != null) {
            b_2 handler = AnalyticsMgr.a();
            // When AnalyticsMgr.a() returns a handler, the map goes only to handler.e and the
            // local path below is skipped.
            if (handler != null) {
                handler.e(aLogMap);
            }
            else {
                // The 301 event gets its own HashMap copy, so it holds a different map object from
                // the one wrapped into a_2 below.
                if (com.alibaba.analytics.event.d.a().b(301)) {
                    Map mapCopy = new HashMap<>();
                    mapCopy.putAll(aLogMap);
                    m mEvent = n.a(301, mapCopy);
                    com.alibaba.analytics.event.d.a().a(mEvent);
                }

                // Runs whether or not the 301 event was posted.
                com.alibaba.analytics.core.model.a_2 log = new com.alibaba.analytics.core.model.a_2(aLogMap);
                com.alibaba.analytics.core.e.d.a().a_6().a(log);
            }
        }
    }

    @Override
    public void switchBackground() throws RemoteException {
        try {
            h.d("IAnalyticsImpl", "onSwitchBackground");
            // Background and foreground differ only in the flag passed to
            // com.alibaba.analytics.a.b.e.
            com.alibaba.analytics.a.b.e(false);
        } catch (VerifyError e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        } catch (Throwable e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        }
    }

    @Override
    public void switchForeground() throws RemoteException {
        try {
            h.d("IAnalyticsImpl", "onSwitchForeground");
            com.alibaba.analytics.a.b.e(true);
        } catch (VerifyError e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        } catch (Throwable e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        }
    }

    @Override
    public void setGlobalProperties(Map aLogMap) throws RemoteException {
        try {
            // Builds a fresh map from the current a_8() values and then adds the incoming entries,
            // so incoming keys win. With current {x=1, y=2} and incoming {y=3}, d receives {x=1,
            // y=3}. Either map may be null.
            Map<String, String> allProperties = com.alibaba.analytics.core.b_2.a().a_8();
            
            Map<String, String> properties = new HashMap<String,String>();
            if(allProperties != null){
            	properties.putAll(allProperties);
            }
            if(aLogMap != null){
            	properties.putAll(aLogMap);
            }
            
            com.alibaba.analytics.core.b_2.a().d(properties);
        } catch (VerifyError e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        } catch (Throwable e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        }

    }

    @Override
    public void updateSessionProperties(Map aLogMap) throws RemoteException {
        try {
            // Unlike setGlobalProperties, the incoming map goes to d as it is, with no merge and
            // no null check here.
            com.alibaba.analytics.core.b_2.a().d(aLogMap);
        } catch (VerifyError e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        } catch (Throwable e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        }

    }

    @Override
    public void onSessionTimeout() throws RemoteException {
        try {
            h.d("IAnalyticsImpl", "sessionTimeOut");
            // c_4 runs first, and then an empty map goes through updateSessionProperties, so d
            // receives an empty map on each timeout.
            g.a().c_4();
            updateSessionProperties(new HashMap<String,String>());
        } catch (VerifyError e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        } catch (Throwable e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        }
    }

    @Override
    public void turnOnDebug(boolean turnOn) throws RemoteException{
        try {
            // Both b_2.a().b and h.b receive the flag, whereas setLogEnabled below calls only h.b.
            com.alibaba.analytics.core.b_2.a().b(turnOn);
            h.b(turnOn);
        } catch (Throwable e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        }
    }

    @Override
    public void setLogEnabled(boolean enabled) throws RemoteException {
        try {
            h.b(enabled);
        } catch (Throwable e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        }
    }

    @Override
    public void updateUserAccount(Map userInfo) throws RemoteException {
        try {
            com.alibaba.analytics.core.b_2.a().b(userInfo);
        } catch (Throwable e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        }
    }

    @Override
    public void flushLogs() throws RemoteException {
        try {
            com.alibaba.analytics.core.b_2.a().e_4();
        } catch (Throwable e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        }
    }

    @Override
    public void uploadLogs() throws RemoteException {
        try {
            com.alibaba.analytics.core.f.a_2.a().E();
        } catch (Throwable e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        }
    }

    @Override
    public void flushStorage() throws RemoteException {
        try {
            com.alibaba.analytics.core.e.d.a().a_6().m();
        } catch (Throwable e) {
            h.a("IAnalyticsImpl", e, new Object[0]);
        }
    }
}
