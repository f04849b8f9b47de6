// Stand-in for the Ariver mini-program container SDK (closed): one page of an app: its url, start
// parameters and render.
package com.alibaba.ariver.app.api;

import android.os.Bundle;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.kernel.api.node.Node;

public interface Page extends Node {
    App getApp();

    Render getRender();

    String getPageURI();

    Bundle getStartParams();

    boolean isExited();
}
