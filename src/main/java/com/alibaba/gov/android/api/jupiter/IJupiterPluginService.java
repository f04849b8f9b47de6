/*
 * Contract for registering EGApiPlugin subclasses under a name, adding alias names for an existing
 * plugin name, fetching or creating a plugin instance by name, and forwarding activity results.
 */
package com.alibaba.gov.android.api.jupiter;

import android.content.Intent;

import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;

public interface IJupiterPluginService {

    void registerEGApiPlugin(String pluginName, Class<? extends EGApiPlugin> pluginType);

    EGApiPlugin getOrCreatePlugin(String pluginName);

    void registerPluginAlias(String sourcePluginName, String aliasPluginName);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
