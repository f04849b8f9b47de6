/*
 * Callback through which business code draws its own loading indicator for a component, given the
 * request state, the view to render into and the core instance.
 */
package com.alibaba.android.tesseract.core.event.base;

import android.view.View;

import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

/**
 * 业务自定义Loading样式回调
 */
public interface CustomLoadRenderParser {

    enum LoadState {
        STATE_LOADING, // 请求Loading状态
        STATE_SUCCESS, // 请求Success状态
        SATAE_FAILED; // 请求Failed状态
    }

    void onCustomLoadRender(LoadState state, View view, IDMComponent component, ITesseractInstance tesseractInstance);
}
