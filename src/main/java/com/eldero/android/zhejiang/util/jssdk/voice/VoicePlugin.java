/*
 * A Cordova plugin that records and plays voice clips. Its native methods start and stop an
 * MP3Recorder, start, play and stop audio through a Player, and upload a file list through the
 * nested AsyncTask. The recorder, player, File fields and flags live on the instance, which
 * Cordova reuses across calls. So a stop call only acts on state left by an earlier start on that
 * same plugin.
 */
package com.eldero.android.zhejiang.util.jssdk.voice;

import a.does.not.Exists0;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;

import com.ali.fixHelper;
import com.czt.mp3recorder.MP3Recorder;
import com.eldero.android.platform.thirdgit.audioRecoder.Player;

import java.io.File;
import java.util.ArrayList;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoicePlugin extends CordovaPlugin {
    public CallbackContext callbackContext;

    private Handler handler;
    JSONObject muijsonobject;
    public  Player player;
    File voiceFile;
    File soundFile;
    /**
     * Starts false and is public, so other classes can read or change it.
     */
    public boolean isrecording = false;
    private MP3Recorder mRecorder;
    /**
     * An int that starts at 0 and is public like isrecording.
     */
    public int recodernum;

    static {
        fixHelper.fixfunc(new int[] { 5699, 5700, 5701, 5702, 5703, 5704, 5705, 5706, 5707 });
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    public native boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException;

    native private void startRecoderVoice();

    /**
     * Public, unlike the other action methods, so it can be called from outside the plugin as well
     * as through execute.
     */
    public native void stopRecoderVoice();

    native private void playVoice(String url);

    native private void stopVoice();

    native private void startVoice();

    native private void upload(ArrayList<File> filelist);

    native private void jsonarraytoupload(JSONArray jasoncontent);

    /**
     * A raw AsyncTask whose Object[] doInBackground runs on a worker thread. Its return value goes
     * to onPostExecute(Object) on the main thread. The String overloads run only when called
     * directly, and an instance can be executed once.
     */
    public static class SubmitRevelation extends AsyncTask {

        private String interfaceurl;
        private ArrayList<File> filelist;
        private String mesg;

        static {
            fixHelper.fixfunc(new int[] { 7464, 7465, 7466, 7467, 7468 });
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
