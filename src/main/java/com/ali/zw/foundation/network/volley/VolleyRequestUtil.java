package com.ali.zw.foundation.network.volley;

import android.text.TextUtils;

import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.utils.ApplicationUtil;
import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Volley requests whose replies go out on the EventBus as a CallbackMessage: the success code
 * with the body, or the failure code with the error text, each with the request's tag.
 */
public class VolleyRequestUtil {

    private static RequestQueue sQueue;

    public static synchronized RequestQueue queue() {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(ApplicationUtil.context());
        }
        return sQueue;
    }

    private static Response.Listener<String> onSuccess(final String tag, final int successCode) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                EventBus.getDefault().post(new CallbackMessage(successCode, response, tag));
            }
        };
    }

    private static Response.ErrorListener onError(final String tag, final int errorCode) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.w(tag + " failed", error);
                String message = error.getMessage();
                if (TextUtils.isEmpty(message) && error.networkResponse != null) {
                    message = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                }
                EventBus.getDefault().post(new CallbackMessage(errorCode, message, tag));
            }
        };
    }

    private static void add(Request<?> request, String tag) {
        request.setTag(tag);
        queue().add(request);
    }

    public static void RequestGet(String url, String tag, int successCode, int errorCode) {
        RequestGetWithHeader(url, tag, null, successCode, errorCode);
    }

    public static void RequestGetWithHeader(String url, String tag, Map<String, String> headers,
                                            int successCode, int errorCode) {
        add(new Utf8Request(Request.Method.GET, url, headers, null,
                onSuccess(tag, successCode), onError(tag, errorCode)), tag);
    }

    /** Posts params as a JSON object. */
    public static void RequestPostJsonString(String url, String tag, Map<String, ?> params,
                                             int successCode, int errorCode) {
        RequestPostWithHeader(url, tag, null, params, successCode, errorCode);
    }

    public static void RequestPostWithHeader(String url, String tag, Map<String, String> headers,
                                             Map<String, ?> params, int successCode, int errorCode) {
        String body = JSON.toJSONString(params == null ? new HashMap<String, Object>() : params);
        add(new Utf8Request(Request.Method.POST, url, headers, body,
                onSuccess(tag, successCode), onError(tag, errorCode)), tag);
    }

    /** Uploads one file (may be null) under fileKey, with params as form fields. */
    public static void RequestSingle(String url, String tag, String fileKey, File file,
                                     Map<String, String> params, int successCode, int errorCode) {
        add(new MultipartRequest(url, fileKey, file, params,
                onSuccess(tag, successCode), onError(tag, errorCode)), tag);
    }

    /** A GET whose reply goes to the listener instead of the bus. */
    public static void DDRequestGet(String url, String tag, VolleyListenerInterface listener) {
        add(new Utf8Request(Request.Method.GET, url, null, null,
                listener.loadingListener(), listener.errorListener()), tag);
    }

    /** Reads every reply as UTF-8, whatever charset the headers name. */
    private static class Utf8Request extends StringRequest {
        private final Map<String, String> mHeaders;
        private final String mBody;

        Utf8Request(int method, String url, Map<String, String> headers, String body,
                    Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
            mHeaders = headers;
            mBody = body;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            return Response.success(new String(response.data, StandardCharsets.UTF_8),
                    HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            return mHeaders == null ? super.getHeaders() : mHeaders;
        }

        @Override
        public String getBodyContentType() {
            return mBody == null ? super.getBodyContentType() : "application/json; charset=utf-8";
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            return mBody == null ? super.getBody() : mBody.getBytes(StandardCharsets.UTF_8);
        }
    }

    private static class MultipartRequest extends Utf8Request {
        private final String mBoundary = "----" + UUID.randomUUID().toString().replace("-", "");
        private final String mFileKey;
        private final File mFile;
        private final Map<String, String> mParams;

        MultipartRequest(String url, String fileKey, File file, Map<String, String> params,
                         Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, url, null, null, listener, errorListener);
            mFileKey = fileKey;
            mFile = file;
            mParams = params;
        }

        @Override
        public String getBodyContentType() {
            return "multipart/form-data; boundary=" + mBoundary;
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                if (mParams != null) {
                    for (Map.Entry<String, String> entry : mParams.entrySet()) {
                        write(out, "--" + mBoundary + "\r\n"
                                + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                                + entry.getValue() + "\r\n");
                    }
                }
                if (mFile != null) {
                    write(out, "--" + mBoundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + mFileKey + "\"; filename=\""
                            + mFile.getName() + "\"\r\n"
                            + "Content-Type: application/octet-stream\r\n\r\n");
                    try (InputStream in = new FileInputStream(mFile)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    write(out, "\r\n");
                }
                write(out, "--" + mBoundary + "--\r\n");
            } catch (IOException e) {
                throw new AuthFailureError("can't read " + mFile, e);
            }
            return out.toByteArray();
        }

        private static void write(ByteArrayOutputStream out, String text) throws IOException {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
