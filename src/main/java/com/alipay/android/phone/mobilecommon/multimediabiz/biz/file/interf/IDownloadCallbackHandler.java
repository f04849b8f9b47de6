/*
 * Extends the download notifications with bulk management of APFileDownCallback listeners. A
 * handler can take in another handler's callbacks or a raw set, and can report whether any
 * callbacks remain.
 */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.file.interf;

import com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback;

import java.util.Set;

/**
 * 管理Download回调
 */
public interface IDownloadCallbackHandler extends IDownloadNotify {

    /**
     * 添加回调
     */
    void addAll(IDownloadCallbackHandler handler);

    /**
     * 添加回调
     */
    void addAll(Set<APFileDownCallback> callbacks);

    /**
     * 是否无回调
     */
    boolean isEmptyCallback();

    /**
     * 获取回调
     */
    Set<APFileDownCallback> getCallbacks();

    String peekCallbackName();
}
