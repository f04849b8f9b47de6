/*
 * Handles utility calls that web pages make in the hybrid browser. execute maps an action name to
 * a handler; each handler parses a JSON string whose payload sits under "params" and answers
 * through the IJSCallback it was given. Some handlers answer at once (analysis, trace,
 * selectLocalCity). Others store the callback on BrowserManager and start a screen for result.
 * directShare keeps its callback in a field until the UMShareListener methods report back. Several
 * handlers cast mContext to Activity or ZWBridgeActivity, so they need such a host.
 */
package com.ali.zw.foundation.browser.hybrid.jsapi.biz;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.affair.event.AddressSelectedEvent;
import com.ali.zw.biz.search.activity.SearchActivity;
import com.ali.zw.foundation.browser.BrowserEvent;
import com.ali.zw.foundation.browser.BrowserManager;
import com.ali.zw.foundation.browser.ZWBridgeActivity;
import com.ali.zw.foundation.browser.feature.ATMHybridManager;
import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;
import com.ali.zw.foundation.network.volley.VolleyListenerInterface;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.tools.DataAnalysisHelper;
import com.ali.zw.framework.tools.HttpUtils;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.zjzwfw.scan.CustomScanActivity;
import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.midanor.zhengwuwang.activity.CityLocationActivity;
import com.midanor.zhengwuwang.activity.SelectAreaActivity;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
import com.midanor.zhengwuwang.ddhybridengine.utils.UmShareHelper;
import com.midanor.zhengwuwang.utils.payfor.PayResult;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class UtilPlugin extends ApiPlugin implements UMShareListener {

    /**
     * Values of the "platform" field that pay switches on.
     */
    private static final String ALIPAY = "1";
    private static final String UNIONPAY = "3";
    /**
     * Request codes passed to startActivityForResult by scan, selectCity and
     * selectFiveRegionDivision.
     */
    public static final int REQ_SCAN = 10087;
    public static final int SELECT_CITY = 10086;
    public static final int SELECT_AREA = 4396;
    private CallBackFunction mCallBackFunction;
    /**
     * Rebuilt on every directShare call and destroyed by whichever share listener method fires.
     */
    private UmShareHelper mShareHelper;
    /**
     * Callback of the latest directShare request. Each call overwrites it, so only the most recent
     * web request hears the share outcome.
     */
    private IJSCallback mShareCallback;

    @Override
    public boolean execute(String action, String params, IJSCallback callback) {
        // Returns false for any action name not listed, so the caller knows this plugin did not
        // take the call.
        boolean result = true;
        if ("scan".equals(action)) {
            scan(params, callback);
        } else if ("directShare".equals(action)) {
            directShare(params, callback);
        } else if ("share".equals(action)) {
            share(params, callback);
        } else if ("selectLocalCity".equals(action)) {
            selectLocalCity(params, callback);
        } else if ("selectCity".equals(action)) {
            selectCity(params, callback);
        } else if ("selectFiveRegionDivision".equals(action)) {
            selectFiveRegionDivision(params, callback);
        } else if ("openLink".equals(action)) {
            openLink(params, callback);
        } else if ("search".equals(action)) {
            search(params, callback);
        } else if ("request".equals(action)) {
            request(params, callback);
        } else if ("analysis".equals(action)) {
            analysis(params, callback);
        } else if ("pictureWatermark".equals(action)) {
            pictureWatermark(params, callback);
        } else if ("trace".equals(action)) {
            trace(params, callback);
        } else if ("setDataAndExit".equals(action)) {
            setDataAndExit(params, callback);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Parses with fastjson and has no try block, so malformed JSON throws to the caller instead of
     * reaching onFailure.
     */
    public void setDataAndExit(String params, IJSCallback callBackFunction) {
        JSONObject resultObj = JSON.parseObject(params);
        // The address event is posted before the BrowserEvent, so listeners get the selected data
        // before the exit signal.
        EventBus.getDefault().post(new AddressSelectedEvent(resultObj.getJSONObject("params")));
        callBackFunction.onSuccess();
        EventBus.getDefault().post(new BrowserEvent(9));
    }


    /**
     * 扫描二维码
     */
    public void scan(String params, IJSCallback callBackFunction) {
        // The callback is stored before the scanner starts, because this method returns long
        // before any scan result exists.
        BrowserManager.getInstance().setCommonCallback(callBackFunction);
        try {
            org.json.JSONObject json = new org.json.JSONObject(params);
            // A missing "params" or "type" throws JSONException, which lands in the catch and
            // reports failure. The value itself is not used further.
            String type = json.getJSONObject("params").getString("type");

            // If the host is not a ZWBridgeActivity, the cast throws ClassCastException, which the
            // catch turns into onFailure.
            ZWBridgeActivity bridgeActivity = (ZWBridgeActivity) mContext;
            Intent intent = new Intent(bridgeActivity, CustomScanActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("action", "2");
            intent.putExtras(bundle);
            bridgeActivity.startActivityForResult(intent, REQ_SCAN);
        } catch (Exception e) {
            e.printStackTrace();
            callBackFunction.onFailure();
        }
    }

    /**
     * 直接分享，不弹出面板
     */
    public void directShare(String params, IJSCallback callBackFunction) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(params).getJSONObject("params");
            String channel = jsonObject.getString("channel");
            // The channel is lowercased before both the check and the share, so "WeChat" becomes
            // "wechat" and passes.
            if (!validateChannel(channel.toLowerCase())) {
                callBackFunction.onFailure("暂不支持分享到该应用");
                return;
            }
            String url = jsonObject.optString("url", "");  //分享地址
            String content = jsonObject.optString("content", ""); //分享描述
            String title = jsonObject.optString("title", ""); //分享标题
            String coverUrl = jsonObject.optString("image", ""); //分享图片


            if (url.isEmpty() || !url.startsWith("http")) {
                callBackFunction.onFailure("url 参数错误");
                return;
            }

            // Saved before sharing starts so that onResult, onError and onCancel can reach the web
            // caller later.
            mShareCallback = callBackFunction;
            directShare(url, title, content, coverUrl, channel.toLowerCase());

        } catch (JSONException e) {
            e.printStackTrace();
            callBackFunction.onFailure();
        }
    }

    /**
     * Accepts exactly the four lowercased channel names that the private directShare switch
     * handles.
     */
    private boolean validateChannel(String channel) {
        switch (channel) {
            case "wechat":
            case  "wechat_moments":
            case  "weibo":
            case  "dingtalk":
                return true;
            default:
                return false;
        }
    }

    /**
     * Builds a share helper with this plugin as listener, then shares straight to one platform
     * without showing a panel.
     */
    private void directShare(String url, String title, String content, String coverUrl, String channel) {
        mShareHelper = UmShareHelper.with((Activity) mContext)
                .setTitle(title)
                .setDescription(content)
                .setShareUrl(url)
                .setCoverUrl(coverUrl)
                .setShareListener(this)
                .build();
        switch (channel) {
            case "wechat":
                // When the platform check fails, only a toast is shown and the stored callback is
                // not called from here.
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
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Each listener method releases the helper before answering the web page.
        mShareHelper.destroy();
        if (mShareCallback != null) {
            mShareCallback.onSuccess();
        }

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        LogUtil.e("分享失败", throwable);
        mShareHelper.destroy();
        if (mShareCallback != null) {
            mShareCallback.onFailure("分享失败");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        mShareHelper.destroy();
        if (mShareCallback != null) {
            mShareCallback.onFailure("分享取消");
        }
    }

    /**
     * js调用原生的分享功能
     */
    public void share(String params, IJSCallback callBackFunction) {
        // Unlike directShare, this reads fields from params.arg. shareUrlStr, titleStr and
        // imageStr are required; contentStr defaults to empty.
        try {
            org.json.JSONObject json = new org.json.JSONObject(params);
            org.json.JSONObject jsonObject = json.getJSONObject("params");
            org.json.JSONObject arg = jsonObject.getJSONObject("arg");
            String shareUrl = arg.getString("shareUrlStr");//分享url
            String contentStr = arg.optString("contentStr", "");//分享内容
            String titleStr = arg.getString("titleStr");//分享标题
            String imageStr = arg.getString("imageStr");//分享缩略图

            if (mContext instanceof ZWBridgeActivity) {
                ((ZWBridgeActivity) mContext).share(shareUrl, titleStr, contentStr, imageStr);
            }
            // Success is reported as soon as the share is handed to the host, without waiting for
            // the share outcome.
            callBackFunction.onSuccess();
        } catch (JSONException e) {
            e.printStackTrace();
            callBackFunction.onFailure();
        }
    }


    /**
     * 获取定位到的区县
     * 获取城市区域ID
     */
    public void selectLocalCity(String params, IJSCallback callBackFunction) {
        try {
            org.json.JSONObject jsonObj = new org.json.JSONObject();
            // With no stored city code, the method reports failure.
            String cityId = SharedPreferencesUtil.getString("city_location", "");
            if (!TextUtils.isEmpty(cityId)) {
                // Codes ending in neither "00" nor "99" get "999" appended; for example "330102"
                // becomes "330102999", while "330100" stays as is. A one-character code makes
                // substring throw, which the catch reports as failure.
                if (!cityId.substring(cityId.length() - 2).equals("00")
                        && !cityId.substring(cityId.length() - 2).equals("99")) {
                    cityId = cityId + "999";
                }

                // When no name is stored, a fixed province-level name is sent instead.
                if (!SharedPreferencesUtil.getString("city_name", "").equals("")) {
                    jsonObj.put("cityName",
                            SharedPreferencesUtil.getString("city_location_name", ""));
                } else {
                    jsonObj.put("cityName", "浙江省本级");
                }
                jsonObj.put("cityId", cityId);
                // webId and orgCode fall back to the given defaults when nothing is stored.
                jsonObj.put("webId", SharedPreferencesUtil.getString("isvwebis", "1"));
                jsonObj.put("orgCode", SharedPreferencesUtil.getString("org_code", "001003999"));

                callBackFunction.onSuccess(jsonObj);
            } else {
                callBackFunction.onFailure();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBackFunction.onFailure();
        }
    }


    /**
     * 获取城市区域ID
     */
    public void selectCity(String params, IJSCallback callBackFunction) {
        // The callback is parked on BrowserManager before the city picker starts, as in scan.
        BrowserManager.getInstance().setCommonCallback(callBackFunction);
        try {
            ZWBridgeActivity bridgeActivity = (ZWBridgeActivity) mContext;
            Bundle bundle = new Bundle();
            bundle.putString("action", "1");
            Intent intent = new Intent(bridgeActivity, CityLocationActivity.class);
            intent.putExtras(bundle);
            bridgeActivity.startActivityForResult(intent, SELECT_CITY);

        } catch (Exception e) {
            e.printStackTrace();
            callBackFunction.onFailure();
        }
    }

    /**
     * 五区分流
     * 选择/确定 五区分流后的地址信息
     */
    public void selectFiveRegionDivision(String params, IJSCallback callBackFunction) {
        // Unlike scan and selectCity, this has no try block, so a host that is not a
        // ZWBridgeActivity throws ClassCastException to the caller.
        BrowserManager.getInstance().setCommonCallback(callBackFunction);
        ZWBridgeActivity bridgeActivity = (ZWBridgeActivity) mContext;
        Intent intent = new Intent(bridgeActivity, SelectAreaActivity.class);
        intent.setAction("BridgeActivity");
        bridgeActivity.startActivityForResult(intent, SELECT_AREA);
    }


    /**
     * 打开一个外部URL、原生页面、或者其它应用
     */

    public void openLink(String params, IJSCallback callBackFunction) {
        // The callback is never invoked by this method, and a JSON error is only logged.
        try {
            org.json.JSONObject obj = new org.json.JSONObject(params);
            String url = obj.getJSONObject("params").getString("url");
            if (!TextUtils.isEmpty(url)) {
                // App-schema links need a logged-in user. Otherwise the login screen opens and
                // Hybrid.isNeedLogin is set, and the link itself is not opened.
                if (url.contains("schema://openApp")) {
                    if (!AccountHelper.isLoggedIn()) {
                        Hybrid.isNeedLogin = true;
                        mContext.startActivity(LoginActivity.intentFor(mContext));
                    } else {
                        OpenH5Util.openSchemaLink(mContext, Uri.parse(url));
                    }

                } else if (HttpUtils.CheckUrl(url) || !isAllowedScheme(url)) {
                    OpenH5Util.openH5(mContext, url, "", "thirdApp");
                } else {
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    it.setData(Uri.parse(url));
                    mContext.startActivity(it);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the parsed scheme exactly and case-sensitively against the list. A URL without a
     * scheme gives null and so is not allowed.
     */
    private boolean isAllowedScheme(String url) {
        boolean isAllowedSchema = false;
        Uri uri = Uri.parse(url);
        //白名单中允许的scheme
        String[] allowedSchemaList = {
                "zhengwt", //政务网
        };

        for (String scheme : allowedSchemaList) {
            if (scheme.equals(uri.getScheme())) {
                isAllowedSchema = true;
                break;
            }
        }
        return isAllowedSchema;
    }

    /**
     * Ignores params and never calls the callback; it only opens the search screen.
     */
    public void search(String params, IJSCallback callBackFunction) {
        Intent intent = new Intent(mContext, SearchActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 原生http请求
     */
    public void request(String json, final IJSCallback callBackFunction) {
        try {
            org.json.JSONObject obj = new org.json.JSONObject(json);
            String url = obj.getJSONObject("params").getString("url");
            // Sends a Volley GET tagged "dd_request" and passes the raw response text to the web
            // page on success.
            VolleyRequestUtil.DDRequestGet(url, "dd_request", new VolleyListenerInterface(mContext, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
                @Override
                public void onMySuccess(String result) {
                    callBackFunction.onSuccess(result);
                }

                @Override
                public void onMyError(VolleyError error) {
                    callBackFunction.onFailure();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callBackFunction.onFailure();
        }

    }

    /**
     * 支付
     *
     * @param params           支付渠道
     * @param callBackFunction 返回支付状态码
     *                         parmaters = { "credential": "支付宝返回的credential", //字符串
     *                         "inSandBox": false // 是否打开沙箱，非必须，默认为关
     *                         }
     */
    public void pay(String params, IJSCallback callBackFunction) {
        try {
            org.json.JSONObject json = new org.json.JSONObject(params);
            org.json.JSONObject jsonObject = json.getJSONObject("params");
            String platform = jsonObject.optString("platform", "");

            org.json.JSONObject arg = jsonObject.getJSONObject("arg");
            // platform defaults to empty, which hits the default branch and fails with a parameter
            // error. A missing "arg" object or "credential" throws JSONException instead.
            switch (platform) {
                case ALIPAY:
                    //alipay
                    alipay(arg.getString("credential"), arg.optBoolean("inSandBox", false), callBackFunction);
                    break;
                case UNIONPAY:
                    //unionpay
                    unionpay(arg.getString("credential"), arg.optBoolean("inSandBox", false), callBackFunction);
                    break;
                default:
                    callBackFunction.onFailure("参数错误");
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            callBackFunction.onFailure("参数格式错误");
        } catch (Exception e) {
            callBackFunction.onFailure();
        }
    }

    private void alipay(final String orderInfo, final boolean inSandBox, final IJSCallback callBackFunction) {
        // The pay task runs on an IO thread, since PayTask.payV2 blocks until the user finishes
        // paying.
        Single.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                // The environment is set before every payment, so the inSandBox flag of each call
                // decides sandbox or live mode.
                EnvUtils.setEnv(inSandBox ? EnvUtils.EnvEnum.SANDBOX : EnvUtils.EnvEnum.ONLINE);
                PayTask alipay = new PayTask((Activity) mContext);
                return alipay.payV2(orderInfo, true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Map<String, String>, String>() {
                    @Override
                    public String apply(Map<String, String> stringStringMap) throws Exception {
                        PayResult payResult = new PayResult(stringStringMap);
                        return payResult.getResultStatus();
                    }
                })
                .subscribe(new DisposableSingleObserver<String>() {
                    @Override
                    public void onSuccess(String value) {
                        // Only status "9000" counts as success. Any other status, or any exception
                        // in the chain, reports failure.
                        if (value.equals("9000")) {
                            callBackFunction.onSuccess();
                        } else {
                            callBackFunction.onFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBackFunction.onFailure();
                    }
                });
    }


    private void unionpay(final String credential, final boolean inSandBox, final IJSCallback callBackFunction) {
        // Union pay is delegated to the host activity. A host that does not implement
        // UnionPayH5Provider gets a not-implemented failure.
        if (mContext instanceof UnionPayH5Provider) {
            ((UnionPayH5Provider) mContext).startUnionPay(credential, inSandBox, callBackFunction);
        } else {
            callBackFunction.onFailure("尚未实现");
        }
    }

    /**
     * 统计分析
     *
     * @param params:
     *               params:{"eventId":"","param":"{}"}
     */
    public void analysis(String params, IJSCallback callBackFunction) {
        try {

            org.json.JSONObject json = new org.json.JSONObject(params);
            org.json.JSONObject jsonObject = json.getJSONObject("params");


            String eventId = jsonObject.getString("eventId");
            String paramStr = jsonObject.optString("param", "");
            Bundle bundle = bundleFromJson(paramStr);
            // Added after the copied fields, so it overwrites any "_jsEventId" key supplied in
            // "param".
            bundle.putString("_jsEventId", eventId);
            DataAnalysisHelper.INSTANCE.logEvent("_jsEvent", bundle);

            callBackFunction.onSuccess();

        } catch (JSONException e) {
            callBackFunction.onFailure("解析参数出错");
        } catch (Exception e) {
            callBackFunction.onFailure();
        }
    }

    /**
     * Copies top-level JSON fields into a Bundle by their runtime type. For
     * {"a":"x","n":3,"f":1.5,"o":{}}, "a" becomes a String, "n" an int and "f" a double, while "o"
     * is only logged and skipped. An empty or null string gives an empty Bundle.
     */
    private Bundle bundleFromJson(String json) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            return new Bundle();
        }
        Bundle bundle = new Bundle();

        org.json.JSONObject jsonObject = new org.json.JSONObject(json);
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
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


    public void pictureWatermark(String params, IJSCallback callBackFunction) {
        // Without fine location permission, the call fails before params are parsed.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callBackFunction.onFailure("未开启定位权限");
            return;
        }
        try {
            org.json.JSONObject json = new org.json.JSONObject(params);
            org.json.JSONObject jsonObject = json.getJSONObject("params");
            String timeFormat = jsonObject.getString("timeFormat");
            // Only these two time patterns and accuracy levels 1 and 2 are accepted; anything else
            // fails with a parameter error.
            if ("yyyy-MM-dd HH:mm".equals(timeFormat) || "yyyy-MM-dd HH:mm:ss".equals(timeFormat)) {
                int accuracyLevel = jsonObject.getInt("accuracyLevel");
                if (accuracyLevel == 1 || accuracyLevel == 2) {
                    // The callback goes to the action sheet, which reports the outcome. A host of
                    // another type gets no reply from here.
                    if (mContext instanceof ZWBridgeActivity) {
                        ((ZWBridgeActivity) mContext).showActionSheetForWatermark(callBackFunction, timeFormat, accuracyLevel);
                    }
                } else {
                    callBackFunction.onFailure("参数错误");
                }
            } else {
                callBackFunction.onFailure("参数错误");
            }
        } catch (JSONException e) {
            callBackFunction.onFailure("解析参数出错");
        } catch (Exception e) {
            callBackFunction.onFailure();
        }

    }

    public void trace(String params, IJSCallback callBackFunction) {
        try {
            org.json.JSONObject allParam = new org.json.JSONObject(params);
            org.json.JSONObject jsonObject = allParam.getJSONObject("params");
            String actionName = jsonObject.getString("action");
            // The inner "params" is read with getString, which turns a nested JSON object into its
            // JSON text before it is handed to ATMHybridManager.
            String paramName = jsonObject.getString("params");
            boolean handle = ATMHybridManager.getInstance().execute(actionName, paramName);
            if (handle) {
                callBackFunction.onSuccess();
            } else {
                callBackFunction.onFailure();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception's own message is passed back to the web page as the failure reason.
            callBackFunction.onFailure(e.getLocalizedMessage());
        }
    }


    /**
     * Implemented by a host activity that can run a union pay flow; unionpay checks for it at call
     * time.
     */
    public interface UnionPayH5Provider {
        void startUnionPay(String credential, boolean inSandBox, IJSCallback callBackFunction);
    }


}
