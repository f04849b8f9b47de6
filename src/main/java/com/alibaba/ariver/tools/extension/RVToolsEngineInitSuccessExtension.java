/*
 * Starts the tools mode once the engine reports init success, using app data captured when the
 * node is attached. setNode must run before onInitSuccess: it stores the app and copies its id,
 * type, start token, start params and scene params into a new StartClientBundle. It also keeps the
 * activity when the app context is one. onInitSuccess passes these three values to
 * RVTools.runIfNeeded.
 */
package com.alibaba.ariver.tools.extension;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.app.api.point.engine.EngineInitSuccessPoint;
import com.alibaba.ariver.kernel.api.node.NodeAware;
import com.alibaba.ariver.tools.RVTools;

import java.lang.ref.WeakReference;

/**
 * 在 onInitSuccess 时运行工具模式
 */
public class RVToolsEngineInitSuccessExtension implements EngineInitSuccessPoint, NodeAware<App> {
    private Activity mActivity;
    private App mApp;
    private StartClientBundle mStartClientBundle;

    @Override
    public void onInitSuccess() {
        RVTools.runIfNeeded(mApp, mActivity, mStartClientBundle);
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public void setNode(WeakReference<App> weakReference) {
        // The app is held in a strong field from here on, so the values are still available at
        // init success.
        mApp = weakReference.get();
        String appId = mApp.getAppId();
        String appType = mApp.getAppType();
        long startToken = mApp.getStartToken();
        Bundle startParams = mApp.getStartParams();
        Bundle sceneParams = mApp.getSceneParams();
        mStartClientBundle = new StartClientBundle();
        mStartClientBundle.appId = appId;
        mStartClientBundle.appType = appType;
        mStartClientBundle.startToken = startToken;
        mStartClientBundle.startParams = startParams;
        mStartClientBundle.sceneParams = sceneParams;

        Context context = mApp.getAppContext().getContext();
        if (context instanceof Activity) {
            // If the context is not an Activity, mActivity stays null and runIfNeeded receives
            // null for it.
            mActivity = (Activity) context;
        }
    }

    @Override
    public Class<App> getNodeType() {
        return App.class;
    }
}
