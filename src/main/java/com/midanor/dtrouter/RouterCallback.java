package com.midanor.dtrouter;

import android.content.Context;
import android.net.Uri;

/**
 * 路由监听
 */
public interface RouterCallback{

    /**
     * 路由调用前执行,返回true则路由成功,返回false则终止路由
     */
    boolean beforeOpen(Context context, Uri uri);

    /**
     * 路由调用成功
     */
    void afterOpen(Context context, Uri uri);

    /**
     * 处理路由地址跳转失败
     */
    void notFound(Context context, Uri uri);

    /**
     * 处理路由过程中发生的异常
     */
    void error(Context context, Uri uri, Throwable e);


}
