/*
 * Runs the SDK's network work. Each async call starts a background thread that does either a
 * blocking JSON POST or an Alipay PayTask. The outcome is then posted back through a Handler to
 * the calling thread, where a Callback2 gets onSuccess or onError. Server and page base addresses
 * live in static fields that setEnvironment and setDevMode rewrite, so later requests and page
 * URLs follow them. fetchToken stores the token and ticket in the shared SDK config, and
 * setHeaders adds that token to every later request; a 401 reply triggers the config's
 * session-expired hook.
 */
package cn.com.norronix.zjmpay.network;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import cn.com.norronix.zjessc.tools.ZjEsscException;
import cn.com.norronix.zjmpay.ZjMedicalPaySDK;
import cn.com.norronix.zjmpay.activity.BuildUtils;
import cn.com.norronix.zjmpay.activity.DeviceUtils;
import cn.com.norronix.zjmpay.activity.SdkLog;
import cn.com.norronix.zjmpay.config.JsonRequestBuilder;
import cn.com.norronix.zjmpay.config.VersionRecord;

import com.alipay.sdk.app.EnvUtils;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.alipay.sdk.app.PayTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络请求处理
 */
public class ZjMedicalHttp {

    // 是否输出请求地址
    private static boolean debugMode = false;

    /**
     * Base for the hosted web pages; ZjMedicalPage appends route names to it, and setEnvironment
     * replaces it.
     */
    protected static String webUrl = BuildConfig.PORTAL_HOST + "ydzfSdk/#/";
    /**
     * Base for API calls; each request joins it with sdkPath or mscPath and an endpoint, e.g.
     * serverUrl + "sdk/" + "comm/sdkToken".
     */
    private static String serverUrl = BuildConfig.PORTAL_HOST.toString();
    /**
     * setDevMode switches this to "sdk_dev/" only when debug is on and the config is a test
     * environment.
     */
    private static String sdkPath = "sdk/";
    private static String mscPath = "msc/";

    /**
     * Holds the most recently started worker; each startAlipay or postAsync call overwrites it, so
     * it refers only to the last one.
     */
    private static Thread payThread;

    public ZjMedicalHttp() {
    }

    public static String getWebUrl() {
        return webUrl;
    }

