// Stand-in for the Ariver mini-program container SDK (closed): what a render is created with.
package com.alibaba.ariver.engine.api.bridge.model;

import android.os.Bundle;

public class CreateParams {
    public Bundle startParams;

    public CreateParams(Bundle startParams) {
        this.startParams = startParams;
    }
}
