/*
 * Singleton that fetches the IZWMonitor service when it is created and keeps that service's
 * user-operation API. Click and exposure traces do nothing when that API is absent; custom events
 * go straight to the service. It also builds attribute maps for reporting request errors and holds
 * the attribute keys and page event names they use.
 */
package com.alibaba.zjzwfw.monitor;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.gov.android.api.zwmonitor.IUserOperationApi;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.aliyun.atm.analytics.ATMEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 监控
 */

public class ZWMonitor {
    /**
     * Created on first getInstance and never rebuilt, so whatever the service lookup returned at
     * that moment lasts for the process.
     */
    private static ZWMonitor INSTANCE;
    /**
     * Field initializers run before the constructor body, so the lookup is done by the time the
     * constructor tests monitor.
     */
    private IZWMonitor monitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());

    public static ZWMonitor getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ZWMonitor();
        }
        return INSTANCE;
    }

    private IUserOperationApi userOperationApi;

    private ZWMonitor() {
        // With no service, userOperationApi stays null and every click or exposure trace returns
        // early.
        if (monitor != null)
            userOperationApi = monitor.getUserOperationApi();
    }

    /**
     * trace click button event
     * @param pageName
     * @param eventCode
     * @param attributes
     */
    public void traceClickEvent(String pageName, String eventCode, HashMap<String,String> attributes) {
        if (userOperationApi == null) {
            return;
        }
        userOperationApi.click(pageName, eventCode, attributes);
    }

    /**
     * trace exposure event
     * @param pageName
     * @param eventCode
     * @param attributes
     */
    public void traceExposureEvent(String pageName, String eventCode, HashMap<String,String> attributes) {
        if (userOperationApi == null) {
            return;
        }
        userOperationApi.exposure(pageName, eventCode, attributes);
    }

    /**
     * trace custom event
     * @param code
     * @param eventName
     * @param params
     */
    public void traceCustomEvent(String code, String eventName, Map<String, String> params) {
        // There is no null guard here, unlike the click and exposure methods: if the service
        // lookup failed, this call throws a NullPointerException.
        monitor.traceCustomEvent(code, eventName, params);
    }


    /**
     * 构造用于上报接口错误的参数
     *
     * @param variables  接口请求变量
     * @param code       接口返回的errorcode
     * @param errMessage 接口返回的errormessage
     * @return
     */
    public Map<String, String> buildErrorParams(@NonNull Map<String, String> variables,
                                                       @NonNull String code,
                                                       String errMessage) {
        // Copies variables so the caller's map is not changed. For example, {"id":"7"} with code
        // "500" and an empty message gives {"id":"7","ErrorCode":"500"}; with message "timeout" it
        // also gets "ErrorMessage":"timeout". An existing ErrorCode entry is overwritten.
        Map<String, String> map = new HashMap<>(variables);
        map.put(ERROR_CODE, code);
        if (!TextUtils.isEmpty(errMessage)) {
            map.put(ERROR_MSG, errMessage);
        }
        return map;
    }

    /**
     * These keys are static but not final, so buildErrorParams uses whatever ERROR_CODE and
     * ERROR_MSG hold at the time it runs.
     */
    public static String PAGE_NAME = "PageName";
    public static String PAGE_ID = "PageId";
    public static String EVENT_NAME = "EventName";
    public static String PAGE_TITLE = "title";
    public static String ERROR_MSG = "ErrorMessage";

    public static String ERROR_CODE = "ErrorCode";

    public static String ERROR_NETWORK_LOAD_FAIL = "NETWORK_LOAD_FAIL";
    public static String ERROR_PARSING_FAILED_FORMAT = "PARSING_FAILED_FORMAT";


    public static String PAGE_LOAD = "Page_Load";
    public static String PAGE_EVENT = "Page_Event";
    /**
     * Evaluates to "Page_Event_Failure" during class initialization; reassigning PAGE_EVENT later
     * does not update it.
     */
    public static String PAGE_EVENT_FAIL = PAGE_EVENT + "_Failure";

    /**
     * These evaluate to "Page_Load_Error", "Page_Load_Success" and "Page_Load_Complete" during
     * class initialization.
     */
    public static String PAGE_LOAD_ERROR = PAGE_LOAD + "_Error";
    public static String PAGE_LOAD_SUCCESS = PAGE_LOAD + "_Success";
    public static String PAGE_LOAD_COMPLETE = PAGE_LOAD + "_Complete";

    /**
     * Replaces null attributes with an empty map, so the ATMEvent always gets a non-null attribute
     * map.
     */
    private ATMEvent buildEvent(int eventType, String pageName, String eventName, Map<String, String> attributes) {
        if (attributes == null) {
            attributes = new HashMap<>();
        }
        return new ATMEvent(eventType, pageName, eventName, attributes);
    }
}
