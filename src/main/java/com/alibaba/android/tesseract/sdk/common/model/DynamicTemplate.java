package com.alibaba.android.tesseract.sdk.common.model;

import java.util.Set;

/**
 * A template named in the page's "container" list: name, version, download url and the
 * component types it renders.
 */
public class DynamicTemplate {
    public String name;
    public String version;
    public String url;
    public String md5;
    public String containerType;
    public Set<String> type;

    @Override
    public String toString() {
        return "DynamicTemplate{name=" + name + ", version=" + version + ", containerType=" + containerType + ", type=" + type + "}";
    }
}
