/*
 * Downloads an image from a URL given by the page into the public Pictures folder under a "zjzw"
 * subfolder using the system DownloadManager, and reports success to the page only when the
 * download finishes. execute validates the file name, checks connectivity, enqueues the request
 * and records the download id with its success message and callback in two maps. A completion
 * receiver built in updateContext is registered on the application context when a download is
 * added and none is registered yet, and it is unregistered in onDestroy. On each completion it
 * looks up the id, fires the stored callback and shows the stored message.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.plugin.IJSContext;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.jupiter.plugin.tools.NetworkTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaveImagePlugin extends EGApiPlugin {
    private BroadcastReceiver mDownloadReceiver;
    private BroadcastReceiver mRegisteredDownloadReceiver;
    /**
     * Both maps are keyed by the DownloadManager id and filled together in addNewDownLoad, so an
     * id present in one is present in the other.
     */
    private Map<Long, String> downloadResultMsg     = new HashMap<>();
    private Map<Long, IJSCallback> downloadResultCallback = new HashMap<>();

    @Override
    public void updateContext(Context context, IJSContext h5Context) {
        super.updateContext(context, h5Context);
        // addNewDownLoad registers this instance, so updateContext must have run before the first
        // download is enqueued.
        mDownloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only broadcasts whose target package is this app's own package are handled.
                if (intent.getPackage().equals(mContext.getPackageName())) {
                    long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    // Completions for ids this plugin did not enqueue are ignored; entries are
                    // removed once handled.
                    if (downloadResultMsg.containsKey(referenceId)) {
                        downloadResultCallback.remove(referenceId).onSuccess();
                        Toast.makeText(mContext, downloadResultMsg.remove(referenceId), Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
    }

    @Override
    public void execute(JSONObject params, final IJSCallback callback) {
        try {
            String url = params.getString("url");

            List<String> pathSegments = Uri.parse(url).getPathSegments();
            // The last path segment becomes the file name, e.g. ".../img/a.png" gives "a.png"; a
            // URL with no path segments makes the index -1, and the resulting exception is
            // reported through the catch below.
            String fileName = pathSegments.get(pathSegments .size() - 1);
            // Rejects names that are not a single plain path component, because the name is joined
            // to "zjzw/" to form the destination path.
            if (fileName.contains("/") || ".".equals(fileName) || "..".equals(fileName)) {
                callback.onFailure("参数错误");
                return;
            }

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setAllowedOverRoaming(true)//漫游网络是否可以下载
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "zjzw/"+fileName);


            // Built before the network check but used only when a download is enqueued, where it
            // becomes the toast shown on completion.
            String msg = "图片已保存至:" +  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)  +  "/zjzw/ 文件夹";

            if(NetworkTools.checkNetworkState(mContext)){
                DownloadManager downloadManager = (DownloadManager) this.mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                // The returned id is the value the completion broadcast carries in
                // EXTRA_DOWNLOAD_ID, so it serves as the key for both maps.
                long downloadId = downloadManager.enqueue(request);
                addNewDownLoad(downloadId,msg,callback);
                ToastUtil.showToast("开始下载");
            }else{
                ToastUtil.showToast("网络无法连接,请稍后重试");
                // When offline the request fails at once and nothing is enqueued or recorded.
                callback.onFailure("网络无法连接,请稍后重试");
            }
        } catch (Exception e) {
            // Covers a missing or malformed url as well as any error raised while building or
            // enqueuing the request.
            callback.onFailure(e.getMessage());
        }
    }



    public void addNewDownLoad(long downloadId, String successMsg, IJSCallback callBackFunction) {
        downloadResultMsg.put(downloadId, successMsg);
        downloadResultCallback.put(downloadId,callBackFunction);
        // Registers only while no receiver is registered; later downloads reuse the same receiver,
        // which serves every pending id.
        if (mRegisteredDownloadReceiver == null) {
            mRegisteredDownloadReceiver = mDownloadReceiver;
            this.mContext.getApplicationContext().registerReceiver(mRegisteredDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRegisteredDownloadReceiver != null) {
            mContext.getApplicationContext().unregisterReceiver(mRegisteredDownloadReceiver);
            // Cleared so that a download started after this registers the receiver again instead
            // of skipping registration.
            mRegisteredDownloadReceiver = null;
        }
    }

}
