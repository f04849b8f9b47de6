package com.ali.zw.foundation.browser.hybrid.plugin.core;

/**
 * 描述：JSAPI的观察者
 * 具体的JSAPI使用
 **/
public interface IJSCallback {

    /**
     * 触发H5回调方法，H5获得的数据为空
     */
    void onSuccess();

    /**
     * 触发H5回调方法，H5获得的数据为data
     *
     * @param data 传给H5的的数据
     */
    void onSuccess(Object data);

    /**
     * 触发H5失败回调方法，H5获得的数据为空
     */
    void onFailure();

    /**
     * 触发H5失败回调方法，H5获得的数据为data
     *
     * @param data 传给H5的的数据
     */
    void onFailure(Object data);

}
