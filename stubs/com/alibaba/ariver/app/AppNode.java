// Stand-in for the Ariver mini-program container SDK (closed): a started app and its one page (H5 apps
// show one page; links open in the same render).
package com.alibaba.ariver.app;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;

import java.util.concurrent.atomic.AtomicLong;

public class AppNode implements App {
    private static final AtomicLong sNodeIds = new AtomicLong();

    private final long mNodeId = sNodeIds.incrementAndGet();
    private final String mAppId;
    private final Bundle mStartParams;
    private final Bundle mSceneParams;
    private final ExtensionManager mExtensionManager;
    private PageNode mActivePage;

    public AppNode(String appId, Bundle startParams, Bundle sceneParams, ExtensionManager extensionManager) {
        mAppId = appId;
        mStartParams = startParams == null ? new Bundle() : startParams;
        mSceneParams = sceneParams == null ? new Bundle() : sceneParams;
        mExtensionManager = extensionManager;
    }

    /** Makes the app's page for url; it becomes the active page. */
    public PageNode createPage(String url) {
        mActivePage = new PageNode(url);
        return mActivePage;
    }

    @Override public long getNodeId() { return mNodeId; }

    @Override public String getAppId() { return mAppId; }

    @Override public Bundle getSceneParams() { return mSceneParams; }

    @Override public Bundle getStartParams() { return mStartParams; }

    @Override public Page getActivePage() { return mActivePage; }

    @Override public ExtensionManager getExtensionManager() { return mExtensionManager; }

    public class PageNode implements Page {
        private final long mPageNodeId = sNodeIds.incrementAndGet();
        private final String mUrl;
        private Render mRender;
        private boolean mExited;

        PageNode(String url) {
            mUrl = url;
        }

        public void setRender(Render render) { mRender = render; }

        public void exit() { mExited = true; }

        @Override public long getNodeId() { return mPageNodeId; }

        @Override public App getApp() { return AppNode.this; }

        @Override public Render getRender() { return mRender; }

        /** The page's start url (its render knows where it is now). */
        @Override public String getPageURI() { return mUrl; }

        @Override public Bundle getStartParams() { return mStartParams; }

        @Override public boolean isExited() { return mExited; }
    }
}
