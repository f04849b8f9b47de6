/*
 * Exposes micro-service actions to the web page: opening a service by id, and checking, adding and
 * removing a subscription. Opening and adding both start with a lookup in openService, whose type
 * argument (0 or 1) tells setData whether to open the service or go on to the subscribe request.
 * Add and delete results reach JavaScript through callBackH5, which answers the callback last
 * stored in mCallBackFunction by addSubscribe or deleteSubscribe. All requests are Volley GETs on
 * the application's shared queue, and each kind cancels its own pending request by tag before a
 * new one is added.
 */
package com.ali.zw.foundation.browser.hybrid.jsapi.biz;

import android.net.Uri;
import android.text.TextUtils;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean;
import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;
import com.ali.zw.framework.tools.MicroServiceUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.midanor.zhengwuwang.bean.ApplicationInfo;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.eldero.android.zhejiang.activity.R;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微服务相关api
 */

public class AppPlugin extends ApiPlugin {

    /**
     * Holds only the request built most recently; each method overwrites it just before queueing,
     * and cancellation goes by tag rather than through this field.
     */
    private StringRequest stringRequest;
    /**
     * Set by the public addSubscribe and deleteSubscribe and answered by callBackH5; a later add
     * or delete replaces it, so a still-pending earlier request answers the newer callback.
     */
    private IJSCallback mCallBackFunction;

    /**
     * Returns true for the four known action names and false for any other; the true result only
     * means the action was dispatched, and answers arrive later through the callback.
     */
    @Override
    public boolean execute(String action, String data, IJSCallback callback) {
        if ("open".equals(action)) {
            open(data,callback);
        } else if ("isSubscribe".equals(action)) {
            isSubscribe(data,callback);
        } else if ("addSubscribe".equals(action)) {
            addSubscribe(data,callback);
        } else if ("deleteSubscribe".equals(action)) {
            deleteSubscribe(data,callback);
        }else {
            return false;
        }

        return true;
    }


