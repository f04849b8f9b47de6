// Stand-in for the Ariver mini-program container SDK (closed): the host's answer whether an app is one of its
// own inner apps, and whether a page's embedded web view is barred for inner apps.
package com.alibaba.ariver.app.api.service;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;

public interface TinyAppInnerProxy {
    boolean isInner(App app);

    boolean isEmbedWebViewInnerAppBlack(Page page);
}
