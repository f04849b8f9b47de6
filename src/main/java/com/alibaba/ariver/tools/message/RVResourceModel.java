/*
 * Holds one snapshot of a network resource request for the tools layer: the page that made it, the
 * request URL, method, response size, status code, headers, timestamp, a state string and whether
 * it was served locally. Instances are made only through the nested Builder, and the private
 * constructor copies the builder's values field by field. After build, only size and the local
 * flag can still change, through their setters. The page type is never set directly;
 * Builder.pageUrl derives it from whether the page URL is a vhost URL, so it stays null when
 * pageUrl is never called.
 */
package com.alibaba.ariver.tools.message;

import android.support.annotation.Keep;

import com.alibaba.ariver.tools.biz.RVToolsUrlHelper;

import java.io.Serializable;
import java.util.Map;

/**
 * <p>
 * 网络请求响应信息的封装类
 * </p>
 */
@Keep
public class RVResourceModel implements Serializable {
    /**
     * Values meant for the state field; the builder accepts any string, so nothing here limits
     * state to these three.
     */
    public static final String STATE_START = "start";
    public static final String STATE_RESPONSE = "response";
    public static final String STATE_FINISH = "finish";

    /**
     * Tiny App
     */
    public static final String PAGE_TYPE_TINY = "tiny";
    /**
     * H5 App
     */
    public static final String PAGE_TYPE_H5 = "h5";

    private String pageUrl;
    private String url;
    private String method;

    private long size;

    private int statusCode;

    /**
     * Holds the very map reference handed to the builder, so later changes to that map show
     * through getHeaders.
     */
    private Map<String, String> headers;

    private long timeStamp;

    private String state;

    /**
     * The builder has no method that assigns this flag, so it is false after build until setLocal
     * is called.
     */
    private boolean isLocal;

    /**
     * PAGE_TYPE_TINY or PAGE_TYPE_H5 once Builder.pageUrl has run, otherwise null.
     */
    private String pageType;

    /**
     * Private, so the Builder is the only way to create an instance.
     */
    private RVResourceModel(Builder builder) {
        this.pageUrl = builder.pageUrl;
        this.url = builder.url;
        this.method = builder.method;
        this.size = builder.size;
        this.statusCode = builder.statusCode;
        this.headers = builder.headers;
        this.timeStamp = builder.timeStamp;
        this.state = builder.state;
        this.pageType = builder.pageType;
        this.isLocal = builder.isLocal;
    }

    @Override
    public String toString() {
        // Lists every field; null references print as the text null, and headers use the map's own
        // toString.
        return "RVResourceModel{"
                + "pageUrl='"
                + pageUrl + '\''
                + ", url='"
                + url + '\''
                + ", method='"
                + method + '\''
                + ", size="
                + size
                + ", statusCode="
                + statusCode
                + ", headers="
                + headers
                + ", timeStamp="
                + timeStamp
                + ", isLocal="
                + isLocal
                + ", state='"
                + state + '\''
                + ", pageType='"
                + pageType + '\''
                + '}';
    }

    /**
     * 获得当前页面的url
     *
     * @return 当前页面的url
     */
    public String getPageUrl() {
        return pageUrl;
    }

    /**
     * 获得当前接口的url
     *
     * @return 当前接口的url
     */
    public String getUrl() {
        return url;
    }

    /**
     * 获得当前接口的请求方式
     *
     * @return 当前接口的请求方式
     */
    public String getMethod() {
        return method;
    }

    /**
     * 获得当前接口的返回数据大小
     *
     * @return 当前接口的返回数据大小
     */
    public long getSize() {
        return size;
    }

    /**
     * 获得当前接口返回的状态码
     *
     * @return 当前接口返回的状态码
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * 获得当前接口返回的头信息
     *
     * @return 当前接口返回的头信息
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * 获得当前接口的时间戳
     *
     * @return 当前接口的时间戳
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * 当前接口调用结果是否是来自本地
     *
     * @return 调用结果是否是来自本地
     */
    public boolean isLocal() {
        return isLocal;
    }

    /**
     * 获取当前接口调用的状态
     *
     * @return 获取当前接口调用的状态
     */
    public String getState() {
        return state;
    }

    /**
     * h5 tiny
     *
     * @return 页面类型
     */
    public String getPageType() {
        return pageType;
    }

    /**
     * Unlike most fields, size can still be changed after build.
     */
    public void setSize(long size) {
        this.size = size;
    }

    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    /**
     * Network Info Builder
     */
    public static final class Builder {
        private String pageUrl;
        private String url;
        private String method;
        private long size;
        private int statusCode;
        private Map<String, String> headers;
        private long timeStamp;
        private boolean isLocal;
        private String state;
        private String pageType;

        public Builder() {
        }

        /**
         * Sets the page URL and derives pageType from it: a URL that RVToolsUrlHelper.isVhostUrl
         * accepts gives PAGE_TYPE_TINY, and any other gives PAGE_TYPE_H5. Calling it again
         * overwrites both values.
         */
        public Builder pageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
            if (RVToolsUrlHelper.isVhostUrl(pageUrl)) {
                this.pageType = PAGE_TYPE_TINY;
            } else {
                this.pageType = PAGE_TYPE_H5;
            }
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder size(long size) {
            this.size = size;
            return this;
        }

        public Builder statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder timeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public Builder state(String state) {
            this.state = state;
            return this;
        }

        /**
         * The builder stays usable after this, so several models can be built from it, and all of
         * them share the same headers map reference.
         */
        public RVResourceModel build() {
            return new RVResourceModel(this);
        }
    }
}