    /**
     * 打开微服务
     */
    public void open(String data, final IJSCallback callback) {
        // Never answers the callback: malformed data or a missing params.appId is only logged.
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject jsonObject1 = jsonObject.getJSONObject("params");
            String id = jsonObject1.getString("appId");
            openService(id,0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据serviceid打开微服务
     *
     * @param appId 微服务id
     * @param type  区分是打开微服务还是订阅服务
     */
    private void openService(String appId,  final int type) {
        // Cancels any pending lookup of the same kind, so only the latest open and the latest
        // subscribe lookup can reach setData.
        ZhengwuwangApplication.getRequestQueue().cancelAll("zwfwAppId" + type);
        String cityCode = SharedPreferencesUtil.getString("city_location", "");
        // appId is encoded with commas left as they are, so a list such as "12,34" reaches idArray
        // intact; the city code comes from the stored "city_location" preference, or is empty when
        // none is stored.
        String url = ApiConstant.HOT_BOOTH_ARRAY_INFO_URL + "?idArray=" + Uri.encode(appId, ",") + "&exhibitionId=1&cityCode=" + Uri.encode(cityCode);
        stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                setData(s, type);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The toast shows for both types, but only a subscribe lookup (type 1) reports
                // failure to JavaScript, because open has no callback to answer.
                Tools.showToast(R.string.ask_fail);
                if (type != 0) {
                    callBackH5(false, "订阅失败");
                }
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String str;
                str = new String(response.data, StandardCharsets.UTF_8);
                return Response.success(
                        str, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Charset", "utf-8");
                params.put("Content-Type", "application/x-javascript");
                return params;
            }
        };

        // The type is part of the tag, so "zwfwAppId0" and "zwfwAppId1" are separate: an open
        // never cancels a pending subscribe lookup, or the other way round.
        stringRequest.setTag("zwfwAppId" + type);
        ZhengwuwangApplication.getRequestQueue().add(stringRequest);
    }

    private void setData(String s, final int type) {
        Gson gson = new Gson();
        // A null or malformed body is ignored, the same as a failed result.
        final ApplicationInfo hotBoothArrayInfo;
        try {
            hotBoothArrayInfo = gson.fromJson(s, ApplicationInfo.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return;
        }
        // Only the first entry is used; a failed or empty result opens nothing, and a subscribe
        // lookup reports failure to JavaScript.
        if (hotBoothArrayInfo != null && hotBoothArrayInfo.isSuccess() && !hotBoothArrayInfo.getData().isEmpty()) {
            final ApplicationInfo.DataBean dataBean = hotBoothArrayInfo.getData().get(0);
            if (type == 0) {
                MicroServiceUtil.openService(mContext, new MicroServiceBean(dataBean));
            } else {
                // The subscribe request uses the id and image returned by the server for the first
                // entry, not the raw appId string the page sent.
                addSubscribe(dataBean.getId(),dataBean.getServiceImg());
            }
        } else if (type != 0) {
            callBackH5(false, "订阅失败");
        }

    }


    /**
     * 是否订阅
     */
    public void isSubscribe(String data, final IJSCallback callback) {
        // Answers at once from the locally stored subscription record; no request is made.
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject jsonObject1 = jsonObject.getJSONObject("params");
            String id = jsonObject1.getString("appId");
            // Integer.valueOf throws NumberFormatException for a non-numeric appId, which is
            // caught below together with JSONException and answered with a failure.
            boolean isSubscribe = MicroServiceUtil.isSubscribed(Integer.valueOf(id));
            JSONObject jo2 = new JSONObject();
            String token = AccountHelper.accessToken;
            // Without an access token the answer is the string "unknow", whatever the local record
            // says.
            if (TextUtils.isEmpty(token)) {
                jo2.put("isSubscribe", "unknow");
            } else {
                // The boolean is sent as the string "true" or "false", not as a JSON boolean.
                jo2.put("isSubscribe", isSubscribe + "");
            }
            callback.onSuccess(jo2);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            callback.onFailure();
        }

    }

    /**
     * 添加订阅
     */
    public void addSubscribe(String data, final IJSCallback callback) {
        // Stored before parsing, so even when the data is malformed and nothing is sent, this
        // callback becomes the target of later callBackH5 answers.
        mCallBackFunction = callback;
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject jsonObject1 = jsonObject.getJSONObject("params");
            String id = jsonObject1.getString("appId");
            openService(id,1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Second step of subscribing, reached only from setData after a successful lookup with type 1.
     */
    private void addSubscribe(final int id,String img){

        // The image and token are URL-encoded; the id is an int and needs no encoding.
        String url = ApiConstant.ADD_APPLICATION_URL + "?serviceId=" + id + "&img=" + Uri.encode(img) + "&token=" + Uri.encode(AccountHelper.accessToken);
        ZhengwuwangApplication.getRequestQueue().cancelAll("subscribe_application");
        stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String s) {
                addData(s, id);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Tools.showToast(R.string.ask_fail);
                callBackH5(false, "订阅失败");
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String str;
                str = new String(response.data, StandardCharsets.UTF_8);
                return Response.success(
                        str, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Charset", "utf-8");
                params.put("Content-Type", "application/x-javascript");
                return params;
            }
        };
        stringRequest.setTag("subscribe_application");
        ZhengwuwangApplication.getRequestQueue().add(stringRequest);

    }

    /**
     * On success the subscription is also recorded locally through subscribeLocal, which is what
     * isSubscribe later reads.
     */
    private void addData(String s, int id) {
        Gson gson = new Gson();
        NoDataReturnInfo subscribeAppInfo = gson.fromJson(s, NoDataReturnInfo.class);
        if (subscribeAppInfo.isSuccess()) {
            MicroServiceUtil.subscribeLocal(id,0);
            callBackH5(true, "订阅成功");
        } else {
            callBackH5(false, "订阅失败");
        }
    }

    /**
     * 删除订阅服务
     */
    public void deleteSubscribe(String data, IJSCallback callback) {
        // appId is sent to the server as the page gave it; deleteData later parses it as an int to
        // remove the local record.
        mCallBackFunction = callback;
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject jsonObject1 = jsonObject.getJSONObject("params");
            String id = jsonObject1.getString("appId");
            String url = ApiConstant.DELETE_APPLICATION_URL + "?serviceId=" + Uri.encode(id) + "&token=" + Uri.encode(AccountHelper.accessToken);
            deleteApplication(url, id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除已订阅的应用
     */
    private void deleteApplication(String url, final String id) {
        // A newer delete replaces one still pending; the cancelled request's listeners do not run.
        ZhengwuwangApplication.getRequestQueue().cancelAll("delete_application");
        stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String s) {
                deleteData(s, id);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Tools.showToast(R.string.ask_fail);
                callBackH5(false, "删除失败");
            }
        }) {

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String str;
                str = new String(response.data, StandardCharsets.UTF_8);
                return Response.success(
                        str, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Charset", "utf-8");
                params.put("Content-Type", "application/x-javascript");
                return params;
            }
        };
        stringRequest.setTag("delete_application");
        ZhengwuwangApplication.getRequestQueue().add(stringRequest);
    }

    private void deleteData(String s, String id) {

        Gson gson = new Gson();
        NoDataReturnInfo deleteApplicationInfo = gson.fromJson(s, NoDataReturnInfo.class);
        if (deleteApplicationInfo.isSuccess()) {
            // Removes the local record only after the server reports success, keeping isSubscribe
            // in step with the server.
            MicroServiceUtil.unsubscribeLocal(Integer.valueOf(id));
            callBackH5(true, "删除成功");
        } else {
            callBackH5(false, "删除失败");
        }
    }

    /**
     * Both outcomes put the message under the key "success"; the boolean only chooses between
     * onSuccess and onFailure.
     */
    private void callBackH5(boolean isSuccess, String data) {
        JSONObject jo2 = new JSONObject();
        try {
            if (isSuccess) {
                jo2.put("success", data);
                mCallBackFunction.onSuccess(jo2);
            } else {
                jo2.put("success", data);
                mCallBackFunction.onFailure(jo2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
