package com.ali.zw.jupiter.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The root view of a page container: the page's render view fills it.
 */
public class NebulaRootView extends FrameLayout {

    public NebulaRootView(Context context) {
        super(context);
    }
}
