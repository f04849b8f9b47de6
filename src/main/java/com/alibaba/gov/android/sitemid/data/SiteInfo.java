/*
 * Extends the site model with a parent code and child list.
 */
package com.alibaba.gov.android.sitemid.data;

import com.alibaba.gov.android.api.site.SiteModel;

import java.util.List;

public class SiteInfo extends SiteModel {
    public String parentCode;
    public List<SiteModel> list;
}
