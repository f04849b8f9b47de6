/*
 * Contract for fetching site data for a scene id and its parameters, with the result delivered
 * through the given listener.
 */
package com.alibaba.gov.android.sitemid.mvp;

import com.alibaba.gov.android.sitemid.data.SiteParams;
import com.alibaba.gov.android.sitemid.siteproxy.ILoadSiteInfoProxy;

public interface ISiteInfoModel {

    void getSiteInfo(String sceneId,
                     SiteParams siteParams,
                     ILoadSiteInfoProxy.OnDataLoadListener onDataLoadListener);

}
