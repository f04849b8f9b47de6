/*
 * Keeps a process-wide registry that maps scene ids to site-loading proxies, reached through a
 * lazily created singleton. Callers register a proxy under a scene id, then check for it, fetch it
 * or remove it by the same id. ArrayMap does no locking of its own.
 */
package com.alibaba.gov.android.sitemid.helper;

import android.content.pm.ApplicationInfo;
import android.util.ArrayMap;

import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.sitemid.siteproxy.ILoadSiteInfoProxy;

/**
 * 站点代理中心
 */
public class SiteProxyCenter {

    private ArrayMap<String, ILoadSiteInfoProxy> mMap = new ArrayMap<>();

    private SiteProxyCenter() {
    }

    public static SiteProxyCenter getInstance() {
        return SiteProxyCenterHolder.instance;
    }

    /**
     * Loaded only on the first getInstance call, so the instance is created lazily, and class
     * initialisation guarantees it is created once.
     */
    private static class SiteProxyCenterHolder {
        public static SiteProxyCenter instance = new SiteProxyCenter();
    }

    public boolean isRegister(String sceneId) {
        return mMap != null && mMap.containsKey(sceneId);
    }

    /**
     * Registering an id that is already present replaces the earlier proxy.
     */
    public void register(String sceneId, ILoadSiteInfoProxy proxy) {
        mMap.put(sceneId, proxy);
    }

    public void unRegister(String sceneId) {
        mMap.remove(sceneId);
    }

    /**
     * Returns null for a scene id that has no registered proxy.
     */
    public ILoadSiteInfoProxy getProxy(String sceneId) {
        return mMap.get(sceneId);
    }

    private void checkBuildInSiteProxy(String sceneId) {
        if (mMap.containsKey(sceneId)) {
            return;
        }
        if (SiteScene.SCENE_HOME.equals(sceneId)) {
        }
    }

    private boolean isDebug() {
        // Reads the debuggable flag from the application info; any exception during the lookup is
        // treated as not debuggable.
        boolean isDebug = false;
        try {
            ApplicationInfo info = ApplicationAgent.getApplication().getApplicationInfo();
            isDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            isDebug = false;
        }
        return isDebug;
    }
}
