package com.ali.zw.framework.tools;

import java.util.regex.Pattern;

/**
 * URL checks.
 */
public class HttpUtils {

    private static final Pattern WEB_URL = Pattern.compile("^(?i)https?://[^\\s/?#]+[^\\s]*$");

    /** True for an http or https address with a host. */
    public static boolean CheckUrl(String url) {
        return url != null && WEB_URL.matcher(url.trim()).matches();
    }
}
