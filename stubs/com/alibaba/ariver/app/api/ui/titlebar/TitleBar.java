// Stand-in for the Ariver mini-program container SDK (closed): an app's title bar (title, back, close).
package com.alibaba.ariver.app.api.ui.titlebar;

import android.view.View;

import com.alibaba.ariver.app.api.Page;

public interface TitleBar {
    View getView();

    /** The page the bar now shows. */
    void attachPage(Page page);
}
