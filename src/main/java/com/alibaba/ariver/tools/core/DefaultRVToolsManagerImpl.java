/*
 * Runs one debugging-tools session for a bound mini app. install builds an RVToolsContext from the
 * start parameters. In NETWORK mode it fetches a WebSocket URL, connects synchronously, starts a
 * heartbeat and then handshakes; core setup swaps the app's native bridge, installs mock tools and
 * starts APM recording. bindApp must be called before install, because core setup reads mApp.
 * uninstall reverses core setup at once and tears the network down 500 ms later on the main
 * thread. Operation requests reach the server only through the dispatcher that network setup
 * creates.
 */
package com.alibaba.ariver.tools.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.biz.MockTools;
import com.alibaba.ariver.tools.biz.apm.task.ApmMonitorTaskManager;
import com.alibaba.ariver.tools.biz.apm.task.IApmTaskManager;
import com.alibaba.ariver.tools.connect.ConnectHelper;
import com.alibaba.ariver.tools.connect.ResponseHandler;
import com.alibaba.ariver.tools.connect.WebSocketInfoFetcher;
import com.alibaba.ariver.tools.connect.WebSocketInfoFetcherFactory;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;
import com.alibaba.ariver.tools.core.jsapiintercept.RVToolsBridgeHelper;
import com.alibaba.ariver.tools.core.permission.Role;
import com.alibaba.ariver.tools.extension.RVToolsAppLifeCycleExtension;
import com.alibaba.ariver.tools.extension.RVToolsBlankScreenExtension;
import com.alibaba.ariver.tools.extension.RVToolsPageLifeCycleExtension;
import com.alibaba.ariver.tools.message.HandshakeRequest;
import com.alibaba.ariver.tools.message.HandshakeResponse;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

@Keep
public class DefaultRVToolsManagerImpl implements RVToolsManager {
    private static final String TAG = "RVTools_RVToolsManager";
    /**
     * UI线程使用的Handler
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Held weakly so the session does not keep the Activity alive; showToast does nothing once it
     * has been collected.
     */
    private WeakReference<Activity> mAttachedActivity;
    private RVToolsContext mRVToolsContext;
    private RVToolsAppLifeCycleManager mAppLifeCycleManager;
    private App mApp;
    /**
     * Network-mode objects: the socket, the heartbeat and the dispatcher are created in that order
     * by initNetWork, and stay null in other modes.
     */
    private WebSocketWrapper mWebSocketWrapper;
    private Heartbeat mHeartbeat;
    private RequestDispatcher mRequestDispatcher;
    private MockTools mMockTools;
    private RVToolsBridgeHelper mRVToolsBridgeHelper;
    /**
     * Page set through setPage, guarded by this; while null, getCurrentPage falls back to the
     * app's active page.
     */
    private WeakReference<Page> mCurrentPage;
    /**
     * Stays null when the app had no app context during initCore, so callers of
     * getApmMonitorTaskManager can receive null.
     */
    private IApmTaskManager mApmMonitorTaskManager;

    @Override
    public RVToolsManager install(RVToolsStartParam startParam) {
        RVLogger.d(TAG,"begin install");

        mAppLifeCycleManager = new RVToolsAppLifeCycleManagerImpl();
        mRVToolsContext = new RVToolsContext();
        mRVToolsContext.setRVToolsStartParam(startParam);

        // Only NETWORK mode connects to a server; every other mode just does core setup. The
        // switch needs a start mode, since switching on a null enum throws a NullPointerException.
        switch (startParam.getStartMode()) {
            case NETWORK:
                initNetWork(startParam);
                initCore();
                // The handshake runs after core setup. On failure requestHandleShake calls
                // uninstall and throws, so install does not return normally.
                HandshakeResponse handshakeResponse = requestHandleShake(startParam);
                // The server's device id is stored only when the app id it echoes matches the
                // current one, ignoring case; otherwise no device id is set.
                if (startParam.getCurrentAppId().equalsIgnoreCase(handshakeResponse.getAppId())) {
                    mRVToolsContext.getNetWorkConfig().setDeviceId(handshakeResponse.getDeviceId());
                }
                break;
            default:
                initCore();
                break;
        }

        return this;
    }

    @Override
    public RVToolsManager bindApp(App app) {
        mApp = app;

        // The blank-screen and app-lifecycle extensions are registered against App, and the
        // page-lifecycle extension against Page.
        mApp.getExtensionManager().getExtensionRegistry().register(RVToolsBlankScreenExtension.class, App.class);
        mApp.getExtensionManager().getExtensionRegistry().register(RVToolsPageLifeCycleExtension.class, Page.class);
        mApp.getExtensionManager().getExtensionRegistry().register(RVToolsAppLifeCycleExtension.class, App.class);

        return this;
    }

    @Override
    public RVToolsManager bindActivity(Activity activity) {
        mAttachedActivity = new WeakReference<>(activity);

        return this;
    }

    @Override
    public App getBindApp() {
        return mApp;
    }

