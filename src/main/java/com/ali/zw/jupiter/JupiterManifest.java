package com.ali.zw.jupiter;

import com.ali.zw.jupiter.hybrid.plugin.EGovernmentApiExtension;
import com.alibaba.ariver.app.api.ui.RVViewFactory;
import com.alibaba.ariver.engine.api.EngineFactory;
import com.alibaba.ariver.integration.proxy.RVClientStarter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;
import com.alibaba.ariver.proxy.NebulaConfigService;
import com.alibaba.ariver.proxy.NebulaEngineFactory;
import com.alibaba.ariver.proxy.NebulaEnvironmentService;
import com.alibaba.ariver.proxy.NebulaStartClientProxy;
import com.alibaba.ariver.proxy.NebulaViewFactory;

/**
 * The container's manifest: the proxies this app gives the Ariver kernel (client starter, engine
 * and view factories, config and environment) and the bridge extension that answers the pages'
 * JS-API calls (zlbCall, eGovernmentApi). Registered once the kernel is initialised (again for
 * each Application: the one extension is kept once).
 */
public class JupiterManifest {
    private static final EGovernmentApiExtension API_EXTENSION = new EGovernmentApiExtension();

    public static void register() {
        RVProxy.set(RVClientStarter.class, new NebulaStartClientProxy());
        RVProxy.set(EngineFactory.class, new NebulaEngineFactory());
        RVProxy.set(RVViewFactory.class, new NebulaViewFactory());
        RVProxy.set(RVConfigService.class, new NebulaConfigService());
        RVProxy.set(RVEnvironmentService.class, new NebulaEnvironmentService());
        RVProxy.get(RVExtensionService.class).getExtensionManager()
                .registerExtensionByPoint(null, BridgeExtension.class, API_EXTENSION);
    }
}
