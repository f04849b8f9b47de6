package com.alibaba.gov.android.sitemid.siteproxy;

import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.sitemid.data.SiteInfo;
import com.alibaba.gov.android.sitemid.data.SiteParams;

import java.util.List;

public interface ILoadSiteInfoProxy {

    void loadData(SiteParams siteParams, OnDataLoadListener onDataLoadListener);

    /**
     * Receives the site path chosen by the user.
     */
    void onSiteSelected(List<SiteModel> siteModels);

    /**
     * City code to compare against the located city.
     */
    String initialCityCode();

    interface OnDataLoadListener {

        /**
         *
         * @param parentSiteInfo   this args means the parent site info of site when you clicked,
         *                         if you clicked province, this args means all country site info.
         *
         * @param siteInfo  this args means site info when you clicked.
         */
        void onDataLoaded(List<SiteModel> parentSiteInfo, SiteInfo siteInfo);
    }

}
