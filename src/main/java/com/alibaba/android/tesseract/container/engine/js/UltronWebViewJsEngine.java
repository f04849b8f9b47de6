/*
 * Runs script functions inside an off-screen WebView loaded from a given URL and returns their
 * results through callbacks. initJSEngine creates the WebView once, exposes a bridge object named
 * ultronEngine to the page, and marks loading as finished in onPageFinished. callJSMethod turns a
 * method name and string arguments into a script call. It runs that call on the handler's thread,
 * or queues it until the page is ready. Page scripts call back through the bridge, whose onJsEvent
 * dispatches messages to handlers registered by key.
 */
package com.alibaba.android.tesseract.container.engine.js;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UltronWebViewJsEngine implements IUltronJsEngine {

    Context mContext;
    WebView webView;
    /**
     * Moves only forward: from STATE_INITIAL to STATE_INITING in init, then to STATE_FINISHED in
     * onPageFinished. callJSMethod reads it to choose between running, posting or queuing.
     */
    private InitState mInitState = InitState.STATE_INITIAL;
    /**
     * Synchronized because addJSEventCallback runs on the caller's thread while WebView invokes
     * the bridge methods on its own thread.
     */
    Map<String, JSEventCallback> mJsEventMap = Collections.synchronizedMap(new HashMap<String, JSEventCallback>());

    public UltronWebViewJsEngine(Context context) {

        if (context == null) {
            throw new IllegalArgumentException("UltronJsEngine context is null");
        }
        this.mContext = context;
        // Captures the constructing thread's looper; every posted script call and the waiting
        // queue are handled on it.
        this.mHandler = new Handler(Looper.myLooper());
    }

    @Override
    public void initJSEngine(String jsFilePath) {

        init(jsFilePath);
    }

    @Override
    public void addJSEventCallback(String key, JSEventCallback jsEvent) {

        // Empty or null keys are ignored. A repeated key replaces the earlier handler, and a null
        // handler can be stored, which onJsEvent checks for.
        if (!TextUtils.isEmpty(key)) {
            mJsEventMap.put(key, jsEvent);
        }
    }


    private void init(String jsFilePath) {

        // Only the first call acts; later calls, even with a different path, are ignored.
        if (mInitState == InitState.STATE_INITIAL) {
            mInitState = InitState.STATE_INITING;

            webView = new WebView(mContext);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            Log.e("js", "jsFilePath is: " + jsFilePath);
            webView.loadUrl(jsFilePath);
            webView.addJavascriptInterface(new UltronEngineJsInterface(), "ultronEngine");
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Calls are only run directly once the page has finished loading; those made
                    // while it loaded run now, in the order they were made.
                    mInitState = InitState.STATE_FINISHED;
                    for (Runnable call : mWaiting) {
                        call.run();
                    }
                    // Cleared after running, so no queued call runs a second time.
                    mWaiting.clear();
                }
            });
        }
    }

    /**
     * Calls made while the page loads, in the order they were made; onPageFinished runs them.
     */
    private final List<Runnable> mWaiting = new ArrayList<>();
    Handler mHandler;

    @Override
    public void callJSMethod(final String method, final List<String> args, final JSCallBack jsCallBack) {

        // A null method throws at once on the caller's thread, rather than later inside a posted
        // task.
        if (method == null) {
            throw new IllegalArgumentException("method can not be null");
        }

        Runnable call = () -> callJsMethodInteral(method, args, jsCallBack);
        // WebView calls must run on the handler's thread, in the order they are made: a call made
        // there once the page has finished runs now; any other is posted there and, while the page
        // still loads, waits for it in mWaiting.
        if (mInitState == InitState.STATE_FINISHED && mHandler.getLooper() == Looper.myLooper()) {
            call.run();
        } else {
            mHandler.post(() -> {
                // Rechecked here because the page may have finished loading between posting and
                // running.
                if (mInitState == InitState.STATE_FINISHED) {
                    call.run();
                } else {
                    mWaiting.add(call);
                }
            });
        }
    }


    /**
     * Works only on API 19 and above, where evaluateJavascript exists; on older versions nothing
     * runs and the callback is never called. It builds the text method(arg1,arg2,...); for
     * example, method f with args [a"b, null] becomes f("a\"b",'null').
     */
    private void callJsMethodInteral(String method, List<String> args, JSCallBack<String> jsCallBack) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            StringBuilder argsParams = new StringBuilder();
            argsParams.append(method).append("(");

            if (args != null && args.size() > 0) {
                for (String arg : args) {
                    //tag js函数会过滤掉数据为null ''的数据 这里增加特殊标记，前后都是单引号，js函数解析成 null
                    if (arg == null) {
                        argsParams.append("'null'").append(",");
                        continue;
                    }

                    //tag 采用json格式包装一次，去掉第一个{"data":" 和最后的"}
                    JSONObject argsJson = new JSONObject();
                    argsJson.put("data", arg);

                    String tmp = argsJson.toJSONString();
                    // The 9 characters cut from the front are {"data":" and the 2 cut from the end
                    // are "}. What remains is the argument with its quotes and backslashes
                    // escaped, so a"b becomes a\"b before it is wrapped in double quotes.
                    tmp = tmp.substring(9, tmp.length() - 2);
                    argsParams.append("\"").append(tmp).append("\"").append(",");

                }

                // Removes the comma left after the last argument; with no arguments this is
                // skipped, giving f().
                argsParams.deleteCharAt(argsParams.lastIndexOf(","));
            }
            argsParams.append(")");

            String jsScript = String.format("javascript:%s", argsParams.toString());
            Log.e("js", "run jsScript: " + jsScript);

            // The result arrives as JSON text, such as "hi" with its quotes for a string result.
            webView.evaluateJavascript(jsScript, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                    //tag 用json封装一次，因为js函数返回的string类型会像json类型一样进行转换，去掉\n
                    String jsData = "{\"data\":" + value + "}";
                    // Reading it back as the data member decodes that JSON, so a result "hi"
                    // reaches the callback as hi and a null result as null.
                    String jsString = JSONObject.parseObject(jsData).getString("data");

                    Log.e("js", "value:" + jsString);
                    if (null != jsCallBack) {
                        jsCallBack.onReceiveValue(jsString);
                    }
                }
            });
        }
    }

    /**
     * Bridge exposed to page scripts; WebView calls its annotated methods on its own background
     * thread, not on the handler's thread.
     */
    public class UltronEngineJsInterface {


        /**
         * js中event消息处理事件
         */
        @JavascriptInterface
        public void onJsEvent(String key, final String msg) {
            Log.e("js", "onJsEvent,key: " + key + ",msg: " + msg);
            // Unknown keys, and keys registered with a null handler, are only logged and the
            // message is dropped.
            if (mJsEventMap.containsKey(key)) {
                JSEventCallback jsEvent = mJsEventMap.get(key);
                if (jsEvent == null) {
                    Log.e("js", "onJsEvent,key: " + key + " ,jsEvent is null");
                } else {
                    // The handler runs on the WebView bridge thread, so any handler that touches
                    // views has to switch threads itself.
                    jsEvent.onJSEvent(msg);
                }

            } else {
                Log.e("js", "onJsEvent,key: " + key + " is not exits");
            }
        }

        @JavascriptInterface
        public void log(String msg) {
            Log.e("js", "log in js: " + msg);
        }

    }

    /**
     * STATE_INITING lasts from init until onPageFinished; calls made in that time wait in
     * mWaiting.
     */
    enum InitState {
        STATE_INITIAL,
        STATE_INITING,
        STATE_FINISHED
    }

}
