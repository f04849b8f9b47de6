/*
 * Gives a downloader what it needs from its caller: business type, save paths, MD5, network
 * client, task model and cancellation state. Because it extends IDownloadNotify, the same object
 * also receives the downloader's events.
 */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.file.interf;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.file.NetClient;

/**
 * 下载环境
 */
public interface IFileDownloadEnv extends IDownloadNotify {
    /**
     * 获取具体的业务类型;
     */
    String getBizType();

    String getName();

    /**
     * 获取本地存储文件路径
     */
    String getSavePath();

    String getMd5();

    String getSecondarySavePath();

    NetClient getHttpClient();

    /**
     * 获取任务信息
     */
    APMultimediaTaskModel getTaskInfo();

    boolean isCanceled();

    void checkCanceled();

    boolean hasCallback();

    String peekFirstCallbackName();

    boolean isNoNetwork(int netType);
}
