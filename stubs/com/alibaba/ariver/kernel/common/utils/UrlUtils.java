// Stand-in for the Ariver mini-program container SDK (closed): url helpers.
package com.alibaba.ariver.kernel.common.utils;

import android.net.Uri;

public class UrlUtils {
    /** The origin (scheme://host[:port]) of url, for a CORS header; "*" when it has none. */
    public static String getCORSUrl(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri == null || uri.getScheme() == null || uri.getHost() == null) {
            return "*";
        }
        return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "");
    }

    /**
     * The app id that a package url names as its host's first label (digits only, as app ids are),
     * or null when the url names none.
     */
    public static String matchAppIdRaw(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return null;
        }
        String label = host.split("\\.", 2)[0];
        return label.matches("\\d+") ? label : null;
    }
}
