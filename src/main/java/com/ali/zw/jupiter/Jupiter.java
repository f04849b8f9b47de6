/*
 * The static entry point of the container. init sets things up once for each Application: it
 * records the Application, tracks activities through a lifecycle listener, initializes Ariver,
 * routes UC web traffic through an observing network delegate and starts the UC core. startUrl
 * launches a page on a background thread. It puts the url and a page id into the start bundle,
 * lets an optional interceptor take over, and otherwise starts the Ariver app. The activity stack
 * filled by the listener is read by getTopActivity, and JupiterPerf's shared timeline is reset and
 * filled on each launch.
 */
package com.ali.zw.jupiter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ali.zw.jupiter.provider.ProviderManager;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterNetworkDelegateProvider;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterStartUrlInterceptor;
import com.ali.zw.mvp.jupiter.api.provider.bean.JupiterRequestData;
import com.ali.zw.mvp.jupiter.api.provider.bean.JupiterResponseData;
import com.alibaba.ariver.integration.RVInitializer;
import com.alibaba.ariver.integration.RVMain;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.content.GlobalPackagePool;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.uc.webview.export.extension.UCCore;
import com.uc.webview.export.internal.interfaces.INetworkDelegate;
import com.uc.webview.export.internal.interfaces.IRequestData;
import com.uc.webview.export.internal.interfaces.IResponseData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class Jupiter {
    /**
     * The Application the last init call used; compared on each init to decide whether setup runs
     * again.
     */
    private static Application sApplication = null;
    /**
     * Activities in order of creation; one is pushed when it is created and removed when it is
     * destroyed, whatever its position in the stack.
     */
    private static Stack<Activity> sActivityStack = new Stack<>();

    public static Application getGlobalApplication() {
        return sApplication;
    }

    /**
     * Synchronized and guarded by the Application so repeated calls set everything up only once
     * for each Application.
     */
    public synchronized static void init(final Application application) {
        // A repeated call with the same Application does nothing; a different Application runs the
        // whole setup again.
        if (sApplication != application) {
            RVLogger.w("jupiter_init", "enter init...");
            // Must be assigned before initAriver, which reads the context through
            // getGlobalApplication.
            sApplication = application;
            // A new Application starts with none of an earlier one's activities.
            sActivityStack.clear();
            // Each setup registers a new listener on that Application, which then feeds the shared
            // stack from then on.
            application.registerActivityLifecycleCallbacks(new LifeCycleListener());
            initAriver();
            configNetworkDelegate();
            GlobalPackagePool.getInstance().add("66666692");
            initUCCore(application);
        }

    }


    protected static void initAriver() {
        RVInitializer.init(getGlobalApplication().getApplicationContext());
        JupiterManifest.register();

    }

    @Nullable
    public static WeakReference<Activity> getTopActivity() {
        // Returns null when no activity is tracked, so callers must check for null before calling
        // get().
        if (sActivityStack.size() == 0) {
            return null;
        }
        // The top is the most recently created activity that is not yet destroyed, which may not
        // be the one in front; the weak wrapper lets the caller hold it without keeping it alive.
        return new WeakReference<>(sActivityStack.peek());
    }

    public static void startUrl(final Context context, final String url, final Bundle startParams) {

        // Every call starts its own thread, so the interceptor and RVMain.startApp run off the
        // caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Clears the timing records of any earlier launch before this launch's first mark
                // is added.
                JupiterPerf.start();
                JupiterPerf.record("onStartUrl", System.currentTimeMillis());
                // A caller's bundle is changed in place; a null one is replaced by a new empty
                // bundle.
                Bundle tBundle = startParams;
                if (tBundle == null) {
                    tBundle = new Bundle();
                }
                tBundle.putString("url", url);
                // The page id is the launch time in milliseconds and overwrites any value already
                // in the bundle under this key.
                tBundle.putLong("KEY_PAGE_ID", System.currentTimeMillis());
                //可以拦截url
                IJupiterStartUrlInterceptor provider = (IJupiterStartUrlInterceptor) ProviderManager.getInstance().getProvider(IJupiterStartUrlInterceptor.class.getName());
                // The interceptor sees the bundle with url and page id already set; returning true
                // ends the launch before RVMain is called.
                if (provider!=null && provider.intercept(tBundle)) {
                    return;
                }
                JupiterPerf.record("afterInterceptor", System.currentTimeMillis());
                RVMain.startApp(context, "20000067", tBundle, null);
            }
        }).start();
    }

    private static void initUCCore(Application application) {
        UCCore.setPrintLog(true);
        // Options are passed as key-value pairs and applied by start(); the provided keys come
        // from app config, and the core file is read from the app's native library directory.
        UCCore.setup("CONTEXT", application)
                .setup("MULTI_CORE_TYPE", true) //开启多种内核
                .setup("SYSTEM_WEBVIEW", false)
                .setup("AC", true)
                .setup("VERIFY_POLICY", 1073741871)
                .setup("delete_core", 63)
                .setup("WEBVIEW_POLICY", 2)
                .setup("init_setup_thread", true)
                .setup("VIDEO_AC", true)
                .setup("loadPolicy", "SPECIFIED_ONLY")
                .setup("provided_keys", getUCInitKey())
                .setup("wait_fallback_sys", 4000)
                .setup("ucmZipFile", application.getApplicationInfo().nativeLibraryDir + "/libWebViewCore_ri_7z_uc.so")
                .start();

    }

    /**
     * Reads the "UCInitKey" array from the "Jupiter" config. Any exception, such as missing
     * config, a value that is not a JSONObject or a missing array, is caught, and the keys
     * collected so far are returned. For example, ["a","b"] gives {"a","b"}, and missing config
     * gives an empty array.
     */
    private static String[] getUCInitKey() {
        List<String> list=new ArrayList<>();
        Object object = AppConfig.getConfig("Jupiter");
        try {
            JSONArray ucInitKey=((JSONObject)object).getJSONArray("UCInitKey");
            for(int i=0;i<ucInitKey.size();++i){
                list.add(ucInitKey.getString(i));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return list.toArray(new String[0]);
    }

    private static void configNetworkDelegate() {
        // The provider is looked up on every request and response, so one registered after init
        // still takes effect. It only receives a JupiterRequestData or JupiterResponseData built
        // from the UC object's values, and the original UC object is always returned to the
        // engine.
        UCCore.setNetworkDelegate(new INetworkDelegate() {
            @Override
            public IRequestData onSendRequest(IRequestData iRequestData) {
                IJupiterNetworkDelegateProvider iJupiterNetworkDelegateProvider = (IJupiterNetworkDelegateProvider) ProviderManager.getInstance().getProvider(IJupiterNetworkDelegateProvider.class.getName());
                if (iJupiterNetworkDelegateProvider != null) {
                    JupiterRequestData jupiterRequestData = new JupiterRequestData(
                            iRequestData.getUrl(),
                            iRequestData.getMethod(),
                            iRequestData.getHeaders());
                    iJupiterNetworkDelegateProvider.onSendRequest(jupiterRequestData);
                }

                return iRequestData;
            }

            @Override
            public IResponseData onReceiveResponse(IResponseData iResponseData) {
                IJupiterNetworkDelegateProvider iJupiterNetworkDelegateProvider = (IJupiterNetworkDelegateProvider) ProviderManager.getInstance().getProvider(IJupiterNetworkDelegateProvider.class.getName());
                if (iJupiterNetworkDelegateProvider != null) {
                    JupiterResponseData jupiterResponseData = new JupiterResponseData(
                            iResponseData.getUrl(),
                            iResponseData.getStatus(),
                            iResponseData.getHeaders(),
                            iResponseData.getHeadersV2());
                    iJupiterNetworkDelegateProvider.onReceiveResponse(jupiterResponseData);
                }
                return iResponseData;
            }
        });
    }

    /**
     * Only the created and destroyed callbacks matter; together they keep sActivityStack in step
     * with living activities.
     */
    private static class LifeCycleListener implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            sActivityStack.push(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            sActivityStack.remove(activity);
        }
    }

}
