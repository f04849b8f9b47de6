// Stand-in for the Ariver mini-program container SDK (closed): a running mini app (or H5 app).
package com.alibaba.ariver.app.api;

import android.os.Bundle;

import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.api.node.Node;

public interface App extends Node {
    String getAppId();

    Bundle getSceneParams();

    Bundle getStartParams();

    Page getActivePage();

    ExtensionManager getExtensionManager();
}
