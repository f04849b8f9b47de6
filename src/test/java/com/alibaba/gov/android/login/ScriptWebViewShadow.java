package com.alibaba.gov.android.login;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * For tests: a web view that runs its page's scripts as a device's does (Robolectric's runs none).
 * A page from file:///android_asset/ has its script elements run (Rhino; a script's src names another
 * asset beside it) and then reports it
 * finished loading; evaluateJavascript runs in that page and answers, as the platform does, with
 * the value's JSON text.
 */
@Implements(WebView.class)
public class ScriptWebViewShadow extends ShadowWebView {

    private static final String ASSETS = "file:///android_asset/";
    @RealObject
    private WebView real;
    private Scriptable page;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        if (!url.startsWith(ASSETS)) {
            return;
        }
        Context cx = enter();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(url.substring(ASSETS.length()))) {
            page = cx.initStandardObjects();
            Matcher script = Pattern.compile("<script(?: src=\"([^\"]+)\")?>(.*?)</script>", Pattern.DOTALL)
                    .matcher(text(in));
            while (script.find()) {
                if (script.group(1) == null) {
                    cx.evaluateString(page, script.group(2), url, 1, null);
                } else {
                    try (InputStream src = RuntimeEnvironment.getApplication().getAssets().open(script.group(1))) {
                        cx.evaluateString(page, text(src), script.group(1), 1, null);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            Context.exit();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            WebViewClient client = getWebViewClient();
            if (client != null) {
                client.onPageFinished(real, url);
            }
        });
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        Context cx = enter();
        try {
            Object value = cx.evaluateString(page, script.replaceFirst("^javascript:", ""), "evaluateJavascript", 1, null);
            String json = value instanceof CharSequence ? JSON.toJSONString(value.toString())
                    : value == null || value instanceof Undefined ? "null"
                    : value instanceof Boolean || value instanceof Number ? String.valueOf(value)
                    : String.valueOf(NativeJSON.stringify(cx, page, value, null, null));
            if (callback != null) {
                callback.onReceiveValue(json);
            }
        } finally {
            Context.exit();
        }
    }

    private static String text(InputStream in) {
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    private static Context enter() {
        Context cx = Context.enter();
        cx.setOptimizationLevel(-1);
        cx.setLanguageVersion(Context.VERSION_ES6);
        return cx;
    }
}
