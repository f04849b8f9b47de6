/*
 * Static global state flags shared across the app; TemplateController sets sIsTemplateReq when it
 * requests the city template.
 */
package com.ali.zw.biz.main;

/**
 * 全局状态标记
 */
public class Constant {

    @Deprecated
    public static boolean sIsDefaultShowLocation;

    public static boolean sIsNewShowLocation;

    public static boolean sIsLogin;

    /**
     * 是否已请求过城市模板
     */
    public static boolean sIsTemplateReq;

    public static boolean startApp;


}
