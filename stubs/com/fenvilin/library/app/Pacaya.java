/*
 * Stand-in for the core of the closed network-ID ("Pacaya") SDK: the singleton that holds the
 * application's credentials and hands out the provider that talks to the CTID service. The CTID
 * service and its keys are not available here, so every provider call answers with a failure
 * result (code and message), which the callers report as an error; init refuses to run without
 * credentials.
 */
package com.fenvilin.library.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;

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

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The calls to the CTID service. */
    public static class Provider {
        private static final String UNAVAILABLE = "CTID service unavailable";

        /** Downloads the CTID info of a person. */
        public Result<CtidInfoData> downloadCtidInfoV2(String idNumber, String userName, String validStart, String validEnd) {
            if (isEmpty(idNumber) || isEmpty(userName)) {
                return new Result<>(CODE_NOT_INITIALIZED, "idNumber and userName are required", null);
            }
            return new Result<>(CODE_SERVICE_UNAVAILABLE, UNAVAILABLE, null);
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
