/*
 * Contract for a per-site data source: it delivers SiteInfo through OnDataLoadListener, supplies
 * the initial city and province codes, and is told which site path the user selected.
 */
package com.ali.zw.common.site.siteproxy;

import com.ali.zw.common.site.data.SiteInfo;
import com.ali.zw.common.site.data.SiteParams;

import java.util.List;

/**
 * 获取站子信息的代理类
 */
public interface ILoadSiteInfoProxy {

    /**
     * 获取站子信息的数据
     */
    void loadData(SiteParams params, OnDataLoadListener listener);

    /**
     * site初始化的站子code
     */
    String initialCityCode();

    /**
     * 省级别的code
     */
    String provinceCode();

    /**
     * 当前切换站
     */
    void onSiteSelected(List<SiteInfo.SiteInfoItem> selectedSiteInfoItem);

    /**
     * 获取数据对应的listener
     */
    public interface OnDataLoadListener {
        public void onDataLoaded(SiteInfo siteInfo);
    }
}
