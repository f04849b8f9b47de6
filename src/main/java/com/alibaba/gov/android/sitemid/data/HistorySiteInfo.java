/*
 * Plain holder pairing a site code with its name.
 */
package com.alibaba.gov.android.sitemid.data;

public class HistorySiteInfo {
    public String code;
    public String name;
}
