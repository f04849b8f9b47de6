/*
 * Holds the name and code of a site as public fields.
 */
package com.ali.zw.common.site.data;

public class HistorySiteInfo {
    public  String name;
    public  String code;
}
