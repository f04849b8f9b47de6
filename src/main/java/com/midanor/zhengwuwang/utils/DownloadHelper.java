/*
 * Downloads one file over HTTP with OkGo into a folder on external storage, and can then hand that
 * file to the package installer. A caller chains newBuild, url, an optional tag and params, and
 * the folder and file name, then calls download with an IDownload listener that receives each
 * FileCallback event. installApk rebuilds the path from the same folder and name fields, so it
 * must run on the helper whose download finished.
 */
package com.midanor.zhengwuwang.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.midanor.zhengwuwang.interfaces.IDownload;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadHelper {

    private Context mContext;
    private static DownloadHelper downloadHelper = null;
    private Object mTag;
    private String mUrl;
    private final Map<String, String> mParams;
    /**
     * With neither setter called, the file lands at the external storage root plus
     * ZJZW/zjGovernment.apk.
     */
    private String mDestFileDirName = "ZJZW";
    private String mDestFileName = "zjGovernment.apk";

    private DownloadHelper(Context context) {
        this.mContext = context;
        mParams = new HashMap<>();
    }

    public static DownloadHelper newBuild(Context context) {
        // Each call returns a fresh helper, so settings never carry over from an earlier download.
        downloadHelper = new DownloadHelper(context);
        return downloadHelper;
    }

    public DownloadHelper setDestFileDir(String destFileDirName) {
        this.mDestFileDirName = destFileDirName;
        return this;
    }

    public DownloadHelper setDestFileName(String destFileName) {
        this.mDestFileName = destFileName;
        return this;
    }

    public DownloadHelper url(String url) {
        this.mUrl = url;
        return this;
    }

    public DownloadHelper tag(Object tag) {
        this.mTag = tag;
        return this;
    }

    /**
     * Params go into a HashMap, so adding the same key twice keeps the last value.
     */
    public DownloadHelper addParmas(String key, String obj) {
        this.mParams.put(key, obj);
        return this;
    }

    public void cancelCall(Object obj) {
        OkGo.getInstance().cancelTag(obj);
    }

    public void cancelAll() {
        // This cancels every OkGo request in the app, not only the downloads started here.
        OkGo.getInstance().cancelAll();
    }

    public void download(IDownload mListener) {
        // The request is a GET with 10-second connect and read timeouts, and the params are sent
        // in the query string.
        GetRequest request = OkGo.get(mUrl)
                .tag(mTag)
                .connTimeOut(10000)
                .readTimeOut(10000);
        request.params(mParams);
        request.execute(new FileCallback(getDestFileDir(), this.mDestFileName) {

            @Override
            public void onBefore(BaseRequest request) {
                mListener.onBefore(request);
            }

            @Override
            public void onSuccess(File file, Call call, Response response) {

                mListener.onSuccess(file, call, response);
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                mListener.downloadProgress(currentSize, totalSize, progress, networkSpeed);

            }

            @Override
            public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                // The base class's error handling runs before the listener is told.
                super.onError(call, response, e);
                mListener.onError(call, response, e);
            }
        });
    }

    private String getDestFileDir() {
        String path = null;
        // The result is null when external storage is not mounted; otherwise it is the storage
        // root plus the folder name.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdDir = Environment.getExternalStorageDirectory();//获取根目录
            path = sdDir.getPath() + File.separator + mDestFileDirName;
        }
        return path;
    }

    public void installApk() {
        File file = new File(getDestFileDir(), mDestFileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-activity context start the installer, and the read grant lets the
        // installer open a content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (file != null) {
            // From API 24 (N) a file Uri cannot be passed to another app, so the file goes through
            // the FileProvider authority; older versions use the file Uri directly.
            Uri contentUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(mContext, "com.midanor.zjzwfw.jsapi.JsApiFileProvider", file)
                    : Uri.fromFile(file);
            if (contentUri != null) {
                intent.setDataAndType(contentUri,
                        "application/vnd.android.package-archive");
                mContext.startActivity(intent);
            }
        }
    }
}
