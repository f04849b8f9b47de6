/*
 * Builds the container's views with Jupiter's own page container, title bar and loading view.
 * There is no tab bar or error view, both returning null, and preload does nothing.
 */
package com.alibaba.ariver.proxy;

import android.content.Context;
import android.view.ViewGroup;

import com.ali.zw.jupiter.page.JupiterPageContainer;
import com.ali.zw.jupiter.view.NebulaLoadingView;
import com.ali.zw.jupiter.view.NebulaTitleBar;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.ErrorView;
import com.alibaba.ariver.app.api.ui.PageContainer;
import com.alibaba.ariver.app.api.ui.RVViewFactory;
import com.alibaba.ariver.app.api.ui.fragment.IFragmentManager;
import com.alibaba.ariver.app.api.ui.loading.LoadingView;
import com.alibaba.ariver.app.api.ui.tabbar.TabBar;
import com.alibaba.ariver.app.api.ui.titlebar.TitleBar;

public class NebulaViewFactory implements RVViewFactory {

    @Override
    public void preload(Context context) {

    }

    @Override
    public PageContainer createPageContainer(Context context, App app, ViewGroup contentView) {
        // The app and content view are not used; only the context reaches the container.
        return new JupiterPageContainer(context);
    }

    @Override
    public TabBar createTabBar(Context context, App app, IFragmentManager fragmentManager, ViewGroup tabBarView) {
        // Returns null for every app, so no tab bar view is supplied.
        return null;
    }

    @Override
    public TitleBar createTitleBar(Context context, App app) {
        return new NebulaTitleBar(context);
    }

    @Override
    public ErrorView createErrorView(Context context) {
        // Returns null, so no error view is supplied.
        return null;
    }

    @Override
    public LoadingView createLoadingView(Context context, Page page) {
        // The page argument is unused; each call makes a fresh loading view.
        return new NebulaLoadingView(context);
    }
}
