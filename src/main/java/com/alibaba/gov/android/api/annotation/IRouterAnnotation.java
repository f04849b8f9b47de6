/*
 * Declares a source of route mappings, returned as a string-to-string map, plus an init hook.
 */
package com.alibaba.gov.android.api.annotation;

import java.util.Map;

public interface IRouterAnnotation {
    /**
     * 获取路由信息
     */
    Map<String, String> getRouterInfo();

    void init();
}
