package com.alipay.mobile.commonui.widget;

/**
 * Package-private; gives the line group id of an item.
 */
interface APLineGroupIdInterface {
    
    /**
     * 
     * @return the lineGroupId of this item
     */
    int getLineGroupId();
}
