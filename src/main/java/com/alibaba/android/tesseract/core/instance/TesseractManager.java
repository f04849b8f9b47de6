package com.alibaba.android.tesseract.core.instance;

import android.content.Context;

import com.alibaba.android.tesseract.core.dx.view.DxImageViewImpl;
import com.alibaba.android.tesseract.core.utils.DebugUtils;
import com.taobao.android.dinamicx.DXGlobalInitConfig;
import com.taobao.android.dinamicx.DinamicXEngine;

/**
 * Process-wide singleton; constructing it initialises the DinamicX engine exactly once per created
 * manager.
 */
public final class TesseractManager implements ITesseract {

    private static TesseractManager mManagerInstance = null;

    /**
     * Lazy creation is not synchronized, so concurrent first calls could construct two managers
     * and initialise DinamicX twice. A call with another Application makes a new manager, which
     * initialises DinamicX with it.
     */
    public static TesseractManager getInstance(Context context) {
        if (null == mManagerInstance || DinamicXEngine.getApplicationContext() != context.getApplicationContext()) {
            mManagerInstance = new TesseractManager(context);
        }
        return mManagerInstance;
    }

    private TesseractManager(Context context) {
        initDxEngine(context);
    }

    /**
     * Delegates to TesseractInstance, so every instance shares the engine set up by this manager.
     */
    @Override
    public ITesseractInstance createInstance(Context context, TesseractInstanceConfig config) {
        return TesseractInstance.createInstance(context, config);
    }

    @Override
    public ITesseractInstance createInstance(Context context) {
        return TesseractInstance.createInstance(context, null);
    }


    /**
     * 初始化容器
     */
    private void initDxEngine(Context context) {
        // Debug mode follows the app's debuggable flag, and web images are loaded through
        // DxImageViewImpl.
        DXGlobalInitConfig.Builder builder = new DXGlobalInitConfig.Builder();
        builder.withDebug(DebugUtils.isDebuggable(context));
        builder.withWebImageInterface(new DxImageViewImpl());
        DinamicXEngine.initialize(context, builder.build());
    }

}
