/*
 * Presenter contract: requests site data for a code and parameters.
 */
package com.ali.zw.common.site.mvp;

import com.ali.zw.common.site.data.SiteParams;

public interface ISiteInfoPresenter {
    /**
     * 业务相关操作
     */
    void getData(String siteCode, SiteParams params);
}
