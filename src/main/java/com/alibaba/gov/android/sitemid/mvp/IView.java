/*
 * Contract for a site screen: updateView receives the loaded site together with its parent level,
 * and getSiteInfo takes parameters for a new request.
 */
package com.alibaba.gov.android.sitemid.mvp;

import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.sitemid.data.SiteInfo;
import com.alibaba.gov.android.sitemid.data.SiteParams;

import java.util.List;

public interface IView {

    void updateView(List<SiteModel> parentSiteInfo, SiteInfo siteInfo);

    void getSiteInfo(SiteParams siteParams);

}
