// Stand-in for the Ariver mini-program container SDK (closed): the render of a page: its activity,
// its view and the uri it shows.
package com.alibaba.ariver.engine.api;

import android.app.Activity;
import android.view.View;

public interface Render {
    Activity getActivity();

    View getView();

    String getCurrentUri();

    String getRenderId();
}
