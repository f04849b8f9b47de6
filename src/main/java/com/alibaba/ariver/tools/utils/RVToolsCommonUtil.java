/*
 * Static helpers for the tools layer: thread checks, lenient number parsing, config and
 * reflection-based thread control, app and page lookups, raw resource reading and sending messages
 * to a page's render. Services come from RVProxy, and most helpers return a fallback (empty list,
 * empty string, false or null) when a service, app or page is missing. The thread-control pair
 * loads a host TaskControlManager class into a static field and then calls start or end on its
 * singleton through RVToolsReflectUtils. If that class is absent, the static call fails inside
 * that helper, returns null, and nothing is started or ended.
 */
package com.alibaba.ariver.tools.utils;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.model.AppConfigModel;
import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * RVToolsCommonUtil
 * <p>
 * 基础工具类
 */
public class RVToolsCommonUtil {

    /**
     * Set on the first successful lookup; stays null while the class is absent, so each later call
     * tries the lookup again.
     */
    private static Class<?> sTaskControlManagerClass;

    private RVToolsCommonUtil() {
    }

    /**
     * 判断当前线程是否主线程
     *
     * @return true, 主线程
     */
    public static boolean isUiThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * Falls back to defaultValue on null, non-numeric or out-of-range input; for example ("42", 0)
     * gives 42 and ("4x", 0) gives 0.
     */
    public static int safeParseInt(String intStr, int defaultValue) {
        int result = defaultValue;
        try {
            result = Integer.parseInt(intStr);
        } catch (Exception e) {
            // to default
        }

        return result;
    }

    public static long safeParseLong(String longStr, long defaultValue) {
        long result = defaultValue;
        try {
            result = Long.parseLong(longStr);
        } catch (Exception e) {
            // to default
        }

        return result;
    }

    /**
     * True only when the config service exists and h5_doThreadControl_v2 equals yes, ignoring
     * case; a missing key reads as an empty string and so gives false.
     */
    public static boolean isThreadControlOpen() {
        RVConfigService configService = RVProxy.get(RVConfigService.class);
        return (configService != null && "yes".equalsIgnoreCase(configService.getConfig("h5_doThreadControl_v2", "")));
    }

    /**
     * 通过反射加载 TaskControlManager 类
     */
    private static void loadTaskControlClassIfNeeded() {
        if (sTaskControlManagerClass == null) {
            try {
                sTaskControlManagerClass = Class.forName("com.alipay.mobile.framework.pipeline.TaskControlManager");
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 调用 TaskControlManager 类的 start 方法
     */
    public static void callThreadControlStart() {
        loadTaskControlClassIfNeeded();
        // Null types selects the no-argument getInstance method.
        Object taskControlManager = RVToolsReflectUtils.callStaticMethod(sTaskControlManagerClass, "getInstance", null, null);
        if (taskControlManager != null) {
            RVToolsReflectUtils.callMethod(taskControlManager, "start", null, null);
        }
    }

    /**
     * 调用 TaskControlManager 类的 end 方法
     */
    public static void callThreadControlEnd() {
        loadTaskControlClassIfNeeded();
        Object taskControlManager = RVToolsReflectUtils.callStaticMethod(sTaskControlManagerClass, "getInstance", null, null);
        if (taskControlManager != null) {
            RVToolsReflectUtils.callMethod(taskControlManager, "end", null, null);
        }
    }

    /**
     * 获取app中所有的页面地址
     *
     * @param app
     * @return 页面地址列表，当app为null，或者app没有pages数据时，返回空列表
     */
    @NonNull
    public static List<String> getAvailablePages(App app) {
        // Every path returns a new list, so callers may modify it without touching the app's
        // config model.
        if (app == null) {
            return new ArrayList<>();
        }
        AppConfigModel appConfigModel = app.getData(AppConfigModel.class);
        if (appConfigModel != null && appConfigModel.getPages() != null && appConfigModel.getPages().size() > 0) {
            return new ArrayList<>(appConfigModel.getPages());
        }
        return new ArrayList<>();
    }

    /**
     * 获取page的地址
     * <ul>
     *     <li>当page为null，返回空，</li>
     *     <li>当page的getPageURI为null或空，返回空</li>
     *     <li>当page的getPageURI存在时，返回其hash部分</li>
     * </ul>
     *
     * @param page
     * @return
     */
    public static String getPageUrl(Page page) {
        if (page == null) {
            return "";
        }
        String pageUrl = page.getPageURI();
        if (TextUtils.isEmpty(pageUrl)) {
            return "";
        }
        // Only the hash part of the page URI is returned, as extracted by UrlUtils.getHash.
        return UrlUtils.getHash(pageUrl);
    }

    /**
     * 非主进程时禁用 keep alive
     *
     * @param app
     */
    public static void disableKeepAlive(App app) {
        if (app == null || app.getStartParams() == null) {
            return;
        }
        // Keep alive is switched off only outside the main process, by writing NO into the start
        // params; in the main process the params stay as they are.
        boolean cached = ProcessUtils.isMainProcess();
        if (!cached) {
            app.getStartParams().putString("enableKeepAlive", "NO");
        }
    }

    public static Application getApplicationContext() {
        RVEnvironmentService rs = RVProxy.get(RVEnvironmentService.class);
        if (rs != null) {
            return rs.getApplicationContext();
        }
        return null;
    }

    /**
     * Reads the whole raw resource into memory in 4096-byte chunks and decodes it with the
     * platform default charset; returns null when there is no application context or an
     * IOException occurs.
     */
    public static String readRawFile(int id) {
        String ret = null;
        Context context = getApplicationContext();
        if (context != null) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            InputStream inputStream = null;
            try {
                inputStream = context.getResources().openRawResource(id);
                int len = 0;
                byte[] buf = new byte[4096];
                // read returns -1 at end of stream, which ends the loop.
                while ((len = inputStream.read(buf)) > 0) {
                    outputStream.write(buf, 0, len);
                }
                inputStream.close();
            } catch (IOException e) {
                return ret;
            }

            return outputStream.toString();
        }

        return ret;
    }

    public static void sendToRender(Page page, String name, JSONObject param) {
        if (page != null) {
            // Nothing is sent for a null page.
            EngineUtils.sendToRender(page.getRender(), name, param, null);
        }
    }

    public static String getHost(String url) {
        // Returns null when the parsed URI has no host, for example for a relative path such as
        // foo/bar.
        Uri uri = Uri.parse(url);
        return uri.getHost();
    }

    public static boolean isFirstPage(Page page) {
        // False if the page or its app is missing; otherwise the app's own first-page flag
        // decides.
        return page != null && page.getApp() != null && page.getApp().isFirstPage();
    }

}
