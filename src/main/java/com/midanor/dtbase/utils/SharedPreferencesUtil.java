package com.midanor.dtbase.utils;

/**
 * The same "config" store as com.ali.zw.framework.tools.SharedPreferencesUtil, under the name the
 * older dtbase, dtview and home-page modules import.
 */
public class SharedPreferencesUtil extends com.ali.zw.framework.tools.SharedPreferencesUtil {
}
