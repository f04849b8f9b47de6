package com.ali.zw.jupiter.page;

import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareController;

/**
 * Prepares the package of a mini app (every app id but the plain H5 app 20000067) before it starts.
 */
public class MainPrepareController implements PrepareController {

    private final PrepareContext mPrepareContext;
    private final PrepareCallback mPrepareCallback;

    public MainPrepareController(PrepareContext prepareContext, PrepareCallback prepareCallback) {
        mPrepareContext = prepareContext;
        mPrepareCallback = prepareCallback;
    }

    public PrepareContext getPrepareContext() {
        return mPrepareContext;
    }

    public PrepareCallback getPrepareCallback() {
        return mPrepareCallback;
    }
}
