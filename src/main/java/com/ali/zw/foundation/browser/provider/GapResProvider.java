/*
 * Serves selected web resources to the H5 container in place of their network copies. A fixed set
 * of script URLs is matched by exact string comparison and answered in one of three ways: a stream
 * fetched from the portal host, a generated loader script, or, for any URL carrying the injection
 * marker, a file from the app's assets. contains tells the container whether a URL is handled and
 * getResource builds the replacement, so both must test the same predicates. Instances keep no
 * mutable state; every target URL is fixed at construction from BuildConfig.PORTAL_HOST.
 */
package com.ali.zw.foundation.browser.provider;

import com.eldero.android.zhejiang.activity.BuildConfig;
import com.alipay.mobile.nebula.provider.H5ResProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.mpaas.framework.adapter.api.MPFramework;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class GapResProvider implements H5ResProvider {

    /**
     * Replacement targets, each built from BuildConfig.PORTAL_HOST plus a portal path; the HTTP
     * and HTTPS request lists are matched by separate predicates but are routed to the fields
     * assigned here.
     */
    final String HYBRID_API_JS = BuildConfig.PORTAL_HOST + "DTHybirdEngine/MidaNor/hybridapi.js";
    final String HTTPS_HYBRID_API_JS = BuildConfig.PORTAL_HOST + "DTHybirdEngine/MidaNor/hybridapi.js";

    final String HYBRID_API_JS_NEW = BuildConfig.PORTAL_HOST + "DTHybirdEngine/MidaNor/hybridapifornew.js";
    final String HTTPS_HYBRID_API_JS_NEW = BuildConfig.PORTAL_HOST + "DTHybirdEngine/MidaNor/hybridapifornew.js";

    final String REQUIRE_JS = BuildConfig.PORTAL_HOST + "DTHybirdEngine/MidaNor/require.js";
    final String HTTPS_REQUIRE_JS = BuildConfig.PORTAL_HOST + "DTHybirdEngine/MidaNor/require.js";

    /**
     * Installs a new instance with the H5ResProvider interface name as the key.
     */
    public static void register() {
        H5Utils.setProvider(H5ResProvider.class.getName(), new GapResProvider());
    }

    /**
     * Checks the predicates in a fixed order and the first match picks the source. A URL matching
     * none returns null, and so does a failed fetch or asset open, so null covers both the
     * unhandled and the failed case.
     */
    @Override
    public InputStream getResource(String url) {
        InputStream inputStream = null;

        if (isHybridApiJs(url)) {//浙江网
            inputStream = getInputStream(HYBRID_API_JS);
        } else if (isHttpsHybridApiJs(url)) {//https浙江网
            inputStream = getInputStream(HTTPS_HYBRID_API_JS);
        } else if (isHybridApiJsNew(url)) {
            inputStream = getInputStream(HYBRID_API_JS_NEW);
        } else if (isHttpsHybridApiJsNew(url)) {//https浙江网
            inputStream = getInputStream(HTTPS_HYBRID_API_JS_NEW);
        } else if (isRequireJs(url)) {
            // require.js requests are not fetched here; the page gets a one-line script that
            // writes a script tag pointing at the portal copy, so the web view loads that file
            // itself.
            inputStream = getRequireJsInputStream(REQUIRE_JS);
        } else if (isHttpsRequireJs(url)) {
            inputStream = getRequireJsInputStream(HTTPS_REQUIRE_JS);
        } else if (isInjectionFont(url)) {
            // Checked last, so the exact-match script URLs above take precedence over this
            // substring test.
            inputStream = getInjectionFont(url);
        }

        return inputStream;
    }

    @Override
    public boolean contains(String url) {
        // Must list the same predicates as getResource, or a URL could be claimed here and then
        // answered with null there.
        return isHybridApiJs(url) || isHttpsHybridApiJs(url) || isHybridApiJsNew(url) || isHttpsHybridApiJsNew(url)
                || isRequireJs(url) || isHttpsRequireJs(url) || isInjectionFont(url);
    }

    /**
     * Opens a plain URLConnection and returns its body stream unread and unclosed. Any exception,
     * such as a malformed URL or an unreachable host, is printed and yields null instead of
     * propagating.
     */
    private InputStream getInputStream(String url) {
        InputStream inputStream = null;
        try {
            URL urlObj = new URL(url);
            URLConnection conn = urlObj.openConnection();
            conn.setDoInput(true);
            conn.connect();
            inputStream = conn.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    private InputStream getRequireJsInputStream(String url) {
        // For REQUIRE_JS this produces ;document.write('<script type="text/javascript"
        // src="<portal>/DTHybirdEngine/MidaNor/require.js"></script>'); where the leading
        // semicolon keeps it apart from any preceding script; getBytes uses the platform default
        // charset.
        String jsStr = ";document.write('<script type=\"text/javascript\" src=\"" + url + "\"></script>');";
        return new ByteArrayInputStream(jsStr.getBytes());
    }

    private InputStream getInjectionFont(String url) {
        String fileName = url.substring(url.indexOf("**injection**/") + "**injection**/".length());
        // Names that could leave the assets root are refused before anything is opened; the caller
        // gets null, the same as for a missing asset.
        if (!isAssetRelativePath(fileName)) {
            return null;
        }
        try {
            return MPFramework.getApplicationContext().getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean isHybridApiJs(String url) {
        return url.equals("http://app.zjzwfw.gov.cn/client/jssdk/js/index.js")
                || url.equals("file://app.zjzwfw.gov.cn/client/jssdk/js/index.js")
                || url.equals("http://app.zjzwfw.gov.cn/client/jssdkJS/writejs/index.js")
                || url.equals("http://app.zjzwfw.gov.cn/client/jssdknew/writejs/index.js")//新版浙江网定义的接口
                || url.equals("http://app.zjzwfw.gov.cn/open/jssdk/writejs/index.js")
                || url.equals("http://app.zjzwfw.gov.cn/open/jssdk/js/index.js")
                || url.equals("http://www.sdk-demo.example/www/js/index.js")
                || url.equals("http://ydd2.service.gov.cn/jmopen/jssdk/writejs/index.js")
                || url.equals("http://app.zjzwfw.gov.cn/client/jssdkJS/js/index.js")
                || url.equals("http://app.zjzwfw.gov.cn/client/jssdknew/js/index.js")//浙江网新版地址
                || url.equals("http://client.ningbo.gov.cn/jmportalceshi/resources/h5/jssdk/www/js/index.js")//宁波测试版地址
                ;
    }

    private boolean isHttpsHybridApiJs(String url) {
        return url.equals("https://app.zjzwfw.gov.cn/client/jssdk/js/index.js")
                || url.equals("https://app.zjzwfw.gov.cn/client/jssdkJS/writejs/index.js")
                || url.equals("https://app.zjzwfw.gov.cn/client/jssdknew/writejs/index.js")//新版浙江网定义的接口
                || url.equals("https://app.zjzwfw.gov.cn/open/jssdk/writejs/index.js")
                || url.equals("https://app.zjzwfw.gov.cn/open/jssdk/js/index.js")
                || url.equals("https://www.sdk-demo.example/www/js/index.js")
                || url.equals("https://ydd2.service.gov.cn/jmopen/jssdk/writejs/index.js")
                || url.equals("https://app.zjzwfw.gov.cn/client/jssdkJS/js/index.js")
                || url.equals("https://app.zjzwfw.gov.cn/client/jssdknew/js/index.js")//浙江网新版地址
                || url.equals("https://client.ningbo.gov.cn/jmportalceshi/resources/h5/jssdk/www/js/index.js")//宁波测试版地址
                ;
    }

    /**
     * This check path is routed to hybridapifornew.js rather than hybridapi.js.
     */
    private boolean isHybridApiJsNew(String url) {
        return url.equals("http://app.zjzwfw.gov.cn/client/jssdkcheck/writejs/index.js");//浙江网定义的校验接口
    }

    private boolean isHttpsHybridApiJsNew(String url) {
        return url.equals("https://app.zjzwfw.gov.cn/client/jssdkcheck/writejs/index.js");//浙江网定义的校验接口
    }

    /**
     * jmportal_SDK.js is answered with the same require.js loader script as the require.js paths.
     */
    private boolean isRequireJs(String url) {
        return url.equals("http://app.zjzwfw.gov.cn/client/jssdk/require.js")
                || url.equals("file://app.zjzwfw.gov.cn/client/jssdk/require.js")
                || url.equals("http://app.zjzwfw.gov.cn/open/jssdk/require.js")
                || url.equals("http://www.sdk-demo.example/www/require.js")
                || url.equals("http://app.zjzwfw.gov.cn/client/jssdkJS/require.js")
                || url.equals("http://app.zjzwfw.gov.cn/client/jssdkJS/jmportal_SDK.js")
                || url.equals("http://client.ningbo.gov.cn/jmportalceshi/resources/h5/jssdk/www/require.js")//宁波测试版地址
                ;
    }

    private boolean isHttpsRequireJs(String url) {
        return url.equals("https://app.zjzwfw.gov.cn/client/jssdk/require.js")
                || url.equals("https://app.zjzwfw.gov.cn/open/jssdk/require.js")
                || url.equals("https://www.sdk-demo.example/www/require.js")
                || url.equals("https://app.zjzwfw.gov.cn/client/jssdkJS/require.js")
                || url.equals("https://app.zjzwfw.gov.cn/client/jssdkJS/jmportal_SDK.js")
                || url.equals("https://client.ningbo.gov.cn/jmportalceshi/resources/h5/jssdk/www/require.js")//宁波测试版地址
                ;
    }

    /**
     * A substring test anywhere in the URL, so the marker may follow any host or path;
     * getInjectionFont then cuts at its first occurrence.
     */
    private boolean isInjectionFont(String url) {
        return url.contains("**injection**/");
    }

    /**
     * Rejects absolute names and any .. segment. For example, fonts/a.ttf passes, /a.ttf and
     * fonts/../x fail, and a..b passes because only whole segments equal to .. count.
     */
    private static boolean isAssetRelativePath(String fileName) {
        if (fileName.startsWith("/") || fileName.startsWith("\\")) {
            return false;
        }
        // Splits on both forward and back slashes, so fonts\..\x is caught too.
        for (String segment : fileName.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return false;
            }
        }
        return true;
    }
}
