// Stand-in for the Ariver mini-program container SDK (closed): puts an app's page fragments in a container
// view of the host fragment.
package com.alibaba.ariver.app.activity;

import android.support.v4.app.Fragment;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.ui.fragment.IFragmentManager;

public class DefaultFragmentManager implements IFragmentManager {
    private final App mApp;
    private final int mContainerId;
    private final Fragment mHost;

    public DefaultFragmentManager(App app, int containerId, Fragment host) {
        mApp = app;
        mContainerId = containerId;
        mHost = host;
    }

    public int getContainerId() {
        return mContainerId;
    }
}
