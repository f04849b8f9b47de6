// Stand-in for the DinamicX SDK (a closed server-driven view engine): the TextView that text nodes render into.
package com.taobao.android.dinamicx.view;

import android.content.Context;
import android.widget.TextView;

public class DXNativeTextView extends TextView {
    public DXNativeTextView(Context context) {
        super(context);
    }
}
