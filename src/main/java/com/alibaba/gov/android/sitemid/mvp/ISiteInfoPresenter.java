/*
 * Presenter entry point that requests site data for a scene id and its parameters.
 */
package com.alibaba.gov.android.sitemid.mvp;

import com.alibaba.gov.android.sitemid.data.SiteParams;

public interface ISiteInfoPresenter {

    void getData(String sceneId, SiteParams siteParams);

}
