/*
 * Holds one network resource's timing, size, status code and headers as public fields, and defines
 * its identity by only the resource URL and the page URL.
 */
package com.alibaba.ariver.tracedebug.bean;

import java.util.Map;

public class ResourceBean {
    public String url;
    public long startTime;
    public long endTime;
    public long size;
    public String type;
    public int code;
    public String pageUrl;
    public boolean responseFlag = false;
    public boolean finishFlag = false;
    public Map<String, String> header;

    /**
     * Two beans match when url and pageUrl are each equal or each null; times, size, code, flags
     * and headers are ignored, so two loads of one URL on one page share a single HashSet entry.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ResourceBean that = (ResourceBean) o;

        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        return pageUrl != null ? pageUrl.equals(that.pageUrl) : that.pageUrl == null;

    }

    @Override
    public int hashCode() {
        // Mixes only url and pageUrl, so it agrees with equals; a null field contributes 0.
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (pageUrl != null ? pageUrl.hashCode() : 0);
        return result;
    }
}
