/*
 * Upload counterpart of the download callback handler. It extends the upload notifications with
 * adding single callbacks and merging another handler's callbacks or a raw set. It can also report
 * emptiness, size and a callback name.
 */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.file.interf;

import com.alipay.android.phone.mobilecommon.multimedia.file.APFileUploadCallback;

import java.util.Set;

/**
 * 管理Upload回调
 */
public interface IUploadCallbackHandler extends IUploadNotify {

    /**
     * 添加回调
     */
    void add(APFileUploadCallback callback);

    /**
     * 添加回调
     */
    void addAll(IUploadCallbackHandler handler);

    /**
     * 添加回调
     */
    void addAll(Set<APFileUploadCallback> callbacks);

    /**
     * 是否无回调
     */
    boolean isEmptyCallback();

    /**
     * 获取回调
     */
    Set<APFileUploadCallback> getCallbacks();

    String peekCallbackName();

    int size();
}
