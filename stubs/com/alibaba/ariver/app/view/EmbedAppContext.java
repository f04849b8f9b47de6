// Stand-in for the Ariver mini-program container SDK (closed): the UI side of an app embedded in a view of
// the host (no activity of its own): its fragments, page view, sizes, tab bar and splash.
package com.alibaba.ariver.app.view;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.ViewSpecProvider;
import com.alibaba.ariver.app.api.ui.fragment.IFragmentManager;
import com.alibaba.ariver.app.api.ui.loading.SplashView;

public abstract class EmbedAppContext implements AppContext {
    private final App mApp;
    private final FragmentActivity mActivity;
    private EmbedPageContext mPageContext;

    public EmbedAppContext(App app, FragmentActivity activity) {
        mApp = app;
        mActivity = activity;
    }

    public App getApp() {
        return mApp;
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    protected abstract IFragmentManager createFragmentManager();

    protected abstract EmbedPageContext createPageContext();

    public abstract ViewSpecProvider getViewSpecProvider();

    public abstract void createTabBar(Page page);

    public abstract SplashView getSplashView();

    public EmbedPageContext getPageContext() {
        if (mPageContext == null) {
            mPageContext = createPageContext();
        }
        return mPageContext;
    }

    @Override
    public ViewGroup getContentView() {
        return getPageContext().getView();
    }
}
