package com.ali.zw.jupiter.message;

import com.alibaba.ariver.app.api.Page;

/**
 * Asks the render of currentPage to load targetUrl.
 */
public class LoadUrlEvent {

    public final Page currentPage;
    public final String targetUrl;

    public LoadUrlEvent(Page currentPage, String targetUrl) {
        this.currentPage = currentPage;
        this.targetUrl = targetUrl;
    }

    @Override
    public String toString() {
        return "LoadUrlEvent{currentPage=" + currentPage + ", targetUrl=" + targetUrl + '}';
    }
}
