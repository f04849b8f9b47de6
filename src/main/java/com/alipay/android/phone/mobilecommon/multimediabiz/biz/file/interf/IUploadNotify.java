package com.alipay.android.phone.mobilecommon.multimediabiz.biz.file.interf;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileUploadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileUploadRsp;

/**
 * 上传进度/结果通知
 */
public interface IUploadNotify {

    /**
     * 单个文件上传开始
     */
    void notifyUploadStart(APMultimediaTaskModel taskInfo);

    /**
     * 文件上传进度更新
     */
    void notifyUploadProgress(APMultimediaTaskModel taskInfo, int progress, long uploadedLength, long totalLength);

    /**
     * 单个文件上传完成
     */
    void notifyUploadFinish(APMultimediaTaskModel taskInfo, APFileUploadRsp uploadFileRsp);

    /**
     * 文件上传出错
     */
    void notifyUploadError(APMultimediaTaskModel taskInfo, APFileUploadRsp uploadFileRsp);

    /**
     * 注册回调
     */
    void registeFileUploadCallback(APFileUploadCallback callback);

    /**
     * 移除回调
     */
    void unregisteFileUploadCallback(APFileUploadCallback callback);
}
