/*
 * Exposes methods to JavaScript in a WebView: fetching a token, opening SDK pages, and posting to
 * or subscribing on the shared EventBus2 channels. JavascriptInterface calls arrive off the UI
 * thread, so UI and WebView work is posted through runOnUiThread and is skipped once the activity
 * is null or destroyed. Loading state is offered first to the page's own showEPLoading function,
 * with a native progress dialog used only when that function is absent. Token results go back by
 * evaluating a script that calls a page-named callback.
 */
package cn.com.norronix.zjmpay.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import cn.com.norronix.zjessc.tools.ZjEsscException;
import cn.com.norronix.zjmpay.ZjMedicalPaySDK;
import cn.com.norronix.zjmpay.activity.SdkLog;
import cn.com.norronix.zjmpay.activity.WebUtils;
import cn.com.norronix.zjmpay.eventbus.ConstantsEvents;
import cn.com.norronix.zjmpay.eventbus.EventBus2;
import cn.com.norronix.zjmpay.eventbus.EventCallback;
import cn.com.norronix.zjmpay.interf.Action;
import cn.com.norronix.zjmpay.interf.Action1;
import cn.com.norronix.zjmpay.network.ZjMedicalHttp;

import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unchecked", "WeakerAccess"})
public class JsBridge {

    // Accepts dotted JavaScript identifiers such as "app.onToken" or "$cb". Empty names and names
    // containing parentheses, quotes, spaces or brackets fail the match.
    private static final Pattern CALLBACK_NAME = Pattern.compile("^[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*$");

