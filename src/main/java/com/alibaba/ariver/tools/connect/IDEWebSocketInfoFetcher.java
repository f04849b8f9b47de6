/*
 * Builds the web socket address for a tiny app started from the IDE plugin, using the link group
 * and server choice in the start bundle. The constructor reads both values once.
 * fetchWebSocketInfo returns an info with an empty url when the link group is empty; otherwise it
 * fills the template's placeholders.
 */
package com.alibaba.ariver.tools.connect;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class IDEWebSocketInfoFetcher implements WebSocketInfoFetcher {
    private static final String LOG_TAG = "RVTools_IDEWebSocketInfoFetcher";
    private static final String WEB_SOCKET_URL = "${SCHEME}://${HOST}/group/connect/" +
            "${LINK_GROUP}?scene=devMockTool&roleType=TINYAPP&roleId=${LINK_GROUP}";
    private static final String SCHEME_ONLINE = "wss";
    private static final String SCHEME_OFFLINE = "ws";
    private static final String SERVER_HOST_ONLINE = "ws-online.example";
    private static final String SERVER_HOST_OFFLINE = "ws-offline.example";

    private String linkGroup;
    private boolean useOnlineServer;

    public IDEWebSocketInfoFetcher(Bundle startParam) {
        linkGroup = BundleUtils.getString(startParam, "RVTools_linkGroup");
        // When the key is absent, the online server is used.
        useOnlineServer = BundleUtils.getBoolean(startParam, "useOnlineServer", true);
    }

    @Override
    public RVToolsWebSocketInfo fetchWebSocketInfo() {
        RVToolsWebSocketInfo info;
        if (TextUtils.isEmpty(linkGroup)) {
            RVLogger.e(LOG_TAG, "empty link group");
            info = new RVToolsWebSocketInfo("");
        } else {
            String webSocketUrl = generateWebSocketUrl();
            info = new RVToolsWebSocketInfo(webSocketUrl);
        }
        return info;
    }

    private String generateWebSocketUrl() {
        String realUrl = WEB_SOCKET_URL.replaceAll("\\$\\{SCHEME\\}", useOnlineServer ? SCHEME_ONLINE : SCHEME_OFFLINE);
        realUrl = realUrl.replaceAll("\\$\\{HOST\\}", useOnlineServer ? SERVER_HOST_ONLINE : SERVER_HOST_OFFLINE);
        // replaceAll fills both LINK_GROUP occurrences, the path segment and roleId.
        realUrl = realUrl.replaceAll("\\$\\{LINK_GROUP\\}", linkGroup);
        return realUrl;
    }
}
