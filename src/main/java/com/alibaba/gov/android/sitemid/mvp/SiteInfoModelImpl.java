/*
 * Looks up the proxy registered for the scene id in SiteProxyCenter and forwards the load to it.
 * If no proxy is registered for that scene, the call does nothing and the listener is never
 * invoked.
 */
package com.alibaba.gov.android.sitemid.mvp;

import com.alibaba.gov.android.sitemid.data.SiteParams;
import com.alibaba.gov.android.sitemid.helper.SiteProxyCenter;
import com.alibaba.gov.android.sitemid.siteproxy.ILoadSiteInfoProxy;

class SiteInfoModelImpl implements ISiteInfoModel {

    @Override
    public void getSiteInfo(String sceneId,
                            SiteParams siteParams,
                            ILoadSiteInfoProxy.OnDataLoadListener onDataLoadListener) {
        ILoadSiteInfoProxy proxy = SiteProxyCenter.getInstance().getProxy(sceneId);
        if (proxy != null) {
            proxy.loadData(siteParams, onDataLoadListener);
        }
    }
}
