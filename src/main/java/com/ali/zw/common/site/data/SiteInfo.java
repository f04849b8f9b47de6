/*
 * Site record with its codes, flags and a list of child SiteInfoItem entries, all public fields.
 */
package com.ali.zw.common.site.data;

import java.util.List;

public class SiteInfo {

    public String adCode;
    public String orgCode;
    public String isvWebId;
    public String name;
    public String code;
    public String parentCode;
    public int id;
    public boolean disable;
    public boolean hasChildren;
    public boolean isDefault;

    public List<SiteInfoItem> list;

    /**
     * Same fields as the outer record plus isLeaf. SiteAdapter reads isLeaf only when hasChildren
     * is false.
     */
    public static class SiteInfoItem {
        public String adCode;
        public String orgCode;
        public String isvWebId;
        public String name;
        public String code;
        public String parentCode;
        public int id;
        public boolean disable;
        public boolean hasChildren;
        public boolean isDefault;
        public boolean isLeaf;
    }
}
