package com.alibaba.android.tesseract.container.vfw.core;

import com.taobao.android.dinamicx.DinamicXEngineRouter;

/** Holds the DinamicX engine of one page (one business name). */
public class DinamicXEngineManager {
    private final DinamicXEngineRouter mDxEngine;

    public DinamicXEngineManager(String bizName) {
        mDxEngine = new DinamicXEngineRouter(bizName);
    }

    public DinamicXEngineRouter getDxEngine() {
        return mDxEngine;
    }
}
