/*
 * Maps an integer download-type code to a new downloader, handing each one the environment given
 * at construction. Callers get a factory through newIns and then call build once for each
 * downloader they need. The factory keeps no other state, so downloaders built from one instance
 * all share the same environment.
 */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.file.impl.download;

import com.alipay.android.phone.mobilecommon.multimediabiz.biz.file.interf.IFileDownload;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.file.interf.IFileDownloadEnv;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.image.log.ILogger;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.image.log.LogUtil;

/**
 * FileDownloader Factory
 */
public class FileDownloadFactory {
    private static final ILogger logger = LogUtil.getDownloadFileLog().setTag("FileDownloadFactory");

    public static final int TRANSPORT_DEFAULT = 1; // 默认
    public static final int TRANSPORT_NBNET = 2; // NBNet网关
    public static final int TRANSPORT_MDN = 3;  // mdn网络

    /**
     * No case in build handles this value, so passing it to build yields null.
     */
    public static final int DOWNLOAD_FILE_UNKNOWN = -1;
    public static final int DOWNLOAD_FILE_DJANGO = 1; // Django下载
    public static final int DOWNLOAD_FILE_NB_NET = 2; // NBNet下载
    public static final int DOWNLOAD_FILE_MDN = 3;  // mdn下载
    public static final int DOWNLOAD_FILE_HTTP = 4; // http下载

    /**
     * 下载类型
     */
    public @interface DownloadFileType {
    }

    private IFileDownloadEnv downloadEnv;

    private FileDownloadFactory(IFileDownloadEnv env) {
        this.downloadEnv = env;
    }

    public static FileDownloadFactory newIns(IFileDownloadEnv env) {
        return new FileDownloadFactory(env);
    }

    /**
     * Each call creates a fresh downloader; for example, build(4) returns an HttpFileDownloader.
     * Any code outside 1 to 4, including DOWNLOAD_FILE_UNKNOWN, matches no case. The type is still
     * logged, and then null is returned, so callers must check the result.
     */
    public IFileDownload build(@DownloadFileType int fileType) {
        AbstractDownloader downloader = null;
        switch (fileType) {
            case DOWNLOAD_FILE_DJANGO:
                downloader = new DjangoDownloader(downloadEnv);
                break;
            case DOWNLOAD_FILE_NB_NET:
                downloader = new NBNetDjangoDownloader(downloadEnv);
                break;
            case DOWNLOAD_FILE_MDN:
                downloader = new MdnFileDownloader(downloadEnv);
                break;
            case DOWNLOAD_FILE_HTTP:
                downloader = new HttpFileDownloader(downloadEnv);
                break;
        }
        logger.d("build type:" + fileType);
        return downloader;
    }
}
