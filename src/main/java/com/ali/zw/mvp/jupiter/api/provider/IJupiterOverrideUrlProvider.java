package com.ali.zw.mvp.jupiter.api.provider;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;

/**
 * 拦截请求，并根据请求地址返回处理结果
 */
public interface IJupiterOverrideUrlProvider extends IJupiterProvider {

    /**
     * 拦截请求，并根据请求地址类型返回处理结果，返回为true则不需要页面继续加载
     */
    boolean shouldOverrideUrlLoading(final String url, Page page);

}
