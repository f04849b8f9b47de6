// Stand-in for the Ariver mini-program container SDK (closed): the host's factory of an app's views.
package com.alibaba.ariver.app.api.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.fragment.IFragmentManager;
import com.alibaba.ariver.app.api.ui.loading.LoadingView;
import com.alibaba.ariver.app.api.ui.tabbar.TabBar;
import com.alibaba.ariver.app.api.ui.titlebar.TitleBar;

public interface RVViewFactory {
    void preload(Context context);

    PageContainer createPageContainer(Context context, App app, ViewGroup contentView);

    TabBar createTabBar(Context context, App app, IFragmentManager fragmentManager, ViewGroup tabBarView);

    TitleBar createTitleBar(Context context, App app);

    ErrorView createErrorView(Context context);

    LoadingView createLoadingView(Context context, Page page);
}
