/*
 * Event fields holding the chosen site's code and name, and its parent site's name.
 */
package com.ali.zw.common.site.event;

public class GlobalSiteChangeEvent {

    public String parentSiteName;
    public String siteName;
    public String siteCode;
}
