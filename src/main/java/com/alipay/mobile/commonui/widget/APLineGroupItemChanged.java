package com.alipay.mobile.commonui.widget;

import android.view.View;

/**
 * Callback fired when the current line group item changes.
 */
public interface APLineGroupItemChanged {
    
    /**
     * 
     * @param preView preView may be null when preView not exist.
     * @param curView may be null with and only with curView is not exist.
     */
    void itemChanged(View preView, APLineGroupItemInterface curView);
}
