/*
 * Shared string constants for the page activity code: event names wrapped in underscores, values
 * for the request type, a request URL key, and two portal API paths. REQUEST_TYPE_SITE_CHANGE is
 * the refresh type that SiteSwitchEventSubscriber puts into a RefreshPageEvent.
 */
package com.alibaba.tesseract.page.activity;

/**
 * SINGLE_PAGE_REQUEST_API already ends in "?", so its query parameters are appended directly.
 * MULTI_PAGE_REQUEST_API has no "?", so callers that add a query must supply their own separator.
 */
public class Constants {
    /** 页面显示申请登录结构数据通知 **/
    public static final String LOGIN_RECEIVE = "_login_receive_";
    /** 页面显示回调事件 **/
    public static final String RESUME_REFRESH = "_appear_receive_";
    /** 页面标题 **/
    public static final String PAGE_TITLE = "_title_";
    /** 页面ID **/
    public static final String PAGE_ID = "pageId";
    /** 页面下拉刷新 **/
    public static final String PULL_REFRESH = "_pull_refresh_";
    /** 页面上划加载 **/
    public static final String LOAD_MORE = "_load_more_";
    /** 页面隐藏加载 **/
    public static final String HIDE_LOADING = "_hiddenLoading_";
    /** 隐藏顶部导航 **/
    public static final String HIDE_HEADER_BAR = "_hiddenBar_";
    /** 禁止页面滚动 **/
    public static final String FORBID_SCROLL = "_forbidScroll_";
    /** 页面垂直滚动事件 **/
    public static final String SCROLL_VERTICAL = "_vertical_scroll_";
    /** 页面调用了MGOP接口 **/
    public static final String MGOP_REQUEST = "_mgop_";

    /** 请求类型：下拉刷新 **/
    public static final String REQUEST_TYPE_PULL_FRESH = "request_pull_refresh";
    /** 请求类型：普通刷新 **/
    public static final String REQUEST_TYPE_NORMAL_REFRESH = "request_normal_refresh";
    /** 请求类型：加载 **/
    public static final String REQUEST_TYPE_LOAD = "request_load";
    /** 请求类型：加载更多 **/
    public static final String REQUEST_TYPE_LOAD_MORE = "request_load_more";
    /** 登录成功后请求 **/
    public static final String REQUEST_TYPE_LOGIN = "request_login";
    /** 页面重显示 **/
    public static final String REQUEST_TYPE_RESUME = "request_resume";
    /** 切换站点重新请求 **/
    public static final String REQUEST_TYPE_SITE_CHANGE = "request_site_change";
    /** 请求URL **/
    public static final String REQUEST_URL = "request_url";

    /** 单页面请求API **/
    public static final String SINGLE_PAGE_REQUEST_API = "/portal/athena/show?";
    /** 分页面请求API **/
    public static final String MULTI_PAGE_REQUEST_API = "/portal/athena/showMore";
}
