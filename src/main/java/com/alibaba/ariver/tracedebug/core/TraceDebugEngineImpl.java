/*
 * Drives trace debugging for an app across its lifecycle. install() resolves the client type,
 * builds a TraceDebugManager with its reporter, and registers capture extensions for the debug
 * modes. init() connects the websocket per page only while it is not connected, and
 * initialTraceDebug() runs once per install. uninstall() exits the manager and clears the
 * installed state. clearWebViewCache() clears a page's web view cache by reflection on the UC
 * WebView class, or directly on android.webkit.WebView.
 */
package com.alibaba.ariver.tracedebug.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.point.JsErrorInterceptPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.extension.ReceivedHeaderPoint;
import com.alibaba.ariver.resource.api.extension.ResourceFinishLoadPoint;
import com.alibaba.ariver.resource.api.extension.ResourceInterceptRequestPoint;
import com.alibaba.ariver.resource.api.extension.ResourcePerceptionRequestPoint;
import com.alibaba.ariver.resource.api.extension.ResourcePerceptionResponsePoint;
import com.alibaba.ariver.resource.api.extension.ResourceReceivedResponsePoint;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.tracedebug.extension.JsErrorInterceptionExtension;
import com.alibaba.ariver.tracedebug.extension.ResourceCaptureExtension;
import com.alibaba.ariver.tracedebug.extension.ResourcePercetionExtension;

import java.lang.reflect.Method;

public class TraceDebugEngineImpl implements TraceDebugEngine {
    private static final String TAG = "AriverTraceDebug:" + TraceDebugEngineImpl.class.getSimpleName();
    private TraceDebugManager mTraceDebugManager;
    /**
     * Read by getDebugMode from other callers, hence volatile; null after uninstall.
     */
    private volatile TraceDebugMode mTraceDebugMode;
    private String mDefaultClientType;
    /**
     * Takes effect only if set through forceSetWebSocketAddr before install, which passes it to
     * the manager's constructor.
     */
    private String mInjectWebSocketAddr;
    private TraceDataReporter mReporter;
    private boolean mIsInstalled;
    /**
     * Reset on each install, so initialTraceDebug runs once per installation.
     */
    private boolean mHasInitialTraceDebugOnce = false;

    @Override
    public void install(App app, Bundle startParams, TraceDebugMode traceDebugMode) {
        RVLogger.d(TAG, "install");
        mTraceDebugMode = traceDebugMode;
        // Must run before registerExtensions, whose extension choice depends on the resolved
        // client type.
        parserClientType(app);
        mTraceDebugManager = new TraceDebugManager(app, mInjectWebSocketAddr, mTraceDebugMode);
        mReporter = mTraceDebugManager.getReporter();
        registerExtensions(app);
        mIsInstalled = true;
        mHasInitialTraceDebugOnce = false;
    }

    private void parserClientType(App app) {
        AppModel appModel = app.getData(AppModel.class);
        RVEnvironmentService rvEnvironmentService = RVProxy.get(RVEnvironmentService.class);
        // With no environment service the type becomes empty and no fallback is possible.
        if (rvEnvironmentService == null) {
            mDefaultClientType = "";
        } else if (appModel != null && appModel.getAppInfoModel() != null) {
            mDefaultClientType = rvEnvironmentService.convertPlatform(appModel.getAppInfoModel().getOrigin());
        }
        if (TextUtils.isEmpty(mDefaultClientType) && rvEnvironmentService != null) {
            // fall back to the default platform
            mDefaultClientType = rvEnvironmentService.defaultPlatform();
        }
        RVLogger.d(TAG, "mDefaultClientType: " + mDefaultClientType);
    }

