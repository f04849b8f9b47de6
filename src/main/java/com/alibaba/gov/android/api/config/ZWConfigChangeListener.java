/*
 * Declares a callback that receives the key and value of a changed config entry.
 */
package com.alibaba.gov.android.api.config;

public interface ZWConfigChangeListener {

    public void onConfigChang(String key, String value);
}
