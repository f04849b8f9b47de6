// Stand-in for the Ariver mini-program container SDK (closed): the UI side of a running app in its host
// (activity or fragment): the view its title bar and pages go in.
package com.alibaba.ariver.app.api;

import android.view.ViewGroup;

public interface AppContext {
    ViewGroup getContentView();
}
