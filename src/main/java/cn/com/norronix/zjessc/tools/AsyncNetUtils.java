/*
 * Sends JSON POST requests to the SDK portal server on a new background thread and delivers each
 * reply on the calling thread's Handler through the two-method Callback interface. Public methods
 * build a body with RequestParam and choose a path under ENDPOINT + SERVER_NAME. Private adapter
 * callbacks turn the raw reply JSON into a token saved in the SDK config, a list of Area, a string
 * or nothing. State shared across calls is the static ENDPOINT and SERVER_NAME, which setDebug and
 * setDev change for every later request, and the config token, which handleHeader sends on every
 * request once it is set. A reply counts as success only when its JSON has success set to true.
 */
package cn.com.norronix.zjessc.tools;

import android.os.Handler;
import android.text.TextUtils;

import cn.com.norronix.zjessc.ZjEsscSDK;
import cn.com.norronix.zjessc.model.Area;
import cn.com.norronix.zjessc.model.RequestParam;
import cn.com.norronix.zjessc.model.VersionCheck;

import com.eldero.android.zhejiang.activity.BuildConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncNetUtils {

    /**
     * Affects every request built after this call; until it is called, ENDPOINT holds the release
     * host from BuildConfig.
     */
    public static void setDebug(boolean debug) {
        ENDPOINT = debug ? ENDPOINT_DEBUG : ENDPOINT_RELEASE;
    }

    /**
     * The dev prefix needs both dev and the config's debug flag at the moment of the call, so
     * setDev(true) under a release config still gives "sdk/".
     */
    public static void setDev(boolean dev) {
        SERVER_NAME = dev && ZjEsscSDK.getConfig().debug ? "sdk_dev/" : "sdk/";
    }

    /**
     * Sends empty strings as id card and name into the encrypted body.
     */
    public static void getToken(Callback<Void> callback) {
        getToken("", "", callback);
    }

    /**
     * 获取Token
     *
     * @param idcard   用户的身份证号
     * @param username 用户的姓名
     */
    public static void getToken(String idcard, String username, Callback<Void> callback) {
        // Seconds since the epoch, read once so the random-Param header and the body built by
        // encryptPersonInfo carry the same value.
        long timeStamp = System.currentTimeMillis() / 1000;
        LogUtils.i("获取token-" + timeStamp + "(sdkToken)");
        String path = "comm/sdkToken";
        // This four-argument overload treats the map as request headers, so random-Param travels
        // as an HTTP header, not in the body.
        post(ENDPOINT + SERVER_NAME + path, new HashMap<String, String>() {{
                    put("random-Param", "" + timeStamp);
                }},
                new RequestParam().encryptPersonInfo(path, timeStamp, idcard, username).build(),
                new TokenCallback(callback));
    }

    /**
     * 检查版本(后台限制范围就会是-100错误,如果没有返回就说明符合当前版本要求)
     */
    public static void checkVersion() {
        // While needCheck() is false, the cached verdict is copied into the config and no request
        // is sent.
        VersionCheck versionCheck = VersionCheck.get();
        if (!versionCheck.needCheck()) {
            LogUtils.i("缓存时间内不检查版本");
            ZjEsscSDK.getConfig().needVersionUpdate = versionCheck.needVersionUpdate;
            ZjEsscSDK.getConfig().versionUpdateMsg = versionCheck.versionUpdateMsg;
            return;
        }
        LogUtils.i("检查版本(checkVersion)");
        // The version string sent here is the same fixed value that appears in DEVICE.
        post(ENDPOINT + SERVER_NAME + "comm/validVesion", new RequestParam()
                        .put("channelNo", ZjEsscSDK.getConfig().channelNo)//渠道号
                        .put("version", "2.0.6")//app版本号
                        .put("system", "2")//1.ios 2.android
                        .put("type", "1")//1.sdk 2:个人App 3:企业App
                        .build(),
                new Callback<JSONObject>() {
                    @Override
                    public void onResult(JSONObject result) {
                        // A successful reply caches "no update needed" but leaves the config flags
                        // as they were.
                        new VersionCheck(false, "").save();
                    }

                    @Override
                    public void onError(String errorCode, ZjEsscException e) {
                        // Only -100 and -200 count as verdicts: -100 sets needVersionUpdate to
                        // true and -200 to false, and both store the server message. Any other
                        // error, such as a 401 or 500, leaves the config and the cache untouched.
                        if ("-100".equals(errorCode) || "-200".equals(errorCode)) {
                            boolean needVersionUpdate = "-100".equals(errorCode);
                            ZjEsscSDK.getConfig().needVersionUpdate = needVersionUpdate;
                            ZjEsscSDK.getConfig().versionUpdateMsg = e.getMessage();
                            new VersionCheck(needVersionUpdate, e.getMessage()).save();
                        }
                    }
                });
    }

    /**
     * 获取授权地区
     *
     * @param path     签名文件路径
     * @param type     签名类型 Type 0:设备签名;1:云端签名
     * @param sign     签名值：选择为 设备签名 时，透传 签名接口 返回的原始设备signinfo，传参时去掉换行符；选择为 云端签名 时，透传基签后 应用签名时返回的 signNo
     * @param getAreas 授权地区回调
     */
    public static void validSign(String path, String type, String sign, Callback<ArrayList<Area>> getAreas) {
        // The path is URL-encoded with the platform default encoder before it goes into the JSON
        // body, and AreasCallBack turns the reply into areas.
        LogUtils.i("校验签名(validSign)");
        post(ENDPOINT + SERVER_NAME + "csb/validateSign", new RequestParam()
                        .put("channelNo", ZjEsscSDK.getConfig().channelNo)//渠道号
                        .put("signature", sign)
                        .put("type", type)
                        .put("path", URLEncoder.encode(path))
                        .build(),
                new AreasCallBack(getAreas));
    }

    /**
     * 调用结果（返回每一个图章的调用结果）
     */
    public static void notifyOnResult(String idcard, String username,
                                      String signSeq, String signLevel, String signNo,
                                      String validDate, String code, String signDate,
                                      String actionType,
                                      Callback<JSONObject> callback) {
        // Name and id card are each sent twice, under userName/userID and under aac003/aac002, and
        // the callback gets the raw reply JSON.
        LogUtils.i("调用结果(notifyOnResult)");
        post(ENDPOINT + SERVER_NAME + "csb/notifyOnResult", new RequestParam()
                        .put("channelNo", ZjEsscSDK.getConfig().channelNo)
                        .put("userName", username)
                        .put("userID", idcard)
                        .put("aac003", username)//姓名
                        .put("aac002", idcard)//身份证
                        .put("signSeq", signSeq)//应用签名返回
                        .put("signLevel", signLevel)//应用签名返回
                        .put("signNo", signNo)//应用签名返回
                        .put("validDate", validDate)//应用签名返回
                        .put("aab301", code)//地区编号
                        .put("signDate", signDate)//应用签名返回
                        .put("actionType", actionType)//签名类型
                        .build(),
                callback);
    }

    public static void fingerprintUserInfo(String requestParam,
                                           Callback<JSONObject> callback) {
        // requestParam is sent unchanged as the body, so the caller must pass a fully built body
        // string.
        post(ENDPOINT + SERVER_NAME + "comm/fingerprintPayment",
                requestParam,
                callback);
    }

    /**
     * Copies each entry of a flat string map into the body, then sends with no extra headers.
     */
    private static void post(String endpoint, Map<String, String> post, Callback<JSONObject> callback) {
        RequestParam param = new RequestParam();
        for (String key : post.keySet()) {
            param.put(key, post.get(key));
        }
        post(endpoint, param.build(), callback);
    }

    /**
     * Sends with no caller headers; handleHeader then adds only the fixed and token headers.
     */
    private static void post(String endport, String data, Callback<JSONObject> callback) {
        post(endport, null, data, callback);
    }

    /**
     * Each call overwrites this with the new request thread, and earlier threads keep running, so
     * several requests can be in flight at once.
     */
    private static Thread currentThread;

    private static void post(String endport, Map<String, String> header, String data, Callback<JSONObject> callback) {
        // A Handler built with no Looper binds to the calling thread's Looper. So post must run on
        // a Looper thread such as the main thread, and every callback then runs on that thread.
        Handler handler = new Handler();
        if (currentThread != null) {
            currentThread = null;
        }
        currentThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocking network call on the worker thread; it returns the body on HTTP 200
                    // and otherwise throws ZjEsscException.
                    final String response = post(endport, header, data);
                    //如果线程被打断 就不用提示了 直接执行完
                    if (Thread.interrupted()) {
                        // Thread.interrupted() clears the flag; the catch below still reports a
                        // 500 error to the callback.
                        throw new InterruptedException();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jo = new JSONObject(response);

                                // A missing success field counts as failure, a missing code
                                // defaults to "500" and a missing message to generic text. For
                                // example, {"success":false,"code":"-100","message":"m"} gives
                                // onError("-100", ...).
                                boolean success = jo.optBoolean("success", false);
                                if (success) {
                                    callback.onResult(jo);
                                } else {
                                    callback.onError(jo.optString("code", "500"), new ZjEsscException(jo.optString("code", "500"), jo.optString("message", "服务异常，请稍后重试")));
                                }
                            } catch (Exception e) {
                                // Any exception here ends up as a 500 onError, including a
                                // non-JSON body or an exception thrown from inside
                                // callback.onResult. In the last case the callback sees onResult
                                // and then onError.
                                e.printStackTrace();
                                LogUtils.e(e);
                                callback.onError("500", new ZjEsscException("500", "服务异常，请稍后重试", e));
                            }
                        }
                    });
                } catch (ZjEsscException e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, e);
                    // If the worker was interrupted, the error is dropped and the callback is
                    // never called.
                    if (!Thread.interrupted()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(e.code, e);
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    LogUtils.e(TAG, e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError("500", new ZjEsscException("500", "服务异常，请稍后重试", e));
                        }
                    });
                    // Restores the interrupt flag that the Thread.interrupted() check above
                    // cleared.
                    Thread.currentThread().interrupt();
                }
            }
        });
        currentThread.start();
    }

    /**
     * Blocking POST with 15-second connect and read timeouts. On HTTP 200 it returns the whole
     * response body, on 401 it calls clear() on the config and throws code "401", and any other
     * status or IOException becomes code "500".
     */
    private static String post(String url, Map<String, String> header, String content) throws ZjEsscException {
        // The local variable has the class's name, so HttpURLConnection.HTTP_OK below is read
        // through it as the static constant.
        HttpURLConnection HttpURLConnection = null;
        InputStream is = null;
        OutputStream os = null;
        PrintWriter writer = null;
        String result = null;
        try {
            URL httpUrl = null;
            httpUrl = new URL(url);
            HttpURLConnection = (HttpURLConnection) httpUrl.openConnection();
            HttpURLConnection.setRequestMethod("POST");
            HttpURLConnection.setReadTimeout(15000);
            HttpURLConnection.setConnectTimeout(15000);
            HttpURLConnection.setDoInput(true);
            HttpURLConnection.setDoOutput(true);
            HttpURLConnection.setUseCaches(false);
            HttpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            HttpURLConnection.setRequestProperty("Charset", "UTF-8");
            HttpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            HttpURLConnection.setRequestProperty("accept", "application/json");

            // Caller headers are set after the fixed ones, so one with the same name, such as
            // Content-Type, replaces the default.
            handleHeader(HttpURLConnection, header);

            //测试环境
            if (ZjEsscSDK.getConfig().debug) {
                LogUtils.i("测试环境");
            }
            if (showUrl) {
                LogUtils.i(url);
            }
            LogUtils.i(content);
            os = HttpURLConnection.getOutputStream();
            // PrintWriter uses the default charset, which on Android is UTF-8 and so matches the
            // declared Content-Type.
            writer = new PrintWriter(os);
            writer.write(content);
            writer.flush();


            // This sends the request and blocks until the status line arrives or the read timeout
            // expires.
            final int responseCode = HttpURLConnection.getResponseCode();
            LogUtils.i("responseCode:" + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {//响应成功
                is = HttpURLConnection.getInputStream();
                result = getStringFromInputStream(is);
                LogUtils.i(result);
            } else if (responseCode == 401) {
                final ZjEsscException exception = new ZjEsscException("401", "会话已过期，请重试[" + responseCode + "]");
                LogUtils.e(TAG, exception);
                ZjEsscSDK.getConfig().clear();
                throw exception;
            } else {
                final ZjEsscException exception = new ZjEsscException("500", "服务异常，请稍后重试[" + responseCode + "]");
                LogUtils.e(TAG, exception);
                throw exception;
            }
        } catch (final IOException e) {
            e.printStackTrace();
            LogUtils.e(TAG, e);
            throw new ZjEsscException("500", "服务异常，请稍后重试", e);
        } finally {

            //关闭连接 释放资源
            try {
                if (writer != null) {
                    writer.close();
                }

                if (os != null) {
                    os.close();
                }

                if (HttpURLConnection != null) {
                    HttpURLConnection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 从输入流中获取字符串
     */
    private static String getStringFromInputStream(InputStream is) throws IOException {
        // Reads to end of stream in 1 KB chunks and closes is. toString() then decodes the bytes
        // with the default charset.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        //创建一个字节数组用于缓存 is 输入流读取的值
        byte[] buffer = new byte[1024];
        int len = -1;


        //如果 is的读取如果为 -1 则说明读取结束
        while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }

        //关闭连接 释放资源
        is.close();

        String state = os.toString();
        os.close();
        return state;
    }

    /**
     * Sets app info (only when getAppInfo is non-null), device info, channel and device id, then
     * caller headers, then the token. A non-empty config token therefore overrides a caller header
     * named "token". The "" + prefix turns a null value into the text "null".
     */
    private static void handleHeader(HttpURLConnection conn, Map<String, String> header) {
        //包信息
        AppUtils.AppInfo app = AppUtils.getAppInfo();
        if (app != null) {
            conn.setRequestProperty("packageName", "" + app.getPackageName());
            conn.setRequestProperty("versionName", "" + app.getVersionName());
            conn.setRequestProperty("versionCode", "" + app.getVersionCode());
        }
        conn.setRequestProperty("source", "android");
        conn.setRequestProperty("manufacturer", "" + DeviceUtils.getManufacturer());
        conn.setRequestProperty("model", "" + DeviceUtils.getModel());
        conn.setRequestProperty("sdkVersion", "" + DeviceUtils.getSDKVersion());
        conn.setRequestProperty("sdkDesc", DEVICE);

        conn.setRequestProperty("channelNo", "" + ZjEsscSDK.getConfig().channelNo);
        conn.setRequestProperty("deviceId", "" + AppUtils.getRegistrationId(ZjEsscSDK.getConfig().context));
        //添加调用者信息
        if (header != null && !header.isEmpty()) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        //添加token
        if (!TextUtils.isEmpty(ZjEsscSDK.getConfig().token)) {
            conn.setRequestProperty("token", ZjEsscSDK.getConfig().token);
        }
    }

    /**
     * Adapts a raw reply into a list of Area. It passes null on success when there is no usable
     * list or parsing fails, and forwards errors unchanged.
     */
    private static class AreasCallBack implements Callback<JSONObject> {

        Callback<ArrayList<Area>> callback;

        public AreasCallBack(Callback<ArrayList<Area>> getAreas) {
            callback = getAreas;
        }

        @Override
        public void onResult(JSONObject jo) {
            try {
                JSONObject body = jo.optJSONObject("body");
                // && binds tighter than ||, so this means: no body, or a non-null type equal to
                // "1". A body such as {"type":"1","list":[...]} still yields null.
                if (body == null || !body.isNull("type") && "1".equals((body.getString("type")))) {
                    callback.onResult(null);
                } else {
                    JSONArray jsonArray = body.optJSONArray("list");
                    if (jsonArray == null || jsonArray.length() == 0) {
                        callback.onResult(null);
                    } else {
                        ArrayList<Area> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A non-object entry gives null here, which throws below; the catch
                            // then reports null for the whole list instead of skipping that entry.
                            JSONObject areaJo = jsonArray.optJSONObject(i);
                            list.add(new Area(areaJo.optString("aab301"),
                                    areaJo.optString("aab302"),
                                    areaJo.optString("aaz500"),
                                    areaJo.optString("aaz502"),
                                    areaJo.optString("code"),
                                    areaJo.optString("signInfo")));
                        }
                        callback.onResult(list);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onResult(null);
            }
        }

        @Override
        public void onError(String errorCode, ZjEsscException e) {
            callback.onError(errorCode, e);
        }
    }

    /**
     * Passes the reply's body field as text: "" when it is missing, or the JSON text when the body
     * is an object.
     */
    private static class StringCallback implements Callback<JSONObject> {

        Callback<String> callback;

        public StringCallback(Callback<String> callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(JSONObject jo) {
            callback.onResult(jo.optString("body"));
        }

        @Override
        public void onError(String errorCode, ZjEsscException e) {
            callback.onError(errorCode, e);
        }
    }

    /**
     * Discards the reply content and only signals completion or forwards the error.
     */
    private static class VoidCallback implements Callback<JSONObject> {

        Callback<Void> callback;

        public VoidCallback(Callback<Void> callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(JSONObject jo) {
            callback.onResult(null);
        }

        @Override
        public void onError(String errorCode, ZjEsscException e) {
            callback.onError(errorCode, e);
        }
    }

    /**
     * Copies token and ticket from the reply body into the SDK config when present, so later
     * requests carry the token header. With no body, the call below throws and post's catch turns
     * that into a 500 onError.
     */
    private static class TokenCallback implements Callback<JSONObject> {

        Callback<Void> callback;

        public TokenCallback(Callback<Void> callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(JSONObject jo) {
            JSONObject body = jo.optJSONObject("body");
            if (body.has("token")) {
                ZjEsscSDK.getConfig().token = body.optString("token");
            }
            if (body.has("ticket")) {
                ZjEsscSDK.getConfig().ticket = body.optString("ticket");
            }
            callback.onResult(null);
        }

        @Override
        public void onError(String errorCode, ZjEsscException e) {
            callback.onError(errorCode, e);
        }
    }

    /**
     * post calls these on the Handler's thread: onResult with the adapted value, or onError with a
     * code string such as "401" or "500" and its exception.
     */
    public interface Callback<E> {
        void onError(String errorCode, ZjEsscException e);

        void onResult(E result);
    }

    private static final String TAG = "ZjEsscSDK";

    /**
     * When true, post also logs the full request URL.
     */
    private static boolean showUrl = false;

    /**
     * Base URL prefixed to every request; setDebug switches it.
     */
    private static String ENDPOINT = BuildConfig.PORTAL_HOST.toString();

    private static final String ENDPOINT_DEBUG = "http://203.0.113.2:9090/";
    private static final String ENDPOINT_RELEASE = BuildConfig.PORTAL_HOST.toString();
    /**
     * Path segment between ENDPOINT and the API path, e.g. ENDPOINT + "sdk/" + "comm/sdkToken".
     */
    private static String SERVER_NAME = "sdk/";
    /**
     * Sent on every request as the sdkDesc header.
     */
    private static final String DEVICE = "Android-sdzsbk-2.0.6";

}
