/*
 * Holds one shared, mutable, process-wide route map in a static HashMap, which is not
 * synchronized.
 */
package com.alibaba.gov.android.api.annotation;

import java.util.HashMap;
import java.util.Map;

/**
 * 路由注解辅助类
 */
public class RouterAnnotationHelper {

    public static final Map<String, String> sRouterInfo = new HashMap<>();
}
