/*
 * Pairs a certification serial number with the IJSCallback kept with it for replying to the page.
 */
package com.ali.zw.foundation.browser.hybrid.helper.bean;

import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;

public class ZhimaCertifyBean {
    public String serialNum;
    public IJSCallback callBackFunction;
    public ZhimaCertifyBean(String serialNum,IJSCallback callBackFunction){
        this.serialNum = serialNum;
        this.callBackFunction = callBackFunction;
    }
}
