package com.ali.zw.jupiter.page;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.ali.zw.jupiter.R;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;

/**
 * The app's place in its host: the title bar and the page go in the layout's content view
 * (layout_nebulax_main, which the host activity or fragment has inflated).
 */
public class JupiterAppContext implements AppContext {

    private final App mApp;
    private final FragmentActivity mActivity;

    public JupiterAppContext(App app, FragmentActivity activity) {
        mApp = app;
        mActivity = activity;
    }

    public App getApp() {
        return mApp;
    }

    @Override
    public ViewGroup getContentView() {
        return (ViewGroup) mActivity.findViewById(R.id.content_id);
    }
}
