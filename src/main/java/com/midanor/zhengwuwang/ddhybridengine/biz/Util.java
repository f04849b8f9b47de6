/*
 * Handles calls that a BridgeWebView page makes to native code. Most public methods read the
 * "params" object from the raw JSON message. Each answers through the given CallBackFunction with
 * a JSON result from ResultCallBack, SuccessResult or FailResult. Some calls reply at once; others
 * hand off to an activity, an SDK or the network and reply later. scan, selectCity and
 * selectFiveRegionDivision park their callback in the static
 * ZhengwuwangApplication.sCallBackFunction, while share, request and pay keep it in instance
 * fields that the next such call replaces. Many methods cast the context to Activity or
 * BridgeActivity, so the instance must be built with such a context.
 */
package com.midanor.zhengwuwang.ddhybridengine.biz;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.biz.search.activity.SearchActivity;
import com.ali.zw.foundation.browser.feature.ATMHybridManager;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.biz.SiteServiceHelper;
import com.ali.zw.foundation.network.volley.VolleyListenerInterface;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.tools.DataAnalysisHelper;
import com.ali.zw.framework.tools.HttpUtils;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.gov.android.api.cashierdesk.IPayCallback;
import com.alibaba.gov.android.api.scan.IScanCodeListener;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.api.site.SiteSelectionCallback;
import com.alibaba.zjzwfw.scan.ScanCodeHelper;
import com.android.volley.VolleyError;
import com.midanor.alibabalib.AlipayHelper;
import com.midanor.zhengwuwang.activity.CityLocationActivity;
import com.midanor.zhengwuwang.activity.SelectAreaActivity;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
import com.midanor.zhengwuwang.ddhybridengine.utils.ResultCallBack;
import com.midanor.zhengwuwang.ddhybridengine.utils.UmShareHelper;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.FailResult;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.SuccessResult;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Util implements UMShareListener {
    /**
     * Request codes that identify the city picker, area picker and scan results when they come
     * back to the hosting activity.
     */
    public static final int SELECT_CITY = 0x2766;
    public static final int SELECT_AREA = 0x112c;
    public static final int REQ_SCAN = 0x2767;
    /**
     * Platform codes that pay() matches against the page's "platform" value; ALIPAY is also reused
     * as the "action" extra sent to CityLocationActivity.
     */
    private static final String ALIPAY = "1";
    private static final String UNIONPAY = "3";

    private BridgeWebView mBridgeWebView;
    /**
     * The hosting screen; the casts to Activity, BridgeActivity and UnionPayH5Provider below
     * depend on its real type.
     */
    private Context mContext;

    public Util(BridgeWebView webView, Context context) {
        mBridgeWebView = webView;
        mContext = context;
    }

    /**
     * The callback is stored statically before the scanner starts because the scan result is
     * passed to BridgeActivity.processScanCodeResult rather than to this callback; only an
     * exception thrown while starting the scanner answers here, with a failure.
     */
    public void scan(String data, final CallBackFunction function) {
        ZhengwuwangApplication.sCallBackFunction = function;
        try {
            ScanCodeHelper.start(mContext, new IScanCodeListener() {

                @Override
                public void onResult(String result) {
                    ((BridgeActivity) mContext).processScanCodeResult(result);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            function.onCallBack(new ResultCallBack().onResultCallBack(1, "fail", null));
        }
    }

    /**
     * Checks the channel (case-insensitively) and the url before sharing; the callback is kept in
     * mShareCallback and answered later by the UMShareListener methods. A missing "params" or
     * "channel" throws JSONException, which gives a generic failure.
     */
    public void directShare(String data, CallBackFunction function) {
        try {
            JSONObject params = new JSONObject(data).getJSONObject("params");

            String channel = params.getString("channel");
            if (!validateChannel(channel.toLowerCase())) {
                function.onCallBack(new FailResult("暂不支持分享到该应用").toJson());
                return;
            }

            String url = params.optString("url", "");
            String desc = params.optString("content", "");
            String subject = params.optString("title", "");
            String icon = params.optString("image", "");

            if (url.isEmpty() || !url.startsWith("http")) {
                function.onCallBack(new FailResult("url 参数错误").toJson());
            } else {
                // Stored before the share starts so that onResult, onError and onCancel can reach
                // the page.
                mShareCallback = function;
                directShare(url, subject, desc, icon, channel.toLowerCase());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            function.onCallBack(new FailResult().toJson());
        }
    }

    /**
     * Accepts only the four lowercase names that the private directShare switch handles, so a
     * channel that passes here always matches a case there.
     */
    private boolean validateChannel(String channel) {
        switch (channel) {
            case "wechat_moments":
            case "wechat":
            case "weibo":
            case "dingtalk":
                return true;
            default:
                return false;
        }
    }

    /**
     * Helper for the share in progress; each listener end state destroys it before replying.
     */
    private UmShareHelper mShareHelper;
    private CallBackFunction mShareCallback;

    /**
     * Builds a UmShareHelper with this object as its listener, then shares to the platform named
     * by the channel. For WeChat, Moments and DingTalk an app that is not installed only produces
     * a toast; Weibo is shared without the install check.
     */
    private void directShare(String url, String subject, String desc, String icon, String channel) {
        mShareHelper = UmShareHelper.with((Activity) mContext)
                .setTitle(subject)
                .setDescription(desc)
                .setShareUrl(url)
                .setCoverUrl(icon)
                .setShareListener(this)
                .build();

        switch (channel) {
            case "wechat":
                if (mShareHelper.checkPlatformSupport(SHARE_MEDIA.WEIXIN)) {
                    mShareHelper.shareTo(SHARE_MEDIA.WEIXIN);
                } else {
                    Tools.showToast("您还未安装该应用");
                }
                break;
            case "wechat_moments":
                if (mShareHelper.checkPlatformSupport(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    mShareHelper.shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    Tools.showToast("您还未安装该应用");
                }
                break;
            case "weibo":
                mShareHelper.shareTo(SHARE_MEDIA.SINA);
                break;
            case "dingtalk":
                if (mShareHelper.checkPlatformSupport(SHARE_MEDIA.DINGTALK)) {
                    mShareHelper.shareTo(SHARE_MEDIA.DINGTALK);
                } else {
                    Tools.showToast("您还未安装该应用");
                }
                break;
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {}

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Each end state (result, error, cancel) releases the helper and then answers the stored
        // callback: success here, a failure message in the other two.
        mShareHelper.destroy();
        if (mShareCallback != null) {
            mShareCallback.onCallBack(new SuccessResult().toJson());
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        LogUtil.e("分享失败", throwable);
        mShareHelper.destroy();
        if (mShareCallback != null) {
            mShareCallback.onCallBack(new FailResult("分享失败").toJson());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        mShareHelper.destroy();
        if (mShareCallback != null) {
            mShareCallback.onCallBack(new FailResult("分享取消").toJson());
        }
    }

    /**
     * Reads url, title and image as required fields and content as optional from params.arg, then
     * delegates to BridgeActivity.share; the callback is used here only when parsing fails.
     */
    public void share(String data, final CallBackFunction function) {
        try {
            JSONObject params = new JSONObject(data).getJSONObject("params");
            JSONObject object = params.getJSONObject("arg");
            String shareUrlStr = object.getString("shareUrlStr");
            String desc = object.optString("contentStr", "");
            String subject = object.getString("titleStr");
            String icon = object.getString("imageStr");
            ((BridgeActivity) mContext).share(shareUrlStr, subject, desc, icon);
        } catch (JSONException e) {
            e.printStackTrace();
            function.onCallBack(new ResultCallBack().onResultCallBack(1, "fail", null));
        }
    }

    /**
     * Answers synchronously from SharedPreferences with the cached city id, a name, the web id and
     * the org code; if no city id is cached, the answer is a failure.
     */
    public void selectLocalCity(String data, final CallBackFunction function) {
        try {
            //1、获取cached当地城市id并确认是否有效
            JSONObject params = new JSONObject();
            String id = SharedPreferencesUtil.getString("city_location", "");

            if (TextUtils.isEmpty(id)) {
                function.onCallBack(new ResultCallBack().onResultCallBack(1, "fail", null));
                return;
            }

            // Ids ending in "00" or "99" are kept, and any other id gets "999" appended: "330100"
            // stays, while "330102" becomes "330102999". An id shorter than two characters makes
            // substring throw, and the catch turns that into a failure.
            if (id.substring(id.length() - 2, id.length()).equals("00") || id.substring(id.length() - 2, id.length()).equals("99")) {

            } else {
                id = id + "999";
            }

            //2. put into the params
            if (!SharedPreferencesUtil.getString("city_name", "").equals("")) {
                params.put("cityName", SharedPreferencesUtil.getString("city_location_name", ""));
            } else {
                params.put("cityName", "浙江省本级");
            }
            params.put("cityId", id);
            // The defaults "1" and "001003999" apply when nothing is cached under these keys.
            params.put("webId", SharedPreferencesUtil.getString("isvwebis", "1"));
            params.put("orgCode", SharedPreferencesUtil.getString("org_code", "001003999"));

            //3. callback to h5
            function.onCallBack(new ResultCallBack().onResultCallBack(0, "true", params));

        } catch (Exception e) {
            e.printStackTrace();
            function.onCallBack(new ResultCallBack().onResultCallBack(1, "fail", null));
        }
    }

    /**
     * Without a selectCode, this opens CityLocationActivity for a result under SELECT_CITY and
     * leaves the reply to that result path through the static callback. With a selectCode, siteUrl
     * and siteParentUrl are required, while flag, startLevel and endLevel default to 0, 0 and 3,
     * and SiteServiceHelper's pick is answered through the static callback.
     */
    public void selectCity(String data, final CallBackFunction function) {
        ZhengwuwangApplication.sCallBackFunction = function;
        try {
            JSONObject params = new JSONObject(data).getJSONObject("params");
            String selectCode = params.has("selectCode") ? params.getString("selectCode") : "";

            if (TextUtils.isEmpty(selectCode)) {
                Bundle bundle = new Bundle();
                bundle.putString("action", ALIPAY);
                Intent it = new Intent(mContext, CityLocationActivity.class);
                it.putExtras(bundle);
                ((Activity) mContext).startActivityForResult(it, SELECT_CITY);
            } else {
                int flag = params.has("flag") ? params.getInt("flag") : 0;
                String siteUrl = params.getString("siteUrl");
                String siteParentUrl = params.getString("siteParentUrl");
                int endLevel = params.has("endLevel") ? params.getInt("endLevel") : 3;
                int startLevel = params.has("startLevel") ? params.getInt("startLevel") : 0;

                SiteServiceHelper siteServiceHelper = new SiteServiceHelper(mContext, selectCode,
                        flag, siteUrl,
                        siteParentUrl,
                        startLevel,
                        endLevel);

                siteServiceHelper.startSiteMidBySearchResult(new SiteSelectionCallback() {
                    @Override
                    public void result(SiteModel siteModel, String siteTreeParentUrl) {
                        Map<String, String> cityMessage = new HashMap<>();
                        // cityId carries the site tree parent url handed to this callback; the
                        // static field is read when the answer is sent, so the answer goes to
                        // whichever callback was stored last.
                        cityMessage.put("cityId", siteTreeParentUrl);
                        cityMessage.put("cityName", siteModel.name);
                        if (ZhengwuwangApplication.sCallBackFunction != null) {
                            ZhengwuwangApplication.sCallBackFunction.onCallBack(new SuccessResult(cityMessage).toJson());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            function.onCallBack(new ResultCallBack().onResultCallBack(1, "fail", null));
        }
    }

    /**
     * Reads no parameters; the chosen area returns to the activity under SELECT_AREA, with the
     * callback parked in the static field and the intent action naming BridgeActivity as the
     * caller.
     */
    public void selectFiveRegionDivision(String data, final CallBackFunction function) {
        ZhengwuwangApplication.sCallBackFunction = function;
        BridgeActivity activity = (BridgeActivity) mContext;
        Intent it = new Intent(activity, SelectAreaActivity.class);
        it.setAction("BridgeActivity");
        activity.startActivityForResult(it, SELECT_AREA);
    }

    public void openLink(String data, final CallBackFunction function) {
        try {
            JSONObject params = new JSONObject(data).getJSONObject("params");
            String url = params.getString("url");
            if (TextUtils.isEmpty(url)) {
                return;
            }

            if (url.contains("schema://openApp")) {
                if (AccountHelper.isLoggedIn()) {
                    OpenH5Util.openSchemaLink(mContext, Uri.parse(url));
                } else {
                    Hybrid.isNeedLogin = true;
                    mContext.startActivity(LoginActivity.intentFor(mContext));
                }
            } else if (!HttpUtils.CheckUrl(url) && isAllowedScheme(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mContext.startActivity(intent);
            } else {
                OpenH5Util.openH5(mContext, url, "", "thirdApp");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the action and its params string to ATMHybridManager; the boolean it returns selects
     * success (with empty data) or failure.
     */
    public void trace(String data, final CallBackFunction function) {
        try {
            JSONObject params = new JSONObject(data).getJSONObject("params");
            String paramStr = params.getString("params");
            String action = params.getString("action");
            if (ATMHybridManager.getInstance().execute(action, paramStr)) {
                function.onCallBack(new ResultCallBack().onResultCallBack(0, "true", ""));
            } else {
                function.onCallBack(new ResultCallBack().onResultCallBack(1, "fail", null));
            }
        } catch (Exception e) {
            e.printStackTrace();
            function.onCallBack(new ResultCallBack().onResultCallBack(1, "fail", null));
        }
    }

    /**
     * Compares the parsed scheme exactly and case-sensitively with a one-entry list; a url without
     * a scheme gives a null scheme and returns false.
     */
    private boolean isAllowedScheme(String url) {
        Uri scheme = Uri.parse(url);
        String[] allowedSchemes = {"zhengwt"};
        for (String allowedScheme : allowedSchemes) {
            if (allowedScheme.equals(scheme.getScheme())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens SearchActivity; neither data nor the callback is used.
     */
    public void search(String data, final CallBackFunction function) {
        Intent search = new Intent(mContext, SearchActivity.class);
        mContext.startActivity(search);
    }

    /**
     * Shared by request and pay; each call to either one replaces it.
     */
    private CallBackFunction mCallBackFunction;

    /**
     * Requires url, a "data" string and header.header, then issues a GET through VolleyRequestUtil
     * tagged "dd_request". On success, the stored callback gets the response body as data; on a
     * network error, this call's own callback gets a failure.
     */
    public void request(String data, CallBackFunction function) {
        mCallBackFunction = function;
        try {
            JSONObject params = new JSONObject(data).getJSONObject("params");
            String url = params.getString("url");
            // "data" and "header" are required; a missing one reports failure
            params.getString("data");
            params.getJSONObject("header").getString("header");
            VolleyRequestUtil.DDRequestGet(
                    url,
                    "dd_request",
                    new VolleyListenerInterface(
                            mContext,
                            VolleyListenerInterface.mListener,
                            VolleyListenerInterface.mErrorListener) {

                        @Override
                        public void onMySuccess(String result) {
                            String toJsStr = new ResultCallBack().onResultCallBack(0, "true", result);
                            if (mCallBackFunction != null) {
                                mCallBackFunction.onCallBack(toJsStr);
                            }
                        }

                        @Override
                        public void onMyError(VolleyError error) {
                            function.onCallBack(new ResultCallBack().onResultCallBack(1, "fail", null));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            String toJsStr = new ResultCallBack().onResultCallBack(1, "fail", null);
            // A parsing failure answers through the field, which was set at the start of this same
            // call.
            mCallBackFunction.onCallBack(toJsStr);
        }
    }

    public void encrypt(String data, CallBackFunction function) {

    }

    public void decrypt(String data, CallBackFunction function) {

    }

    /**
     * Dispatches platform "1" to Alipay and "3" to UnionPay, passing the credential and the
     * optional sandbox flag from params.arg; an unknown or missing platform fails with a parameter
     * error. JSON errors report a format error, and any other exception a generic failure.
     */
    public void pay(String data, CallBackFunction function) {
        mCallBackFunction = function;
        try {
            JSONObject params = new JSONObject(data).getJSONObject("params");
            String platform = params.optString("platform", "");
            JSONObject object = params.getJSONObject("arg");

            switch (platform) {
                case ALIPAY:
                    alipay(object.getString("credential"), object.optBoolean("inSandBox", false), function);
                    break;
                case UNIONPAY:
                    unionpay(object.getString("credential"), object.optBoolean("inSandBox", false), function);
                    break;
                default:
                    function.onCallBack(new FailResult("参数错误").toJson());
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            function.onCallBack(new FailResult("参数格式错误").toJson());
        } catch (Exception e) {
            function.onCallBack(new FailResult().toJson());
        }
    }

    private void alipay(String credential, boolean inSandBox, final CallBackFunction function) {
        alipayNewWay(credential, inSandBox, function);
    }

    /**
     * Starts payment through AlipayHelper; only a resultStatus of "9000" in the returned map is
     * answered as success, and any other status gives a failure.
     */
    private void alipayNewWay(String credential, boolean inSandBox, CallBackFunction callback){
        AlipayHelper.startPay((Activity) mContext, credential, inSandBox, new IPayCallback(){
            @Override
            public void onPayResult(Map<String, String> map) {
                if(map.get("resultStatus").equals("9000")){
                    callback.onCallBack(new SuccessResult().toJson());
                }else{
                    callback.onCallBack(new FailResult().toJson());
                }

            }
        });
    }

    /**
     * When the context implements UnionPayH5Provider, it receives the callback and this method
     * sends no reply of its own; otherwise the page gets a not-implemented failure.
     */
    private void unionpay(String credential, boolean inSandBox, CallBackFunction function) {
        if (mContext instanceof UnionPayH5Provider) {
            ((UnionPayH5Provider) mContext).startUnionPay(credential, inSandBox, function);
        } else {
            function.onCallBack(new FailResult("尚未实现").toJson());
        }
    }

    /**
     * Turns the optional "param" JSON into a Bundle, adds the page's eventId under "_jsEventId"
     * and logs it under the single event name "_jsEvent", so all page events share one name;
     * success is reported after logging.
     */
    public void analysis(String data, CallBackFunction function) {
        try {
            JSONObject params = new JSONObject(data).getJSONObject("params");
            String eventId = params.getString("eventId");
            Bundle bundle = bundleFromJson(params.optString("param", ""));
            bundle.putString("_jsEventId", eventId);
            DataAnalysisHelper.INSTANCE.logEvent("_jsEvent", bundle);
            function.onCallBack(new SuccessResult().toJson());
        } catch (JSONException e) {
            function.onCallBack(new FailResult("解析参数出错").toJson());
        } catch (Exception e) {
            function.onCallBack(new FailResult().toJson());
        }
    }

    /**
     * Copies top-level values that are strings, ints, longs, doubles or booleans; nested objects,
     * arrays and JSON null are skipped with a warning. For example, {"a":1,"b":"x","c":[1]} gives
     * int a=1 and string b="x", and drops c. Empty input gives an empty bundle, and malformed JSON
     * throws to the caller.
     */
    private Bundle bundleFromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            return new Bundle();
        }
        Bundle bundle = new Bundle();
        JSONObject jsonObject = new JSONObject(json);
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.get(key);
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else {
                LogUtil.w("Value for key " + key + " not one of [String, Integer, Long, Double, Boolean]");
            }
        }
        return bundle;
    }

    /**
     * Requires the fine-location permission first, then accepts only the two time formats and an
     * accuracy level of 1 or 2. It then hands the callback to BridgeActivity's watermark action
     * sheet, which replies later; for example, "yyyy/MM/dd" or level 3 fails with a parameter
     * error.
     */
    public void pictureWatermark(String data, CallBackFunction function) {
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            function.onCallBack(new FailResult("未开启定位权限").toJson());
            return;
        }
        try {
            JSONObject params = new JSONObject(data).getJSONObject("params");
            String format = params.getString("timeFormat");
            if (!"yyyy-MM-dd HH:mm".equals(format) && !"yyyy-MM-dd HH:mm:ss".equals(format)) {
                function.onCallBack(new FailResult("参数错误").toJson());
                return;
            }

            int level = params.getInt("accuracyLevel");
            if (level != 1 && level != 2) {
                function.onCallBack(new FailResult("参数错误").toJson());
                return;
            }

            ((BridgeActivity) mContext).showActionSheetForWatermark(function, format, level);

        } catch (JSONException e) {
            function.onCallBack(new FailResult("解析参数出错").toJson());
        } catch (Exception e) {
            function.onCallBack(new FailResult().toJson());
        }
    }

    /**
     * Implemented by a hosting activity that can run UnionPay; it receives the page callback for
     * the payment result.
     */
    public interface UnionPayH5Provider {

        void startUnionPay(String credential, boolean inSandBox, CallBackFunction function);
    }
}
