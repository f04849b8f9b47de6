/*
 * Serves H5 calls about micro-apps: opening one, asking whether it is subscribed, subscribing and
 * unsubscribing. Opening and subscribing both first fetch the app's record by id with a Volley
 * GET. setData then either opens the first record or chains a second GET that subscribes it by
 * numeric id and image; unsubscribing sends one GET directly. Subscribe and unsubscribe results
 * reach the page through callBackH5, which uses the callback stored by the latest addSubscribe or
 * deleteSubscribe call. Local subscription state changes only after the server reports success.
 */
package com.ali.zw.foundation.jupiter.hybrid.jsapi.biz;

import android.net.Uri;
import android.text.TextUtils;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean;
import com.ali.zw.framework.tools.MicroServiceUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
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

public class EGAppPlugin extends ApiPlugin {

    // 订阅、取消订阅结果的回调
    private IJSCallback mCallBackFunction;
    /**
     * Holds only the most recently built request, and each new request overwrites it. Cancelling
     * is done through the queue's tags, not through this field.
     */
    private StringRequest stringRequest;

    /**
     * 与H5交互的JSBridger唯一入口
     */
    @Override
    public boolean execute(String action, JSONObject params, IJSCallback callback) {
        // Returns true for the four handled actions, even though their results arrive later
        // through the callback. Any other action returns false and is left unhandled by this
        // plugin.
        if ("open".equals(action)) {
            open(params, callback);
            return true;
        }else if ("isSubscribe".equals(action)) {
            isSubscribe(params, callback);
            return true;
        } else if ("addSubscribe".equals(action)) {
            addSubscribe(params, callback);
            return true;
        } else if ("deleteSubscribe".equals(action)) {
            deleteSubscribe(params, callback);
            return true;
        }
        return false;
    }

    /**
     * 打开微应用
     *
     * @param params 通过参数 appId 指定微应用
     */
    public void open(JSONObject params, IJSCallback callback) {
        // open never uses its callback, so the page gets no reply. Passing type 0 also keeps the
        // lookup's error path from calling callBackH5.
        String appId = params.getString("appId");
        openService(appId,0);
    }

    /**
     * type picks what follows a successful lookup: 0 opens the app, and any other value subscribes
     * it.
     */
    private void openService(String  appId,int type){
        // open and subscribe lookups use separate tags, so a new lookup cancels only a pending one
        // of the same kind.
        ZhengwuwangApplication.getRequestQueue().cancelAll("zwfwAppId" + type);
        // A city code that was never saved is sent as an empty string. Both values are
        // URL-encoded, so an appId of "12 3" is sent as idArray=12%203.
        String  cityCode = SharedPreferencesUtil.getString("city_location","");
        String zwfwAppUrl = ApiConstant.HOT_BOOTH_ARRAY_INFO_URL+"?idArray="+Uri.encode(appId)+"&exhibitionId=1&cityCode="+Uri.encode(cityCode);
        stringRequest = new StringRequest(Request.Method.GET, zwfwAppUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Under Volley's default delivery this runs on the main thread, so setData can
                // open a page or call back to H5 directly.
                setData(response,type);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error a toast appears, and a subscribe lookup reports failure.
                Tools.showToast(R.string.ask_fail);
                if (type != 0) {
                    callBackH5(false, "订阅失败");
                }
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String str = new String(response.data, StandardCharsets.UTF_8);
                return Response.success(str, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Charset", "utf-8");
                headers.put("Content-Type", "application/x-javascript");
                return headers;
            }
        };
        // The tag must match the one passed to cancelAll above, or a later lookup of the same kind
        // could not cancel this one.
        stringRequest.setTag("zwfwAppId" + type);
        ZhengwuwangApplication.getRequestQueue().add(stringRequest);
    }

