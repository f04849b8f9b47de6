/*
 * Varargs callback; DXReloadPageEventHandler passes one autoboxed Integer code through it.
 */
package com.alibaba.gov.android.licensecenter.tevent;

/**
 * desc   : 事件回调接口
 */

public interface ISubscriberCallback {
    public void callback(Object ... paramas);
}
