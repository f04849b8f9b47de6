/*
 * Intercepts web page resource requests so that some scripts and fonts are served by the app
 * instead of their original URLs. getResponse compares the URL against fixed lists of hybrid API
 * and require.js addresses, then against a font marker, and the first match wins. A hybrid API
 * match is answered with a script fetched from the portal host. A require.js match gets a
 * generated stub, and a font match is read from the app's assets. Any other URL goes to a
 * gray-release config that can track known or unknown SDK scripts and swap listed ones for a newer
 * copy. The parsed config is cached in static fields shared by all instances.
 */
package com.ali.zw.foundation.jupiter.adapter;

import com.eldero.android.zhejiang.activity.BuildConfig;
import com.ali.zw.foundation.browser.BrowserHelper;
import com.ali.zw.foundation.gray.GrayScaleReleaseManager;
import com.ali.zw.jupiter.JupiterCallbackManager;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.uc.webview.export.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ZlbInterceptRequestProvider implements JupiterCallbackManager.InterceptRequestProvider {

    final String HYBRID_API_JS = BuildConfig.PORTAL_HOST + "DTHybirdEngine/MidaNor/hybridapi.js";
    /**
     * Replacement source for both the http and the https hybrid API URL lists, so both schemes
     * receive the same portal-host script.
     */
    final String HTTPS_HYBRID_API_JS = BuildConfig.PORTAL_HOST + "DTHybirdEngine/MidaNor/hybridapi.js";
    final String HYBRID_API_JS_NEW = BuildConfig.PORTAL_HOST + "DTHybirdEngine/MidaNor/hybridapifornew.js";
    final String HTTPS_HYBRID_API_JS_NEW = BuildConfig.PORTAL_HOST + "DTHybirdEngine/MidaNor/hybridapifornew.js";

    final String REQUIRE_JS = BuildConfig.PORTAL_HOST + "DTHybirdEngine/MidaNor/require.js";
    final String HTTPS_REQUIRE_JS = BuildConfig.PORTAL_HOST + "DTHybirdEngine/MidaNor/require.js";

    final String PORTAL_BRIDGE_JS = "http://daily-gov.alicdn.com/assets/jsbridge/latest/jsbridge.js";

    /**
     * Gray-release config key whose JSON value drives dynamicJsSdkReplace: enable, jssdk_urls,
     * jssdk_unknown_url_keywords and jssdk_replace_info.
     */
    public static final String KEY_DYNAMIC_JSSDK = "h5_jupiter_online_jssdk_android";
    /**
     * Parsed form of the last config string seen; null until a config value has been parsed.
     */
    private static JSONObject sCurrentConfig;
    /**
     * Raw text of the last parsed config, compared with each fresh value so the JSON is reparsed
     * only when the text changes.
     */
    private static String sCurrentConfigString = "";
    @Override
    public WebResourceResponse getResponse(String url, String pageUrl) {
        if (isHybridApiJs(url)){
            return jsResponse(getInputStream(HTTPS_HYBRID_API_JS));
        }else if (isHttpsHybridApiJs(url)){
            return jsResponse(getInputStream(HTTPS_HYBRID_API_JS));
        }else if (isHybridApiJsNew(url)){
            return jsResponse(getInputStream(HTTPS_HYBRID_API_JS_NEW));
        }else if (isHttpsHybridApiJsNew(url)){
            return jsResponse(getInputStream(HTTPS_HYBRID_API_JS_NEW));
        }else if (isRequireJs(url)){
            // require.js is not fetched: the response is a one-line script that writes a script
            // tag loading HTTPS_REQUIRE_JS from the portal host.
            return new WebResourceResponse("text/javascript", "UTF-8",
                    getRequireJsInputStream(HTTPS_REQUIRE_JS));
        }else if (isHttpsRequireJs(url)){
            return new WebResourceResponse("text/javascript", "UTF-8",
                    getRequireJsInputStream(HTTPS_REQUIRE_JS));
        }else if(isInjectionFont(url)) {
            // Checked after the exact-match lists because it only looks for the marker anywhere in
            // the URL.
            return new WebResourceResponse("application/x-font-ttf", "UTF-8",
                    getInjectionFont(url));
        }
        // Falls back to the config-driven path, which returns null for most URLs.
        return dynamicJsSdkReplace(url, pageUrl);
    }


    private WebResourceResponse jsResponse(InputStream is) {
        // A null stream means the fetch failed, and returning null lets the original request
        // proceed instead of serving an empty script.
        if (is == null) {
            return null;
        }
        return new WebResourceResponse("text/javascript", "UTF-8", is);
    }

    /**
     * 请求的网络资源
     */
    private InputStream getInputStream(String url){
        // The connection is opened on the calling thread, and the stream is handed open to the
        // WebResourceResponse. Any exception, including a malformed URL or a network error, is
        // printed and turned into a null result.
        InputStream is = null;
        try{
            URL myurl = new URL(url);
            URLConnection ucon = myurl.openConnection();
            ucon.setDoInput(true);
            ucon.connect();
            is = ucon.getInputStream();
        }catch (Exception e){
            e.printStackTrace();
        }
        return is;
    }

    private InputStream getRequireJsInputStream(String url){

        // For a url U this yields ;document.write('<script type="text/javascript"
        // src="U"></script>'); so the page loads the real file through a second request.
        String s = ";document.write('<script type=\"text/javascript\" src=\"" + url + "\"></script>');";

        InputStream inputStream = new ByteArrayInputStream(s.getBytes());


        return inputStream;
    }


    private InputStream getInjectionFont(String url) {
        String fontName = url.substring(url.indexOf("**injection**/") + "**injection**/".length());
        InputStream fontStream = null;
        try {
            // If the asset is missing, the IOException is printed and the stream stays null, but
            // getResponse still wraps it in a font response.
            fontStream = ApplicationAgent.getApplication().getAssets().open(fontName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fontStream;
    }


    private WebResourceResponse dynamicJsSdkReplace(String url, String pageUrl) {
        // Only URLs that end exactly in ".js" are considered, so "x.js?v=1" is skipped.
        if (url == null || !url.endsWith(".js")) {
            return null;
        }

        final JSONObject config = getContainerConfig();
        // The feature is off unless the config parsed and holds an explicit true "enable".
        if (config == null || !config.containsKey("enable") || !config.getBooleanValue("enable")) {
            return null;
        }

        final JSONArray urls = config.getJSONArray("jssdk_urls");
        final JSONArray unknownList = config.getJSONArray("jssdk_unknown_url_keywords");
            final JSONObject replaceInfo = config.getJSONObject("jssdk_replace_info");
            // Phase one only reports and never changes the response. A URL on the known list is
            // tracked once, and the unknown patterns are consulted only when it is not on that
            // list.
            if (urls != null && urls.contains(url)) {
                //一阶段白名单JS监控
                BrowserHelper.trackJssdk("JupiterContainer", "jupiter_known_jssdk", url, pageUrl);
            } else if (unknownList != null && unknownList.size() > 0) {
                for (int i = 0; unknownList != null && i < unknownList.size(); i++) {
                    String key = unknownList.getString(i);
                    // matches needs the whole URL to fit the regex, and each matching keyword
                    // sends its own tracking event, so two matching patterns report the same URL
                    // twice.
                    if (url.matches(key)) {
                        //一阶段非白名单JS监控
                        BrowserHelper.trackJssdk("JupiterContainer", "jupiter_unknown_jssdk", url, pageUrl);
                    }
                }
            }
            // Phase two runs whether or not phase one tracked the URL.
            if (replaceInfo != null && replaceInfo.containsKey("target_urls")) {
                final JSONArray targetUrls = replaceInfo.getJSONArray("target_urls");
                final String latestUrl = replaceInfo.getString("latest_url");
                // Exact membership in target_urls triggers the swap: the interception is tracked,
                // then latest_url is fetched, and null from a failed fetch lets the original load.
                if (targetUrls.contains(url)) {
                    //二阶段JS拦截替换
                    BrowserHelper.trackJssdkIntercept("JupiterContainer", "jssdk_request_intercept", url, latestUrl, pageUrl);
                    return jsResponse(getInputStream(latestUrl));
                }
            }

        return null;
    }

    private boolean isHybridApiJs(String url){
        return url.equals("http://app.zjzwfw.gov.cn/client/jssdk/js/index.js") ||
                url.equals("file://app.zjzwfw.gov.cn/client/jssdk/js/index.js") ||
                url.equals("http://app.zjzwfw.gov.cn/client/jssdkJS/writejs/index.js") ||
                url.equals("http://app.zjzwfw.gov.cn/client/jssdknew/writejs/index.js") ||
                url.equals("http://app.zjzwfw.gov.cn/open/jssdk/writejs/index.js") ||
                url.equals("http://app.zjzwfw.gov.cn/open/jssdk/js/index.js") ||
                url.equals("http://www.pertool.com/www/js/index.js") ||
                url.equals("http://ydd2.service.gov.cn/jmopen/jssdk/writejs/index.js")||
                url.equals("http://app.zjzwfw.gov.cn/client/jssdkJS/js/index.js")||
                url.equals("http://app.zjzwfw.gov.cn/client/jssdknew/js/index.js") ||
                url.equals("http://client.ningbo.gov.cn/jmportalceshi/resources/h5/jssdk/www/js/index.js");
    }

    private boolean isHttpsHybridApiJs(String url){
        return url.equals("https://app.zjzwfw.gov.cn/client/jssdk/js/index.js") ||
                url.equals("https://app.zjzwfw.gov.cn/client/jssdkJS/writejs/index.js") ||
                url.equals("https://app.zjzwfw.gov.cn/client/jssdknew/writejs/index.js") ||
                url.equals("https://app.zjzwfw.gov.cn/open/jssdk/writejs/index.js") ||
                url.equals("https://app.zjzwfw.gov.cn/open/jssdk/js/index.js") ||
                url.equals("https://www.pertool.com/www/js/index.js") ||
                url.equals("https://ydd2.service.gov.cn/jmopen/jssdk/writejs/index.js")||
                url.equals("https://app.zjzwfw.gov.cn/client/jssdkJS/js/index.js") ||
                url.equals("https://app.zjzwfw.gov.cn/client/jssdknew/js/index.js") ||
                url.equals("https://client.ningbo.gov.cn/jmportalceshi/resources/h5/jssdk/www/js/index.js");
    }

    private boolean isHybridApiJsNew(String url){
        return url.equals("http://app.zjzwfw.gov.cn/client/jssdkcheck/writejs/index.js" );

    }

    private boolean isHttpsHybridApiJsNew(String url){
        return url.equals("https://app.zjzwfw.gov.cn/client/jssdkcheck/writejs/index.js" );

    }

    private boolean isRequireJs(String url){
        return url.equals("http://app.zjzwfw.gov.cn/client/jssdk/require.js") ||
                url.equals("file://app.zjzwfw.gov.cn/client/jssdk/require.js")||
                url.equals("http://app.zjzwfw.gov.cn/open/jssdk/require.js") ||
                url.equals("http://www.pertool.com/www/require.js")||
                url.equals("http://app.zjzwfw.gov.cn/client/jssdkJS/require.js")||
                url.equals("http://app.zjzwfw.gov.cn/client/jssdkJS/jmportal_SDK.js") ||
                url.equals("http://client.ningbo.gov.cn/jmportalceshi/resources/h5/jssdk/www/require.js");

    }

    private boolean isHttpsRequireJs(String url){
        return url.equals("https://app.zjzwfw.gov.cn/client/jssdk/require.js") ||
                url.equals("https://app.zjzwfw.gov.cn/open/jssdk/require.js") ||
                url.equals("https://www.pertool.com/www/require.js")||
                url.equals("https://app.zjzwfw.gov.cn/client/jssdkJS/require.js") ||
                url.equals("https://app.zjzwfw.gov.cn/client/jssdkJS/jmportal_SDK.js") ||
                url.equals("https://client.ningbo.gov.cn/jmportalceshi/resources/h5/jssdk/www/require.js");
    }

    private boolean isInjectionFont(String url){
        // Matches the marker anywhere in the URL, whatever the scheme or host.
        return url.contains("**injection**/");
    }

    /**
     * Synchronized and static, so concurrent requests share one cache and never parse the same
     * value twice. A null config value keeps the previous parsed config, and an unchanged string
     * returns the cached object without parsing.
     */
    private static synchronized JSONObject getContainerConfig() {
        String value = GrayScaleReleaseManager.getInstance().getGrayConfig(KEY_DYNAMIC_JSSDK);
        if (value != null && sCurrentConfigString != null && !sCurrentConfigString.equals(value)) {
            sCurrentConfig = JSONObject.parseObject(value);
            sCurrentConfigString = value;
        }
        return sCurrentConfig;
    }
}
