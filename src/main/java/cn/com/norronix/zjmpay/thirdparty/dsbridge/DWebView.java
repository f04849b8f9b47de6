package cn.com.norronix.zjmpay.thirdparty.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * WebView whose pages call native objects by name: _dsbridge.call("namespace.method", args) with
 * args a JSON object {"data": ..., "_dscbstub": "callbackName"}. The method gets data and, when a
 * callback name is given and the method takes one, a CompletionHandler that calls
 * window[callbackName](result) in the page. Without a namespace the object added under "" answers.
 */
public class DWebView extends WebView {
    private final Map<String, Object> objects = new HashMap<>();

    public DWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String name, String args) {
                return DWebView.this.call(name, args);
            }
        }, "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        objects.remove(namespace == null ? "" : namespace);
    }

    /**
     * Runs one call from the page; returns the method's String result, or "" for void methods and
     * for names no object answers.
     */
    public String call(String name, String args) {
        int dot = name.lastIndexOf('.');
        Object target = objects.get(dot < 0 ? "" : name.substring(0, dot));
        String method = name.substring(dot + 1);
        if (target == null) {
            return "";
        }
        try {
            JSONObject json = new JSONObject(args == null ? "{}" : args);
            Object data = json.opt("data");
            String stub = json.optString("_dscbstub", null);
            Method withHandler = find(target, method, 2);
            Object result;
            if (stub != null && withHandler != null) {
                CompletionHandler<Object> handler = new CompletionHandler<Object>() {
                    @Override
                    public void a(Object value) {
                        answer(stub, value, "delete window." + stub + ";");
                    }

                    @Override
                    public void b(Object value) {
                        answer(stub, value, "");
                    }
                };
                result = withHandler.invoke(target, data, handler);
            } else {
                Method plain = find(target, method, 1);
                result = plain != null ? plain.invoke(target, data)
                        : withHandler != null ? withHandler.invoke(target, data, null) : null;
            }
            return result == null ? "" : String.valueOf(result);
        } catch (Exception e) {
            return "";
        }
    }

    private void answer(String stub, Object value, String after) {
        post(() -> evaluateJavascript("if(window." + stub + "){window." + stub + "("
                + JSONObject.quote(String.valueOf(value)) + ");" + after + "}", null));
    }

    private static Method find(Object target, String name, int params) {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == params
                    && m.isAnnotationPresent(JavascriptInterface.class)) {
                return m;
            }
        }
        return null;
    }
}
