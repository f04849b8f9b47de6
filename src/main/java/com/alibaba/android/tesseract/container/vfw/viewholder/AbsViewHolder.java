/*
 * Base for native component views: createView stores the view that onCreateView returns as the
 * root view, and bindData passes a component to onBindData. getRootView returns null until
 * createView has run.
 */
package com.alibaba.android.tesseract.container.vfw.viewholder;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

public abstract class AbsViewHolder {
    protected ViewEngine mEngine;
    protected View mRootView;
    protected IDMComponent mComponent;

    public AbsViewHolder(ViewEngine engine) {
        mEngine = engine;
    }

    /**
     * Final, so subclasses cannot skip saving the root view that getRootView and the provider rely
     * on.
     */
    public final View createView(@Nullable ViewGroup parent) {
        mRootView = onCreateView(parent);
        return mRootView;
    }

    public final void bindData(IDMComponent component) {
        onBindData(component);
    }

    public final View getRootView() {
        return mRootView;
    }

    /**
     * 创建View
     *
     * @param parent 父布局
     */
    protected abstract View onCreateView(@Nullable ViewGroup parent);

    /**
     * 绑定数据
     */
    protected abstract void onBindData(@NonNull IDMComponent component);
}
