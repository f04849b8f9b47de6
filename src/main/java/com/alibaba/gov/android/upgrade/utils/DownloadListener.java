/*
 * Callbacks for each stage of a download: before it starts, progress, success, failure, pause and
 * cancel.
 */
package com.alibaba.gov.android.upgrade.utils;

public interface DownloadListener {
    void onBefore();

    void onProgress(int progress);

    void onSuccess();

    void onFailed();

    void onPaused();

    void onCanceled();
}