    Activity activity;
    WebView webView;
    AlertDialog loadingDialog;

    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    private void runIfAlive(final Action1 action) {
        // The liveness check happens before the action is posted to the UI thread.
        if (isGone()) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                action.onAction();
            }
        });
    }

    private void toggleLoading(final boolean show) {
        if (isGone()) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The script calls showEPLoading only if the page defines it as a function, and
                // returns whether it exists. evaluateJavascript reports that result as the string
                // "true" or "false".
                String script = "javascript:" +
                        "function check(show) {" +
                        "var isExits = (typeof showEPLoading != 'undefined' && showEPLoading instanceof Function);" +
                        "if (isExits) showEPLoading(show);" +
                        "return isExits;" +
                        "};" +
                        "check(" + show + ")";
                // Before KitKat there is no evaluateJavascript, so the native dialog is always
                // used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            SdkLog.info("value:" + value);
                            // Any result other than "true", including a script error, falls back
                            // to the native dialog.
                            if (!"true".equals(value)) {
                                showLoading(show);
                            }
                        }
                    });
                } else {
                    showLoading(show);
                }
            }
        });
    }

    private boolean isGone() {
        // isDestroyed exists only from API 17, so on older devices only a null activity counts as
        // gone.
        return activity == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    private void showLoading(boolean show) {
        // Hiding with no dialog does nothing. Showing creates the dialog on first use and reuses
        // it after that.
        if (loadingDialog != null && !show) {
            loadingDialog.dismiss();
        } else if (show) {
            if (loadingDialog == null) {
                loadingDialog = ProgressDialog.show(activity, "", "加载中……");
            } else {
                loadingDialog.show();
            }
        }
    }

    @JavascriptInterface
    public void getToken(String info) {
        try {
            // The input uses the lowercase key "idcard". Missing keys become empty strings, and an
            // empty callBackMethod fails the pattern.
            JSONObject object = new JSONObject(info);
            String idCard = object.optString("idcard");
            String name = object.optString("name");
            final String callback = object.optString("callBackMethod");
            // The name is checked before the request, so an invalid name still fetches the token
            // and is only logged on success.
            final boolean validCallback = CALLBACK_NAME.matcher(callback).matches();
            ZjMedicalHttp.fetchToken(idCard, name, new ZjMedicalHttp.Callback2<Void>() {
                @Override
                public void onStart() {
                    toggleLoading(true);
                }

                @Override
                public void onError(String message, ZjEsscException exception) {
                    // Failures only hide loading; the page gets no callback.
                    toggleLoading(false);
                }

                @Override
                public void onSuccess(Void aVoid) {
                    toggleLoading(false);
                    if (!validCallback) {
                        SdkLog.info("callBackMethod:" + callback);
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject();
                        // The ticket and token are added only when non-empty, and are read after
                        // the fetch has succeeded.
                        if (!TextUtils.isEmpty(ZjMedicalPaySDK.getConfig().ticket)) {
                            object.put("ticket", ZjMedicalPaySDK.getConfig().ticket);
                        }
                        if (!TextUtils.isEmpty(ZjMedicalPaySDK.getConfig().token)) {
                            object.put("token", ZjMedicalPaySDK.getConfig().token);
                        }
                        // The payload is wrapped in JsResult and quoted as a JavaScript string
                        // literal, so a callback "app.cb" becomes javascript:app.cb("...") and
                        // receives a string to parse.
                        @SuppressLint("DefaultLocale") final String script = String.format("javascript:%s(%s);",
                                callback,
                                JSONObject.quote(new PayJsBridge.JsResult(object).toJson()));
                        runIfAlive(new Action1() {
                            @Override
                            public void onAction() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    webView.evaluateJavascript(script, new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {

                                        }
                                    });
                                } else {
                                    // On older devices the javascript: address is run through
                                    // loadUrl.
                                    webView.loadUrl(script);
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            // Malformed input JSON ends the call before any request or loading change.
            e.printStackTrace();
        }
    }

    /**
     * 加载新网址
     *
     * @param url 新网址路径
     */
    @JavascriptInterface
    public void newHtml(final String url) {
        if (isGone()) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // idCard, name and signNo come from the address's query, and an absent key yields
                // null from the map. The full address is passed along as well.
                Map<String, String> queryMap = WebUtils.parseQuery(url);
                ZjMedicalPaySDK.visitPage(activity, new Action<Boolean>() {
                    @Override
                    public void onAction(Boolean show) {
                        // Loading for the new page goes through toggleLoading, so the page's own
                        // indicator is preferred.
                        toggleLoading(show);
                    }
                }, queryMap.get("idCard"), queryMap.get("name"), queryMap.get("signNo"), url);
            }
        });
    }

    /**
     * 通知方将消息发送至某个通道，订阅者从通道中得到通知
     *
     * @param info 参数例如：
     *             {
     *             code: 'complete',//将要发送的信道
     *             value: '成功' //将要发送的信息
     *             }
     */
    @JavascriptInterface
    public void notify(String info) {
        if (isGone()) return;
        try {
            JSONObject object = new JSONObject(info);
            String code = object.optString("code");
            for (String key : ConstantsEvents.KEYS) {
                if (key.equals(code) || TextUtils.isEmpty(code)) {
                    toast("code为非法名称");
                    return;
                }
            }
            // A missing value is posted as an empty string.
            String value = object.optString("value", "");
            if (!TextUtils.isEmpty(code)) {
                // 构造事件发送
                EventBus2.getInstance().post(code, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param eventName 订阅消息名字，收到该消息时重新加载页面
     */
    @JavascriptInterface
    public void subscribe(String eventName) {
        if (isGone()) return;
        // Same reserved-name check as notify. Here nothing after the loop tests for an empty name.
        for (String key : ConstantsEvents.KEYS) {
            if (key.equals(eventName) || TextUtils.isEmpty(eventName)) {
                toast("code为非法名称");
                return;
            }
        }
        // The posted value is ignored; the event only triggers a reload of the current page.
        EventBus2.getInstance().register(eventName, String.class, new EventCallback<String>() {
            @Override
            public void onEvent(String value) {

                runIfAlive(new Action1() {
                    @Override
                    public void onAction() {
                        webView.reload();
                    }
                });
                // Once the activity is gone, the whole shared bus is cleared, including
                // subscriptions made by a running ProcedureFlow.
                if (isGone()) {
                    EventBus2.getInstance().clear();
                }
            }
        });
    }

    /**
     * 报告错误消息
     *
     * @param message 信息
     */
    public void toast(final String message) {
        runIfAlive(new Action1() {
            @Override
            public void onAction() {
                // Reported on the UI thread through the config's messenger, with code "500".
                ZjMedicalPaySDK.getConfig().messenger.report(activity, "500", message);
            }
        });
    }
}
