/*
 * Reports splash-screen and privacy-dialog events to a user-operation monitor.
 * registerMonitorEventListener looks up the privacy and splash services from ServiceManager and
 * attaches anonymous listeners to them. Each callback passes a fixed page code and function code
 * to clickEvent or exposureEvent, which look up the monitor service and report through its
 * user-operation API. If a service is missing, at registration or at report time, that step is
 * silently skipped.
 */
package com.alibaba.gov.monitor.launch;

import android.support.annotation.Nullable;

import com.alibaba.gov.android.api.privacy.IPrivacyService;
import com.alibaba.gov.android.api.privacy.PrivacyTipEventListener;
import com.alibaba.gov.android.api.splash.ISPlashService;
import com.alibaba.gov.android.api.splash.SplashEventListener;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class UILaunchUtil {

    /**
     * This only attaches listeners, so a service that is not yet registered in ServiceManager when
     * this runs will never have its events reported.
     */
    public static void registerMonitorEventListener() {
        registerPrivacyTipEventListener();
        registerSplashEventListener();
    }

    private static void registerSplashEventListener() {
        ISPlashService splashService = (ISPlashService) ServiceManager.getInstance().getService(ISPlashService.class.getName());
        if (splashService == null) {
            return;
        }
        // Dismiss, click and show map to Launch_View_Dismiss, Launch_View_Click and
        // Launch_View_Exp on the same page, and all three build their parameters with
        // getSplashEventParams.
        splashService.addSplashEventListener(new SplashEventListener() {
            @Override
            public void skipSplashPageEvent(Map<String, Object> map) {
                clickEvent("Page_Launch_View", "Launch_View_Dismiss", getSplashEventParams(map));
            }

            @Override
            public void onPageClicked(Map<String, Object> map) {
                clickEvent("Page_Launch_View", "Launch_View_Click", getSplashEventParams(map));
            }

            @Override
            public void onShow(@Nullable Map<String, Object> map) {
                exposureEvent("Page_Launch_View", "Launch_View_Exp", getSplashEventParams(map));
            }
        });
    }

    /**
     * Copies id and url only when they are Strings, and stores url under the key targetUrl. For
     * example, {id:"7", url:5} yields {id:"7"}. A null map yields an empty map, so splash reports
     * always carry a non-null parameter map.
     */
    private static HashMap<String, String> getSplashEventParams(Map<String, Object> map) {
        HashMap<String, String> props = new HashMap<>();
        if (map != null) {
            if (map.get("id") instanceof String) {
                props.put("id", String.valueOf(map.get("id")));
            }
            if (map.get("url") instanceof String) {
                props.put("targetUrl", String.valueOf(map.get("url")));
            }
        }
        return props;
    }


    private static void registerPrivacyTipEventListener() {
        IPrivacyService privacyService = (IPrivacyService) ServiceManager.getInstance().getService(IPrivacyService.class.getName());
        if (privacyService == null) {
            return;
        }

        // Privacy callbacks report with null parameters, and onShow ignores the map it receives.
        privacyService.addPrivacyTipEventListener(new PrivacyTipEventListener() {
            @Override
            public void onAgree() {
                clickEvent("Page_privacy_agreement_dialog", "privacy_agreement_dialog_agree", null);
            }

            @Override
            public void onDisagree() {
                clickEvent("Page_privacy_agreement_dialog", "privacy_agreement_dialog_refuse", null);
            }

            @Override
            public void onShow(@Nullable Map<String, Object> map) {
                exposureEvent("Page_privacy_agreement_dialog", "privacy_agreement_dialog_init", null);
            }
        });

    }

    /**
     * 上报点击事件
     */
    private static void clickEvent(String pageCode, String functionCode, HashMap<String, String> extParamMap) {
        // The monitor is looked up on every report rather than cached, so events still go out if
        // it is registered after the listeners are. While it is absent, events are dropped.
        IZWMonitor zwMonitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (zwMonitor != null) {
            zwMonitor.getUserOperationApi().click(pageCode, functionCode, extParamMap);
        }
    }

    /**
     * 上报曝光事件
     */
    private static void exposureEvent(String pageCode, String functionCode, HashMap<String, String> extParamMap) {
        // Uses the same lookup as clickEvent and differs only in calling exposure instead of
        // click.
        IZWMonitor zwMonitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (zwMonitor != null) {
            zwMonitor.getUserOperationApi().exposure(pageCode, functionCode, extParamMap);
        }
    }


}
