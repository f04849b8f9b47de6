/*
 * Turns user-operation callbacks (app launch, page enter and leave, exposure, click) into ATM
 * events sent through the ATMHelper singleton. App launch, page enter, exposure and click are also
 * mirrored to the debug tool service when it is registered. Page, exposure and click calls with an
 * empty page name, or an empty action name, return without sending anything. Exposure and click
 * build events through buildEvent with a fixed event id, the page name, and the action name as the
 * event code.
 */
package com.alibaba.gov.android.zwmonitor.mock;

import android.text.TextUtils;

import com.alibaba.gov.android.api.debug.IDebugToolService;
import com.alibaba.gov.android.api.zwmonitor.IUserOperationApi;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.zwmonitor.ATMHelper;
import com.alibaba.gov.android.zwmonitor.consumer.DebugToolInfoFormatter;
import com.aliyun.atm.analytics.ATMEvent;

import java.util.HashMap;
import java.util.Map;

public class MockUserOperationApi implements IUserOperationApi {
    /**
     * Event id used by click; exposure uses EVENT_ID_EXPOSURE below.
     */
    protected static final int EVENT_ID_CLICK = 2101;
    /**
     * 控件曝光**
     */
    protected static final int EVENT_ID_EXPOSURE = 2201;
    /**自定义**/
    protected static final int EVENT_ID_CUSTOM = 65505;

    /**
     * Singleton captured at construction and shared with the other mock classes.
     */
    private ATMHelper atmHelper = ATMHelper.getInstance();

    @Override
    public void appIn(HashMap<String, String> bizInfo) {
        ATMEvent event = new ATMEvent();
        // bizInfo is set as the event args unchanged; the launch event uses id 1013 and code
        // appLaunch.
        event.setEventArgs(bizInfo);
        event.setEventCode("appLaunch");
        event.setEventId(1013);
        atmHelper.sendEvent(event);
        sendDebugTool("appLaunch", null, null, null, bizInfo);
    }

    @Override
    public void pageIn(String pageName, HashMap<String, String> bizInfo) {
        // TextUtils.isEmpty treats null and "" alike, so both skip the page tracking and the debug
        // mirror.
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        atmHelper.pageAppear(pageName);
        // After the appear call, the same name is also recorded as the current page.
        updatePageName(pageName);
        sendDebugTool("pageIn", pageName, null, null, bizInfo);
    }

    @Override
    public void pageOut(String pageName, HashMap<String, String> bizInfo) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        // Only tells ATM that the page disappeared; nothing is mirrored to the debug tool.
        atmHelper.pageDisAppear(pageName);
    }

    @Override
    public void scrollStart(String pageName, String scrollDescription, long firstVisibleItem, long lastVisibleItem, HashMap<String, String> bizInfo) {
        throw new RuntimeException("Not Impl");
    }

    @Override
    public void scrollEnd(String pageName, String scrollDescription, long firstVisibleItem, long lastVisibleItem, HashMap<String, String> bizInfo) {
        throw new RuntimeException("Not Impl");
    }

    @Override
    public void exposure(String pageName, String actionName, HashMap<String, String> bizInfo) {
        if (TextUtils.isEmpty(pageName) || TextUtils.isEmpty(actionName)) {
            return;
        }
        // For an exposure of action pay on page home, the event has id 2201, page home, code pay,
        // and args bizInfo or an empty map.
        ATMEvent event = buildEvent(EVENT_ID_EXPOSURE, pageName, actionName, bizInfo);
        atmHelper.sendEvent(event);
        // Raw HashMap holding only actionName, passed as actionInfo to the debug tool.
        HashMap actionInfo = new HashMap();
        actionInfo.put("actionName", actionName);
        sendDebugTool("exposure", pageName, actionInfo, null, bizInfo);
    }

    @Override
    public void click(String pageName, String actionName, HashMap<String, String> bizInfo) {
        if (TextUtils.isEmpty(pageName) || TextUtils.isEmpty(actionName)) {
            return;
        }
        // Same shape as exposure but with id 2101, e.g. click pay on home gives id 2101, page
        // home, code pay.
        ATMEvent event = buildEvent(EVENT_ID_CLICK, pageName, actionName, bizInfo);
        atmHelper.sendEvent(event);
        HashMap actionInfo = new HashMap();
        actionInfo.put("actionName", actionName);
        sendDebugTool("click", pageName, actionInfo, null, bizInfo);
    }

    @Override
    public void updatePageName(String pageName) {
        atmHelper.updatePageName(pageName);
    }

    private ATMEvent buildEvent(int eventId, String pageStr, String eventCode, Map<String, String> eventArgs) {
        // Null args become an empty map, so each event built here receives a non-null argument
        // map.
        if (eventArgs == null) {
            eventArgs = new HashMap<>();
        }
        return new ATMEvent(eventId, pageStr, eventCode, eventArgs);
    }

    private void sendDebugTool(String actionType, String modulePoint, Map<String, String> actionInfo, Map<String, String> globalProperty, Map<String, String> bizInfo) {
        // Same lookup as in MockAppMonitorApi; the globalProperty argument is null from every
        // caller in this class.
        IDebugToolService service = (IDebugToolService) ServiceManager.getInstance().getService(IDebugToolService.class.getName());
        if (service != null) {
            service.sendToDebugTool(6,
                    DebugToolInfoFormatter.getUserOperationInfo(actionType, modulePoint, actionInfo, globalProperty, bizInfo));
        }
    }
}
