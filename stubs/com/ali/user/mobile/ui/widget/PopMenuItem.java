// Stand-in for the closed Alipay account SDK (com.ali.user.mobile.ui.widget.PopMenuItem): one row of
// its list dialog: a name, an icon (resource or drawable) and a state (selected or not).
package com.ali.user.mobile.ui.widget;

import android.graphics.drawable.Drawable;

public class PopMenuItem {
    private final String name;
    private int resId;
    private Drawable drawable;
    private int type;

    public PopMenuItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getType() {
        return type;
    }
}
