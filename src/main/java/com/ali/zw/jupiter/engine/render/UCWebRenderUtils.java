/*
 * Builds the bridge script injected into pages and runs script in a UC WebView. getBridgeJSString
 * is the usual entry: it turns the page's start params into a map and passes it to loadJsBridge
 * with the render id. loadJsBridge reads the h5_bridge.js asset and replaces its placeholders with
 * the startup parameters, the view id and a per-page token.
 */
package com.ali.zw.jupiter.engine.render;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.uc.webview.export.WebView;

import java.util.HashMap;
import java.util.Map;

public class UCWebRenderUtils {

    private static final String TAG = "WebRenderUtils";

    public static String getBridgeToken(Page page) {
        // The token is derived only from the node id, so node id 12 gives "bridge_token_12"; the
        // same page therefore always gets the same token.
        return "bridge_token_" + page.getNodeId();
    }

    public static String loadJsBridge(Map<String, String> startupParams, Page page, String nodeId) {
        String bridgeData = IOUtils.readAsset(RVProxy.get(RVEnvironmentService.class).getResources(null), "h5_bridge.js");
        if (TextUtils.isEmpty(bridgeData)) {
            RVLogger.d(TAG, "no bridge data defined!");
            // A null or empty asset is returned unchanged and no placeholders are filled.
            return bridgeData;
        }

        String APP_STARTUP_PARAMS_TAG = "AlipayJSBridge.startupParams='{startupParams}'";
        StringBuilder sp = new StringBuilder();
        for (String key : startupParams.keySet()) {
            String v = startupParams.get(key);
            // Each entry becomes ";AlipayJSBridge.key=value;" with the value inserted as raw
            // script text. For example, startupParams={"a":1} yields
            // ";AlipayJSBridge.startupParams={"a":1};", an object literal that replaces the
            // quoted-string placeholder.
            sp.append(";AlipayJSBridge.").append(key).append("=").append(v).append(";");
        }
        // With an empty map the placeholder text is left in the script as it is.
        if (!TextUtils.isEmpty(sp.toString())) {
            bridgeData = bridgeData.replace(APP_STARTUP_PARAMS_TAG, sp.toString());
        } else {
            RVLogger.d(TAG, "no params data defined!");
        }

        bridgeData = bridgeData.replace("console.log(\"begin load AlipayJSBridge\");",
                "console.log(\"begin load AlipayJSBridge from core raw\");")
                .replace("'{APVIEWID}'", nodeId);
        String token = "";
        // A null page gives an empty token, so "{bridge_token}" becomes an empty string.
        if (page != null) {
            token = UCWebRenderUtils.getBridgeToken(page);
        }
        bridgeData = bridgeData.replace("{bridge_token}", token);

        return bridgeData;
    }

    public static String getBridgeJSString(Page page) {
        Map<String, String> startParamsMap = new HashMap<>();
        startParamsMap.put("startupParams", BundleUtils.toJSONObject(page.getStartParams()).toString());
        String toInject = loadJsBridge(startParamsMap, page, page.getRender().getRenderId());
        RVLogger.d("Bridge", "inject bridge: " + toInject);
        return toInject;
    }

    /**
     * Unlike the bridge's loadUrlInternal, this runs any script without checking for a
     * "javascript" prefix. Errors are printed and swallowed.
     */
    public static void loadJavaScript(WebView webview, String js) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (!webview.isDestroied()) {
                    webview.evaluateJavascript(js, null);
                }
            } else {
                if (!webview.isDestroied()) {
                    webview.loadUrl(js);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
