// Stand-in for the Ariver mini-program container SDK (closed): the sizes of an app's views (title bar,
// status bar).
package com.alibaba.ariver.app.api.ui;

public interface ViewSpecProvider {
    int getTitleBarHeight();
}