    private void registerExtensions(App app) {
        // Other modes still create the manager but register no capture extensions.
        if (mTraceDebugMode == TraceDebugMode.TRACE_DEBUG || mTraceDebugMode == TraceDebugMode.EXPERIENCE_DEBUG) {
            RVLogger.d(TAG, "register extensions");
            RVExtensionService extensionService = RVProxy.get(RVExtensionService.class);
            ExtensionManager extensionManager = extensionService.getExtensionManager();
            // The "TB" client gets JS error interception plus one perception extension shared by
            // two points; every other client shares one capture extension across four resource
            // points.
            if (TextUtils.equals(mDefaultClientType, "TB")) {
                extensionManager.registerExtensionByPoint(app, JsErrorInterceptPoint.class, new JsErrorInterceptionExtension(mReporter));
                ResourcePercetionExtension resourcePerceptionExtension = new ResourcePercetionExtension(app, mReporter);
                extensionManager.registerExtensionByPoint(app, ResourcePerceptionRequestPoint.class, resourcePerceptionExtension);
                extensionManager.registerExtensionByPoint(app, ResourcePerceptionResponsePoint.class, resourcePerceptionExtension);
            } else {
                ResourceCaptureExtension resourceCaptureExtension = new ResourceCaptureExtension(app, mReporter);
                extensionManager.registerExtensionByPoint(app, ResourceInterceptRequestPoint.class, resourceCaptureExtension);
                extensionManager.registerExtensionByPoint(app, ResourceReceivedResponsePoint.class, resourceCaptureExtension);
                extensionManager.registerExtensionByPoint(app, ResourceFinishLoadPoint.class, resourceCaptureExtension);
                extensionManager.registerExtensionByPoint(app, ReceivedHeaderPoint.class, resourceCaptureExtension);
            }

        }
    }

    @Override
    public void init(Page page) {
        if (mIsInstalled) {
            // Skipped while already connected, so repeated page inits do not reconnect.
            if (!mTraceDebugManager.isWSConnected()) {
                RVLogger.d(TAG, "init");
                mTraceDebugManager.init(page.getApp(), page.getRender().getUserAgent());
            }
        }

    }

    @Override
    public void initialTraceDebug(Page page, long startTime) {
        // The flag is set only when installed, so a call before install does not use up the single
        // run.
        if (!mHasInitialTraceDebugOnce) {
            RVLogger.d(TAG, "initialTraceDebug");
            if (mIsInstalled) {
                mTraceDebugManager.initialTraceDebug(startTime);
                mHasInitialTraceDebugOnce = true;
            }
        }

    }

    @Override
    public boolean isConnected() {
        // Reports false when not installed, so the manager cleared by uninstall is never touched.
        return mIsInstalled ? mTraceDebugManager.isWSConnected() : false;
    }

    @Override
    public void forceSetWebSocketAddr(String webSocketAddr) {
        this.mInjectWebSocketAddr = webSocketAddr;
    }

    @Override
    public TraceDebugMode getDebugMode() {
        return mTraceDebugMode;
    }

    @Override
    public String getClientType() {
        return mDefaultClientType;
    }

    @Override
    public TraceDataReporter getReporter() {
        return mReporter;
    }

    @Override
    public boolean isActive() {
        return mIsInstalled;
    }

    @Override
    public void uninstall(App app) {
        RVLogger.d(TAG, "call uninstall");
        if (mTraceDebugManager != null) {
            mTraceDebugManager.exitTraceDebug();
        }
        // The reporter and client type are left as they were, so getReporter still returns the
        // previous reporter after uninstall.
        mTraceDebugMode = null;
        mIsInstalled = false;
        mTraceDebugManager = null;
    }

    @Override
    public void clearWebViewCache(Page page) {

        if (page != null && page.getRender() != null && page.getRender().getView() != null) {
            View webview = page.getRender().getView();
            try {
                Class clazz = null;
                try {
                    // A lookup failure is ignored, leaving clazz null so that the plain
                    // android.webkit.WebView branch is tried instead.
                    clazz = Class.forName("com.uc.webview.export.WebView");
                } catch (Exception e) {
                }
                if (clazz != null && clazz.isAssignableFrom(webview.getClass())) {
                    Object ucWebView = clazz.cast(webview);
                    // getDeclaredMethod throws if clearCache is not declared on that exact class;
                    // the outer catch logs the failure.
                    Method method = clazz.getDeclaredMethod("clearCache", boolean.class);
                    if (method != null) {
                        method.setAccessible(true);
                        method.invoke(ucWebView, true);
                        RVLogger.d(TAG, "cleared webview cache... view:" + ucWebView.toString() + ", page:" + page.toString());
                    }
                } else if (webview instanceof WebView) {
                    WebView androidWebkitWebView = (WebView) webview;
                    androidWebkitWebView.clearCache(true);
                    RVLogger.d(TAG, "cleared webview cache... view:" + androidWebkitWebView.toString() + ", page:" + page.toString());
                }
            } catch (Throwable e) {
                RVLogger.e(TAG, "clearWebViewCache err", e);
            }
        }
    }
}
