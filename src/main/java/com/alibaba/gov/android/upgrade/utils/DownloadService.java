/*
 * Bound service that gives clients a binder to start, pause and cancel one download at a time. The
 * client sets a listener on the binder first, because startDownload passes the listener into a new
 * DownloadTask along with the URL and save name. The service keeps that task and the last URL.
 * Cancelling with a live task hands the cancel to the task; cancelling with no task held deletes
 * the file from the public Downloads directory and drops the notification.
 */
package com.alibaba.gov.android.upgrade.utils;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import java.io.File;

public class DownloadService extends Service {

    /**
     * Set while a download started here has not been cancelled; startDownload does nothing while
     * this is non-null.
     */
    private DownloadTask downloadTask;

    /**
     * Kept after a cancel so that a later cancel can still find the file by the URL's last path
     * segment.
     */
    private String downloadUrl;

    private DownloadBinder mBinder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    public class DownloadBinder extends Binder {
        public DownloadListener listener;

        public void startDownload(String url, String saveName) {
            if (downloadTask == null) {
                downloadUrl = url;
                // The listener is read at this point, so setListener must be called before
                // startDownload for this task to receive callbacks.
                downloadTask = new DownloadTask(listener);
                downloadTask.execute(downloadUrl, saveName);
                Toast.makeText(DownloadService.this, "下载中，请稍后...", Toast.LENGTH_SHORT).show();
            }
        }

        public void pauseDownload() {
            if (downloadTask != null) {
                downloadTask.pauseDownload();
            }
        }

        public void cancelDownload() {
            if (downloadTask != null) {
                downloadTask.cancelDownload();
                // Clearing the reference lets the next startDownload create a new task.
                downloadTask = null;
            } else {
                if (downloadUrl != null) {
                    // 取消下载时需将文件删除，并将通知关闭
                    String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/"));
                    String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
                    File file = new File(downloadDir + fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    // Removes notification id 1; stopForeground(true) also takes the service out
                    // of the foreground and removes its notification.
                    getNotificationManager().cancel(1);
                    stopForeground(true);
                    Toast.makeText(DownloadService.this, "Canceled", Toast.LENGTH_SHORT).show();
                }
            }
        }

        public void setListener(DownloadListener listener) {
            this.listener = listener;
        }
    }
}
