/*
 * Declares the events a download reports: start, progress, batch progress, finish and error. Each
 * event carries the task model, and listeners that receive these events can be registered and
 * removed.
 */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.file.interf;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileDownloadRsp;

/**
 * 下载进度/结果通知
 */
public interface IDownloadNotify {

    /**
     * 文件下载开始
     */
    void notifyDownloadStart(APMultimediaTaskModel taskInfo);

    /**
     * 文件下载进度更新
     */
    void notifyDownloadProgress(APMultimediaTaskModel taskInfo, int progress, long downloadLength, long totalLength);

    /**
     * Batch counterpart of notifyDownloadProgress: it reports finished against total, with byte
     * lengths in place of a single percentage.
     */
    void notifyDownloadBatchProgress(APMultimediaTaskModel taskInfo, int finished, int total, long downloadLength, long totalLength);

    /**
     * 文件下载完成
     */
    void notifyDownFinish(APMultimediaTaskModel taskInfo, APFileDownloadRsp downloadRsp);

    /**
     * 下载出错
     */
    void notifyDownloadError(APMultimediaTaskModel taskInfo, APFileDownloadRsp downloadRsp);

    /**
     * 注册回调
     */
    void registeFileDownloadCallback(APFileDownCallback callback);

    /**
     * 移除回调
     */
    void unregisteFileDownloadCallback(APFileDownCallback callback);
}
