/*
 * Public-field holder for the MIME type, encoding and body stream of a preset response. The stream
 * is stored as given and is never read or closed here.
 */
package com.ali.zw.mvp.jupiter.api.provider.bean;

import java.io.InputStream;

/**
 * 拦截请求的返回结果包装
 */
public class WebResourceResponseWrap {
    public String mMimeType;
    public String mEncoding;
    public InputStream mInputStream;

    public WebResourceResponseWrap(String mMimeType, String mEncoding, InputStream mInputStream) {
        this.mMimeType = mMimeType;
        this.mEncoding = mEncoding;
        this.mInputStream = mInputStream;
    }
}