    /**
     * Reads the whole stream into memory in 1024-byte chunks until read returns -1, closes it, and
     * converts the bytes with the platform default charset.
     */
    private static String readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            bout.write(buffer, 0, len);
        }
        inputStream.close();
        String result = bout.toString();
        bout.close();
        return result;
    }

    /**
     * 支付宝支付
     *
     * @param env         "01" 为沙箱环境，其他正式
     * @param orderString 支付宝支付订单数据
     */
    public static void startAlipay(final Activity activity, final String env, final String orderString, final Callback2<JSONObject> callback) {
        // Created on the calling thread, so that thread needs a Looper; the result callbacks run
        // there rather than on the worker.
        final Handler handler = new Handler();
        payThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //设置APP沙箱环境
                    if ("01".equals(env)) {
                        EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
                    }
                    PayTask payTask = new PayTask(activity);
                    // Blocking call, which is why it runs on a worker thread.
                    final Map<String, String> result = payTask.payV2(orderString, true);
                    final String resultStatus = result.get("resultStatus");
                    // Only the exact status "9000" counts as success; any other value, including
                    // null, goes to onError with that status as the code.
                    final boolean success = "9000".equals(resultStatus);
                    final String resultInfo = result.get("result");
                    final String memo = result.get("memo");
                    // Thread.interrupted() clears the flag, so the catch below sets it again; an
                    // interrupted worker posts no callback at all.
                    if (Thread.interrupted()) {
                        throw new InterruptedException();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (success) {
                                    JSONObject message = new JSONObject();
                                    message.put("success", success);
                                    message.put("message", memo);
                                    callback.onSuccess(message);
                                } else {
                                    callback.onError(resultStatus, new ZjEsscException("500", memo));
                                }
                            } catch (Exception e) {
                                SdkLog.exception(e);
                                callback.onError("500", new ZjEsscException("500", "服务异常，请稍后重试", e));
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    SdkLog.exception(e);
                    Thread.currentThread().interrupt();
                }
            }
        });
        payThread.start();
    }

    /**
     * 获取Token
     */
    public static void fetchToken(String appId, String appSecret, final Callback2<Void> callback) {
        // onStart is called here, synchronously; postAsync itself never calls onStart.
        callback.onStart();
        SdkLog.info("获取token(getToken)");
        // Seconds since the epoch; the same value goes into the random-Param header and into the
        // signed body, so both carry one timestamp.
        final long ts = System.currentTimeMillis() / 1000;
        postAsync(serverUrl + sdkPath + "comm/sdkToken", new HashMap<String, String>() {
            {
                put("random-Param", "" + ts);
            }
        }, new JsonRequestBuilder().putSignedInfo("comm/sdkToken", ts, appId, appSecret).toJson(), new TokenCallback(callback));
    }

    /**
     * Shared async POST: the worker runs postSync, then the reply is parsed and dispatched on the
     * Handler's thread.
     */
    private static void postAsync(final String httpUrl, final Map<String, String> headers, final String body, final Callback2<JSONObject> callback) {
        final Handler handler = new Handler();
        payThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String response = postSync(httpUrl, headers, body);
                    if (Thread.interrupted()) {
                        throw new InterruptedException();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(response);
                                // A 200 reply still fails unless its JSON has success true; then
                                // its code field (default "500") and message field become the
                                // error, e.g. {"success":false,"code":"-100","message":"x"} gives
                                // onError("-100", ...).
                                if (json.optBoolean("success", false)) {
                                    callback.onSuccess(json);
                                } else {
                                    callback.onError(json.optString("code", "500"), new ZjEsscException(json.optString("code", "500"), json.optString("message", "服务异常，请稍后重试")));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                SdkLog.exception(e);
                                callback.onError("500", new ZjEsscException("500", "服务异常，请稍后重试", e));
                            }
                        }
                    });
                } catch (ZjEsscException e1) {
                    e1.printStackTrace();
                    SdkLog.exception(e1);
                    // An interrupted worker reports nothing; this check also clears the interrupt
                    // flag.
                    if (!Thread.interrupted()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(e1.code, e1);
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    SdkLog.exception(e);
                    Thread.currentThread().interrupt();
                }
            }
        });
        payThread.start();
    }

    /**
     * Fixed device headers go first, then caller headers, then the token, so a caller header can
     * replace a same-named fixed header, but a non-empty config token always replaces a caller
     * "token".
     */
    private static void setHeaders(HttpURLConnection conn, Map<String, String> headers) {
        conn.setRequestProperty("source", "android");
        DeviceUtils.AppInfo app = DeviceUtils.currentAppInfo();
        // App headers are skipped when no app info is available; the "" + concatenation turns null
        // values into the text "null".
        if (app != null) {
            conn.setRequestProperty("packageName", "" + app.getPackageName());
            conn.setRequestProperty("versionName", "" + app.getVersionName());
            conn.setRequestProperty("versionCode", "" + app.getVersionCode());
        }
        conn.setRequestProperty("manufacturer", "" + BuildUtils.getManufacturer());
        conn.setRequestProperty("model", "" + BuildUtils.getModel());
        conn.setRequestProperty("sdkVersion", "" + BuildUtils.getSdkVersion());
        conn.setRequestProperty("sdkDesc", "Android-sybydzf-2.0.2");
        conn.setRequestProperty("channelNo", "" + ZjMedicalPaySDK.getConfig().channelNo);
        conn.setRequestProperty("deviceId", "" + DeviceUtils.getUniqueId(ZjMedicalPaySDK.getConfig().context));
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        if (!TextUtils.isEmpty(ZjMedicalPaySDK.getConfig().token)) {
            conn.setRequestProperty("token", ZjMedicalPaySDK.getConfig().token);
        }
    }

    /**
     * 设置服务地址
     *
     * @param test true:测试服务地址 false:默认服务地址
     */
    public static void setEnvironment(boolean test) {
        // Only webUrl and serverUrl change; sdkPath keeps whatever setDevMode last set.
        webUrl = test ? "http://203.0.113.2:9090/ydzfSdk/#/" : BuildConfig.PORTAL_HOST + "ydzfSdk/#/";
        serverUrl = test ? "http://203.0.113.2:9090/" : BuildConfig.PORTAL_HOST.toString();
    }

    /**
     * Blocking POST, called from postAsync's worker thread; returns the body text of a 200 reply,
     * and other statuses or an IOException become a ZjEsscException.
     */
    private static String postSync(String httpUrl, Map<String, String> headers, String body) throws ZjEsscException {
        HttpURLConnection conn = null;
        OutputStream out = null;
        PrintWriter writer = null;
        try {
            URL url = new URL(httpUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            // Connecting and reading each wait up to 15 seconds; a timeout surfaces as an
            // IOException in the catch below.
            conn.setReadTimeout(15 * 1000); // 读取超时
            conn.setConnectTimeout(15 * 1000);
            conn.setDoInput(true);//允许输入
            conn.setDoOutput(true);//允许输出
            conn.setUseCaches(false); // 不允许使用缓存
            conn.setRequestProperty("Connection", "Keep-Alive"); // 维持长连接
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("accept", "application/json");
            setHeaders(conn, headers);
            if (ZjMedicalPaySDK.getConfig().testEnv) {
                SdkLog.info("测试环境");
            }
            if (debugMode) {
                SdkLog.info(httpUrl);
            }
            // The request body is logged on every call, not only in debug mode.
            SdkLog.info(body);
            out = conn.getOutputStream();
            writer = new PrintWriter(out);
            writer.write(body);
            writer.flush();
            // getResponseCode sends the request and blocks until the status arrives.
            int code = conn.getResponseCode();
            if (code == 200) {
                InputStream is = conn.getInputStream();
                String response = readStream(is);
                SdkLog.info(response);
                return response;
            } else {
                // The config's session-expired hook runs before the throw, so the callback sees
                // code "401" only after that hook has run.
                if (code == 401) { // 会话过期
                    ZjEsscException e = new ZjEsscException("401", "会话已过期，请重试[" + code + "]");
                    SdkLog.exception(e);
                    ZjMedicalPaySDK.getConfig().onSessionExpired();
                    throw e;
                } else {
                    // Any status other than 200 or 401 maps to code "500" with the status appended
                    // to the message, e.g. 404 gives "服务异常，请稍后重试[404]".
                    ZjEsscException e = new ZjEsscException("500", "服务异常，请稍后重试[" + code + "]");
                    SdkLog.exception(e);
                    throw e;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            SdkLog.exception(e);
            // Timeouts and connection failures reach here and are reported as code "500".
            throw new ZjEsscException("500", "服务异常，请稍后重试", e);
        } finally {
            // Cleanup runs on success and on failure; a close error is only printed and never
            // replaces the result or the thrown exception.
            try {
                if (writer != null) {
                    writer.close();
                }
                if (out != null) {
                    out.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void checkVersion() {
        // While the cached record is unexpired, no request is sent and the cached tip and message
        // are copied into the config.
        VersionRecord version = VersionRecord.load();
        if (!version.isExpired()) {
            SdkLog.info("缓存时间内不检查版本");
            ZjMedicalPaySDK.getConfig().updateTip = version.fromCache;
            ZjMedicalPaySDK.getConfig().updateMessage = version.extra;
        } else {
            SdkLog.info("检查版本(checkVersion)");
            postJsonAsync(serverUrl + sdkPath + "comm/validVesion", new JsonRequestBuilder()
                            .put("channelNo", ZjMedicalPaySDK.getConfig().channelNo)
                            .put("version", "2.0.2")
                            .put("system", "2")
                            .put("type", "2")
                            .toJson(),
                    new Callback2<JSONObject>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(JSONObject result) {
                            // A successful check stores a record with no tip and an empty message;
                            // the config fields are left as they were.
                            new VersionRecord(false, "").save();
                        }

                        @Override
                        public void onError(String code, ZjEsscException e) {
                            // Codes "-100" and "-200" both store the server message, and only
                            // "-100" sets updateTip true; any other error saves nothing, so the
                            // cached record stays as it was.
                            if ("-100".equals(code) || "-200".equals(code)) {
                                boolean tip = "-100".equals(code);
                                ZjMedicalPaySDK.getConfig().updateTip = tip;
                                ZjMedicalPaySDK.getConfig().updateMessage = e.getMessage();
                                new VersionRecord(tip, e.getMessage()).save();
                            }
                        }
                    });
        }
    }

    public static void getPaidNumber(String idNo, String idName, final Callback2<Integer> callback) {
        // onStart runs here; the wrapper's onStart below only forwards, and postAsync does not
        // call it.
        callback.onStart();
        SdkLog.info("获取待支付订单数(getPaidNumber)");
        postJsonAsync(serverUrl + mscPath + "account/getAppPayCount", new JsonRequestBuilder().put("idNo", idNo).put("idName", idName).put("ticket", ZjMedicalPaySDK.getConfig().ticket).toJson(), new Callback2<JSONObject>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onError(String code, ZjEsscException e) {
                callback.onError(code, e);
            }

            @Override
            public void onSuccess(JSONObject result) {
                // A missing or non-numeric body yields 0.
                int paidNumber = result.optInt("body", 0);
                callback.onSuccess(paidNumber);
            }
        });
    }

    /**
     * 设置调试模式
     */
    public static void setDevMode(boolean isDebug) {
        debugMode = isDebug;
        // testEnv is read at call time, so the config must already be set; a later change to
        // testEnv does not update sdkPath until this runs again.
        sdkPath = (isDebug && ZjMedicalPaySDK.getConfig().testEnv) ? "sdk_dev/" : "sdk/";
    }

    private static void postJsonAsync(String httpUrl, String body, final Callback2<JSONObject> callback) {
        postAsync(httpUrl, null, body, callback);
    }

    /**
     * Adapts the token request's JSON reply to a Callback2<Void>, saving credentials into the
     * shared config before reporting success.
     */
    private static class TokenCallback implements Callback2<JSONObject> {
        Callback2<Void> callback;

        public TokenCallback(Callback2<Void> callback) {
            this.callback = callback;
        }

        @Override
        public void onStart() {
            callback.onStart();
        }

        @Override
        public void onSuccess(JSONObject result) {
            // Token and ticket are each updated only when present in body, so a reply lacking one
            // keeps the previous value.
            JSONObject json = result.optJSONObject("body");
            if (json.has("token")) {
                ZjMedicalPaySDK.getConfig().token = json.optString("token");
            }
            if (json.has("ticket")) {
                ZjMedicalPaySDK.getConfig().ticket = json.optString("ticket");
            }
            // Success carries no value; the fetched data exists only in the config.
            callback.onSuccess(null);
        }

        @Override
        public void onError(String code, ZjEsscException e) {
            callback.onError(code, e);
        }
    }

    /**
     * Async calls report through these methods, and for the ones that go through a Handler,
     * onSuccess and onError run on the thread that started the call.
     */
    public interface Callback2<E> {
        void onStart();

        void onSuccess(E result);

        void onError(String code, ZjEsscException e);
    }

}
