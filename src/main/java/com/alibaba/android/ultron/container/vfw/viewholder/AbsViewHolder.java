/*
 * Base class for native component views. createView stores the view returned by the subclass's
 * onCreateView as the root view, and bindData passes each component to onBindData.
 */
package com.alibaba.android.ultron.container.vfw.viewholder;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.ultron.container.vfw.core.ViewEngine;
import com.alibaba.android.ultron.sdk.common.model.IDMComponent;

public abstract class AbsViewHolder {
    protected View mRootView;
    protected IDMComponent mComponent;
    protected ViewEngine mEngine;

    public AbsViewHolder(ViewEngine engine){
        mEngine = engine;
    }

    public final View createView(@Nullable ViewGroup parent){
        // getRootView returns null until this has run, so a holder must be created before its root
        // is read.
        mRootView = onCreateView(parent);
        return mRootView;
    }

    public final void bindData(IDMComponent component){
        onBindData(component);
    }

    public final View getRootView(){
        return mRootView;
    }

    protected abstract View onCreateView(@Nullable ViewGroup parent);

    protected abstract void onBindData(@NonNull IDMComponent component);
}
