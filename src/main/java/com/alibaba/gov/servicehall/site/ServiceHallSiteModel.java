package com.alibaba.gov.servicehall.site;

import com.alibaba.gov.android.api.site.SiteModel;

/**
 * A SiteModel subtype holding public district fields, plus an extra metaCode.
 */
public class ServiceHallSiteModel extends SiteModel {

    public String name;
    public String code;
    public String adCode;
    public boolean isLeaf;
    public String metaCode;
}
