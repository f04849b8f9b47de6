/*
 * Static registry that maps each action name to one SdkAction. Actions register themselves, and
 * callers later look them up or remove them by the same name.
 */
package com.alipay.android.phone.inside.commonbiz.action;

import java.util.HashMap;

public class SdkActionFactory {
    private static final HashMap<String, SdkAction> SDK_ACTION_MAP = new HashMap<String, SdkAction>();

    private SdkActionFactory() {

    }

    public static void registerSdkAction(SdkAction sdkAction) {
        // The key is taken from getActionName() at registration time, so registering a second
        // action with the same name replaces the first.
        SDK_ACTION_MAP.put(sdkAction.getActionName(), sdkAction);
    }

    public static SdkAction removeSdkAction(String actionName) {
        return SDK_ACTION_MAP.remove(actionName);
    }

    public static SdkAction getSdkAction(String actionName) {
        // Returns null when no action is registered under the name.
        return SDK_ACTION_MAP.get(actionName);
    }
}
