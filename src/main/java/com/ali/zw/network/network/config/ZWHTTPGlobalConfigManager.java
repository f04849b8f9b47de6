/*
 * Application-wide list of HTTP intercepts that ZWHttpService runs before every request, in the
 * order they were added.
 */
package com.ali.zw.network.network.config;

import com.ali.zw.network.network.intercept.ZWHttpIntercept;

import java.util.ArrayList;
import java.util.List;

public class ZWHTTPGlobalConfigManager {

    //全局的网络配置，全程唯一性。跟application 生命周期相同。
    private ZWHTTPGlobalConfigManager() {

    }

    /**
     * Volatile so the double-checked lock in getInstance never publishes a half-built instance.
     */
    private volatile static ZWHTTPGlobalConfigManager instance;

    private List<ZWHttpIntercept> intercepts = new ArrayList<>();

    public void addIntercept(ZWHttpIntercept zwHttpIntercept) {
        intercepts.add(zwHttpIntercept);
    }


    /**
     * Returns the backing list itself, so changes made through it affect later requests.
     */
    public List<ZWHttpIntercept> getAllGlobalIntercepts() {
        return intercepts;
    }

    public static ZWHTTPGlobalConfigManager getInstance() {
        if (instance == null) {
            synchronized (ZWHTTPGlobalConfigManager.class) {
                if (instance == null) {
                    instance = new ZWHTTPGlobalConfigManager();
                }
            }
        }

        return instance;
    }


}
