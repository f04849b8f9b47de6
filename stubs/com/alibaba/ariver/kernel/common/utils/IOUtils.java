// Stand-in for the Ariver mini-program container SDK (closed): reads an asset as text.
package com.alibaba.ariver.kernel.common.utils;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class IOUtils {
    /** The asset's text (UTF-8); null when it can't be read. */
    public static String readAsset(Resources resources, String name) {
        if (resources == null) {
            return null;
        }
        try (InputStream in = resources.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            RVLogger.e("IOUtils", "readAsset " + name, e);
            return null;
        }
    }
}
