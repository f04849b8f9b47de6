package com.alibaba.gov.android.sitemid.manager;

import com.alibaba.gov.android.api.site.SiteModel;

import java.util.List;

public interface ISiteInfoManager {

    /**
     * Returns the saved site history, most recent first, one site list per entry.
     */
    List<List<SiteModel>> getSiteInfo();

    void saveSiteInfo(List<SiteModel> list);

    void saveLastSiteInfo(List<SiteModel> siteModelList);

    /**
     * @return  the site info list of the last access city.
     */
    List<SiteModel> getLastSiteInfo();

    void clearSiteInfo();
}
