package com.ali.zw.jupiter.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.me.meFragment.MeFragment;
import com.ali.zw.framework.widget.NoScrollViewPager;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.hzzwfw.home.TemplateController;
import com.midanor.hzzwfw.main.MainActivity;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.norronix.Await;

/**
 * The pages the app opens in the H5 container, read from the page activity the container starts
 * (nothing is registered, so later tests' pages open as the program opens them), and the screens
 * the app starts, read from their Intents.
 */
public final class OpenedPages {

    /** Waits for the next page the app opens and gives its url; activities started before it are passed over. */
    public static String nextUrl(Application app) throws InterruptedException {
        StartClientBundle start = nextPage(app).getParcelableExtra("ariverStartBundle");
        return start.startParams.getString("url");
    }

    /** Waits for the next page the app opens and gives the page activity's Intent. */
    public static Intent nextPage(Application app) throws InterruptedException {
        AtomicReference<Intent> page = new AtomicReference<>();
        Await.waitFor(() -> {
            Intent i;
            while (page.get() == null && (i = shadowOf(app).getNextStartedActivity()) != null) {
                if (i.hasExtra("ariverStartBundle")) {
                    page.set(i);
                }
            }
            return page.get() != null;
        });
        return page.get();
    }

    /** Waits for the next activity started from an activity (or the application) and gives its Intent. */
    public static Intent nextStarted(ContextWrapper from) throws InterruptedException {
        Await.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits for the next start of this screen and gives its Intent; other activities started before it are passed over. */
    public static Intent nextStarted(ContextWrapper from, Class<?> screen) throws InterruptedException {
        AtomicReference<Intent> found = new AtomicReference<>();
        Await.waitFor(() -> {
            Intent i;
            while (found.get() == null && (i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found.set(i);
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    /**
     * The main screen that the city template opens for this city (its code as the picked
     * city_location), on its "我的" tab; other starts on the way (the permission request) are passed over.
     */
    public static MainActivity meTab(Application app, String city) throws InterruptedException {
        return meTabScreen(app, city).get();
    }

    /** The same, with its controller, for a test that closes the screen after it. */
    public static ActivityController<MainActivity> meTabScreen(Application app, String city) throws InterruptedException {
        SharedPreferencesUtil.putString("city_location", city);
        new TemplateController().fetchTemplate(Robolectric.buildActivity(Activity.class).setup().get(), true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted(app, MainActivity.class)).setup();
        main.get().findViewById(R.id.rb_a_3).performClick();
        return main;
    }

    /** The "我的" tab's fragment of the main screen. */
    public static MeFragment me(MainActivity main) {
        NoScrollViewPager pager = main.findViewById(com.midanor.dtbase.R.id.viewPager);
        return (MeFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(4);
    }

    /** The first view of this type on a page (the H5 container's web view, its title bar, ...). */
    public static <T> T view(Activity page, Class<T> type) {
        return find(page.getWindow().getDecorView(), type);
    }

    /** Calls a method of a JS object the page's web view holds (addJavascriptInterface), as the page's script does. */
    public static void scriptCalls(Activity page, String object, String method, String arg) throws ReflectiveOperationException {
        Object target = shadowOf(view(page, WebView.class)).getJavascriptInterface(object);
        java.lang.reflect.Method called = target.getClass().getMethod(method, String.class);
        called.setAccessible(true); // the web view reaches the methods of an object of a nested class too
        called.invoke(target, arg);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** An H5 page the app opens (IJupiterService.startUrl), started loading, and its JS bridge as the page's script calls it. */
    public static final class H5Page {
        public final JupiterBaseActivity page;
        private final WebView web;
        private final ShadowWebView shadow;
        private final String token;
        private int calls;

        public H5Page(Application app, String url) throws InterruptedException {
            ((IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName())).startUrl(app, url, null);
            page = Robolectric.buildActivity(JupiterBaseActivity.Main.class, nextStarted(app)).setup().get();
            web = view(page, WebView.class);
            shadow = shadowOf(web);
            shadow.getWebViewClient().onPageStarted(web, url, null);
            Matcher m = Pattern.compile("var token = '(bridge_token_\\d+)'").matcher(shadow.getLastEvaluatedJavascript());
            assertTrue(m.find());
            token = m.group(1);
        }

        /** Sends the page's call; returns its clientId. */
        public String send(String handler, JSONObject params) {
            String clientId = "c_" + (++calls);
            JSONObject msg = new JSONObject().fluentPut("func", "zlbCall").fluentPut("clientId", clientId)
                    .fluentPut("param", new JSONObject().fluentPut("handlerName", handler).fluentPut("params", params));
            shadow.getWebChromeClient().onConsoleMessage(new ConsoleMessage(token + "h5container.message: "
                    + msg.toJSONString(), web.getUrl(), 1, ConsoleMessage.MessageLevel.LOG));
            shadowOf(Looper.getMainLooper()).idle();
            return clientId;
        }

        /** The answer the page got for clientId, last. */
        public JSONObject answer(String clientId) {
            Matcher reply = Pattern.compile("AlipayJSBridge._invokeJS\\((\".*\")\\)").matcher(shadow.getLastEvaluatedJavascript());
            assertTrue(shadow.getLastEvaluatedJavascript(), reply.find());
            JSONObject back = JSON.parseObject(JSON.parseObject(reply.group(1), String.class));
            assertEquals(clientId, back.getString("clientId"));
            return back.getJSONObject("param");
        }

        /** Waits until the page's last answer is the one for clientId (a call answered from a network thread) and gives it. */
        public JSONObject answerInTime(String clientId) throws InterruptedException {
            Await.waitFor(() -> shadow.getLastEvaluatedJavascript().contains("\\\"clientId\\\":\\\"" + clientId + "\\\""));
            return answer(clientId);
        }

        public JSONObject call(String handler, JSONObject params) {
            return answer(send(handler, params));
        }

        /** Waits for the page's answer to clientId (a call the app answers later, from the server or another screen). */
        public JSONObject awaitAnswer(String clientId) throws InterruptedException {
            JSONObject[] got = new JSONObject[1];
            Await.waitFor(() -> {
                try {
                    got[0] = answer(clientId);
                    return true;
                } catch (AssertionError notYet) {
                    return false;
                }
            });
            return got[0];
        }
    }
}
