/*
 * Exposes methods that a web page calls through the dsbridge-based JavaScript bridge in the pay
 * WebView: payment launchers, page control, location, user data and starting the card SDK. Each
 * entry reads a loosely typed param (a plain String or JSON text). Because bridge calls arrive off
 * the main thread, UI work is posted through runOnUiThread. Replies go through the
 * CompletionHandler, mostly as a JsResult serialized to JSON in which code "200" means success.
 * The identity fields given at construction are returned by getUser and passed to the card SDK,
 * whose results come back through SdkResultCallback.
 */
package cn.com.norronix.zjmpay.web;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import cn.com.norronix.zjessc.ZjEsscSDK;
import cn.com.norronix.zjessc.callback.SdkCallBack;
import cn.com.norronix.zjessc.tools.ZjBiap;
import cn.com.norronix.zjessc.tools.ZjEsscException;
import cn.com.norronix.zjmpay.R;
import cn.com.norronix.zjmpay.ZjMedicalPaySDK;
import cn.com.norronix.zjmpay.activity.ActivityStack;
import cn.com.norronix.zjmpay.activity.JsonConverter;
import cn.com.norronix.zjmpay.activity.LocationHelper;
import cn.com.norronix.zjmpay.eventbus.EventBus2;
import cn.com.norronix.zjmpay.eventbus.EventCallback;
import cn.com.norronix.zjmpay.interf.Action;
import cn.com.norronix.zjmpay.interf.SdkInternalCallBack;
import cn.com.norronix.zjmpay.network.ZjMedicalHttp;
import cn.com.norronix.zjmpay.thirdparty.dsbridge.CompletionHandler;
import cn.com.norronix.zjmpay.ui.base.BaseActivity;

import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

public class PayJsBridge {
    /**
     * The hosting activity runs all UI work and is the context and progress owner for the card
     * SDK.
     */
    protected BaseActivity activity;
    protected TextView titleView;
    protected LocationHelper locator;
    /**
     * Identity passed in by the host; kept for getUser and startSdkFromJson.
     */
    protected String idCard;
    protected String userName;
    protected String signNo;
    protected Toolbar toolbar;

    /**
     * 插件未安装
     */
    public static final int PLUGIN_NOT_INSTALLED = -1;
    /**
     * 插件需要更新
     */
    public static final int PLUGIN_NEED_UPGRADE = 2;

    public PayJsBridge(BaseActivity context, Toolbar bar, TextView title, String idCard, String userName, String signNo) {
        activity = context;
        titleView = title;
        // One LocationHelper per bridge, shared by all getLocation calls.
        locator = new LocationHelper(activity);
        this.idCard = idCard;
        this.userName = userName;
        this.signNo = signNo;
        toolbar = bar;
    }
    
    /**
     * 开始支付宝支付
     *
     * @param param
     *      orderInfo 支付信息
     *      mode 模式
     * @param callback
     *      回调
     */
    @JavascriptInterface
    public void aliPay(Object param, final CompletionHandler<String> callback) {
        try {
            // String.valueOf accepts any param type. Text that is not a JSON object throws
            // JSONException and is answered with code 500.
            JSONObject json = new JSONObject(String.valueOf(param));
            // Only orderInfo is tested here. A missing mode makes getString throw, and the catch
            // reports it as 500 with the parser's message.
            if (json.has("orderInfo")) {
                ZjMedicalHttp.startAlipay(activity, json.getString("mode"), json.getString("orderInfo"),
                        new ZjMedicalHttp.Callback2<JSONObject>() {
                            // Nothing happens on start; the page gets one answer, either on
                            // success or on error.
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onError(String code, ZjEsscException e) {
                                callback.a(new JsResult("500", e.getMessage()).toJson());
                            }

                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                // The success answer carries no body; the JSONObject returned by
                                // the payment is not forwarded.
                                JsResult result = new JsResult("200", "支付成功");
                                callback.a(result.toJson());
                            }
                        });

            } else {
                callback.a(new JsResult("500", "缺少参数[payInfo]").toJson());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.a(new JsResult("500", e.getMessage()).toJson());
        }
    }

    /**
     * 关闭支付页面
     */
    @JavascriptInterface
    public void close(Object param) {
        // Forwards without a callback, so the page gets no reply.
        close(param, null);
    }

