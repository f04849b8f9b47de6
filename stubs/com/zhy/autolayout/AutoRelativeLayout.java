// Stand-in for AutoLayout's com.zhy.autolayout.AutoRelativeLayout (not served by any registry). The
// library scales pixel sizes written for a design width (manifest meta-data "design_width") to the
// screen; the layouts here are written in dp, so the layout lays out as a RelativeLayout, and
// AutoUtils.autoSize scales a view only when the app declares a design width.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
