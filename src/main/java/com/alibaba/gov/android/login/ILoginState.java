package com.alibaba.gov.android.login;

import com.alibaba.fastjson.JSON;

/**
 * 登录所需参数，返回的参数等
 */
public interface ILoginState {
    /**
     * JS解析所需数据
     */
    JSON toJSParserJSON();
}
