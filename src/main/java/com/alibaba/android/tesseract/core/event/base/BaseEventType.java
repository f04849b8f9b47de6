/*
 * Defines the string identifiers that event "type" values are compared against. They cover
 * tracking, navigation, dialing, toasts, popups, messages, requests, server and router events,
 * loading indicators and asynchronous refresh; BaseEventSubscribeUtil maps four of them to
 * subscriber classes.
 */
package com.alibaba.android.tesseract.core.event.base;

public class BaseEventType  {
    public static final String EVENT_TYPE_USER_TRACK = "userTrack";
    public static final String EVENT_TYPE_OPEN_URL = "openURL";
    public static final String EVENT_TYPE_OPEN_URL_RESULT = "openUrlResult";
    public static final String EVENT_TYPE_PHONE_CALL = "phoneCall";

    public static final String EVENT_TYPE_COMMON_TOAST = "toast";
    public static final String EVENT_TYPE_COMMON_POP = "popupSelect";
    public static final String EVENT_TYPE_COMMON_DISMISS_POP = "dismissPop";
    public static final String EVENT_TYPE_COMMON_POST_MESSAGE_EVENT = "postMessage";
    public static final String EVENT_TYPE_COMMON_REQUEST = "request";
    public static final String EVENT_TYPE_COMMON_SERVER_EVENT = "serverEvent";
    public static final String EVENT_TYPE_COMMON_ROUTER_EVENT = "routerEvent";

    /**
     * These two values use snake_case, unlike the camelCase ones above, so type strings must match
     * that spelling exactly.
     */
    public static final String EVENT_TYPE_COMMON_SHOW_LOADING = "show_loading";
    public static final String EVENT_TYPE_COMMON_HIDE_LOADING = "hide_loading";
    public static final String EVENT_TYPE_ASYNC_REFRESH = "asyncRefresh";

}
