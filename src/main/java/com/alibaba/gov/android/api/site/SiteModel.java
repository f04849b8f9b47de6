/*
 * Public-field record of one site: name, codes, level and selection flags.
 */
package com.alibaba.gov.android.api.site;

/**
 * 站点信息
 */
public class SiteModel {

    public String name;
    public String code;
    public String adCode;

    public int level;
    public boolean disable;
    public boolean isDefault;
    public boolean isLeaf;

}
