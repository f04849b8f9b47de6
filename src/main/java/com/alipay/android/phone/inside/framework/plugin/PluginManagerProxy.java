/*
 * Builds two registries: registerPlugin reads plugin descriptors from PluginProvider, creates each
 * named class by reflection, and files the instance under its name and each of its services under
 * its service key. getInsidePlugin and getInsideService only read those maps and return null for
 * unknown names, so they find nothing until registerPlugin has run.
 */
package com.alipay.android.phone.inside.framework.plugin;

import com.alipay.android.phone.inside.framework.service.IInsideService;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PluginManagerProxy {

	private Map<String, IInsidePlugin> mInsidePlugins = new HashMap<String, IInsidePlugin>();
	private Map<String, IInsideService> mInsideServices = new HashMap<String, IInsideService>();
	private List<PluginDesc> mPlugins;

	public void registerPlugin() {
		PluginProvider provider = new PluginProvider();
		mPlugins = provider.getPlugins();

		for (int i = 0; i < mPlugins.size(); i++) {
			PluginDesc plugin = mPlugins.get(i);
			IInsidePlugin insidePlugin = register(plugin.mValue);
			if (insidePlugin != null) {
				// Service keys share one namespace across plugins, so a later plugin's service
				// replaces an earlier one with the same key.
				for (String key : insidePlugin.getServiceMap().keySet()) {
					mInsideServices.put(key, insidePlugin.getServiceMap().get(key));
				}
				mInsidePlugins.put(plugin.mName, insidePlugin);
			}
		}
	}

	public IInsidePlugin getInsidePlugin(String name) {
		if (mInsidePlugins.containsKey(name)) {
			return mInsidePlugins.get(name);
		} else {
			return null;
		}
	}

	public IInsideService getInsideService(String serviceName) {
		if (mInsideServices.containsKey(serviceName)) {
			return mInsideServices.get(serviceName);
		} else {
			return null;
		}
	}

	private IInsidePlugin register(String className) {
		IInsidePlugin plugin = null;
		try {
			Class<?> pluginClass = Class.forName(className);
			// This needs a public no-argument constructor, and the class must implement
			// IInsidePlugin; otherwise the Throwable is logged and null is returned, so the plugin
			// is skipped.
			plugin = (IInsidePlugin) pluginClass.newInstance();
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().print("inside", e);
		}
		return plugin;
	}

}
