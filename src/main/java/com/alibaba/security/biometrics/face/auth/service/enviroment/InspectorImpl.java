/*
 * Picks one concrete inspector at construction from DisplayUtil.isRotationMode, then forwards both
 * calls to it. The error code it returns is therefore the one set by that delegate's latest check.
 */
package com.alibaba.security.biometrics.face.auth.service.enviroment;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;

/**
 * Inspector 的实现类
 */

public class InspectorImpl implements Inspector {
    Inspector mInspector;

    public InspectorImpl(Context context) {
        // The choice is fixed for this instance's lifetime; later changes to rotation mode are not
        // seen.
        if (DisplayUtil.isRotationMode()) {
            mInspector = new OppoInspector(context);
        } else {
            mInspector = new CommonInspector(context);
        }
    }

    @Override
    public boolean checkEnvironment(Bundle options) {
        return mInspector.checkEnvironment(options);
    }

    @Override
    public int getErrorCode() {
        return mInspector.getErrorCode();
    }



}
