// Stand-in for the Ariver mini-program container SDK (closed): the view a page's render view goes in.
package com.alibaba.ariver.app.api.ui;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.ariver.app.api.Page;

public interface PageContainer {
    void addRenderView(View view);

    ViewGroup getView();

    void attachPage(Page page);
}
