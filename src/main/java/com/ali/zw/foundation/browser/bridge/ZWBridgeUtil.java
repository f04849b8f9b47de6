package com.ali.zw.foundation.browser.bridge;

import com.ali.zw.framework.tools.Tools;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The page-inspection script ("woodpecker") that the H5 containers load into a page once its
 * title arrives. The script ships as the asset woodpecker.js; without it nothing is injected.
 */
public class ZWBridgeUtil {
    private static final String ASSET = "woodpecker.js";
    private static String sScript;

    /**
     * A "javascript:" URL running the asset's script, or "" when the app carries none.
     */
    public static synchronized String getWoodpeckerJavaScript() {
        if (sScript == null) {
            sScript = "";
            try (InputStream in = Tools.getContext().getAssets().open(ASSET)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                String body = out.toString("UTF-8").trim();
                if (!body.isEmpty()) {
                    sScript = "javascript:" + body;
                }
            } catch (Exception e) {
                // no script in this build
            }
        }
        return sScript;
    }
}
