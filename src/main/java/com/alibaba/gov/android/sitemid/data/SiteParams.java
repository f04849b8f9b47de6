/*
 * Plain holder carrying a single site code value.
 */
package com.alibaba.gov.android.sitemid.data;

public class SiteParams {
    public String code;
}
