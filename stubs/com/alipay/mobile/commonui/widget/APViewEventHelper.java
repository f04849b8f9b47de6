// Stand-in for the AntUI APViewEventHelper (closed SDK, not served by any registry): the SDK wraps a view's
// listeners for its click tracking; there is no tracking in this build, so a listener is used as given.
package com.alipay.mobile.commonui.widget;

import android.view.View;
import android.widget.AdapterView;

public class APViewEventHelper {
    public static View.OnClickListener wrapClickListener(View.OnClickListener listener) {
        return listener;
    }

    public static AdapterView.OnItemClickListener wrapItemClickListener(AdapterView.OnItemClickListener listener) {
        return listener;
    }
}
