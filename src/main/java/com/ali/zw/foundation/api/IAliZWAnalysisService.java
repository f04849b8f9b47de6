/*
 * Declares an abstract external service whose subclasses must supply init returning a String; the
 * create and destroy lifecycle hooks are overridden to do nothing.
 */
package com.ali.zw.foundation.api;

import android.os.Bundle;

import com.alipay.mobile.framework.service.ext.ExternalService;

public abstract class IAliZWAnalysisService extends ExternalService {

    /**
     * 初始化
     */
    public abstract String init();

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
