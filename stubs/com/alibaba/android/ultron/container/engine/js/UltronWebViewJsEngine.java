// Stand-in for the Ultron container's WebView JS engine (closed SDK, not served by any registry): a hidden
// system WebView that loads the page holding the functions, and calls one of them with string arguments.
// The result comes back on the main thread: a string result as the string, a boolean as a Boolean, any other
// value as its JSON text.
package com.alibaba.android.ultron.container.engine.js;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class UltronWebViewJsEngine {

    private final WebView mWebView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @SuppressLint("SetJavaScriptEnabled")
    public UltronWebViewJsEngine(Context context) {
        mWebView = new WebView(context);
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    public void initJSEngine(String url) {
        mWebView.loadUrl(url);
    }

    @SuppressWarnings("unchecked")
    public void callJSMethod(String methodName, List<String> args, final JSCallBack callBack) {
        StringBuilder script = new StringBuilder(methodName).append('(');
        if (args != null) {
            for (int i = 0; i < args.size(); i++) {
                if (i > 0) {
                    script.append(',');
                }
                script.append(JSON.toJSONString(args.get(i)));
            }
        }
        script.append(')');
        final String js = script.toString();
        mMainHandler.post(() -> mWebView.evaluateJavascript(js, value -> {
            if (callBack == null) {
                return;
            }
            Object result = value;
            try {
                Object parsed = value == null ? null : JSON.parse(value);
                if (parsed instanceof String || parsed instanceof Boolean) {
                    result = parsed;
                }
            } catch (Exception ignored) {
                // not JSON: handed on as it came
            }
            callBack.onReceiveValue(result);
        }));
    }

    public void destroy() {
        mWebView.destroy();
    }
}
