/*
 * Cordova plugin meant to pick images or video and upload them. Its execute returns false for
 * every action, which Cordova reports to JavaScript as an invalid action, and the chooser, upload
 * and JSON helpers have empty bodies. SubmitRevelation holds an upload URL, file list and message
 * for a background task.
 */
package com.eldero.android.zhejiang.util.jssdk.camera;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseImagePlugin extends CordovaPlugin {
    public CallbackContext callbackContext;
    private Handler handler;
    private Double filesize;
    private String jssdkandversion, jssdkimgversion;
    JSONObject muijsonobject;
    private File file;
    File imageFile;
    File videoFile;

    @Override
    public boolean execute(String action, JSONArray args,
                           CallbackContext callbackContext2) throws JSONException {
        // Returning false for every action makes Cordova reject each call from JavaScript.
        return false;
    }

    @SuppressLint("NewApi")
    private void chooseImage(double number) {
    }

    private void chooseVideoAndPic() {
    }

    public JSONArray jsontojsonarray(String json) {
        // Returns null for any input, so callers must handle a null array.
        return null;
    }

    private void upload(ArrayList<File> file1, String messagge) {
    }

    /**
     * A raw AsyncTask: the framework calls only the Object[] doInBackground and the Object
     * onPostExecute below.
     */
    public class SubmitRevelation extends AsyncTask {

        private String interfaceurl;

        private ArrayList<File> filelist;

        private String mesg;
        /**
         * Never assigned in the shown code, so it stays null.
         */
        private String ismuiti;

        public SubmitRevelation(String url, ArrayList<File> filelist, String mesg) {
            this.interfaceurl = url;
            this.filelist = filelist;
            this.mesg = mesg;

        }

        @Override
        protected Object doInBackground(Object[] params) {
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
        }

        /**
         * Overloads rather than overrides under the raw type; AsyncTask does not call these String
         * versions, which run only if invoked directly.
         */
        protected String doInBackground(String... params) {
            return null;
        }

        protected void onPostExecute(String data) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void jsonarraytoupload(JSONArray jsonarray, String messagge) {
    }

}
