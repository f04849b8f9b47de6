package com.ali.zw.mvp.jupiter.api.provider;

import com.ali.zw.mvp.jupiter.api.provider.bean.WebResourceResponseWrap;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;

/**
 * 对h5请求进行拦截，并返回预置内容
 */
public interface IJupiterInterceptRequestProvider extends IJupiterProvider {

    /**
     * 对请求进行拦截并返回预置内容
     *
     * @return 返回null则直接放行，否则使用WebResourceResponseWrap 包裹返回
     */
    WebResourceResponseWrap getResponse(String url, String method);

}
