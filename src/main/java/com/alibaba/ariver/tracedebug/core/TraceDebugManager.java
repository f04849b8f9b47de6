/*
 * Runs a trace debug session for one App. The constructor builds a reporter and a native perf
 * monitor. init then opens a WebSocket channel on a background executor, keyed by the channelId
 * start parameter. The channel callbacks drive the rest of the session. On connect, the reporter
 * gets the channel, device info is sent and the extension point's onStart runs. On close,
 * exitTraceDebug tears everything down and onStop runs. Incoming messages are parsed as JSON and
 * dispatched by their type field. Without a WebSocket address at init, a built-in channel URL is
 * used and a status panel is shown; with one, no panel exists.
 */
package com.alibaba.ariver.tracedebug.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.model.AppConfigModel;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.network.NetworkUtil;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVAppInfoManager;
import com.alibaba.ariver.tracedebug.bean.DeviceInfo;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;
import com.alibaba.ariver.tracedebug.ws.TraceDebugWSChannel;
import com.alibaba.ariver.tracedebug.ws.TraceDebugWSChannelCallback;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class TraceDebugManager implements TraceDebugWSChannelCallback {

    private static final String TAG = "AriverTraceDebug:" + TraceDebugManager.class.getSimpleName();

    /**
     * Set by init and cleared by exitTraceDebug; while it is non-null, a second init returns at
     * once.
     */
    private TraceDebugWSChannel mChannel;

    private TraceDebugNativePerfMonitor mNativePerfMonitor;

    private App mApp;

    /**
     * A null value at init selects the built-in URL and creates the panel. The connect and close
     * callbacks re-check it to decide whether to toggle the panel.
     */
    private String mWebSocketUrl;

    private TraceDataReporter mReporter;

    private DeviceInfo mDeviceInfo;

    /**
     * Only created by init when no WebSocket address was given.
     */
    private TraceDebugViewManager mViewManager;

    private TraceDebugMode mTraceDebugMode;

    public TraceDebugManager(App app, TraceDebugMode traceDebugMode) {
        this(app, null, traceDebugMode);
    }

    /**
     * Both startup base times start as the construction time. init may replace the tiny app time
     * and initialTraceDebug the appx time. Any extension point gets onInit before a channel
     * exists.
     */
    public TraceDebugManager(App app, String webSocketAddress, TraceDebugMode traceDebugMode) {
        this.mApp = app;
        this.mWebSocketUrl = webSocketAddress;
        this.mTraceDebugMode = traceDebugMode;
        this.mReporter = new TraceDataReporter(mApp);
        this.mNativePerfMonitor = new TraceDebugNativePerfMonitor(mApp, mReporter);
        long currentTime = System.currentTimeMillis();
        this.mReporter.setAppxStartupBaseTime(currentTime);
        this.mReporter.setTinyAppStartupBaseTime(currentTime);
        TraceDebugPoint debugPoint = ExtensionPoint.as(TraceDebugPoint.class).node(mApp).create();
        if (debugPoint != null) {
            debugPoint.onInit(mReporter, mTraceDebugMode);
        }
    }

    public TraceDataReporter getReporter() {
        return mReporter;
    }

    private void startNativePerfMonitor() {
        if (mNativePerfMonitor != null) {
            RVLogger.d(TAG, "startNativePerfMonitor...");
            mNativePerfMonitor.start();
        }
    }

    private void stopNativePerfMonitor() {
        if (mNativePerfMonitor != null) {
            RVLogger.d(TAG, "stopNativePerfMonitor...");
            mNativePerfMonitor.stop();
        }
    }

    /**
     * Does nothing if a channel already exists or the start params have no non-empty channelId.
     * The tiny app base time comes from the extension point only when it reports a positive value;
     * otherwise it copies the appx base time. For example, a point returning 0 makes both times
     * equal.
     */
    protected void init(App app, final String userAgent) {
        if (mChannel != null) {
            return;
        }
        String channelId = BundleUtils.getString(app.getStartParams(), "channelId");
        if (TextUtils.isEmpty(channelId)) {
            RVLogger.d(TAG, "init ws...channelId is null, return");
            return;
        }
        RVLogger.d(TAG, "init...");
        TraceDebugPoint debugPoint = ExtensionPoint.as(TraceDebugPoint.class).node(app).create();
        long tinyAppStartupBaseTime = debugPoint != null ? debugPoint.getTinyAppStartupBaseTime() : 0;
        if (tinyAppStartupBaseTime <= 0) {
            tinyAppStartupBaseTime = mReporter.getAppxStartupBaseTime();
        }
        mReporter.setTinyAppStartupBaseTime(tinyAppStartupBaseTime);
        RVLogger.d(TAG, "setTinyAppStartupBaseTime: " + tinyAppStartupBaseTime);
        // Native perf sampling runs only in TRACE_DEBUG mode; other modes still connect and
        // report.
        if (mTraceDebugMode == TraceDebugMode.TRACE_DEBUG) {
            startNativePerfMonitor();
        }
        // Device info is built before connecting so that onChannelConnected can send it right
        // away.
        prepareDeviceInfo();
        this.mChannel = new TraceDebugWSChannel(app.getAppId(), this);
        String url;
        if (mWebSocketUrl != null) {
            url = mWebSocketUrl;
        } else {
            mViewManager = new TraceDebugViewManager(app, mTraceDebugMode);
            mViewManager.showTraceDebugPanel();
            url = String.format("wss://openchannel.alipay.com/group/connect/%s?scene=tinyAppDebug&roleType=TINYAPP&roleId=%s", channelId, app.getAppId());
        }
        final String connectUrl = url;
        RVLogger.d(TAG, "start open channel connect, mWebSocketUrl: " + connectUrl);
        final Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", userAgent);
        // The connection runs on the urgent executor, not the caller's thread. Failures are only
        // logged, so the session stays unconnected and isWSConnected keeps returning false.
        ExecutorUtils.execute(ExecutorType.URGENT, new Runnable() {
            @Override
            public void run() {
                try {
                    RVLogger.d(TAG, "connect: " + connectUrl);
                    mChannel.connect(connectUrl, headers);
                } catch (Exception e) {
                    RVLogger.e(TAG, "trace debug connect error!", e);
                }
            }
        });
    }

    /**
     * If no AppModel is found in the manager or in the App data, the app fields of mDeviceInfo
     * stay unset.
     */
    private void prepareDeviceInfo() {
        RVAppInfoManager appInfoManager = RVProxy.get(RVAppInfoManager.class);
        // The app info manager is asked first; the App's own data is the fallback.
        AppModel appModel = appInfoManager.getAppModel(AppInfoQuery.make(mApp.getAppId()));
        if (appModel == null) {
            appModel = mApp.getData(AppModel.class);
        }
        mDeviceInfo = DeviceInfo.getDeviceInfo();
        if (appModel != null) {
            mDeviceInfo.setAppId(appModel.getAppId());
            mDeviceInfo.setAppName(appModel.getAppInfoModel().getName());
            mDeviceInfo.setAppVersion(appModel.getAppVersion());
            mDeviceInfo.setAppHome(appModel.getAppInfoModel().getMainUrl());
            mDeviceInfo.setPackageSize(appModel.getAppInfoModel().getPackageSize());
        }
        // These read the reporter's times at this moment, so a later initialTraceDebug does not
        // change the recorded values.
        mDeviceInfo.setStartTime(mReporter.getAppxStartupBaseTime());
        mDeviceInfo.setBaseTime(mReporter.getTinyAppStartupBaseTime());

        AppConfigModel appConfigModel = mApp.getData(AppConfigModel.class);
        if (appConfigModel != null) {
            mDeviceInfo.setConfigPageNum(appConfigModel.getPages().size());
        }

        AppContext appContext = mApp.getAppContext();
        if (appContext != null) {
            // A NameNotFoundException from getPackageInfo is printed, not thrown. Network type and
            // appx version, already set by then, stay set, while client name and version do not.
            try {
                Context context = appContext.getContext().getApplicationContext();
                mDeviceInfo.setDevNetworkType(NetworkUtil.getDetailNetworkType(context));
                // The appx version comes from the extended info of a second app model fetched by a
                // fixed id. It is set only when that key is present.
                AppModel appXAppModel = RVProxy.get(RVAppInfoManager.class).getAppModel(AppInfoQuery.make("66666692"));
                if (appXAppModel != null && appXAppModel.getExtendInfos().containsKey("appxVersion")) {
                    mDeviceInfo.setAppxVersion(appXAppModel.getExtendInfos().getString("appxVersion"));
                }
                PackageManager packageManager = context.getPackageManager();
                String name = context.getPackageName();
                PackageInfo packageInfo = packageManager.getPackageInfo(name, 0);
                String clientName = null;
                // A label resource takes priority over the non-localized label. If neither gives
                // text, the client name stays unset.
                if (packageInfo.applicationInfo.labelRes != 0) {
                    clientName = context.getResources().getString(packageInfo.applicationInfo.labelRes);
                } else {
                    CharSequence nonLabel = packageInfo.applicationInfo.nonLocalizedLabel;
                    if (nonLabel != null) {
                        clientName = packageInfo.applicationInfo.nonLocalizedLabel.toString();
                    }
                }
                if (!TextUtils.isEmpty(clientName))  {
                    mDeviceInfo.setClientName(clientName);
                }
                mDeviceInfo.setClientVersion(packageInfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        RVLogger.d(TAG, "mDeviceInfo: " + mDeviceInfo.toString());
    }

    /**
     * Replaces only the appx base time. The tiny app base time keeps the value set by the
     * constructor or init.
     */
    protected void initialTraceDebug(long appxBaseTime) {
        mReporter.setAppxStartupBaseTime(appxBaseTime);
        RVLogger.d(TAG, "on initialTraceDebug, appx: " + mReporter.getAppxStartupBaseTime() + ", client: " + mReporter.getTinyAppStartupBaseTime());
    }

    public boolean isWSConnected() {
        return this.mChannel != null && this.mChannel.isConnected();
    }

    /**
     * Only a later init reads the address, so an open channel keeps its URL. It also changes
     * whether the callbacks toggle the panel.
     */
    public void forceSetWebSocketAddr(String webSocketUrl) {
        RVLogger.d(TAG, "force set ws addr: " + webSocketUrl);
        this.mWebSocketUrl = webSocketUrl;
    }

    /**
     * The reporter gets the channel before device info is sent, so that first message goes over
     * this channel. The panel moves to connected only when no address was given.
     */
    @Override
    public void onChannelConnected(String id) {
        RVLogger.d(TAG, "onChannelConnected id: " + id);
        mReporter.setChannel(mChannel);
        if (mWebSocketUrl == null) {
            mViewManager.toggleTraceDebugPanelStatus();
        }
        sendDeviceInfo();
        TraceDebugPoint debugPoint = ExtensionPoint.as(TraceDebugPoint.class).node(mApp).create();
        if (debugPoint != null) {
            debugPoint.onStart(mReporter, mTraceDebugMode);
        }
    }

    /**
     * Stops the monitor, closes the channel and drops the monitor, channel, address and view
     * manager. Because the monitor is now null, a later init opens a channel but starts no native
     * perf sampling.
     */
    protected void exitTraceDebug() {
        RVLogger.d(TAG, "exitTraceDebug...");
        stopNativePerfMonitor();
        if (mChannel != null) {
            RVLogger.d(TAG, "close channel...");
            mChannel.close();
        }
        mNativePerfMonitor = null;
        mChannel = null;
        mWebSocketUrl = null;
        mViewManager = null;
    }

    /**
     * The panel toggle is skipped once the App has exited. It must run before exitTraceDebug,
     * which clears the address and view manager it relies on.
     */
    @Override
    public void onConnectClosed(String id) {
        RVLogger.d(TAG, "onConnectClosed id:" + id);
        if (mWebSocketUrl == null && !mApp.isExited()) {
            mViewManager.toggleTraceDebugPanelStatus();
        }
        exitTraceDebug();
        TraceDebugPoint debugPoint = ExtensionPoint.as(TraceDebugPoint.class).node(mApp).create();
        if (debugPoint != null) {
            debugPoint.onStop();
        }
    }

    /**
     * Errors are only logged; no teardown happens here.
     */
    @Override
    public void onConnectError(String id, int errorCode, String errorMsg) {
        RVLogger.e(TAG, "onConnectError id:" + id + " ,error:" + errorCode + " ,errorMessage:" + errorMsg);
    }

    @Override
    public void onMessage(byte[] msg) {
        // Bytes are decoded with the platform default charset.
        onMessage(new String(msg));
    }

    /**
     * Any exception from parsing or dispatch becomes onConnectError with code 1, which only logs
     * it.
     */
    @Override
    public void onMessage(String message) {
        RVLogger.e(TAG, "onMessage message:" + message);
        try {
            JSONObject data = JSONObject.parseObject(message);
            RVLogger.d(TAG, data.toJSONString());
            parseIDECommand(data);
        } catch (Exception e) {
            onConnectError("", 1, String.format("data parse error, message=%s", message));
        }
    }

    /**
     * Messages without a type key, and types that are not listed, are ignored. getDeviceInfo
     * resends the info built during init, and refresh sends a refresh message with no payload.
     */
    private void parseIDECommand(final JSONObject data) {
        if (data.containsKey("type")) {
            String command = data.getString("type");
            switch (command) {
                case IdeCommand.DISCONNECT:
                    mChannel.close();
                    break;
                case IdeCommand.GETDEVICEINFO:
                    sendDeviceInfo();
                    break;
                case IdeCommand.REFRESH:
                    sendNullData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Send failures are printed and swallowed, so an IDE command never throws back into onMessage.
     */
    private void sendNullData() {
        try {
            mReporter.sendTraceMessage(TraceProtocolType.refresh, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendDeviceInfo() {
        try {
            mReporter.sendTraceMessage(TraceProtocolType.getDeviceInfo, mDeviceInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Values of the message type field that parseIDECommand acts on.
     */
    private interface IdeCommand {

        String DISCONNECT = "disconnect";

        String GETDEVICEINFO = "getDeviceInfo";

        String REFRESH = "refresh";
    }
}
