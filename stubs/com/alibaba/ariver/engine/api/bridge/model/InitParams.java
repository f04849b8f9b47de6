// Stand-in for the Ariver mini-program container SDK (closed): what an engine is started with.
package com.alibaba.ariver.engine.api.bridge.model;

import android.os.Bundle;

public class InitParams {
    public Bundle startParams;

    public InitParams(Bundle startParams) {
        this.startParams = startParams;
    }
}
