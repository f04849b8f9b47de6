/*
 * Swaps an app engine's NativeBridge for a dynamic proxy that routes calls through
 * RVToolsNativeBridgeProxy, and later swaps the real bridge back. The real bridge is kept in this
 * instance, so the same helper must make both calls, with replace before reset.
 */
package com.alibaba.ariver.tools.core.jsapiintercept;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.BaseEngineImpl;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.bridge.NativeBridge;

import java.lang.reflect.Proxy;

/**
 * RVTools 替换NativeBridge的入口
 */
public class RVToolsBridgeHelper {
    private NativeBridge mRealNativeBridge;

    public void replaceNativeBridge(App appNode) {
        RVEngine rvEngine = appNode.getEngineProxy();
        if (rvEngine != null) {
            // Recorded even when the engine is not a BaseEngineImpl, though only that type gets
            // the proxy installed.
            mRealNativeBridge = rvEngine.getBridge();

            // replace NativeBridge to proxy object
            if (rvEngine instanceof BaseEngineImpl) {
                BaseEngineImpl rvEngineImpl = (BaseEngineImpl)rvEngine;
                // The proxy implements only NativeBridge and is defined through the app class's
                // class loader.
                NativeBridge proxyBridge = (NativeBridge)Proxy.newProxyInstance(
                        appNode.getClass().getClassLoader(),
                        new Class[]{NativeBridge.class},
                        new RVToolsNativeBridgeProxy<>(mRealNativeBridge));
                rvEngineImpl.setNativeBridge(proxyBridge);
            }
        }
    }

    /**
     * 重置NativeBridge，提供了多次重置保护
     */
    public void resetNativeBridge(App appNode) {
        RVEngine engineProxy = appNode.getEngineProxy();
        NativeBridge nativeBridge = appNode.getEngineProxy().getBridge();

        // replace NativeBridge to real object
        if (mRealNativeBridge != null && Proxy.isProxyClass(nativeBridge.getClass())
                && engineProxy instanceof BaseEngineImpl) {
            BaseEngineImpl rvEngineImpl = (BaseEngineImpl)engineProxy;
            rvEngineImpl.setNativeBridge(mRealNativeBridge);
        }
    }
}
