/*
 * Model contract: loads site data for a site code and parameters and delivers the result through a
 * callback.
 */
package com.ali.zw.common.site.mvp;

import com.ali.zw.common.site.data.SiteParams;
import com.ali.zw.common.site.siteproxy.ILoadSiteInfoProxy;

public interface ISiteInfoModel {
    /**
     * 获取站子切换信息model层的操作
     *
     * @param siteCode 站子code
     * @param onDataLoadListener 获取数据的监听
     */
    void getSiteInfo(String siteCode, SiteParams params, ILoadSiteInfoProxy.OnDataLoadListener onDataLoadListener);
}
