/*
 * JSON model of an auth response like BusCardAuthBizInfo, except that data is parsed into
 * AuthData, which holds an access token and a user id.
 */
package com.ali.zw.foundation.browser.hybrid.helper.bean.busCode;

@SuppressWarnings("unused")// fields for Json data structure
public class BusCardAuthInfo {

    /**
     * Deserialization fills these private fields by name; a renamed field keeps its default value
     * (false, null or 0).
     */
    private boolean success;
    private AuthData data;
    private int resultCode;
    private String errorDetail;


    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public AuthData getData() {
        return data;
    }

    public static class AuthData {

        private String accessToken;

        private String userId;

        public String getAccessToken() {
            return accessToken;
        }

        public String getUserId() {
            return userId;
        }

    }
}
