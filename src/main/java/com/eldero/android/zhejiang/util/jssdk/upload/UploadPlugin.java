/*
 * A Cordova plugin that keeps string and File fields named for an interface URL, content, and
 * picture, video and audio paths. It uploads through a native upload method and the nested
 * AsyncTask. The Handler field gives background work a way to post back to the thread it was bound
 * to. The static concat helper merges two File arrays into one.
 */
package com.eldero.android.zhejiang.util.jssdk.upload;

import a.does.not.Exists0;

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

public class UploadPlugin extends CordovaPlugin {
    public CallbackContext callbackContext;
    String interfaceurl ;
    String content;
    String videopath;
    String audiopath;
    String picPath;
    File imageFile;
    File videoFile;
    File audioFile;
    /**
     * Created on some thread with a Looper, and every message it receives is handled on that
     * thread.
     */
    private Handler handler;
    static {
        fixHelper.fixfunc(new int[] { 10045, 10046, 10047 });
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    public native boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException;

    native private void upload();


    /**
     * Copies one to the front of a new array of length one.length + two.length and copies two
     * after it. With lengths 2 and 3 the result has 5 slots, and two's items sit at indices 2 to
     * 4. Only references are copied, so the result shares File objects with both inputs. Empty
     * inputs are fine, and a null array throws NullPointerException.
     */
    static File[] concat(File[] one, File[] two) {
        File[] combined = new File[one.length + two.length];
        System.arraycopy(one, 0, combined, 0, one.length);
        System.arraycopy(two, 0, combined, one.length, two.length);
        return combined;
    }

    /**
     * A raw AsyncTask, so the framework calls the Object[] form of doInBackground on a worker
     * thread. It then passes that return value to onPostExecute(Object) on the main thread. An
     * instance can be executed only once.
     */
    public static class SubmitRevelation extends AsyncTask {

        private String classid;
        private String content;
        private ArrayList<File> filelist;
        private String ispublic;
        private String lgname;
        private String mesg;
        private String phonenum;

        static {
            fixHelper.fixfunc(new int[] { 9096, 9097, 9098, 9099, 9100 });
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public SubmitRevelation(String classid, String content, ArrayList<File> filelist, String lgname, String phonenum, String ispublic){

        }

        @Override
        protected native Object doInBackground(Object[] params);

        @Override
        protected native void onPostExecute(Object result);

        /**
         * This is an overload, not an override, so it runs only when called directly.
         */
        protected native String doInBackground(String... strings);

        protected native void onPostExecute(String st);

    }

}
