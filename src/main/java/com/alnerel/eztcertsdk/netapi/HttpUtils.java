package com.alnerel.eztcertsdk.netapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * JSON POSTs to the certificate services. post() sends on a worker thread and returns the request,
 * on which the caller sets its callback (listener, httpCallback or callback, whichever its code
 * names); the answer reaches it on the main thread. A failed request answers success false with
 * the reason.
 */
public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public volatile HttpData listener;
    public volatile HttpData httpCallback;
    public volatile HttpData callback;

    /** A callback for one request; T names the data type the caller expects. */
    public interface HttpData<T> {
        void onResult(HttpResponseBase result);
    }

    public static HttpUtils getInstance() {
        return new HttpUtils();
    }

    public HttpUtils post(Context context, final String url, final String body) {
        new Thread(() -> {
            final HttpResponseBase result = send(url, body);
            MAIN.post(() -> {
                HttpData target = listener != null ? listener : httpCallback != null ? httpCallback : callback;
                if (target != null) {
                    target.onResult(result);
                }
            });
        }, "ezt-http").start();
        return this;
    }

    private static HttpResponseBase send(String url, String body) {
        HttpResponseBase result = new HttpResponseBase();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                result.errorMsg = result.msg = "网络请求失败(" + conn.getResponseCode() + ")";
                return result;
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    text.write(buf, 0, n);
                }
            }
            JSONObject json = JSON.parseObject(new String(text.toByteArray(), StandardCharsets.UTF_8));
            result.success = json.getBooleanValue("success");
            result.msg = json.getString("msg");
            result.errorMsg = result.success ? null : result.msg;
            Object data = json.get("data");
            result.data = result.value = data == null ? null : data instanceof String ? (String) data : JSON.toJSONString(data);
        } catch (Exception e) {
            result.success = false;
            result.errorMsg = result.msg = "网络请求失败";
        }
        return result;
    }
}
