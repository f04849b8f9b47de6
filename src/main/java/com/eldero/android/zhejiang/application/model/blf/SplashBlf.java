/*
 * Manages the splash-screen images. It reads the locally stored images, fetches the current list
 * of image URLs from the server, and hands such a list to SplashDownloadThread to be saved. The
 * server reply, request code 42, becomes a list of URLs sent to the handler under what 42.
 * downloadImages takes a list like that and replaces the files that getsplashImages lists. Both
 * sides use the same directory, SYSTEM_SPLASHPATH followed by 0.
 */
package com.eldero.android.zhejiang.application.model.blf;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.config.Constant;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.platform.utils.httpRequest.NetRequestListener;
import com.eldero.android.platform.utils.httpRequest.NetRequestOnThread;
import com.eldero.android.zhejiang.config.BaseRequestUrl;
import com.eldero.android.zhejiang.util.LogUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashBlf implements NetRequestListener {

    private Context mContext;
    private Handler mHandler;

    public SharedPrefsUtil prefsUtil;

    public SplashBlf(Context context, Handler handler) {
        this.mHandler = handler;
        this.mContext = context;
        prefsUtil = new SharedPrefsUtil();
    }

    /**
     * 获取AppStart本地图片列表
     */
    public ArrayList<String> getsplashImages() {

        ArrayList<String> al_splash = new ArrayList<>();

        // Adding the int 0 appends the character 0. This gives the same directory that
        // SplashDownloadThread writes to as SYSTEM_SPLASHPATH + "0/".
        File file = new File(Constant.SYSTEM_SPLASHPATH + 0);
        if (!file.exists()) {
            // A missing directory is created and an empty list is returned, so the first launch
            // has no local images.
            file.mkdirs();
        } else {
            String[] str = file.list();
            if (str != null) {
                for (int i = 0; i < str.length; i++) {
                    // Builds full paths in the order File.list gives, which is not guaranteed to
                    // be sorted.
                    al_splash.add(Constant.SYSTEM_SPLASHPATH + "0/" + str[i]);
                }
            }
        }

        return al_splash;
    }


    /**
     * 下载闪屏图片
     */
    public void downloadImages(final ArrayList<String> list) {
        // Returns at once. The download runs on its own thread and sends no message when it
        // finishes.
        new SplashDownloadThread(this,list).start();
    }


    /**
     * 获取闪屏图片列表
     */
    public void downloadSplash() {
        String requestUrl = BaseRequestUrl.getInstance().getSplash();
        LogUtil.i("下载splash图片requestUrl" + requestUrl);
        // The reply arrives in onSuccess with request code 42.
        NetRequestOnThread.getRequestOnThread(requestUrl, 42, this);
    }


    @Override
    public void onSuccess(Bundle values, int requestCode) {
        String jsonDate = values.getString(Constant.JSON_BACK);
        ArrayList<String> piclist = new ArrayList<>();
        // A null, empty or errorCode reply, or JSON that fails to parse, sends no message. onFail
        // is empty, so the handler gets nothing on any failure.
        if (jsonDate != null && !"".equals(jsonDate) && !jsonDate.contains("errorCode")) {
            try {
                JSONArray jsonArray = new JSONArray(jsonDate);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (!jsonObject.isNull("firstpic")) {
                        piclist.add("http://" + jsonObject.getString("firstpic"));
                    }
                    if (!jsonObject.isNull("secondpic")) {
                        piclist.add("http://" + jsonObject.getString("secondpic"));
                    }
                    if (!jsonObject.isNull("thirdpic")) {
                        piclist.add("http://" + jsonObject.getString("thirdpic"));
                    }
                    if (!jsonObject.isNull("fourthpic")) {
                        piclist.add("http://" + jsonObject.getString("fourthpic"));
                    }
                    if (!jsonObject.isNull("fivepic")) {
                        piclist.add("http://" + jsonObject.getString("fivepic"));
                    }
                }

                // Sent only after the whole array has parsed. An empty array still sends an empty
                // list.
                Message msg = new Message();
                msg.what = 42;
                msg.obj = piclist;
                mHandler.sendMessage(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFail(Bundle values, int requestCode) {

    }

}
