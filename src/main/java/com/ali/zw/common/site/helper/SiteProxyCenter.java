/*
 * Single process-wide registry mapping scene tags to ILoadSiteInfoProxy instances. Callers
 * register a proxy under a tag, look it up with getProxy, and remove it with unRegister.
 */
package com.ali.zw.common.site.helper;

import android.util.ArrayMap;

import com.ali.zw.common.site.siteproxy.ILoadSiteInfoProxy;

public class SiteProxyCenter {

    /**
     * A later register with the same tag replaces the earlier proxy.
     */
    private ArrayMap<String, ILoadSiteInfoProxy> mMap = new ArrayMap<>();


    /**
     * The instance is created once, when this holder class is first loaded by the first
     * getInstance call.
     */
    private static class SiteProxyCenterHolder {
        public static SiteProxyCenter instance = new SiteProxyCenter();
    }

    private SiteProxyCenter() {

    }

    public static SiteProxyCenter getInstance() {
        return SiteProxyCenterHolder.instance;
    }

    public boolean isRegister(String tag) {
        return mMap != null && mMap.containsKey(tag);
    }

    public void register(String tag, ILoadSiteInfoProxy proxy) {
        mMap.put(tag, proxy);
    }

    public void unRegister(String tag) {
        mMap.remove(tag);
    }

    /**
     * Returns null when no proxy is registered for the tag.
     */
    public ILoadSiteInfoProxy getProxy(String tag) {
        checkBuildInSiteProxy(tag);
        return mMap.get(tag);
    }

    /**
     * Returns at once if the tag is registered. For SCENE_HOME it adds nothing, so an unregistered
     * tag still yields null from getProxy.
     */
    private void checkBuildInSiteProxy(String tag) {
        if (mMap.containsKey(tag)) {
            return;

        }
        if (SiteScene.SCENE_HOME.equals(tag)) {
            // No built-in proxy is registered for this scene.
        }
    }
}
