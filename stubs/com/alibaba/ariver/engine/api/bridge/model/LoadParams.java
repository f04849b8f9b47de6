// Stand-in for the Ariver mini-program container SDK (closed): what a render loads: the page url.
package com.alibaba.ariver.engine.api.bridge.model;

public class LoadParams {
    public String url;

    public LoadParams(String url) {
        this.url = url;
    }
}
