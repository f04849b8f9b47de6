/*
 * Drives the trace-debug engine through the app and page lifecycle. loadApp installs the engine
 * once, and only when the start parameters ask for a debug mode and the app passes a support
 * check. The first page entry after that runs engine initialization on an urgent executor. Page
 * exit clears webview cache and app exit uninstalls and resets. While installed, results of the
 * "request" and "httpRequest" JS APIs are also reported as REQUEST trace records. mIsInstalled and
 * mIsRunning carry this state between callbacks, and the page-enter task and onAppExit lock the
 * same instance when touching it.
 */
package com.alibaba.ariver.tracedebug.extension;

import android.os.Bundle;
import android.os.SystemClock;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.app.AppExitPoint;
import com.alibaba.ariver.app.api.point.app.AppLoadPoint;
import com.alibaba.ariver.app.api.point.page.PageEnterPoint;
import com.alibaba.ariver.app.api.point.page.PageExitPoint;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.point.NativeCallResultPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.api.node.NodeAware;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tracedebug.bean.TraceDataBean;
import com.alibaba.ariver.tracedebug.core.TraceDebugEngine;
import com.alibaba.ariver.tracedebug.core.TraceDebugMode;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;
import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;

/**
 * description：Core extension, which is invoked when the app is loaded.
 */
