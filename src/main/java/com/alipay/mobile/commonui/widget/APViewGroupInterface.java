package com.alipay.mobile.commonui.widget;

import android.view.View;

/**
 * TODO only to made for line group view
 *
 */
public interface APViewGroupInterface extends APViewInterface {
    
    /**
     * Returns the concrete View behind the interface.
     */
    View getView();
    
    /**
     * Same signature as View.getVisibility, so a View subclass satisfies it.
     */
    int getVisibility();
}
