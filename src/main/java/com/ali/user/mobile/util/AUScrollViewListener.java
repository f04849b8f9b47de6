/*
 * Callback that receives a ScrollView along with its new and previous scroll positions.
 */
package com.ali.user.mobile.util;

import android.widget.ScrollView;

public interface AUScrollViewListener {
     void onScrollChanged(ScrollView scrollView,
                         int x, int y, int oldx, int oldy);
}