public class TraceDebugEngineExtension implements AppLoadPoint, PageEnterPoint, PageExitPoint, AppExitPoint,
            NativeCallResultPoint, NodeAware<App> {

    private static final String TAG = "AriverTraceDebug:" + TraceDebugEngineExtension.class.getSimpleName();
    private boolean mIsInstalled;
    private boolean mIsRunning;
    private boolean mIsSupport;
    private boolean mHaveCheckSupport;
    private App mApp;

    @Override
    public void onInitialized() {

    }

    @Override
    public void loadApp(String appId, Bundle startParams, Bundle extraData, LoadResultCallback loadResultCallback) {
        // Guards against installing twice for one app; the flag is reset only in onAppExit.
        if (mIsInstalled) {
            return;
        }
        RVLogger.d(TAG, "call loadApp");
        TraceDebugMode traceDebugMode = parserDebugMode(startParams);
        RVLogger.d(TAG, "traceDebugMode: " + traceDebugMode);
        // With no debug flag in the start parameters, the support check is skipped entirely.
        if (traceDebugMode == null || !isSupportTraceDebug(appId)) {
            return;
        }
        TraceDebugEngine engine = RVProxy.get(TraceDebugEngine.class);
        engine.install(mApp, startParams, traceDebugMode);
        mIsInstalled = true;
    }

    private boolean isSupportTraceDebug(String appId) {
        // The answer is computed once and cached; if no TraceDebugPoint exists, mIsSupport stays
        // false and tracing stays off for this instance.
        if(!mHaveCheckSupport) {
            TraceDebugPoint point = ExtensionPoint.as(TraceDebugPoint.class).node(mApp).create();
            if (point != null) {
                mIsSupport = point.supportTraceDebug(appId);
            }
            mHaveCheckSupport = true;
        }
        return mIsSupport;
    }

    private TraceDebugMode parserDebugMode(Bundle startParam) {
        TraceDebugMode traceDebugMode = null;
        // Flags are checked in a fixed order, so if both isTraceDebug and isNetDebug are true the
        // mode is TRACE_DEBUG; null means no tracing.
        if (BundleUtils.getBoolean(startParam, "isTraceDebug", false)) {
            traceDebugMode = TraceDebugMode.TRACE_DEBUG;
        } else if (BundleUtils.getBoolean(startParam, "isNetDebug", false)) {
            traceDebugMode = TraceDebugMode.NET_DEBUG;
        } else if (BundleUtils.getBoolean(startParam, "isExperienceDebug", false)) {
            traceDebugMode = TraceDebugMode.EXPERIENCE_DEBUG;
        }
        return traceDebugMode;
    }

    @Override
    public void onPageEnter(final Page p) {
        // A cheap unlocked check on the calling thread; it is repeated under the lock inside the
        // task, because several page entries can queue tasks before any of them sets mIsRunning.
        if (!mIsInstalled || mIsRunning || p == null) {
            return;
        }
        RVLogger.d(TAG, "call onPageEnter");
        ExecutorUtils.execute(ExecutorType.URGENT, new Runnable() {
            @Override
            public void run() {
                synchronized (TraceDebugEngineExtension.this) {
                    if (!mIsInstalled || mIsRunning) {
                        return;
                    }
                    try {
                        TraceDebugEngine engine = RVProxy.get(TraceDebugEngine.class);
                        engine.init(p);
                        // Set only after init returns normally; if init throws, the flag stays
                        // false and the next page entry tries again.
                        mIsRunning = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    @Override
    public void onPageExit(Page page) {
        if (!mIsRunning || page == null) {
            return;
        }
        RVLogger.d(TAG, "call onPageExit");
        TraceDebugEngine engine = RVProxy.get(TraceDebugEngine.class);
        engine.clearWebViewCache(page);

    }

    @Override
    public synchronized void onAppExit(App app) {
        // Runs if either flag is set, so an engine installed but never initialized is still
        // uninstalled.
        if (!mIsRunning && !mIsInstalled) {
            return;
        }
        RVLogger.d(TAG, "call onAppExit");
        TraceDebugEngine engine = RVProxy.get(TraceDebugEngine.class);
        // clear webview cache
        Page page = app.getActivePage();
        if (page != null) {
            // The active page's webview cache is cleared before uninstall, while the engine is
            // still installed.
            engine.clearWebViewCache(page);
        }
        engine.uninstall(app);
        // Resetting both flags lets a later loadApp on this instance install again, though the
        // cached support answer is kept.
        mIsRunning = false;
        mIsInstalled = false;
    }

    @Override
    public void onFinalized() {

    }

    @Override
    public void setNode(WeakReference<App> node) {
        // The app is dereferenced once and kept as a strong reference; a cleared reference leaves
        // mApp null.
        this.mApp = node.get();
    }

    @Override
    public Class<App> getNodeType() {
        return App.class;
    }

    @Override
    public void onSendBack(NativeCallContext context, JSONObject result) {
        if (!mIsInstalled) {
            return;
        }
        String jsapi = context.getName();
        // only trace the request jsapis
        if (!"request".equals(jsapi) && !"httpRequest".equals(jsapi)) {
            return;
        }
        Node node = context.getNode();
        if (!(node instanceof Page)) {
            return;
        }
        // triggerTimeStamp is subtracted from SystemClock.elapsedRealtime, so it is read on that
        // clock, and the elapsed cost is then moved onto wall-clock time.
        long triggerTime = context.getStatData().triggerTimeStamp;
        long now = SystemClock.elapsedRealtime();
        long currentTimeMillis = System.currentTimeMillis();
        long jsApiCost = now - triggerTime;

        RVLogger.d(TAG, "request: " + context.getParams());
        RVLogger.d(TAG, "response: " + result);
        RVLogger.d(TAG, "jsApiCost: " + jsApiCost);

        JSONObject data = new JSONObject();
        data.put("request", context.getParams());
        data.put("response", result);
        data.put("page", ((Page) node).getPageURI());

        // The start is back-dated by the measured cost: e.g. trigger 1000 and now 1250 give a cost
        // of 250, so a wall time of 50000 yields a record spanning 49750 to 50000.
        TraceDataBean bean = TraceDataBean.obtain("",
                "M",
                "REQUEST",
                currentTimeMillis - jsApiCost,
                currentTimeMillis,
                data.toJSONString());


        TraceDebugEngine engine = RVProxy.get(TraceDebugEngine.class);
        // Only installation is checked above, not initialization, so records can be sent before
        // the first page's engine init has run.
        engine.getReporter().sendTraceData(bean);
    }

}