    // type 为 0 时打开微应用，否则订阅
    private void setData(String response,int type) {
        Gson gson = new Gson();
        final ApplicationInfo applicationInfo;
        try {
            // Gson returns null for an empty body, which the check below treats as failure.
            // Malformed JSON throws JsonSyntaxException, a subclass of JsonParseException, and
            // lands here.
            applicationInfo = gson.fromJson(response, ApplicationInfo.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return;
        }
        // On a null body, a failure flag or empty data a subscribe lookup reports failure to the
        // page; on a malformed body nothing happens.
        if (applicationInfo != null && applicationInfo.isSuccess() &&!applicationInfo.getData().isEmpty()) {
            // Only the first record is used; since the query names a single id, that record is the
            // requested app.
            ApplicationInfo.DataBean bean = applicationInfo.getData().get(0);
            if(type==0){
                MicroServiceUtil.openService(mContext, new MicroServiceBean(bean));
            }else {
                // The record's numeric id and image drive the subscribe request, so the page's
                // appId text is only ever used for the lookup.
                addSubscribe(bean.getId(), bean.getServiceImg());
            }
        } else if (type != 0) {
            callBackH5(false, "订阅失败");
        }
    }

    /**
     * 查看应用是否是订阅状态
     */
    public void isSubscribe(JSONObject params, IJSCallback callback) {
        try {
            String appId = params.getString("appId");
            // appId must be integer text for Integer.valueOf; other text is answered with a
            // failure.
            boolean isSubscribe = MicroServiceUtil.isSubscribed(Integer.valueOf(appId));
            JSONObject object = new JSONObject();
            //先判断是否登录
            if (TextUtils.isEmpty(AccountHelper.accessToken)) {
                object.put("isSubscribe", "unknow");
            } else {
                // The flag is sent as the text "true" or "false", not as a JSON boolean.
                object.put("isSubscribe", "" + isSubscribe);
            }
            callback.onSuccess(object);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            callback.onFailure("参数错误");
        }
    }

    /**
     * 订阅微应用
     */
    public void addSubscribe(JSONObject params, IJSCallback mCallBackFunction) {
        // Stored before any request starts. A later addSubscribe or deleteSubscribe replaces it,
        // so a pending reply then goes to the newer callback.
        this.mCallBackFunction = mCallBackFunction;
        try {
            String appId = params.getString("appId");
            openService(appId,1);
        } catch (JSONException e) {
            // A JSONException is only logged; the page's callback gets no reply.
            e.printStackTrace();
        }
    }

    /**
     * Puts the looked-up id and the encoded image into the subscribe URL, appends the access token
     * as is, and cancels any pending subscribe request before queuing this one.
     */
    private void addSubscribe(int  appId,String  img){
        String url = ApiConstant.ADD_APPLICATION_URL + "?serviceId=" + appId + "&img="+Uri.encode(img) + "&token=" + AccountHelper.accessToken;
        ZhengwuwangApplication.getRequestQueue().cancelAll("subscribe_application");
        stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                addData(response,appId);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Tools.showToast(R.string.ask_fail);
                callBackH5(false, "订阅失败");
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String str = new String(response.data,  StandardCharsets.UTF_8);
                return Response.success(str, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Charset", "utf-8");
                headers.put("Content-Type", "application/x-javascript");
                return headers;
            }
        };
        stringRequest.setTag("subscribe_application");
        ZhengwuwangApplication.getRequestQueue().add(stringRequest);
    }

    private void addData(String response,int  appId){
        Gson gson = new Gson();
        NoDataReturnInfo subscribeInfo = gson.fromJson(response, NoDataReturnInfo.class);
        if (subscribeInfo.isSuccess()) {
            // The local record is written only after the server reports success, so a failed
            // request leaves local state as it was.
            MicroServiceUtil.subscribeLocal(appId, 0);
            callBackH5(true, "订阅成功");
        } else {
            callBackH5(false, "订阅失败");
        }
    }

    /**
     * 取消订阅微应用
     */
    public void deleteSubscribe(JSONObject params, IJSCallback mCallBackFunction) {
        this.mCallBackFunction = mCallBackFunction;
        try {
            String appId = params.getString("appId");
            // appId is encoded for the URL but passed unencoded to deleteData, which parses it as
            // an integer.
            String url = ApiConstant.DELETE_APPLICATION_URL + "?serviceId=" + Uri.encode(appId) + "&token=" + AccountHelper.accessToken;
            deleteApplication(url,appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void deleteApplication(String url,String  appId){
        // Only one delete is pending at a time. A cancelled Volley request delivers to neither
        // listener, so the page waiting on it gets no reply.
        ZhengwuwangApplication.getRequestQueue().cancelAll("delete_application");
        stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                deleteData(response,appId);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Tools.showToast(R.string.ask_fail);
                callBackH5(false, "删除失败");
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String str = new String(response.data,  StandardCharsets.UTF_8);
                return Response.success(str, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Charset", "utf-8");
                headers.put("Content-Type", "application/x-javascript");
                return headers;
            }
        };
        stringRequest.setTag("delete_application");
        ZhengwuwangApplication.getRequestQueue().add(stringRequest);
    }

    private void deleteData(String response,String  appId){
        Gson gson = new Gson();
        NoDataReturnInfo subscribeInfo = gson.fromJson(response, NoDataReturnInfo.class);
        if (subscribeInfo.isSuccess()) {
            // Integer.valueOf needs appId to be integer text. The local subscription is removed
            // only after the server confirms the delete.
            MicroServiceUtil.unsubscribeLocal(Integer.valueOf(appId));
            callBackH5(true, "删除成功");
        } else {
            callBackH5(false, "删除失败");
        }
    }

    /**
     * 回调给H5返回的参数
     *
     * @param success 是否成功
     * @param msg     返回给H5的提示
     */
    private void callBackH5(boolean success, String msg) {
        // Both branches put the message under the "success" key. The page tells the outcome apart
        // by onSuccess versus onFailure, and onFailure always carries code 1 and a fixed message.
        JSONObject jsonObject = new JSONObject();
        try {
            if (success) {
                jsonObject.put("success", msg);
                mCallBackFunction.onSuccess(jsonObject);
            } else {
                jsonObject.put("success", msg);
                mCallBackFunction.onFailure(1, "未知错误", jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
