/*
 * Builds the JSON bodies used as mocked HTTP failures. Every body has "url", "error" and
 * "errorMessage" keys, and the four-argument overload also adds "status". The named helpers fix
 * the codes for each fault case, and the private constructor leaves only the static methods in
 * use.
 */
package com.alibaba.ariver.tools.biz.injecttest;

import com.alibaba.fastjson.JSONObject;

public class RVToolsHttpInjectHelper {

    private RVToolsHttpInjectHelper() {

    }

    /**
     * The int arguments are stored as given. For example, generate502HttpError yields status 502
     * with error 13.
     */
    public static JSONObject generateHttpError(String url, int status, int error, String errorMessage) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", url);
        jsonObject.put("status", status);
        jsonObject.put("error", error);
        jsonObject.put("errorMessage", errorMessage);
        return jsonObject;
    }

    /**
     * No "status" key is written here, so bodies built through this overload carry only the error
     * code.
     */
    public static JSONObject generateHttpError(String url, int errorCode, String errorMessage) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", url);
        jsonObject.put("error", errorCode);
        jsonObject.put("errorMessage", errorMessage);
        return jsonObject;
    }

    public static JSONObject generate502HttpError(String url) {
        return generateHttpError(url, 502, 13, "mocked 502 error");
    }

    public static JSONObject generate403HttpError(String url) {
        return generateHttpError(url, 403, 11, "mocked 403 error");
    }

    /**
     * This goes through the three-argument overload. The body therefore has error 404 and no
     * "status" key, unlike the 502, 403 and 500 variants.
     */
    public static JSONObject generate404HttpError(String url) {
        return generateHttpError(url, 404, "mocked 404 error");
    }

    public static JSONObject generate500HttpError(String url) {
        return generateHttpError(url, 500, 12, "mocked 500 error");
    }

    /**
     * This uses error 12, the same code as the 500 variant, but without a "status" key.
     */
    public static JSONObject generateHttpServerError(String url) {
        return generateHttpError(url, 12, "模拟服务器错误");
    }

    public static JSONObject generateNoRightToInvoke(String url) {
        return generateHttpError(url, 4,"模拟无权限调用");
    }

    public static JSONObject generateNotGrantPermission(String url) {
        return generateHttpError(url, 10,"模拟未授权调用");
    }
}
