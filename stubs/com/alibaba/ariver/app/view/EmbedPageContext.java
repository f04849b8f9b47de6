// Stand-in for the Ariver mini-program container SDK (closed): the view an embedded app's page goes in.
package com.alibaba.ariver.app.view;

import android.app.Activity;
import android.view.ViewGroup;

import com.alibaba.ariver.app.api.ui.PageContainer;

public abstract class EmbedPageContext implements PageContainer {
    protected final Activity mActivity;

    public EmbedPageContext(Activity activity) {
        mActivity = activity;
    }

    public abstract ViewGroup getContentView();
}
