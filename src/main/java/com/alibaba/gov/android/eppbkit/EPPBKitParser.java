/*
 * Turns a template JSON and flow data into a parsed JSON result by running a JavaScript function
 * named parser inside a WebView-backed engine that loads a bundled asset page. The constructor
 * builds the engine once, and every later call reuses that instance, so global parameters sent
 * through setGlobalParams reach the same engine that later parse calls use. The caller can pass
 * the template directly. Otherwise getLinkString downloads it from a full URL, or from a platform
 * endpoint built from a template name. Each parse overload moves to a new thread, passes the
 * template string and then the flow string to the engine, and reports the returned string through
 * IEPPBKitParseCallback.
 */
package com.alibaba.gov.android.eppbkit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.tesseract.container.engine.js.UltronWebViewJsEngine;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.env.EnvUtil;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EPPBKitParser {

    private static final String TAG = "EPPBKitParser";
    /**
     * One engine shared by every method. initJsEngine assigns it, and the constructor then stores
     * the same instance again.
     */
    private UltronWebViewJsEngine jsEngine;
    /**
     * Either a full http(s) URL or a template name. Only the flow-data-only parse overload reads
     * it.
     */
    private String templateURL;
    private Context mContext;
    /**
     * Asset page loaded into the engine once, at construction, before any JS method is called.
     */
    private static final String EP_PBK_AUTH_COMMON_JS_ENTRY = "file:///android_asset/ep_pbk_common_js_entry.html";

    /**
     * mContext must be assigned before initJsEngine runs, because the engine is built from it;
     * this is why the assignments come in this order.
     */
    public EPPBKitParser(Context mContext, String templateURL) {
        this.templateURL = templateURL;
        this.mContext = mContext;
        this.jsEngine = initJsEngine();
    }

    private UltronWebViewJsEngine initJsEngine() {
        jsEngine = new UltronWebViewJsEngine(mContext);
        jsEngine.initJSEngine(EP_PBK_AUTH_COMMON_JS_ENTRY);
        return jsEngine;
    }


    /**
     * Copies every map entry into one JSON object and passes it as the only string argument of
     * setGlobalParams, with no result callback. Any exception is logged and not rethrown.
     */
    public void injectGlobalParams(Map<String, Object> params) {
        try {
            List<String> tParams = new ArrayList<>();
            JSONObject paramsData = new JSONObject();
            paramsData.putAll(params);
            tParams.add(paramsData.toJSONString());
            jsEngine.callJSMethod("setGlobalParams", tParams, null);
        } catch (Exception e) {
            GLog.e(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Template given directly. A null engine result is only logged, and neither callback runs. A
     * result that fails the String cast or does not parse as JSON is sent to onError.
     */
    public void parse(JSONObject templateData, JSONObject flowData, IEPPBKitParseCallback cb) {
        // Runs on a fresh thread so the caller is not blocked. The engine, not this method,
        // decides which thread the result callback runs on.
        new Thread(() -> {
            List<String> tParams = new ArrayList<>();
            tParams.add(templateData.toJSONString());
            tParams.add(flowData.toJSONString());
            jsEngine.callJSMethod("parser", tParams, data -> {
                if (data == null) {
                    GLog.e("EPPBKitParser -> 数据解析无数据");
                } else {
                    try {
                        cb.onSuccess(JSONObject.parseObject((String) data));
                    } catch (Exception e) {
                        cb.onError(e.getMessage());
                    }
                }
            });
        }).start();


    }

    /**
     * Same flow as the template-object overload, but the template is first fetched by
     * getLinkString on the worker thread, so the network read stays off the caller's thread.
     */
    public void parse(String templateURL, JSONObject flowData, IEPPBKitParseCallback cb) {
        new Thread(() -> {
            List<String> tParams = new ArrayList<>();
            JSONObject plData = JSON.parseObject(getLinkString(templateURL));
            // If the downloaded text parses to null, the method logs and returns without calling
            // either callback.
            if (plData == null) {
                GLog.e(TAG, "parse -> templateData is null!");
                return;
            }
            tParams.add(plData.toJSONString());
            tParams.add(flowData.toJSONString());
            jsEngine.callJSMethod("parser", tParams, data -> {
                if (data == null) {
                    GLog.e(TAG, "parse -> result is null!");
                    return;
                }
                try {
                    cb.onSuccess(JSONObject.parseObject((String) data));
                } catch (Exception e) {
                    cb.onError(e.getMessage());
                }
            });
        }).start();

    }

    /**
     * Uses the templateURL given to the constructor. A null or empty templateURL is rejected on
     * the calling thread before any thread starts, and no callback runs.
     */
    public void parse(JSON flowData, IEPPBKitParseCallback cb) {
        if (TextUtils.isEmpty(templateURL)) {
            GLog.e("eppbk parser's templateURL is null!!!");
            return;
        }
        new Thread(() -> {
            List<String> tParams = new ArrayList<>();
            // Download, parse and serialization failures all reach onError here instead of ending
            // the worker thread. This includes a null parse result, which throws when toJSONString
            // is called on it.
            try {
                tParams.add(JSON.parseObject(getLinkString(templateURL)).toJSONString());
                tParams.add(flowData.toJSONString());
            } catch (Exception e) {
                GLog.e(e.getLocalizedMessage());
                cb.onError(e.getMessage());
                return;
            }
            jsEngine.callJSMethod("parser", tParams, data -> {
                if (data == null) {
                    GLog.e("EPPBKitParser -> 数据解析无数据");
                } else {
                    try {
                        cb.onSuccess(JSONObject.parseObject((String) data));
                    } catch (Exception e) {
                        cb.onError(e.getMessage());
                    }
                }
            });
        }).start();
    }

    /**
     * Single-key form of injectGlobalParams. For example, key "k" with value 1 is sent to
     * setGlobalParams as {"k":1}.
     */
    public void setParserGlobalParams(String key, Object value) {
        try {
            List<String> tParams = new ArrayList<>();
            JSONObject paramsData = new JSONObject();
            paramsData.put(key, value);
            tParams.add(paramsData.toJSONString());
            jsEngine.callJSMethod("setGlobalParams", tParams, null);
        } catch (Exception e) {
            GLog.e(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reads the response line by line and drops the line breaks, so multi-line JSON is joined into
     * one string. If an error occurs, it is logged and whatever was read so far is returned, which
     * can be an empty string.
     */
    private String getLinkString(String pageName) {
        StringBuffer linkJson = new StringBuffer();
        String tempJsonURL = pageName;
        if (!pageName.startsWith("http://") && !pageName.startsWith("https://")) {
            final String appId = AppConfig.getString("appId");
            final String env = EnvUtil.isRelease() ? "2" : "1";
            final String appVersion = versionName();
            tempJsonURL = String.format(AppConfig.getString("platformHost") + "/wireless/endpoint/open/portal/templates/detail?name=%s&appId=%s&env=%s&appVersion=%s", pageName, appId, env, appVersion);
        }
        try {
            URL url = new URL(tempJsonURL);
            URLConnection urlConnection = url.openConnection();
            // try-with-resources closes the reader even when reading fails partway.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
                String data = "";
                while ((data = reader.readLine()) != null) {
                    linkJson.append(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            GLog.e("get remote link text function is error! ");
        }
        return linkJson.toString();
    }

    /**
     * Looks up the versionName of the package named by PackageInfoUtil through the application's
     * PackageManager. If the package is not found, it returns an empty string, and that empty
     * string is then used as the appVersion query value.
     */
    private String versionName() {
        final PackageManager packageManager = ApplicationAgent.getApplication().getPackageManager();
        PackageInfo info = null;
        String version = "";
        try {
            info = packageManager.getPackageInfo(PackageInfoUtil.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            GLog.e(e.getLocalizedMessage());
        }
        return version;
    }

}
