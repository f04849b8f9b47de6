/*
 * Builds backend endpoint URLs by appending fixed paths to the configured baseHost value.
 */
package com.alibaba.gov.android.face.service.common;

import com.alibaba.gov.android.common.config.AppConfig;

public class ApiUtil {
    /**
     * Paths start with a slash and nothing is trimmed, so baseHost should have no trailing slash.
     */
    private static String getBaseUrl() {
        return AppConfig.getString("baseHost");
    }

    public static String getCtidRecognitionApiUrl() {
        return getBaseUrl() + "/zwfw/app_api/userCertification/getVerifyToken";
    }

    public static String getCtidNotifyAuthResultApiUrl() {

        return getBaseUrl() + "/zwfw/app_api/userCertification/policeCertifyResult";
    }

    /**
     * Shares its path with the CTID token endpoint.
     */
    public static String getZimRecognitionApiWithTokenUrl() {

        return getBaseUrl() + "/zwfw/app_api/userCertification/getVerifyToken";
    }

    public static String getZimRecognitionApiWithoutTokenUrl() {

        return getBaseUrl() + "/zwfw/app_api/userFacePass/faceInit";
    }

}
