/*
 * Measures and clears the app's on-disk caches and reports results to the handler given at
 * construction. initCacheSize sums the size of SYSTEM_SDCARDPATH on a plain thread and posts 0x314
 * with the size as a Long. Running ClearCache deletes the splash, info-picture, download, article
 * and update directories and the image-loader cache, then posts 0x315.
 */
package com.eldero.android.zhejiang.application.model.blf;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.config.Constant;
import com.eldero.android.platform.utils.FileUtil;
import com.eldero.android.platform.utils.ImageLoadUtil;

import java.io.File;

/**
 * @name 设置业务处理类
 */

public class SettingBlf {
    /**
     * Both operations need this. The no-argument constructor leaves it null.
     */
    private Handler handler;

    public SettingBlf() {

    }

    public SettingBlf(Handler handler) {
        this.handler = handler;
    }

    public void initCacheSize() {
        new CacheSizeThread(this).start();
    }

    /**
     * A non-static inner class so that onPostExecute can reach the outer handler. An instance must
     * be created through a SettingBlf.
     */
    public class ClearCache extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            FileUtil.delFile(Constant.SYSTEM_SPLASHPATH);

            FileUtil.delFile(Constant.SYSTEM_INFOPICPATH);

            FileUtil.delFile(Constant.SYSTEM_DOWNLOADPATH);

            FileUtil.delFile(Constant.SYSTEM_ARTICLEPATH);

            FileUtil.delFile(Constant.APP_UPDATEPATH);

            ImageLoadUtil.clearImageCache();

            // Keeps the background step running for about one more second after the deletes,
            // however long they took.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "success";
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the main thread. doInBackground always returns success, so
            // 0x315 is sent unless the task was cancelled, in which case this method is not
            // called.
            if ("success".equals(result)) {
                Message message = new Message();
                message.what = 0x315;
                handler.sendMessage(message);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * 计算缓存大小并通知 handler
     */
    private static class CacheSizeThread extends Thread{
        SettingBlf settingBlf;
        CacheSizeThread(SettingBlf blf){
            settingBlf = blf;
        }

        @Override
        public void run() {
            // Runs off the main thread because walking the whole folder tree can be slow. The
            // boxed Long becomes the message object.
            long cacheSize = FileUtil.getFolderSize(new File(Constant.SYSTEM_SDCARDPATH));

            Message message = new Message();
            message.what = 0x314;
            message.obj = cacheSize;
            settingBlf.handler.sendMessage(message);
        }

    }

}
