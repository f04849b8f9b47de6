/*
 * Subclass of CommonInspector whose two overrides only call super, so its checks and error codes
 * are exactly CommonInspector's. InspectorImpl uses it in rotation mode.
 */
package com.alibaba.security.biometrics.face.auth.service.enviroment;

import android.content.Context;
import android.os.Bundle;

/**
 * Oppo 手机检测器
 */

public class OppoInspector extends CommonInspector {

    public OppoInspector(Context context) {
        super(context);
    }

    public int getErrorCode() {
        return super.getErrorCode();
    }

    @Override
    public boolean checkEnvironment(Bundle options) {
        return super.checkEnvironment(options);
    }

}
