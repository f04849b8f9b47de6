/*
 * Event payload carrying site code, site name, parent site name.
 */
package com.alibaba.gov.android.sitemid.event;

public class GlobalSiteChangeEvent {

    public String parentSiteName;
    public String siteName;

    public String siteCode;//站点编码
}
