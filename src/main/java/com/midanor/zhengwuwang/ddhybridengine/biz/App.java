/*
 * Serves page bridge calls for services: opening one and checking, adding or removing a
 * subscription. open and the public addSubscribe both look the service up by appId through
 * openService; setData then opens the first result or hands its id and image to the private
 * addSubscribe, whose answer addData records locally. deleteSubscribe goes through
 * deleteApplication to deleteData. Subscribe and delete results reach the page through callBackH5,
 * using the callback stored by the latest public subscribe or delete call. Each request kind has
 * its own tag, so a new request cancels a pending one of the same kind.
 */
package com.midanor.zhengwuwang.ddhybridengine.biz;

import android.content.Context;
import android.text.TextUtils;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean;
import com.ali.zw.framework.tools.MicroServiceUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.midanor.zhengwuwang.bean.ApplicationInfo;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
import com.midanor.zhengwuwang.ddhybridengine.utils.ResultCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.eldero.android.zhejiang.activity.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class App {
    private BridgeWebView mBridgeWebView;
    private Context mContext;
    /**
     * Holds only the most recently built request; each request method overwrites it.
     */
    private StringRequest stringRequest;
    /**
     * Set by addSubscribe and deleteSubscribe and read by callBackH5. A later call replaces it, so
     * a pending result answers the newest page callback. open never sets it, and the open path
     * (isOpen 0) never calls callBackH5.
     */
    private CallBackFunction mCallBackFunction;

    public App(BridgeWebView mBridgeWebView, Context mContext) {
        this.mBridgeWebView = mBridgeWebView;
        this.mContext = mContext;
    }

    /*
    * params 为 JSON 格式数据:
    * 'params': {
    *    'appId': ...
    * }*/
    public void open(String params, final CallBackFunction callBackFunction) {
        // Expects {"params":{"appId":...}}. Bad JSON or a missing key is only logged, and no
        // request is made.
        try {
            openService(new JSONObject(params).getJSONObject("params").getString("appId"), 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询服务信息，之后打开服务或添加订阅
     */
    private void openService(String appId, int isOpen) {
        // Cancels any pending lookup of the same kind, so only the newest open and the newest
        // subscribe lookup reach setData.
        ZhengwuwangApplication.getRequestQueue().cancelAll("zwfwAppId" + isOpen);

        // Cached city code; when none is stored, an empty cityCode is sent.
        String location = SharedPreferencesUtil.getString("city_location", "");
        // appId and city are URL-encoded; e.g. appId "12 3" is sent as "12+3".
        String appUrl = ApiConstant.HOT_BOOTH_ARRAY_INFO_URL + "?idArray=" + encodeParam(appId) + "&exhibitionId=1" + "&cityCode=" + encodeParam(location);
        stringRequest = new StringRequest(Request.Method.GET, appUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // isOpen travels with the request, so setData knows whether to open or subscribe.
                setData(response, isOpen);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Tools.showToast(R.string.ask_fail);
                // Only the subscribe path reports failure to the page; a failed open shows just
                // the toast.
                if (isOpen != 0) {
                    callBackH5(false, "订阅失败");
                }
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                // Decodes the body as UTF-8 whatever charset the response declares.
                String str = null;
                try {
                    str = new String(response.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Cache entries are built from the response's own headers.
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
        // Matches the tag cancelled at the top of openService: "zwfwAppId0" for open and
        // "zwfwAppId1" for subscribe.
        stringRequest.setTag("zwfwAppId" + isOpen);
        ZhengwuwangApplication.getRequestQueue().add(stringRequest);
    }

    /**
     * 打开服务或添加订阅
     */
    private void setData(String response, int isOpen) {
        ApplicationInfo applicationInfo;
        try {
            // Body text that is not valid JSON returns below with no toast and no page answer.
            applicationInfo = new Gson().fromJson(response, ApplicationInfo.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return;
        }
        // Only the first returned entry is used. When the lookup fails, comes back empty or can't
        // be read, the service is neither opened nor subscribed; a failed or empty subscribe
        // lookup reports failure to the page.
        if (applicationInfo != null && applicationInfo.isSuccess()) {
            if (!applicationInfo.getData().isEmpty()) {
                ApplicationInfo.DataBean dataBean = applicationInfo.getData().get(0);
                if (isOpen == 0) {
                    // isOpen 0 opens the service; any other value subscribes.
                    MicroServiceUtil.openService(mContext, new MicroServiceBean(dataBean));
                } else {
                    // Passes the looked-up service's id and image, not the appId text from the
                    // page.
                    addSubscribe(dataBean.getId(), dataBean.getServiceImg());
                }
            } else if (isOpen != 0) {
                callBackH5(false, "订阅失败");
            }
        } else if (isOpen != 0) {
            callBackH5(false, "订阅失败");
        }
    }

    /*
     * 判断是否已订阅
     */
    public void isSubscribe(String params, final CallBackFunction callBackFunction) {
        try {
            // appId must parse as an integer; other text is answered with a failure.
            boolean isSubScribe = MicroServiceUtil.isSubscribed(Integer.valueOf(new JSONObject(params).getJSONObject("params").getString("appId")));

            JSONObject jsonObject = new JSONObject();
            // Without a login token the answer is "unknow" whatever the lookup said; otherwise it
            // is "true" or "false" as text.
            if (TextUtils.isEmpty(AccountHelper.accessToken)){
                jsonObject.put("isSubscribe", "unknow");
            }else {
                jsonObject.put("isSubscribe", isSubScribe + "");
            }
            // Success answers with code 0 and "true"; the catch below answers code 1, "fail" and
            // an empty object.
            callBackFunction.onCallBack(new ResultCallBack().onResultCallBack(0, "true", jsonObject));
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            callBackFunction.onCallBack(new ResultCallBack().onResultCallBack(1, "fail", new JSONObject()));
        }
    }

    //添加订阅
    public void addSubscribe(String params, final CallBackFunction callBackFunction) {
        // Stored before the lookup, so callBackH5 can answer this page when the lookup or the
        // subscription ends.
        mCallBackFunction = callBackFunction;
        try {
            // isOpen 1 makes setData subscribe instead of open. Bad JSON is only logged, with no
            // request and no answer.
            openService(new JSONObject(params).getJSONObject("params").getString("appId"), 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 订阅
     */
    private void addSubscribe(final int appId, String serviceUrl) {
        // serviceId is the numeric id as is, the image url is encoded, and the token is appended
        // as stored; e.g. appId 42 gives "?serviceId=42&img=...".
        String appUrl = ApiConstant.ADD_APPLICATION_URL + "?serviceId=" + appId + "&img=" + encodeParam(serviceUrl) + "&token=" + AccountHelper.accessToken;
        // Cancels a pending subscription request, so only the newest one answers.
        ZhengwuwangApplication.getRequestQueue().cancelAll("subscribe_application");
        stringRequest = new StringRequest(Request.Method.GET, appUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                addData(response, appId);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Tools.showToast(R.string.ask_fail);
                // Any network or HTTP error reports subscribe failure to the page.
                callBackH5(false, "订阅失败");
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                String str = null;
                try {
                    str = new String(response.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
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

    /**
     * 处理订阅结果
     */
    private void addData(String response, int appId) {
        NoDataReturnInfo noDataReturnInfo = new Gson().fromJson(response, NoDataReturnInfo.class);
        if (noDataReturnInfo.isSuccess()) {
            // On success the subscription is recorded locally through MicroServiceUtil before the
            // page is told.
            MicroServiceUtil.subscribeLocal(appId, 0);
            callBackH5(true, "订阅成功");
        } else {
            callBackH5(false, "订阅失败");
        }
    }

    /**
     * 删除订阅
     */
    public void deleteSubscribe(String params, final CallBackFunction callBackFunction) {
        mCallBackFunction = callBackFunction;
        try {
            // appId stays text here: it is encoded into the url and later parsed as an integer by
            // deleteData.
            String appId = new JSONObject(params).getJSONObject("params").getString("appId");
            String appUrl = ApiConstant.DELETE_APPLICATION_URL + "?serviceId=" + encodeParam(appId) + "&token=" + AccountHelper.accessToken;
            // Bad JSON or a missing appId is only logged, and no request is sent.
            deleteApplication(appUrl, appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除订阅
     */
    private void deleteApplication(String appUrl, final String appId) {
        // Cancels a pending delete request, so only the newest one answers.
        ZhengwuwangApplication.getRequestQueue().cancelAll("delete_application");
        stringRequest = new StringRequest(Request.Method.GET, appUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                deleteData(response, appId);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Tools.showToast(R.string.ask_fail);
                // Any network or HTTP error reports delete failure to the page.
                callBackH5(false, "删除失败");
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                String str = null;
                try {
                    str = new String(response.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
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

    /**
     * 处理删除结果
     */
    private void deleteData(String response, String appId) {
        NoDataReturnInfo noDataReturnInfo = new Gson().fromJson(response, NoDataReturnInfo.class);
        if (noDataReturnInfo.isSuccess()) {
            // appId must be numeric here, or Integer.valueOf throws NumberFormatException after
            // the server has reported success.
            MicroServiceUtil.unsubscribeLocal(Integer.valueOf(appId));
            callBackH5(true, "删除成功");
        } else {
            callBackH5(false, "删除失败");
        }
    }

    /**
     * Encodes as UTF-8 form data, so spaces become "+". A null value becomes the literal text
     * "null", not an empty value. Java always supports UTF-8, so the catch does not run in
     * practice.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return "null";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Both branches put the text under "success"; only the code (0 or 1) and status ("true" or
     * "fail") differ. mCallBackFunction must already be set by addSubscribe or deleteSubscribe.
     */
    private void callBackH5(boolean isSuccess, String result) {
        JSONObject jso = new JSONObject();
        try {
            if (isSuccess) {
                jso.put("success", result);
                mCallBackFunction.onCallBack(new ResultCallBack().onResultCallBack(0, "true", jso));
            } else {
                jso.put("success", result);
                mCallBackFunction.onCallBack(new ResultCallBack().onResultCallBack(1, "fail", jso));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
