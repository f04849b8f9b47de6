/*
 * Registers the app's JS bridge plugins with the Jupiter service, which is looked up from the
 * service bus. Each namespaced API name is mapped to the plugin class that handles it. setup only
 * has an effect once IJupiterService is registered with ServiceManager; if the lookup returns
 * null, nothing is registered and no error is raised. Most names come from ApiName and go through
 * registerApiPlugin; the single name in NewApiName goes through registerEGApiPlugin instead.
 */
package com.ali.zw.foundation.jupiter.hybrid.jsapi;

import com.ali.zw.foundation.jupiter.hybrid.jsapi.biz.EGAppPlugin;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.biz.EGBusCardPlugin;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.biz.EGClipboardDataPlugin;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.biz.EGControllerPlugin;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.biz.EGMapPlugin;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.biz.EGNavigationPlugin;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.biz.EGTelephonePlugin;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.biz.EGUserPlugin;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.biz.EGUtilPlugin;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.biz.EGZwfwPlugin;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.device.EGAccelerometerPlugin;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.device.EGAudioPlugin;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.device.EGBasePlugin;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.device.EGConnectionPlugin;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.device.EGContactsPlugin;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.device.EGLauncherPlugin;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.device.EGLocationPlugin;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.device.EGNotificationPlugin;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.device.EGSystemInfoPlugin;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.newjsapi.EGEsscsdkCheckPasswordPlugin;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.ui.EGInput;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.ui.EGWebViewBounce;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.util.EGLocalStorage;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class ZlbJSApi {
    /**
     * Each call repeats every registration. What a second registration of the same name does is
     * decided by the service.
     */
    public static void setup() {
        // The service is keyed by the interface's fully qualified class name, so it must be
        // registered under exactly IJupiterService.class.getName(). If another type is found under
        // that key, the cast throws ClassCastException.
        IJupiterService service = (IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName());
        // A null service, for example when setup runs before the Jupiter service exists, leaves
        // every API unregistered and gives no sign of it.
        if (service != null) {
            // Classes, not instances, are registered, so the plugin objects are made by the
            // service. Any per-page setup a plugin needs comes later, as EGBusCardPlugin does in
            // updateContext.
            service.registerApiPlugin(ApiName.NAVIGATION, EGNavigationPlugin.class);
            service.registerApiPlugin(ApiName.APP, EGAppPlugin.class);
            service.registerApiPlugin(ApiName.BUS_CARD, EGBusCardPlugin.class);
            service.registerApiPlugin(ApiName.CLIPBOARD_DATA, EGClipboardDataPlugin.class);
            service.registerApiPlugin(ApiName.CONTROLLER, EGControllerPlugin.class);
            service.registerApiPlugin(ApiName.MAP, EGMapPlugin.class);
            service.registerApiPlugin(ApiName.TELEPHONE, EGTelephonePlugin.class);
            service.registerApiPlugin(ApiName.USER, EGUserPlugin.class);
            service.registerApiPlugin(ApiName.UTIL, EGUtilPlugin.class);
            service.registerApiPlugin(ApiName.ZWFW, EGZwfwPlugin.class);
            // Changing a constant's string value changes the name under which its plugin can be
            // reached; the class passed beside it stays the same.
            service.registerApiPlugin(ApiName.ACCELEROMETER, EGAccelerometerPlugin.class);
            service.registerApiPlugin(ApiName.AUDIO, EGAudioPlugin.class);
            service.registerApiPlugin(ApiName.BASE, EGBasePlugin.class);
            service.registerApiPlugin(ApiName.CONNECTION, EGConnectionPlugin.class);
            service.registerApiPlugin(ApiName.CONTACTS, EGContactsPlugin.class);
            service.registerApiPlugin(ApiName.LAUNCHER, EGLauncherPlugin.class);
            service.registerApiPlugin(ApiName.LOCATION, EGLocationPlugin.class);
            service.registerApiPlugin(ApiName.NOTIFICATION, EGNotificationPlugin.class);
            service.registerApiPlugin(ApiName.SYSTEM_INFO, EGSystemInfoPlugin.class);
            service.registerApiPlugin(ApiName.INPUT, EGInput.class);
            service.registerApiPlugin(ApiName.WEBVIEW_BOUNCE, EGWebViewBounce.class);
            service.registerApiPlugin(ApiName.LOCAL_STORAGE, EGLocalStorage.class);
            // The only plugin registered through registerEGApiPlugin rather than
            // registerApiPlugin; how the two paths differ is defined by IJupiterService.
            service.registerEGApiPlugin(NewApiName.EsscsdkCheckPassword, EGEsscsdkCheckPasswordPlugin.class);
        }
    }

    /**
     * Interface fields are implicitly public static final, so EsscsdkCheckPassword is a
     * compile-time constant, just like the fields in ApiName.
     */
    public interface NewApiName {
        String EsscsdkCheckPassword = "esscsdkCheckPassword";
    }

    /**
     * A non-static inner class whose members are all static final Strings, so they are read as
     * ZlbJSApi.ApiName.X without any instance. Each value is "group.name". The group before the
     * dot matches the Java package of the plugin registered under it: biz names go to jsapi.biz
     * classes, device to jsapi.device, ui to jsapi.ui, and util to jsapi.util.
     */
    public class ApiName {
        /**
         * biz.navigation
         */
        public static final String NAVIGATION = "biz.navigation";
        /**
         * biz.app
         */
        public static final String APP = "biz.app";
        /**
         * biz.busCard
         */
        public static final String BUS_CARD = "biz.busCard";
        /**
         * biz.clipboardData
         */
        public static final String CLIPBOARD_DATA = "biz.clipboardData";
        /**
         * biz.controller
         */
        public static final String CONTROLLER = "biz.controller";
        /**
         * biz.map
         */
        public static final String MAP = "biz.map";
        /**
         * biz.telephone
         */
        public static final String TELEPHONE = "biz.telephone";
        /**
         * biz.user
         */
        public static final String USER = "biz.user";
        /**
         * biz.util
         */
        public static final String UTIL = "biz.util";
        /**
         * biz.zwfw
         */
        public static final String ZWFW = "biz.zwfw";
        /**
         * device.accelerometer
         */
        public static final String ACCELEROMETER = "device.accelerometer";
        /**
         * device.audio
         */
        public static final String AUDIO = "device.audio";
        /**
         * device.base
         */
        public static final String BASE = "device.base";
        /**
         * device.connection
         */
        public static final String CONNECTION = "device.connection";
        /**
         * device.contacts
         */
        public static final String CONTACTS = "device.contacts";
        /**
         * device.launcher
         */
        public static final String LAUNCHER = "device.launcher";
        /**
         * device.location
         */
        public static final String LOCATION = "device.location";
        /**
         * device.notification
         */
        public static final String NOTIFICATION = "device.notification";
        /**
         * device.systemInfo
         */
        public static final String SYSTEM_INFO = "device.systemInfo";
        /**
         * ui.input
         */
        public static final String INPUT = "ui.input";
        /**
         * ui.webViewBounce
         */
        public static final String WEBVIEW_BOUNCE = "ui.webViewBounce";
        /**
         * util.localStorage
         */
        public static final String LOCAL_STORAGE = "util.localStorage";
    }
}
