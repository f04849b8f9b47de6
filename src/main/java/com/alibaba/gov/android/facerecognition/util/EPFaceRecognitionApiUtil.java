/*
 * Builds the endpoint URLs for both recognition types by appending fixed paths to the `baseHost`
 * value from `AppConfig`.
 */
package com.alibaba.gov.android.facerecognition.util;

import com.alibaba.gov.android.common.config.AppConfig;

public class EPFaceRecognitionApiUtil {

    private static String getBaseUrl() {
        // Read on every call, so a change to `baseHost` affects all URLs built afterwards.
        return AppConfig.getString("baseHost");
    }

    public static String getCtidRecognitionApiUrl() {
        return getBaseUrl() + "/zwfw/app_api/userCertification/getVerifyToken";
    }

    public static String getCtidNotifyAuthResultApiUrl() {
        return getBaseUrl() + "/zwfw/app_api/userCertification/policeCertifyResult";
    }

    public static String getZimRecognitionApiUrl() {
        return getBaseUrl() + "/uc/verify/faceInit";
    }
}