    @Override
    public Activity getBindActivity() {
        return mAttachedActivity.get();
    }

    @Override
    public void uninstall() {
        RVLogger.d(TAG, "uninstall tools");

        if (mUiHandler == null) {
            return;
        }

        // Core teardown runs at once on the caller's thread. Network teardown is posted to the
        // main looper 500 ms later, and its errors are only logged.
        unInitCore();

        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    // Network parts are torn down only when the context reports network mode.
                    if (mRVToolsContext.isNetWorkMode()) {
                        unInitNetWork();
                    }
                } catch (Throwable t) {
                    RVLogger.e(TAG,"uninstall found error", t);
                }
            }
        }, 500);
    }

    @Override
    public void dispatchOperationMessage(OperationRequest operationRequest) {
        // Without a dispatcher (any non-network mode, or before network setup), the request is
        // dropped silently.
        if (mRequestDispatcher != null) {
            mRequestDispatcher.dispatchRequest(operationRequest);
        }
    }

    @Override
    public void dispatchOperationMessage(OperationRequest operationRequest, long delayTimeInMills) {
        if (mRequestDispatcher != null) {
            mRequestDispatcher.dispatchRequest(operationRequest, delayTimeInMills);
        }
    }

    @Override
    public RVToolsContext getContext() {
        return mRVToolsContext;
    }

    @Override
    public WebSocketWrapper getWebSocketWrapper() {
        return mWebSocketWrapper;
    }

    @Override
    public RVToolsStartMode getStartMode() {
        return mRVToolsContext.getRVToolsStartParam().getStartMode();
    }

    @Override
    public Role getRole() {
        return mRVToolsContext.getRVToolsStartParam().getRole();
    }

    @Override
    public String getCurrentAppId() {
        return mRVToolsContext.getRVToolsStartParam().getCurrentAppId();
    }

    @Nullable
    @Override
    public Page getCurrentPage() {
        synchronized (this) {
            // Synchronized with setPage so the reference and the fallback are read consistently;
            // returns null if the weakly held page was collected.
            return mCurrentPage != null?mCurrentPage.get():mApp.getActivePage();
        }
    }

    @NotNull
    @Override
    public String getCurrentPageUrl() {
        // Never returns null. With no page, or a page with an empty URI, it returns the app id
        // plus "_null_page" or "_empty_page_uri" (for app id "A" with no page: "A_null_page").
        // Otherwise it returns UrlUtils.getHash of the page URI.
        String currentAppId = getCurrentAppId();
        Page page = getCurrentPage();
        if (page == null) {
            RVLogger.d(TAG, "null page");
            return currentAppId + "_null_page";
        }

        String uri = page.getPageURI();

        if (TextUtils.isEmpty(uri)) {
            RVLogger.d(TAG, "empty page uri");
            return currentAppId + "_empty_page_uri";
        }

        return UrlUtils.getHash(uri);
    }

    @Override
    public void setPage(Page page) {
        synchronized (this) {
            this.mCurrentPage = new WeakReference<>(page);
        }
    }

    @Override
    public void restartApp() {
        // Restart commands arriving before RVTools reports it has run are ignored. Otherwise the
        // app restarts from the server with its own current start params.
        if (!RVTools.hasRun()) {
            RVLogger.d(TAG, "init processing, ignore restart command");
            return;
        }

        if (mApp != null) {
            mApp.restartFromServer(mApp.getStartParams());
        }
    }

    @Override
    public RVToolsAppLifeCycleManager getAppLifeCycleManager() {
        return mAppLifeCycleManager;
    }

    @Override
    public IApmTaskManager getApmMonitorTaskManager() {
        return mApmMonitorTaskManager;
    }

    private void initCore() {
        mRVToolsBridgeHelper = new RVToolsBridgeHelper();
        // The app's native bridge is replaced here and restored in unInitCore, so mApp must
        // already be bound.
        mRVToolsBridgeHelper.replaceNativeBridge(mApp);

        mMockTools = new MockTools();
        mMockTools.install();

        // APM recording starts only when the app has an app context; unInitCore checks the same
        // null before stopping it.
        if(mApp.getAppContext() != null) {
            mApmMonitorTaskManager = new ApmMonitorTaskManager(mApp.getAppContext().getContext());
            mApmMonitorTaskManager.startRecord();
        }
    }

    private void unInitCore() {
        // Undoes initCore: restores the bridge, uninstalls mocks, then stops and tears down APM
        // recording if it was started.
        mRVToolsBridgeHelper.resetNativeBridge(mApp);

        mMockTools.uninstall();
        if(mApmMonitorTaskManager != null) {
            mApmMonitorTaskManager.stopRecord();
            mApmMonitorTaskManager.tearDown();
        }
    }

    private void initNetWork(RVToolsStartParam rvToolsStartParam) {
        String webSocketUrl = requestWebSocketUrl(rvToolsStartParam);
        // An empty URL (including any fetch error, which requestWebSocketUrl turns into "") shows
        // a toast and aborts install with a RuntimeException.
        if (TextUtils.isEmpty(webSocketUrl)) {
            showToast("获取Websocket Server Url失败", Toast.LENGTH_LONG);
            throw new RuntimeException("webSocketUrl=null");
        }

        RVToolsNetWorkConfig netWorkConfig = new RVToolsNetWorkConfig();
        netWorkConfig.setWebSocketUrl(webSocketUrl);
        mRVToolsContext.setNetWorkConfig(netWorkConfig);

        mWebSocketWrapper = new WebSocketWrapper(rvToolsStartParam.getCurrentAppId());
        try {
            // Blocks until connected. Both an IOException and a socket that is not open afterwards
            // lead to disconnect and a RuntimeException.
            mWebSocketWrapper.connectSync(webSocketUrl, null);
        } catch (IOException e) {
            showToast("连接服务端失败", Toast.LENGTH_LONG);
            RVLogger.e(TAG, e.getMessage(), e);

            mWebSocketWrapper.disconnect();
            throw new RuntimeException("connect web socket server failed");
        }

        if (!mWebSocketWrapper.isConnectionOpened()) {
            mWebSocketWrapper.disconnect();
            throw new RuntimeException("connect web socket server failed");
        }

        RVLogger.d(TAG, "connectSync finish");

        // Created only after the connection is confirmed open. The heartbeat schedules itself on
        // this dispatcher, so it must exist first.
        mRequestDispatcher = new RequestDispatcher(mWebSocketWrapper);
        mHeartbeat = new Heartbeat(mRequestDispatcher);
        mHeartbeat.startHeartbeat();

        // needKeep returning true keeps this handler registered for every heartbeat reply. When
        // the socket closes, it stops the heartbeat so no more beats are scheduled.
        mWebSocketWrapper.registerResponseHandler(MessageType.HEARTBEAT, new ResponseHandler() {
            @Override
            public void onWebSocketResponse(WebSocketWrapper webSocketWrapper, String response) {
                RVLogger.d(TAG, "receive ide heartbeat response: " + response);
            }

            @Override
            public boolean needKeep() {
                return true;
            }

            @Override
            public void onWebSocketClose() {
                if (mHeartbeat != null) {
                    RVLogger.d(TAG, "terminate heartbeat");
                    mHeartbeat.terminateHeartbeat();
                }
            }
        });
    }

    /**
     * Each part is null-checked so that a partly built network setup can still be torn down. The
     * socket is closed first, then the heartbeat is stopped, then the dispatcher quits.
     */
    private void unInitNetWork() {
        if (mWebSocketWrapper != null) {
            mWebSocketWrapper.disconnect();
        }

        if (mHeartbeat != null) {
            mHeartbeat.terminateHeartbeat();
        }

        if (mRequestDispatcher != null) {
            mRequestDispatcher.quit();
        }
    }

    private HandshakeResponse requestHandleShake(RVToolsStartParam rvToolsStartParam) {
        // Waits synchronously for the handshake reply, with a limit of 3000 passed to
        // ConnectHelper. A null reply shows a toast, runs uninstall and throws.
        HandshakeResponse handshakeResponse = ConnectHelper.requestHandshakeSync(mWebSocketWrapper,
                new HandshakeRequest(rvToolsStartParam.getCurrentAppId()),3000);
        if (handshakeResponse != null) {
            return handshakeResponse;
        } else {
            showToast("握手失败", Toast.LENGTH_LONG);

            uninstall();
            throw new RuntimeException("handshakeResponse = null");
        }
    }

    private String requestWebSocketUrl(RVToolsStartParam rvToolsStartParam) {
        Bundle bundle = rvToolsStartParam.getTinyAppStartClientBundle().startParams;

        // The factory picks the fetcher from the client start bundle's start params. Any Throwable
        // during the fetch is logged and yields "".
        WebSocketInfoFetcher webSocketInfoFetcher = WebSocketInfoFetcherFactory.createWebSocketInfoFetcher(bundle);

        String webSocketUrl = "";
        try {
            RVLogger.d(TAG, "request WebSocket Server Url begin");
            webSocketUrl = webSocketInfoFetcher.fetchWebSocketInfo().getWebSocketUrl();
            RVLogger.d(TAG, "request WebSocket Server Url finished, url= " + webSocketUrl);
        } catch (Throwable e) {
            RVLogger.e(TAG, "init failed: ", e);
            webSocketUrl = "";
        }

        return webSocketUrl;
    }

    private void showToast(final String text, final int duration) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (mAttachedActivity.get() != null) {
                    Toast.makeText(mAttachedActivity.get(), text, duration).show();
                }
            }
        };

        // Runs directly on the UI thread; otherwise it is posted to the main-looper handler, since
        // a Toast is shown there.
        if (RVToolsCommonUtil.isUiThread()) {
            r.run();
        } else {
            mUiHandler.post(r);
        }
    }
}
