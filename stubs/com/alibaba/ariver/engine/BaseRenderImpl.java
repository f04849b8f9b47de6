// Stand-in for the Ariver mini-program container SDK (closed): the base of a page's render: keeps its
// engine, activity, page and the url it loads; subclasses give the view and the render bridge.
package com.alibaba.ariver.engine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.RenderBridge;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.LoadParams;
import com.alibaba.ariver.kernel.api.node.Node;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseRenderImpl implements Render {
    private static final AtomicInteger sRenderIds = new AtomicInteger();

    protected RVEngine mEngineProxy;
    private final Activity mActivity;
    private final Node mNode;
    private final CreateParams mCreateParams;
    private final String mRenderId = String.valueOf(sRenderIds.incrementAndGet());
    private String mCurrentUri;
    private boolean mDestroyed;

    public BaseRenderImpl(RVEngine engine, Activity activity, Node node, CreateParams createParams) {
        mEngineProxy = engine;
        mActivity = activity;
        mNode = node;
        mCreateParams = createParams;
    }

    /** Makes the view; called once before the first load. */
    public void init() {
    }

    public void load(LoadParams loadParams) {
        mCurrentUri = loadParams.url;
    }

    public void triggerSaveSnapshot() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public abstract void showErrorView(View view);

    public abstract int getPageId();

    public abstract RenderBridge getRenderBridge();

    public String getAppId() {
        return mEngineProxy == null ? null : mEngineProxy.getAppId();
    }

    public Bundle getStartParams() {
        return mNode instanceof Page ? ((Page) mNode).getStartParams() : mCreateParams.startParams;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public String getCurrentUri() {
        return mCurrentUri;
    }

    @Override
    public String getRenderId() {
        return mRenderId;
    }

    public final void destroy() {
        if (!mDestroyed) {
            mDestroyed = true;
            onDestroy();
        }
    }

    protected void onDestroy() {
    }
}
