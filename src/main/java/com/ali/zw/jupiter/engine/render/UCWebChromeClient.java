/*
 * Handles browser-chrome callbacks for one page and turns JavaScript console output into a native
 * bridge channel. onConsoleMessage logs each message, posts it on the default EventBus and passes
 * its text to handleMsgFromJs. Messages that begin with the page's bridge token plus the message
 * header are parsed as JSON and sent through the NativeBridge, and the native reply goes back
 * through the RenderBridge as a callback. Title, geolocation and file-chooser callbacks update the
 * navigation bar, ask the user, or hand off to handlers registered in JupiterCallbackManager.
 */
package com.ali.zw.jupiter.engine.render;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;

import com.ali.zw.jupiter.JupiterCallbackManager;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.NativeBridge;
import com.alibaba.ariver.engine.api.bridge.RenderBridge;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.RenderCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.point.NavigationBarUiPoint;
import com.alibaba.fastjson.JSONObject;
import com.uc.webview.export.GeolocationPermissions;
import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebView;

import org.greenrobot.eventbus.EventBus;

public class UCWebChromeClient  extends WebChromeClient {

    /**
     * The page whose render, activity and exit state gate the handlers; when it is null, console
     * messages are only logged.
     */
    private Page mPage;
    /**
     * Receives each parsed JS call as a NativeCallContext.
     */
    private NativeBridge mNativeBridge;
    /**
     * Carries the native reply for each bridged call back to the page's render.
     */
    private RenderBridge mRenderBridge;

    private final static String TAG = "AriverEngine:" + UCWebChromeClient.class.getSimpleName();
    /**
     * This header also follows the bridge token; on its own it is used only to spot console
     * messages whose token prefix did not match.
     */
    private static final String BRIDGE_MSG_HEADER = "h5container.message: ";
    public UCWebChromeClient(Page page, NativeBridge bridge, RenderBridge renderBridge) {
        this.mPage = page;
        this.mNativeBridge = bridge;
        this.mRenderBridge = renderBridge;
    }

