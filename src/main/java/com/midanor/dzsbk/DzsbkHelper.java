/*
 * A static helper over two SDK classes, ZjEsscSDK and ZjMedicalPaySDK. init and setColor configure
 * both SDKs. startSbkSdk and startQrCodeActivity both go through startSdk, using different URLs
 * taken from ZjBiap. The visit-page methods open medical-pay pages, and the two order queries run
 * builder chains whose failures turn into neutral values. Results from startSdk and from the
 * medical-pay internal callback both pass through handleAction. It parses a JSON string and calls
 * one DzsbkSdkCallback method chosen by its actionType.
 */
package com.midanor.dzsbk;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;

import cn.com.norronix.zjessc.ZjEsscSDK;
import cn.com.norronix.zjessc.callback.SdkCallBack;
import cn.com.norronix.zjessc.tools.ZjBiap;
import cn.com.norronix.zjessc.tools.ZjEsscException;
import cn.com.norronix.zjmpay.ZjMedicalPaySDK;
import cn.com.norronix.zjmpay.network.ZjMedicalPage;

import com.midanor.dzsbk.callback.DzsbkSdkCallback;
import com.midanor.dzsbk.callback.OrderCountCallback;
import com.midanor.dzsbk.callback.OrderUrlCallback;

import com.pingan.ai.request.biap.net.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DzsbkHelper {
    /**
     * Both SDKs get the same environment flag and app id, so they point at the same environment.
     */
    public static void init(Application application, String AppId, boolean IsProduct) {
        ZjEsscSDK.init(IsProduct, application, AppId);
        ZjMedicalPaySDK.init(IsProduct, application, AppId);
    }

    /**
     * Only the title colour reaches the medical-pay SDK. An exception from any setter is printed
     * and swallowed, so setters run before it stay applied and the later ones are skipped.
     */
    public static void setColor(String titleColor, String textColor) {
        try {
            ZjEsscSDK.setTitleColor(titleColor);
            ZjEsscSDK.setTextColor(textColor);

            ZjMedicalPaySDK.setTitleColor(titleColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only ZjEsscSDK is closed here; ZjMedicalPaySDK is left as it is.
     */
    public static void closeDzsbkSdk() {
        ZjEsscSDK.closeSDK();
    }

    /**
     * 启动电子社保卡SDK 获取签约号
     *
     * @param mActivity
     * @param userName
     * @param idCardNum
     * @param mobile
     */
    public static void startSbkSdk(Activity mActivity, String userName, String idCardNum, String mobile, DzsbkSdkCallback dzsbkSdkCallback) {
        LogUtils.d("启动SDK，获取签约号");
        // The main URL is used here; bind and unbind results come back through startSdk's callback
        // and handleAction.
        startSdk(mActivity, ZjBiap.getInstance().getMainUrl(), userName, idCardNum, mobile, dzsbkSdkCallback);
    }


    /**
     * 设置医保SDK内部回调
     */
    public static void setMedicalSdkDzsbkCallBack(final DzsbkSdkCallback dzsbkSdkCallback) {
        // Medical-pay results share handleAction with startSdk, so one DzsbkSdkCallback can
        // receive bind, unbind and scene events from either SDK; a null callback is tolerated.
        ZjMedicalPaySDK.setSdkInternalCallBack(url -> handleAction(url, dzsbkSdkCallback));
    }

    public static void addJavascriptInterface(Activity mActivity, WebView webView) {
        ZjMedicalPaySDK.addJavascriptInterface(mActivity, webView);
    }

    /**
     * 就医付款码
     */
    public static void startMedicalPayActivity(Activity activity, String userName, String idCardNum, String mobile) {
        ZjMedicalPaySDK.visitPage(activity, isLoading -> LogUtils.d("onLoading"),
                userName, idCardNum, mobile, ZjMedicalPage.getPayCode());
    }


    /**
     * 更多社保业务
     */
    public static void startMoreSocialServiceActivity(Activity activity, String userName, String idCardNum, String mobile) {
        // An empty page string is passed where startMedicalPayActivity passes the pay-code page.
        ZjMedicalPaySDK.visitPage(activity, isLoading -> LogUtils.d("onLoading"),
                userName, idCardNum, mobile, "");
    }

    /**
     * 电子二维码页面
     */
    public static void startQrCodeActivity(Activity activity, String userName, String idCardNum, String mobile, DzsbkSdkCallback dzsbkSdkCallback) {
        LogUtils.d("打开二维码页面");
        startSdk(activity, ZjBiap.getInstance().getQrCode(), userName, idCardNum, mobile, dzsbkSdkCallback);

    }

    /**
     * 获取电子社保卡订单数量
     */
    public static void getOrderCount(Activity activity, String userName, String idCardNum, String mobile, final OrderCountCallback callback) {
        // A failure is reported as 0, so the caller cannot tell an error from having no orders;
        // loading events are ignored.
        ZjMedicalPaySDK.getPaidNumber()
                .with(userName, idCardNum, mobile)
                .onLoading(b -> {
                })
                .onFailure((ErrorCode, ErrorMsg) -> callback.onCallback(0))
                .onSuccess(s -> callback.onCallback(s))
                .start(activity);
    }

    /**
     * 获取电子社保卡订单列表url
     */
    public static void getOrderUrl(Activity activity, String userName, String idCardNum, String mobile, final OrderUrlCallback callback) {
        // A failure is reported as an empty string, which callers should treat as "no URL".
        ZjMedicalPaySDK.getPaidOrderUrl()
                .with(userName, idCardNum, mobile)
                .onLoading(b -> {
                })
                .onSuccess(s -> callback.onCallback(s))
                .onFailure((ErrorCode, ErrorMsg) -> callback.onCallback(""))
                .start(activity);
    }

    /**
     * callBack may be null. The isLoading flag is dropped, so callBack.onLoading fires both when
     * loading starts and when it ends.
     */
    private static void startSdk(final Activity mActivity, String url, String userName, String idCardNum, String mobile, final DzsbkSdkCallback callBack) {
        LogUtils.d("startSdk");
        ZjEsscSDK.startSdk(mActivity, userName, idCardNum, url, mobile, new SdkCallBack() {
            @Override
            public void onLoading(boolean isLoading) {
                if (callBack != null) {
                    callBack.onLoading();
                }
            }

            @Override
            public void onResult(String url) {
                handleAction(url, callBack);
            }

            @Override
            public void onError(String errorCode, ZjEsscException e) {
                e.printStackTrace();
                if (callBack != null) {
                    callBack.onError(errorCode, e);
                }
            }
        });
    }

    /**
     * The url parameter carries JSON text, not a URL. For example, {"actionType":"003"} calls
     * onUnbindCard. A missing actionType or an unlisted code does nothing. Malformed JSON reaches
     * the catch block and reports error code "100".
     */
    private static void handleAction(final String url, final DzsbkSdkCallback callback) {
        LogUtils.i("签发回调" + url);
        try {
            JSONObject jsonObject = new JSONObject(url);
            if (jsonObject.has("actionType")) {
                String actionType = jsonObject.getString("actionType");
                switch (actionType) {
                    case "001":
                    case "002":
                    case "005":
                    case "006":

                        // getString throws JSONException when signNo is absent, so a bind action
                        // without it ends in onError("100", e) instead of onBindCard.
                        String signNo = jsonObject.getString("signNo");
                        if (callback != null) {
                            callback.onBindCard(signNo);
                        }
                        break;
                    case "003":
                        if (callback != null) {
                            callback.onUnbindCard();
                        }
                        break;
                    case "009":
                    case "010":
                    case "011":
                    case "018":
                    case "019":

                        if (callback != null) {
                            callback.handleScene();
                        }
                        break;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError("100", e);
            }
        }

    }

}
