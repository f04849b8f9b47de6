/*
 * Builds the handshake message sent to the tools, describing the running app, the device and the
 * host client. The constructor reads the app name and the available pages from RVToolsManager. The
 * nested PhoneInfo and ClientInfo collect device and client details once, at construction time.
 * toJson assembles everything, taking the first screen from the start parameters or from the first
 * page, and copying a fixed set of start parameters. The manager must already hold its context and
 * bound app when the request is created.
 */
package com.alibaba.ariver.tools.message;

import android.os.Build;
import android.os.Bundle;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVKernelUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;
import com.alibaba.ariver.tools.utils.RVToolsDeviceIdHelper;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 握手消息模型
 */
public class HandshakeRequest extends BaseRequest {


    private static final String TAG = "HandshakeRequest";

    private String appId;
    private String appName;
    private List<String> pages;
    private PhoneInfo phoneInfo;
    private ClientInfo clientInfo;

    /**
     * Captures appName and pages at construction, so later changes to the start parameters or the
     * bound app do not show in this request. toJson, by contrast, fetches the start Bundle again
     * on each call.
     */
    public HandshakeRequest(String appId) {
        super(MessageType.HANDSHAKE);
        this.appId = appId;
        this.phoneInfo = new PhoneInfo();
        this.clientInfo = new ClientInfo();
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        appName = rvToolsManager.getContext().getRVToolsStartParam().getAppName();
        pages = RVToolsCommonUtil.getAvailablePages(rvToolsManager.getBindApp());
    }

    public JSONObject toJson() {
        JSONObject rootObj = new JSONObject();
        rootObj.put("messageType", this.getMessageType());
        rootObj.put("appId", appId);
        rootObj.put("appName", appName);
        rootObj.put("phoneInfo", phoneInfo.toJson());
        rootObj.put("clientInfo", clientInfo.toJson());
        rootObj.put("pages", pages);

        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        Bundle startParams = rvToolsManager.getContext().getStartParam();
        String firstScreen;
        // 小程序开屏页面
        if (startParams.containsKey("firstScreen")) {
            firstScreen = startParams.getString("firstScreen");
        } else {
            // Without a firstScreen key, the first available page is used, so pages must hold at
            // least one entry here or get(0) throws.
            firstScreen = pages.get(0);
        }
        rootObj.put("firstScreen", firstScreen);
        rootObj.put("startParam", parseStartParam(startParams));
        return rootObj;
    }

    /**
     * Copies thirteen named keys from the start Bundle, plus this request's appId. Each absent key
     * gets the empty-string fallback passed to BundleUtils.getString, and keys not listed here are
     * left out.
     */
    private JSONObject parseStartParam(Bundle startParams) {
        RVLogger.d(TAG, "parseStartParam " + startParams);
        JSONObject rootObj = new JSONObject();
        rootObj.put("appId", appId);
        rootObj.put("nbsv", BundleUtils.getString(startParams, "nbsv", ""));
        rootObj.put("nbsource", BundleUtils.getString(startParams, "nbsource", ""));
        rootObj.put("nbprefer", BundleUtils.getString(startParams, "nbprefer", ""));
        rootObj.put("nboffline", BundleUtils.getString(startParams, "nboffline", ""));
        rootObj.put("nbtoken", BundleUtils.getString(startParams, "nbtoken", ""));
        rootObj.put("enableBugme", BundleUtils.getString(startParams, "enableBugme", ""));
        rootObj.put("chInfo", BundleUtils.getString(startParams, "chInfo", ""));
        rootObj.put("channelId", BundleUtils.getString(startParams, "channelId", ""));
        rootObj.put("enablePolyfillWorker", BundleUtils.getString(startParams, "enablePolyfillWorker", ""));
        rootObj.put("isRemoteDebug", BundleUtils.getString(startParams, "isRemoteDebug", ""));
        rootObj.put("appxRouteFramework", BundleUtils.getString(startParams, "appxRouteFramework", ""));
        rootObj.put("appVersion", BundleUtils.getString(startParams, "appVersion", ""));
        rootObj.put("version", BundleUtils.getString(startParams, "version", ""));
        RVLogger.d(TAG, "parseStartParam - startParamJson " + rootObj.toJSONString());
        return rootObj;
    }

    public String toJsonString() {
        return toJson().toJSONString();
    }

    /**
     * Device snapshot: platform is the fixed label Android, model and OS release come from
     * android.os.Build, and the id comes from RVToolsDeviceIdHelper.
     */
    static class PhoneInfo {
        private String platform;
        private String phoneModel;
        private String phoneId;
        private String osVersion;

        PhoneInfo() {
            this.platform = "Android";
            this.phoneModel = Build.MODEL;
            this.phoneId = RVToolsDeviceIdHelper.getDevicesId();
            this.osVersion = Build.VERSION.RELEASE;
        }

        JSONObject toJson() {
            JSONObject rootObj = new JSONObject();
            rootObj.put("platform", platform);
            rootObj.put("phoneModel", phoneModel);
            rootObj.put("phoneId", phoneId);
            rootObj.put("osVersion", osVersion);
            return rootObj;
        }
    }

    /**
     * Host-client snapshot. The three package fields start as empty strings, so toJson still has
     * values when the app model cannot be read.
     */
    static class ClientInfo {
        private String clientPlatform;
        private String clientVersion;
        private String developerVersion = "";
        private String packageUrl = "";
        private String packageSize = "";

        private static final String ALIPAY_PROCESS_NAME = "com.eg.android.AlipayGphone";
        private static final String TAOBAO_PROCESS_NAME = "com.taobao.taobao";

        ClientInfo() {
            this.clientPlatform = parseClientPlatform();
            this.clientVersion = RVKernelUtils.getClientVersion();

            // Any failure while reading the app model is swallowed. Fields assigned before the
            // failing call keep their values, and the rest stay empty.
            try {
                RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
                AppModel appInfoModel = rvToolsManager.getContext().getRVToolsStartParam().getAppModel();
                developerVersion = appInfoModel.getAppInfoModel().getDeveloperVersion();
                packageUrl = appInfoModel.getAppInfoModel().getPackageUrl();
                packageSize = appInfoModel.getAppInfoModel().getPackageSize();
            } catch (Throwable t) {}
        }

        /**
         * Uses contains rather than equals, so process names that embed one of the two package
         * names also match. The first constant is tested first, and any other process reports
         * Unknown.
         */
        private static String parseClientPlatform() {
            String clientPlatform = "Unknown";
            String processName = ProcessUtils.getProcessName();
            if (processName.contains(ALIPAY_PROCESS_NAME)) {
                clientPlatform = "Alipay";
            } else if (processName.contains(TAOBAO_PROCESS_NAME)) {
                clientPlatform = "Taobao";
            }
            return clientPlatform;
        }

        JSONObject toJson() {
            JSONObject rootObj = new JSONObject();
            rootObj.put("clientPlatform", clientPlatform);
            rootObj.put("clientVersion", clientVersion);
            rootObj.put("developerVersion", developerVersion);
            rootObj.put("packageUrl", packageUrl);
            rootObj.put("packageSize", packageSize);
            return rootObj;
        }
    }

}