    public void onReceivedTitle(WebView webView, String title) {
        if (!TextUtils.isEmpty(title) && !title.startsWith("http://") && !title.startsWith("https://")) {
            // A navigation-bar extension for this page is resolved on each accepted title, and the
            // title is set with the "HTML" source tag.
            NavigationBarUiPoint mNavigationBar = ExtensionPoint.as(NavigationBarUiPoint.class).node(this.mPage).create();
            mNavigationBar.setMainTitle(title, "HTML");
            JupiterCallbackManager.ReceivedTitleCallback callback = JupiterCallbackManager.getInstance().getReceivedTitleCallback();
            if (callback != null){
                callback.onReceivedTitle(webView, title);
            }
            super.onReceivedTitle(webView, title);
        }

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view,newProgress);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // The prompt needs a live activity from the page's render; when there is none, or it is
        // finishing, permission is denied without asking.
        Activity activity = (this.mPage != null && this.mPage.getRender() != null) ? this.mPage.getRender().getActivity() : null;
        if (activity == null || activity.isFinishing()) {
            callback.invoke(origin, false, false);
        } else {
            // Allow, deny and cancel each invoke the callback once; the third argument is false,
            // so the choice is not kept for later requests.
            new AlertDialog.Builder(activity)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    /**
     * Single-file chooser entry: the registered handler, when present, receives the upload
     * callback first, and the superclass is called afterwards either way.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        if (JupiterCallbackManager.getInstance().getShowFileChooserCallback() != null) {
            JupiterCallbackManager.getInstance().getShowFileChooserCallback().openFileChooser(uploadFile);
        }
        super.openFileChooser(uploadFile);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returns true when a registered handler takes the request, so that handler owns
        // filePathCallback; otherwise the superclass decides the result.
        boolean ret = true;
        if (JupiterCallbackManager.getInstance().getShowFileChooserCallback() != null) {
            JupiterCallbackManager.getInstance().getShowFileChooserCallback().onShowFileChooser(filePathCallback, fileChooserParams);
        } else {
            ret = super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        return ret;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        boolean ret = false;
        if (consoleMessage != null && this.mPage != null) {
            String msg = consoleMessage.message();
            int lineNumber = consoleMessage.lineNumber();
            RVLogger.d(TAG, "onConsoleMessage : " + msg + ", " + lineNumber);
            // Each console message from a page is posted on the default EventBus before bridge
            // parsing, so subscribers also see bridge traffic.
            EventBus.getDefault().post(consoleMessage);
            // The return value tells the web view whether the message was consumed; only accepted
            // bridge calls return true.
            ret = this.handleMsgFromJs(msg);
        } else {
            RVLogger.d(TAG, "onConsoleMessage input illegal: " + consoleMessage + ", " + this.mPage);
        }
        return ret;
    }

    /**
     * Returns true only for a live page when the text starts with the token-plus-header prefix,
     * parses to a non-empty JSON object and has a non-empty clientId; empty text, an exited page
     * or any failed check returns false.
     */
    private boolean handleMsgFromJs(String msg) {
        boolean handled = false;
        if (!TextUtils.isEmpty(msg) && this.mPage != null && !this.mPage.isExited()) {
            String consoleMessage = msg;
            RVLogger.d("TAG",msg);
            // The expected prefix is the page's token followed by the header; for a token "abc" it
            // is "abch5container.message: ", so messages without the page's token fall to the else
            // branch.
            String bridgeMsgHeader = UCWebRenderUtils.getBridgeToken(this.mPage) + "h5container.message: ";
            if (consoleMessage.startsWith(bridgeMsgHeader)) {
                // The first occurrence of the prefix is removed, leaving JSON such as
                // {"clientId":"7","func":"getX","param":{}}.
                String jsonObjectStr = consoleMessage.replaceFirst(bridgeMsgHeader, "");
                JSONObject msgObject = JSONUtils.parseObject(jsonObjectStr);
                if (msgObject != null && !msgObject.isEmpty()) {
                    // clientId serves as the call id sent to native and as the event id on the
                    // reply, which lets the page match the response to its call.
                    String jsApi = JSONUtils.getString(msgObject, "clientId");
                    String func = JSONUtils.getString(msgObject, "func");
                    // param defaults to null when the message has none.
                    JSONObject param = JSONUtils.getJSONObject(msgObject, "param", null);
                    if (TextUtils.isEmpty(jsApi)) {
                        RVLogger.d(TAG, "clientId IS empty");
                    } else {
                        // The context ties func, param and clientId to this page and its current
                        // render.
                        NativeCallContext context = (new NativeCallContext.Builder()).name(func).params(param).node(this.mPage).id(jsApi).render(this.mPage.getRender()).build();
                        this.mNativeBridge.sendToNative(context, new SendToNativeCallback() {
                            public void onCallback(JSONObject data, boolean synced) {
                                // The reply is sent as type "callback" with keep set to false, and
                                // the render is read again when the reply arrives.
                                UCWebChromeClient.this.mRenderBridge.sendToRender(RenderCallContext.newBuilder(UCWebChromeClient.this.mPage.getRender()).action(func).eventId(jsApi).type("callback").keep(false).param(data).build(), null);
                            }
                        });
                        handled = true;
                    }
                } else {
                    RVLogger.d(TAG, "msgText json object is empty");
                }
            } else {
                // Other console output is logged with the app id, except messages starting with
                // "invokeJS msgType" or containing "load AlipayJSBridge".
                if (!consoleMessage.startsWith("invokeJS msgType") && !consoleMessage.contains("load AlipayJSBridge")) {
                    RVLogger.d("NBH5AppContentLog", "AppId/" + this.mPage.getApp().getAppId() + "," + consoleMessage);
                }

                // If the header appears after some other prefix, the token did not match; that
                // prefix is logged to help trace the mismatch.
                int prefixIndex = consoleMessage.indexOf(BRIDGE_MSG_HEADER);
                if (prefixIndex >= 0 && consoleMessage.length() > prefixIndex) {
                    String prefixStr = consoleMessage.substring(0, prefixIndex);
                    RVLogger.d(TAG, "handleMsgFromJS token invalid! prefixStr = " + prefixStr);
                }
            }
        }
        return handled;

    }

}
