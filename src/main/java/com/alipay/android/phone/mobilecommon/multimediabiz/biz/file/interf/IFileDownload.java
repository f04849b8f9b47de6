package com.alipay.android.phone.mobilecommon.multimediabiz.biz.file.interf;

import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileDownloadRsp;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileReq;

import java.util.List;

/**
 * 文件下载
 * {@link APFileReq}
 * {@link APFileDownloadRsp}
 */
public interface IFileDownload {

    /**
     * 下载文件
     */
    void downloadFile(final APFileReq fileReq, final APFileDownloadRsp downloadRsp);

    /**
     * 批量下载文件
     */
    void batchDownloadFile(final List<APFileReq> fileReqList, final APFileDownloadRsp downloadRsp);

    /**
     * 取消下载任务
     */
    void cancel();
}
