/*
 * Holds the same success flag, code and error detail as BusCardAuthBizInfo, but its payload is an
 * AuthData object instead of text.
 */
package com.midanor.zhengwuwang.ddhybridengine.bean.busCode;

public class BusCardAuthInfo {
    private boolean success;
    private int resultCode;
    private String errorDetail;
    private AuthData data;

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

    /**
     * Carries the access token and user id of an auth result, each readable only through its
     * getter.
     */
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
