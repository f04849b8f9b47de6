package com.ali.zw.common.site.manager;

import com.ali.zw.common.site.data.SiteInfo;

import java.util.List;

/**
 * 浙里办站子信息管理
 * 获取站子管理
 */
public interface ISiteInfoManager {
    /**
     * 获取所有站子切换相关信息
     */
    List<List<SiteInfo.SiteInfoItem>> getSiteInfo();

    /**
     * 保存所有的站子切换信息
     */
    void saveSiteInfo(List<SiteInfo.SiteInfoItem> siteInfo);

    /**
     * 保存上一次站子切换的信息
     */
    void saveLastSiteInfo(List<SiteInfo.SiteInfoItem> siteInfo);

    /**
     * 获取上一次站子切换的信息
     */
    List<SiteInfo.SiteInfoItem> getLastSiteInfo();

    /**
     * 清空站子切换信息
     */
    void clearSiteInfo();
}
