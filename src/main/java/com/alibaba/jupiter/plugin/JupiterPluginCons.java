/*
 * Holds the shared log tag for the plugin module.
 */
package com.alibaba.jupiter.plugin;

public interface JupiterPluginCons {
    String TAG = "JupiterPlugin";
}
