/*
 * Reads the plugin list from the metainfo.xml asset, parses it as XML and turns each valid plugin
 * element into a PluginDesc. getPlugins parses only once and caches the resulting list, even an
 * empty or partial one, so later calls return the same list object.
 */
package com.alipay.android.phone.inside.framework.plugin;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alipay.android.phone.inside.framework.LauncherApplication;
import com.alipay.android.phone.inside.framework.util.AssetsStorage;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class PluginProvider {

	private List<PluginDesc> mPlugins;

	public List<PluginDesc> getPlugins() {
		if (mPlugins == null) {
			mPlugins = findPluginsImpl();
		}
		return mPlugins;
	}

	private List<PluginDesc> findPluginsImpl() {
		List<PluginDesc> plugins = new ArrayList<PluginDesc>();
		AssetManager assetManager = LauncherApplication.getInstance().getResources().getAssets();
		String content = AssetsStorage.readAssets("metainfo.xml", assetManager);
		LoggerFactory.getTraceLogger().info("inside", content);

		try {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			// getBytes uses the platform default charset; content that fails to parse ends in the
			// catch below, which keeps whatever entries were added before the failure.
			ByteArrayInputStream input = new ByteArrayInputStream(content.getBytes());
			Document doc = dBuilder.parse(input);
			NodeList rootNodes = doc.getChildNodes();

			// Only top-level elements named plugins are expanded; for example, a plugins root
			// holding one plugin element with key a and value com.example.A yields PluginDesc("a",
			// "com.example.A").
			for (int i = 0; i < rootNodes.getLength(); i++) {
				Node root = rootNodes.item(i);

				if (root.getNodeType() == Node.ELEMENT_NODE) {
					if (TextUtils.equals(root.getNodeName(), "plugins")) {
						addPlugins(root, plugins);
					}
				}
			}

		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().print("inside", e);
		}

		return plugins;

	}

	private void addPlugins(Node enginesNodes, List<PluginDesc> plugins) {
		NodeList nodes = enginesNodes.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				if (TextUtils.equals(node.getNodeName(), "plugin")) {
					Element element = (Element) node;
					String key = element.getAttribute("key");
					String value = element.getAttribute("value");
					// getAttribute returns an empty string for an absent attribute, so entries
					// lacking a key or a value are skipped, while duplicate keys are all kept.
					if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
						plugins.add(new PluginDesc(key, value));
					}
				}
			}
		}
	}

}
