/*
 * Default model that hands loading to the proxy registered in SiteProxyCenter for the given site
 * code.
 */
package com.ali.zw.common.site.mvp;

import com.ali.zw.common.site.data.SiteParams;
import com.ali.zw.common.site.helper.SiteProxyCenter;
import com.ali.zw.common.site.siteproxy.ILoadSiteInfoProxy;

class SiteInfoModelImpl implements ISiteInfoModel {
    @Override
    public void getSiteInfo(String siteCode, SiteParams params, ILoadSiteInfoProxy.OnDataLoadListener onDataLoadListener) {
        ILoadSiteInfoProxy proxy = SiteProxyCenter.getInstance().getProxy(siteCode);
        // With no proxy for the code nothing loads and the listener is never called.
        if (proxy != null) {
            proxy.loadData(params, onDataLoadListener);
        }
    }
}
