/*
 * Callback contract for one file download: onBefore at the start, downloadProgress as bytes
 * arrive, then onSuccess with the saved file, or onError.
 */
package com.midanor.zhengwuwang.interfaces;

import android.support.annotation.Nullable;

import com.lzy.okgo.request.BaseRequest;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public interface IDownload {

    void onBefore(BaseRequest request);

    void onSuccess(File file, Call call, Response response);

    void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed);

    void onError(Call call, @Nullable Response response, @Nullable Exception e);
}
