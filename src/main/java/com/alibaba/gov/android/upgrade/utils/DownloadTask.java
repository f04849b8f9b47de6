package com.alibaba.gov.android.upgrade.utils;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new package in the background into the public Downloads directory: execute(url,
 * saveName). A file already there is resumed (Range request); progress, success, failure, pause
 * and cancel go to the listener on the main thread.
 */
public class DownloadTask extends AsyncTask<String, Integer, Integer> {

    private static final int TYPE_SUCCESS = 0;
    private static final int TYPE_FAILED = 1;
    private static final int TYPE_PAUSED = 2;
    private static final int TYPE_CANCELED = 3;

    private final DownloadListener listener;
    private volatile boolean isCanceled = false;
    private volatile boolean isPaused = false;
    private int lastProgress;
    private File file;

    public DownloadTask(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onBefore();
        }
    }

    @Override
    protected Integer doInBackground(String... params) {
        String downloadUrl = params[0];
        String saveName = params.length > 1 ? params[1] : downloadUrl.substring(downloadUrl.lastIndexOf("/"));
        file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), saveName);
        long downloaded = file.exists() ? file.length() : 0;
        OkHttpClient client = new OkHttpClient();
        try {
            long total;
            try (Response head = client.newCall(new Request.Builder().url(downloadUrl).build()).execute()) {
                if (!head.isSuccessful() || head.body() == null) {
                    return TYPE_FAILED;
                }
                total = head.body().contentLength();
            }
            if (total <= 0) {
                return TYPE_FAILED;
            }
            if (total == downloaded) {
                return TYPE_SUCCESS;
            }
            if (downloaded > total) {
                file.delete();
                downloaded = 0;
            }
            Request request = new Request.Builder().url(downloadUrl)
                    .addHeader("RANGE", "bytes=" + downloaded + "-").build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return TYPE_FAILED;
                }
                if (response.code() != 206) {
                    downloaded = 0;
                }
                file.getParentFile().mkdirs();
                try (InputStream is = response.body().byteStream();
                     RandomAccessFile saved = new RandomAccessFile(file, "rw")) {
                    saved.setLength(downloaded);
                    saved.seek(downloaded);
                    byte[] b = new byte[8192];
                    long done = downloaded;
                    int len;
                    while ((len = is.read(b)) != -1) {
                        if (isCanceled) {
                            return TYPE_CANCELED;
                        }
                        if (isPaused) {
                            return TYPE_PAUSED;
                        }
                        saved.write(b, 0, len);
                        done += len;
                        publishProgress((int) (done * 100 / total));
                    }
                }
            }
            return TYPE_SUCCESS;
        } catch (Exception e) {
            return TYPE_FAILED;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int progress = values[0];
        if (progress > lastProgress) {
            lastProgress = progress;
            if (listener != null) {
                listener.onProgress(progress);
            }
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        if (listener == null) {
            return;
        }
        switch (status) {
            case TYPE_SUCCESS:
                listener.onSuccess();
                break;
            case TYPE_PAUSED:
                listener.onPaused();
                break;
            case TYPE_CANCELED:
                if (file != null && file.exists()) {
                    file.delete();
                }
                listener.onCanceled();
                break;
            default:
                listener.onFailed();
                break;
        }
    }

    public void pauseDownload() {
        isPaused = true;
    }

    public void cancelDownload() {
        isCanceled = true;
    }
}
