/*
 * A Cordova plugin whose native methods choose a video, turn a JSONArray into upload work and
 * upload a file list through the nested AsyncTask. Cordova delivers results of activities started
 * for this plugin to onActivityResult without a CallbackContext. So callbackContext, videoFile and
 * file carry state from execute to that callback. The Handler field lets work done off the main
 * thread report back.
 */
package com.eldero.android.zhejiang.util.jssdk.video;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;

import java.io.File;
import java.util.ArrayList;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlugin extends CordovaPlugin {
    JSONObject muijsonobject;
    private Handler handler;
    public CallbackContext callbackContext;
    File videoFile;
    private File file;

    private String jssdkvideoversion ;
    static {
        // Runs once at class initialization, before execute can be reached.
        fixHelper.fixfunc(new int[] { 7241, 7242, 7243, 7244, 7245, 7246 });
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    public native boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException;

    native private void chooseVideo();

    /**
     * The list is passed on for the nested AsyncTask, whose constructor takes the same list type.
     */
    native private void upload(ArrayList<File> filelist);

    native private void jsonarraytoupload(JSONArray jasoncontent);

    /**
     * 调用摄像头的回调
     */
    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * A raw AsyncTask. The framework runs doInBackground(Object[]) on a worker thread and hands
     * its return value to onPostExecute(Object) on the main thread. The String forms are overloads
     * that run only when called directly, and each instance can be executed once.
     */
    public static class SubmitRevelation extends AsyncTask {

        private String interfaceurl;
        private ArrayList<File> filelist;
        private String mesg;

        static {
            fixHelper.fixfunc(new int[] { 5968, 5969, 5970, 5971, 5972 });
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public SubmitRevelation(String interfaceurl, ArrayList<File> filelist){

        }

        @Override
        protected native Object doInBackground(Object[] params);

        protected native String doInBackground(String... strings);

        @Override
        protected native void onPostExecute(Object result);

        protected native void onPostExecute(String st);
    }

}
