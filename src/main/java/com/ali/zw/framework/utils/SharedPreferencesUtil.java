package com.ali.zw.framework.utils;

/**
 * The same "config" store as com.ali.zw.framework.tools.SharedPreferencesUtil, under the name
 * BaseApplication and the uikit classes import.
 */
public class SharedPreferencesUtil extends com.ali.zw.framework.tools.SharedPreferencesUtil {
}
