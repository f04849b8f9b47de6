package com.ali.zw.mvp.jupiter.api.provider;

import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;

/**
 * android侧往h5侧注入js，是一个全量js字符串
 */
public interface IJupiterInjectJSProvider extends IJupiterProvider {

    /**
     * 往h5注入js，全量js
     */
    String getJS();

}