    /**
     * 关闭支付页面
     */
    @JavascriptInterface
    public void close(Object param, final CompletionHandler<String> callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ActivityStack closes this activity on the main thread; no reply is sent to the
                // page.
                ActivityStack.getInstance().close(activity);
            }
        });
    }

    /**
     * 关闭选卡管理
     */
    @JavascriptInterface
    public void closeEsscSdk(Object param) {
        closeEsscSdk(param, null);
    }

    /**
     * 关闭选卡管理
     */
    @JavascriptInterface
    public void closeEsscSdk(Object param, final CompletionHandler<String> callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes the card SDK on the main thread. The pay page stays open and no reply is
                // sent.
                ZjEsscSDK.closeSDK();
            }
        });
    }

    /**
     * 是否显示刷新按钮
     *
     * @param param "true" 表示显示
     */
    @JavascriptInterface
    public void enableRefresh(Object param, final CompletionHandler<String> callback) {
        // Only the exact string "true" shows the item; anything else, including "TRUE", hides it.
        final boolean visible = "true".equals((String) param);
        final MenuItem item = toolbar.getMenu().findItem(R.id.refreshMenu);
        // If the toolbar menu has no refreshMenu item, the call is ignored and no reply is sent.
        if (item != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    item.setVisible(visible);
                }
            });
        }
    }

    /**
     * 获取地区信息
     *
     * @param param    暂无
     * @param callback 回调
     */
    @JavascriptInterface
    public void getLocation(Object param, final CompletionHandler<String> callback) {
        // LocationHelper delivers its result as a JsResult, and the reply is posted to the page on
        // the main thread.
        locator.startLocation(new Action() {
            @Override
            public void onAction(Object param) {
                respond((JsResult) param);
            }

            public void respond(final JsResult result) {
                // No reply is sent when the activity is null or destroyed, so the page's callback
                // may never fire.
                if (activity != null && !activity.isDestroyed()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(result.toJson());
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param param 暂无
     */
    @JavascriptInterface
    public String getUser(Object param) {
        // Synchronous variant: the page reads the return value instead of waiting for a callback.
        return getUser(param, null);
    }

    /**
     * 获取用户信息
     *
     * @param param    暂无
     * @param callback 可填空
     */
    @JavascriptInterface
    public String getUser(Object param, final CompletionHandler<String> callback) {
        // The object holds idcard, name, ticket and channelNo from the saved config, and signNo.
        // JSONObject.put with a null value leaves that key out.
        JSONObject obj = new JSONObject();
        String res = "";
        try {
            obj.put("idcard", idCard);
            obj.put("name", userName);
            obj.put("ticket", ZjMedicalPaySDK.getConfig().ticket);
            obj.put("channelNo", ZjMedicalPaySDK.getConfig().channelNo);
            obj.put("signNo", signNo);
            // The same JSON string goes to the callback, when there is one, and is also returned,
            // so async and sync callers see the same value.
            if (callback != null) {
                callback.a(obj.toString());
            }
            res = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 启动其他系统应用
     */
    @JavascriptInterface
    public void openOtherApp(Object param, final CompletionHandler<String> callback) {
        String url = (String) param;
        // An empty url returns without any reply.
        if (!TextUtils.isEmpty(url)) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The intent is started only if some app can handle the URI; otherwise the page gets a
            // 500 reply.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.startActivity(intent);
                    }
                });
            } else {
                callback.a(new JsResult("500", "不支持该方式打开").toJson());
            }
        }
    }

    /**
     * 设置标题
     *
     * @param param 标题
     */
    @JavascriptInterface
    public void setTitle(Object param) {
        final String title = (String) param;
        // Empty titles are ignored, so the current title stays.
        if (!TextUtils.isEmpty(title)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleView.setText(title);
                }
            });
        }
    }

    /**
     * 启动SDK
     *
     * @param param    JSON: { sign, visitPath }
     * @param callback 回调
     */
    @JavascriptInterface
    public void startEsscSdk(Object param, final CompletionHandler<String> callback) {
        // Uses the card SDK's main URL unless param supplies visitPath. shouldClose is false, so
        // results never close the card SDK from here.
        startSdkFromJson(param, ZjBiap.getInstance().getMainUrl(), false, callback);
    }

    @JavascriptInterface
    public void unionPay(Object param, final CompletionHandler<String> callback) {
        // The listener is registered before the payment starts. The payment result reaches the
        // page only when a JsResult is posted under the "pay" key, and this method does not post
        // one.
        EventBus2.getInstance().register("pay", JsResult.class, new EventCallback<JsResult>() {
            @Override
            public void onEvent(JsResult result) {
                callback.a(result.toJson());
            }
        });
        try {
            JSONObject json = new JSONObject(String.valueOf(param));
            if (json.has("orderInfo") && json.has("mode")) {
                // Both keys are required. ret is compared with the plugin constants; for any other
                // value the reply is left to the "pay" event.
                int ret = UPPayAssistEx.startPay(activity, null, null, json.getString("orderInfo"), json.getString("mode"));
                if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog runs on the main thread, and its confirming button starts
                            // the plugin install. No reply is sent to the page in this case.
                            showConfirmDialog("完成购买需要安装银联支付控件，是否安装？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    UPPayAssistEx.installUPPayPlugin(activity);
                                }
                            });
                        }
                    });
                }
            } else {
                callback.a(new JsResult("500", "参数不正确").toJson());
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.a(new JsResult("500", e.getMessage()).toJson());
        }
    }

    /**
     * 启动SDK验证用户
     *
     * @param param    JSON: { sign }
     * @param callback 回调
     */
    @JavascriptInterface
    public void validatePwd(Object param, final CompletionHandler<String> callback) {
        // Uses the password-validation URL and sets shouldClose, so a result with actionType 009,
        // 010 or 011 closes the card SDK before replying.
        startSdkFromJson(param, ZjBiap.getInstance().getPwdValidate(), true, callback);
    }

    /**
     * 开始微信支付
     * 暂不支持
     *
     * @param param    暂无
     * @param callback 回调
     */
    @JavascriptInterface
    public void wechatPay(Object param, final CompletionHandler<String> callback) {
        // Always answers 500; param is ignored.
        callback.a(new JsResult("500", "暂不支持微信支付").toJson());
    }

    private void startSdkFromJson(Object param, String path, boolean isValidate, final CompletionHandler<String> callback) {
        try {
            JSONObject json = new JSONObject(String.valueOf(param));
            // sign is mandatory; without it getString throws and the page gets 500. visitPath is
            // optional.
            String sign = json.getString("sign");
            final String visitPath;
            if (json.has("visitPath")) {
                visitPath = json.getString("visitPath");
            } else {
                visitPath = "";
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty visitPath falls back to path. Example: param {"sign":"s"} from
                    // validatePwd opens the pwd-validate URL with sign "s".
                    ZjEsscSDK.startSdk(activity, idCard, userName, TextUtils.isEmpty(visitPath) ? path : visitPath, sign, new SdkResultCallback(activity, isValidate, callback));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            callback.a(new JsResult("500", e.getMessage()).toJson());
        }
    }

    private void showConfirmDialog(String text, final DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(text)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button runs the listener and then dismisses the dialog; the
                        // positive button only dismisses.
                        listener.onClick(dialog, which);
                        dialog.dismiss();
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    public static class JsResult {
        public boolean success;
        public String code;
        public String message;
        public JSONObject body;

        public JsResult(String code, String message) {
            // success follows the code: "200" gives true, and any other code, such as "500", gives
            // false.
            this.success = "200".equals(code);
            this.code = code;
            this.message = message;
        }

        public JsResult(JSONObject body) {
            // Used for card-SDK results: always success with code "200", with the parsed result as
            // body.
            this.success = true;
            this.code = "200";
            this.body = body;
            this.message = "执行成功";
        }

        public String toJson() {
            try {
                // Returns null when conversion fails, so callers may pass null on to the page.
                return JsonConverter.toJson(this);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    private class SdkResultCallback implements SdkCallBack {
        BaseActivity activity;
        boolean shouldClose;
        CompletionHandler<String> callback;
        SdkInternalCallBack internalCallBack;

        public SdkResultCallback(BaseActivity activity, boolean shouldClose, CompletionHandler<String> callback) {
            this.activity = activity;
            this.shouldClose = shouldClose;
            this.callback = callback;
            // Read once, at construction; a callback set later is not seen by this instance.
            internalCallBack = ZjMedicalPaySDK.getSdkInternalCallBack();

        }

        @Override
        public void onError(String code, ZjEsscException error) {
            // Keeps the card SDK's own error code rather than "500", so success is true only if
            // that code is "200".
            JsResult result = new JsResult(code, error.getMessage());
            callback.a(result.toJson());
        }

        @Override
        public void onLoading(boolean isStart) {
            // The loading state is shown on the hosting BaseActivity.
            activity.showProgress(isStart);
        }

        @Override
        public void onResult(String json) {
            try {
                JSONObject object = new JSONObject(json);
                // The raw json goes to the internal callback before the page is answered, whatever
                // its actionType.
                if (internalCallBack != null) {
                    internalCallBack.onResult(json);
                }
                // Example: actionType "010" from validatePwd (shouldClose true) closes the card
                // SDK and replies through callback.a. The same result from startEsscSdk replies
                // through callback.b and leaves the SDK open.
                if (("009".equals(object.optString("actionType"))
                        || "010".equals(object.optString("actionType"))
                        || "011".equals(object.optString("actionType"))) && shouldClose) {
                    ZjEsscSDK.closeSDK();
                    callback.a(new JsResult(object).toJson());
                } else {
                    callback.b(new JsResult(object).toJson());
                }
            } catch (Exception e) {
                // A result that is not JSON, or an exception thrown by the internal callback, is
                // reported as 500 through callback.b.
                callback.b(new JsResult("500", e.getMessage()).toJson());
            }
        }
    }
}
