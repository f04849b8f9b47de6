package com.ali.zw.mvp.jupiter.api.provider;

import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;

/**
 * 提供在请求特征url时，拦截请求，将UA赋值为指定值
 */
public interface IJupiterUAProvider extends IJupiterProvider {

    /**
     * 请求url匹配，符合的话给拦截赋值特殊ua放行
     */
    String getUA(String url);

}
