// Stand-in for the Ariver mini-program container SDK (closed): runs an app in its host activity. From the
// start bundle it makes the app and its page, asks the host's view factory (RVViewFactory) for the
// title bar and page container and puts them in the app context's content view, has the host's
// engine factory make the engine and the page's render, adds the render's view and loads the url;
// it hands the activity's lifecycle on to the render and lets go of it all when destroyed.
package com.alibaba.ariver.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.ariver.app.AppNode;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.app.api.ui.PageContainer;
import com.alibaba.ariver.app.api.ui.RVViewFactory;
import com.alibaba.ariver.app.api.ui.titlebar.TitleBar;
import com.alibaba.ariver.engine.BaseRenderImpl;
import com.alibaba.ariver.engine.api.EngineFactory;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.EngineInitCallback;
import com.alibaba.ariver.engine.api.bridge.model.EngineSetupCallback;
import com.alibaba.ariver.engine.api.bridge.model.InitParams;
import com.alibaba.ariver.engine.api.bridge.model.LoadParams;
import com.alibaba.ariver.integration.RVInitializer;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public abstract class ActivityHelper {
    private static final String TAG = "AriverApp:ActivityHelper";

    protected final FragmentActivity mActivity;
    private String mAppId;
    private Bundle mStartParams;
    private Bundle mSceneParams;
    private AppNode mApp;
    private AppNode.PageNode mPage;
    private RVEngine mEngine;
    private Render mRender;

    public ActivityHelper(FragmentActivity activity) {
        mActivity = activity;
    }

    protected abstract AppContext createAppContext(App app, FragmentActivity activity);

    /** Reads the app id and params from the start bundle, or from the extras themselves. */
    public void setupParams(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return;
        }
        if (BundleUtils.getParcelable(extras, "ariverStartBundle") instanceof StartClientBundle) {
            StartClientBundle bundle = (StartClientBundle) BundleUtils.getParcelable(extras, "ariverStartBundle");
            mAppId = bundle.appId;
            mStartParams = bundle.startParams;
            mSceneParams = bundle.sceneParams;
        } else {
            mAppId = extras.getString("appId");
            mStartParams = extras.getBundle("startParams") != null ? extras.getBundle("startParams") : extras;
            mSceneParams = extras.getBundle("sceneParams");
        }
    }

    public App getApp() {
        return mApp;
    }

    public void onCreate() {
        if (mStartParams == null) {
            RVLogger.e(TAG, "no start params, no app");
            return;
        }
        RVInitializer.setupProxy(mActivity);
        ExtensionManager extensionManager = RVProxy.get(RVExtensionService.class).getExtensionManager();
        mApp = new AppNode(mAppId, mStartParams, mSceneParams, extensionManager);
        String url = mStartParams.getString("url");
        mPage = mApp.createPage(url);
        AppContext appContext = createAppContext(mApp, mActivity);
        RVViewFactory viewFactory = RVProxy.get(RVViewFactory.class);
        EngineFactory engineFactory = RVProxy.get(EngineFactory.class);
        if (appContext == null || viewFactory == null || engineFactory == null) {
            RVLogger.e(TAG, "the host set no view or engine factory; app " + mAppId + " shows nothing");
            return;
        }
        ViewGroup content = appContext.getContentView();
        if (content == null) {
            RVLogger.e(TAG, "the host has no content view yet; app " + mAppId + " shows nothing");
            return;
        }
        TitleBar titleBar = viewFactory.createTitleBar(mActivity, mApp);
        if (titleBar != null) {
            content.addView(titleBar.getView(), new ViewGroup.LayoutParams(-1, -2));
            titleBar.attachPage(mPage);
        }
        final PageContainer container = viewFactory.createPageContainer(mActivity, mApp, content);
        content.addView(container.getView(), content instanceof LinearLayout
                ? new LinearLayout.LayoutParams(-1, 0, 1f) : new ViewGroup.LayoutParams(-1, -1));
        container.attachPage(mPage);

        mEngine = engineFactory.createEngine(engineFactory.getEngineType(mStartParams.getString("appType")), mApp, mAppId);
        if (mEngine == null) {
            RVLogger.e(TAG, "no engine for app " + mAppId);
            return;
        }
        mEngine.setup(mStartParams, mSceneParams, new EngineSetupCallback() {
            @Override
            public void setupResult(boolean success, String errorMessage) {
            }
        });
        final String pageUrl = url;
        mEngine.init(new InitParams(mStartParams), new EngineInitCallback() {
            @Override
            public void initResult(boolean success, String errorMessage) {
                if (!success) {
                    RVLogger.e(TAG, "engine init failed: " + errorMessage);
                    return;
                }
                mRender = mEngine.createRender(mActivity, mPage, new CreateParams(mStartParams));
                if (mRender == null) {
                    return;
                }
                mPage.setRender(mRender);
                if (mRender instanceof BaseRenderImpl) {
                    ((BaseRenderImpl) mRender).init();
                }
                View view = mRender.getView();
                if (view != null) {
                    container.addRenderView(view);
                }
                if (mRender instanceof BaseRenderImpl) {
                    ((BaseRenderImpl) mRender).load(new LoadParams(pageUrl));
                }
            }
        });
    }

    public void onResume() {
        if (mRender instanceof BaseRenderImpl) {
            ((BaseRenderImpl) mRender).onResume();
        }
    }

    public void onPause() {
        if (mRender instanceof BaseRenderImpl) {
            ((BaseRenderImpl) mRender).onPause();
        }
    }

    public void onStop() {
    }

    public void onDestroy() {
        if (mPage != null) {
            mPage.exit();
        }
        if (mRender instanceof BaseRenderImpl) {
            ((BaseRenderImpl) mRender).destroy();
        }
        if (mEngine != null) {
            mEngine.destroy();
        }
        if (mApp != null) {
            mApp.getExtensionManager().unregisterNode(mApp);
        }
    }

    /** Keys the app doesn't take (false: the activity handles them). */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onUserLeaveHint() {
    }

    public void onUserInteraction() {
    }

    public void finish() {
    }

    public void finishAndRemoveTask() {
    }

    public void moveTaskToBack() {
    }
}
