/*
 * Stand-in for the core of the closed network-ID ("Pacaya") SDK: the singleton that holds the
 * application's credentials and hands out the provider that talks to the CTID service. The CTID
 * info download goes to the portal server setting (kx-api/v2.0/ctidInfo/download): the ID-card
 * elements as a Base64 JSON block, signed MD5(appKey + block + appSecretKey), as the SDK's own
 * sealing keys are not here. The QR-code calls answer with a failure result (code and message),
 * which the callers report as an error; init refuses to run without credentials.
 */
package com.fenvilin.library.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.Base64;

import com.eldero.android.zhejiang.activity.BuildConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Pacaya {
    /** Result code of every provider call: the CTID service cannot be reached. */
    public static final int CODE_SERVICE_UNAVAILABLE = -1;
    /** Result code of a provider call before init or without credentials. */
    public static final int CODE_NOT_INITIALIZED = -2;

    private static final Pacaya INSTANCE = new Pacaya();

    private String appId;
    private String organizeId;
    private String appKey;
    private String appSecretKey;
    private int appScreenOrientationMoe = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private Application application;

    public static Pacaya getInstant() {
        return INSTANCE;
    }

    /** Keeps the application; credentials must be set before. */
    public void init(Application app) {
        if (isEmpty(appId) || isEmpty(organizeId) || isEmpty(appKey) || isEmpty(appSecretKey)) {
            throw new IllegalStateException("Pacaya: appId, organizeId, appKey and appSecretKey must be set before init");
        }
        application = app;
    }

    /** The provider for this context, or null when the SDK was not initialised. */
    public Provider provider(Context context) {
        return application == null || context == null ? null : new Provider();
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOrganizeId() {
        return organizeId;
    }

    public void setOrganizeId(String organizeId) {
        this.organizeId = organizeId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecretKey() {
        return appSecretKey;
    }

    public void setAppSecretKey(String appSecretKey) {
        this.appSecretKey = appSecretKey;
    }

    public int getAppScreenOrientationMoe() {
        return appScreenOrientationMoe;
    }

    public void setAppScreenOrientationMoe(int appScreenOrientationMoe) {
        this.appScreenOrientationMoe = appScreenOrientationMoe;
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }

    private static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BuildConfig.PORTAL_SERVER + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            return new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
        } finally {
            c.disconnect();
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The calls to the CTID service. */
    public class Provider {
        private static final String UNAVAILABLE = "CTID service unavailable";

        /**
         * Downloads the CTID info of a person from the ID card's elements (validEnd "00000000" for
         * a long-term card); the service's code and message when it refuses.
         */
        public Result<CtidInfoData> downloadCtidInfoV2(String idNumber, String userName, String validStart, String validEnd) {
            if (isEmpty(idNumber) || isEmpty(userName)) {
                return new Result<>(CODE_NOT_INITIALIZED, "idNumber and userName are required", null);
            }
            try {
                String block = Base64.encodeToString(new JSONObject().put("idnum", idNumber).put("name", userName)
                        .put("validStart", validStart).put("validEnd", validEnd).toString()
                        .getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                byte[] md5 = MessageDigest.getInstance("MD5").digest((appKey + block + appSecretKey).getBytes(StandardCharsets.UTF_8));
                String form = "appId=" + enc(appId) + "&orgId=" + enc(organizeId) + "&appKey=" + enc(appKey)
                        + "&authData=" + enc(block) + "&sign=" + String.format("%032x", new BigInteger(1, md5));
                JSONObject answer = post("kx-api/v2.0/ctidInfo/download", form);
                JSONObject data = answer.optJSONObject("data");
                int code = answer.optInt("code", CODE_SERVICE_UNAVAILABLE);
                return code == 200 && data != null && !isEmpty(data.optString("ctidInfo"))
                        ? new Result<>(code, answer.optString("message"), new CtidInfoData(data.optString("ctidInfo")))
                        : new Result<>(code, answer.optString("message", UNAVAILABLE), null);
            } catch (Exception e) {
                return new Result<>(CODE_SERVICE_UNAVAILABLE, UNAVAILABLE, null);
            }
        }

        /** Creates a QR code (with password) from CTID info. */
        public QrResult createAssignCodeWithCTID(String ctidInfo) {
            return new QrResult(isEmpty(ctidInfo) ? CODE_NOT_INITIALIZED : CODE_SERVICE_UNAVAILABLE, UNAVAILABLE);
        }

        /** Creates an authorisation QR code from CTID info. */
        public QrResult createAuthAssignCodeWithCTID(String ctidInfo) {
            return new QrResult(isEmpty(ctidInfo) ? CODE_NOT_INITIALIZED : CODE_SERVICE_UNAVAILABLE, UNAVAILABLE);
        }

        /** Renews the QR code of the given code. */
        public QrResult updateQRData(String ctidInfo, String code) {
            return new QrResult(isEmpty(ctidInfo) ? CODE_NOT_INITIALIZED : CODE_SERVICE_UNAVAILABLE, UNAVAILABLE);
        }
    }

    /** A service answer: code, message and data (null on failure). */
    public static class Result<T> {
        private final int code;
        private final String msg;
        private final T data;

        public Result(int code, String msg, T data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public T getData() {
            return data;
        }
    }

    public static class CtidInfoData {
        private final String ctidInfo;

        public CtidInfoData(String ctidInfo) {
            this.ctidInfo = ctidInfo;
        }

        public String getCtidInfo() {
            return ctidInfo;
        }
    }

    /** A QR code image: Base64 image text and its width in pixels. */
    public static class QrData {
        private final String imgStream;
        private final int width;

        public QrData(String imgStream, int width) {
            this.imgStream = imgStream;
            this.width = width;
        }

        public String getImgStream() {
            return imgStream;
        }

        public int getWidth() {
            return width;
        }
    }

    public static class QrResult extends Result<QrData> {
        private final String netVoucherCode;

        public QrResult(int code, String msg) {
            this(code, msg, null, null);
        }

        public QrResult(int code, String msg, QrData data, String netVoucherCode) {
            super(code, msg, data);
            this.netVoucherCode = netVoucherCode;
        }

        public String getNetVoucherCode() {
            return netVoucherCode;
        }
    }
}
