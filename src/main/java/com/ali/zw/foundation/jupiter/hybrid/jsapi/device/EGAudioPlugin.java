/*
 * Connects audio calls from a web page to the device. It records to a "recordAudio" folder on
 * external storage, downloads audio from a URL into that folder, plays, pauses, resumes and stops
 * it, and opens voice dictation. execute sends each action name to a public handler, which reads
 * its arguments from the nested "params" object and replies through the IJSCallback. The recorder,
 * player, recorded file name, elapsed seconds and handler are static fields of Hybrid, so a new
 * recording or playback first releases whatever the previous one left there.
 */
package com.ali.zw.foundation.jupiter.hybrid.jsapi.device;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.ali.zw.biz.search.activity.SearchVoiceActivity;
import com.ali.zw.foundation.browser.hybrid.helper.widget.VoiceRecognitionPopUpWindow;
import com.ali.zw.foundation.jupiter.hybrid.helper.TempEGHelper;
import com.ali.zw.foundation.jupiter.tools.JsonTools;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zhengwuwang.ddhybridengine.utils.ResultCallBack;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;

public class EGAudioPlugin extends ApiPlugin {

    private static final String TAG = "Hybrid_Audio";

    /**
     * Wall-clock start of the current recording in milliseconds; mRunnable works out the elapsed
     * whole seconds from it.
     */
    private long mStartTime;
    private MediaRecorder recorder;//recoder 对象，使用时最好不要设置为全局变量。 使用权限： android.permission.RECORD_AUDIO

    private IJSCallback mH5Callback;


    /**
     * Number of seconds after which mRunnable stops the recording by itself.
     */
    private final int MAX_RECORD_DURATION = 60;//最大录制时长

    /**
     * 最小录制时长
     */
    private final int MIN_RECORD_DURATION = 1;

    @Override
    public boolean execute(String action, JSONObject params, IJSCallback callback) {
        if ("startRecord".equals(action)) {
            startRecord(params, callback);
            return true;
        }
        if ("stopRecord".equals(action)) {
            stopRecord(params, callback);
            return true;
        }
        if ("onRecordEnd".equals(action)) {
            onRecordEnd(params, callback);
            return true;
        }
        if ("download".equals(action)) {
            download(params, callback);
            return true;
        }
        if ("play".equals(action)) {
            play(params, callback);
            return true;
        }
        if ("pause".equals(action)) {
            pause(params, callback);
            return true;
        }
        if ("resume".equals(action)) {
            resume(params, callback);
            return true;
        }
        if ("stop".equals(action)) {
            stop(params, callback);
            return true;
        }
        if("onPlayEnd".equals(action)){
            onPlayEnd(params,callback);
            return true;
        }
        if("voicedictation".equals(action)){
            voicedictation(params,callback);
            return true;
        }
        return false;
    }

    public void startRecord(JSONObject params, IJSCallback callback) {
        // Putting this plugin's handler in Hybrid.mHandler means the ticker is posted through
        // Hybrid.mHandler and removed through mHandler on the same queue.
        Hybrid.mHandler = mHandler;
        this.mH5Callback = callback;
        startRecord(callback);
    }


    /**
     * 开始录音
     *
     * @param callBackFunction
     */
    private void startRecord(IJSCallback callBackFunction) {
        // A recorder left over from an earlier start is released first and its pending tick is
        // cancelled, so only one recorder holds the microphone.
        if (Hybrid.recorder != null) {
            mHandler.removeCallbacks(mRunnable);
            Hybrid.recorder.release();
            Hybrid.recorder = null;
        }
        recorder = new MediaRecorder();
        Hybrid.recorder = recorder;
        //设置音源为Micphone
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //设置封装格式
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);

        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        // The recording is written to recordAudio/<current millis>.aac, and the file name is kept
        // in Hybrid.mediaId.
        File dir = new File(Environment.getExternalStorageDirectory(), "recordAudio");
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(dir, System.currentTimeMillis() + ".aac");
        Hybrid.mediaId=file.getName();
        recorder.setOutputFile(file.getAbsolutePath());
        //准备、开始
        try {
            // prepare must follow all the setters above and come before start. Any failure here
            // cancels the tick, releases the recorder and reports the exception message.
            recorder.prepare();
            recorder.start();
            mStartTime = System.currentTimeMillis();
            // Elapsed time restarts at zero, and the first tick runs one second later.
            Hybrid.mTime = 0;
            Log.d(TAG, "开始录音");
            Log.d(TAG, "开启定时器==" + Hybrid.mTime);
            Hybrid.mHandler.postDelayed(mRunnable, 1000);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result","true");
            callBackFunction.onSuccess(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.removeCallbacks(mRunnable);
            recorder.release();
            Hybrid.recorder = null;
            callBackFunction.onFailure(e.getMessage());
        }
    }

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * plugin.
     */
    Handler mHandler = new Handler();
    /**
     * Ticker for an active recording. Each run recomputes the elapsed whole seconds from
     * mStartTime instead of counting runs, so late ticks do not skew the total. Example: at 61.2
     * s, 61200/1000 = 61 and 61 > 60, so the recording is stopped with isTimeMessage false.
     * Otherwise the value is stored in Hybrid.mTime and the next tick is posted.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                int timeSubs = (int) ((System.currentTimeMillis() - mStartTime) / 1000);
                if (timeSubs > MAX_RECORD_DURATION) {
                    Log.w(TAG, "time > 60==" + Hybrid.mTime);
                    stopRecord(mH5Callback,false);
                    Log.d(TAG, "时间过长,已自动停止");
                } else {
                    Hybrid.mTime = timeSubs;
                    Log.d(TAG, "当前已录制的时刻：" + Hybrid.mTime);
                    Hybrid.mHandler.postDelayed(this, 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    public void stopRecord(JSONObject params, IJSCallback callback) {
        this.mH5Callback = callback;
        stopRecord(callback,true);
    }

    /**
     * 录制结束
     * @param callback
     * @param isTimeMessage  true正常  ；false 表示 时间到
     */
    private void stopRecord(final IJSCallback callback,boolean isTimeMessage) {
        // The callback is stored in TempEGHelper before anything else. The tick is then cancelled
        // so it cannot stop the recorder a second time.
        TempEGHelper.mCommonCallback=callback;
        mHandler.removeCallbacks(mRunnable);
        int time = Hybrid.mTime;
        // An automatic stop from mRunnable forces the time to 60, so it always passes the
        // minimum-length check.
        if (!isTimeMessage){
            time=60;
        }
        // Example: stopping by hand 1.5 s in leaves Hybrid.mTime at 1. Since 1 > 1 is false, the
        // recorder is reset and released and a too-short failure is reported. With no recorder,
        // neither branch runs and nothing is reported.
        if (Hybrid.recorder != null && time > MIN_RECORD_DURATION) {
            Log.d(TAG, "录制结束");
            // stop ends the output file; reset and release then free the recorder, and the static
            // reference is cleared.
            Hybrid.recorder.stop();
            Hybrid.recorder.reset();
            Hybrid.recorder.release();
            Hybrid.recorder = null;

            File dir = new File(Environment.getExternalStorageDirectory(), "recordAudio");
            File file = new File(dir, Hybrid.mediaId);
        } else if (Hybrid.recorder != null) {
            Hybrid.recorder.reset();
            Hybrid.recorder.release();
            Hybrid.recorder = null;
            callback.onFailure("录音时间太短");
        }

    }


    /**
     * Replies only with a failure, and only when no recording is in progress; while one is running
     * nothing is sent back.
     */
    public void onRecordEnd(JSONObject params, IJSCallback callback) {
        this.mH5Callback = callback;
        if (Hybrid.recorder == null) {
            callback.onFailure("没有录制进行中");
        }
    }

    public void download(JSONObject params, IJSCallback callback) {

        try {
            // The caller's "mediaId" is used as the URL to fetch, not as a local file name.
            JSONObject subJson = params.getJSONObject("params");
            String mediaId = subJson.getString("mediaId");
            downloadMedia(mediaId, callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }

    }

    private void downloadMedia(String mediaId, final IJSCallback callback) {

        File dir = new File(Environment.getExternalStorageDirectory(), "recordAudio");
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The download is saved as recordAudio/<current millis>.aac. Its file name is the
        // localAudioId that play later accepts.
        final File file = new File(dir, System.currentTimeMillis() + ".aac");
        mLocalAudioId = file.getName();
        OkHttpUtils.get()
                .url(mediaId)
                .build()
                .execute(new FileCallBack(dir.getAbsolutePath(), file.getName())
                {
                    @Override
                    public void onError(Request request, Exception e) {
                        Tools.showToast("网络不稳定，下载失败");
                        callback.onFailure("网络不稳定，下载失败");
                    }

                    @Override
                    public void onResponse(File response) {

                        // The saved file's name is returned as localAudioId. After that,
                        // mLocalAudioId, the field that pause, resume and stop compare against, is
                        // set to an empty string.
                        mLocalAudioId = response.getName();

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("localAudioId", mLocalAudioId);
                            callback.onSuccess(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mLocalAudioId = "";
                    }

                    @Override
                    public void inProgress(float progress) {

                    }
                });

    }

    /**
     * Name of the file that playMedia last started, or null once stopped or failed. pause, resume
     * and stop do nothing for any other id.
     */
    private String mLocalAudioId;

    public void play(JSONObject params, IJSCallback callback) {
        this.mH5Callback = callback;
        try {
            // Any of these ends in onFailure through the outer catch: a missing "params" object or
            // localAudioId, an id that resolves outside recordAudio, or a file that cannot be
            // prepared. Success is reported once playback has started.
            JSONObject subJson = params.getJSONObject("params");
            String localAudioId = subJson.getString("localAudioId");

            playMedia(localAudioId);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("result", "true");
                callback.onSuccess(jsonObject);
            }catch (JSONException e){
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * 开始播放音频
     *
     * @param localAudioId 本地播放id
     */
    private void playMedia(final String localAudioId) {
        Log.d(TAG, "正在播放：" + localAudioId);
        File dir = new File(Environment.getExternalStorageDirectory(), "recordAudio");

        // Example: "../other.aac" resolves to a path outside recordAudio and is rejected with
        // IllegalArgumentException.
        File file = new File(dir, localAudioId);
        if (!isInsideDir(dir, file)) {
            throw new IllegalArgumentException("localAudioId 参数错误");
        }

        final MediaPlayer mMediaPlayer;
        // An existing player is reset, released and cleared first. The recursive call then finds
        // the slot empty and builds a new player, so it recurses only once.
        if (Hybrid.mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            Hybrid.mMediaPlayer = mMediaPlayer;
            this.mLocalAudioId = localAudioId;
        } else {
            Hybrid.mMediaPlayer.reset();
            Hybrid.mMediaPlayer.release();
            Hybrid.mMediaPlayer = null;
            playMedia(localAudioId);
            return;
        }

        try {
            mMediaPlayer.setDataSource(file.getAbsolutePath());
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            // The listener is attached after start. When playback finishes on its own, it calls
            // stopMedia with isAutoPlay true, which releases the player.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.d(TAG, "播放完了");
                    stopMedia(localAudioId, true);
                }
            });

        } catch (IOException e) {
            // If the source cannot be set or prepared, the player and id are cleared, then the
            // error is rethrown unchecked for play to report.
            e.printStackTrace();
            mMediaPlayer.release();
            Hybrid.mMediaPlayer = null;
            mLocalAudioId = null;
            throw new IllegalStateException(e);
        }
    }

    /**
     * Compares canonical paths, which resolve "..". The separator added to the base stops a
     * sibling folder such as recordAudio2 from matching. An IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public void pause(JSONObject params, IJSCallback callback) {
        this.mH5Callback = callback;
        try {
            JSONObject subJson = params.getJSONObject("params");
            String localAudioId = subJson.getString("localAudioId");
            pauseMedia(localAudioId);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", "true");
            callback.onSuccess(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * 暂停播放音频
     *
     * @param localAudioId 本地id
     */
    private void pauseMedia(final String localAudioId) {
        // For a different id, or a player that is not playing, nothing changes but pause still
        // reports success. A null id throws, and pause reports failure.
        if (localAudioId.equals(mLocalAudioId)) {
            if (Hybrid.mMediaPlayer != null && Hybrid.mMediaPlayer.isPlaying()) {
                Hybrid.mMediaPlayer.pause();
            }
        }
    }

    public void resume(JSONObject params, IJSCallback callback) {
        try {
            JSONObject subJson = params.getJSONObject("params");
            String localAudioId = subJson.getString("localAudioId");
            resumeMedia(localAudioId);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", "true");
            callback.onSuccess(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * 继续播放音频
     *
     * @param localAudioId 本地id
     */
    private void resumeMedia(final String localAudioId) {
        // Restarts only the matching player when it is not playing; start continues from the
        // paused position.
        if (localAudioId.equals(mLocalAudioId)) {
            if (Hybrid.mMediaPlayer != null && !Hybrid.mMediaPlayer.isPlaying()) {
                Hybrid.mMediaPlayer.start();
            }
        }

    }

    public void stop(JSONObject params, IJSCallback callback) {
        this.mH5Callback = callback;
        try {
            JSONObject subJson = params.getJSONObject("params");
            String localAudioId = subJson.getString("localAudioId");
            stopMedia(localAudioId, false);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", "true");
            callback.onSuccess(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * 停止播放音频
     *
     * @param localAudioId 本地id
     */
    private void stopMedia(final String localAudioId, boolean isAutoPlay) {
        // Only the id currently held is stopped. A pending Hybrid.mCallBackFunction is told once,
        // with code 0 and the id, or code 1 "fail" if the JSON cannot be built, and is then
        // cleared so it cannot fire twice.
        if (localAudioId.equals(mLocalAudioId)) {
            Log.d(TAG, "是否自动播放完了:" + isAutoPlay);
            if (Hybrid.mCallBackFunction != null) {
                String callBackJson = "";
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("localAudioId", localAudioId);
                    callBackJson = new ResultCallBack().onResultCallBack(0, "true", jsonObject);
                    Hybrid.mCallBackFunction.onCallBack(callBackJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBackJson = new ResultCallBack().onResultCallBack(1, "fail", null);
                    Hybrid.mCallBackFunction.onCallBack(callBackJson);
                }
                Hybrid.mCallBackFunction = null;
            }
            // stop is called only while playing. reset and release follow either way, and both
            // shared fields are cleared so the next playMedia builds a new player.
            if (Hybrid.mMediaPlayer != null) {
                if (Hybrid.mMediaPlayer.isPlaying()) {
                    Hybrid.mMediaPlayer.stop();
                }
                Hybrid.mMediaPlayer.reset();
                Hybrid.mMediaPlayer.release();
            }
            Hybrid.mMediaPlayer = null;
            mLocalAudioId = null;
        }

    }


    public void onPlayEnd(JSONObject params, final IJSCallback callback) {
        this.mH5Callback = callback;
        // Replaces the listener that playMedia attached, so on completion this callback gets
        // success before stopMedia releases the player. If nothing is playing, no listener is set
        // and this callback is never called.
        if (Hybrid.mMediaPlayer != null && Hybrid.mMediaPlayer.isPlaying()) {
            final String localAudioId = mLocalAudioId;
            Hybrid.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("result", "true");
                        callback.onSuccess(jsonObject);
                        Log.d(TAG, "自动播放完了");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    stopMedia(localAudioId, true);
                }
            });
        }
    }

    public void voicedictation(JSONObject params, IJSCallback callback){
        // showMode 默认 "0"：0 打开语音搜索页面，1 弹出悬浮窗语音输入
        this.mH5Callback=callback;
        try {
            // showMode defaults to "0" when absent. The callback is stored in
            // TempEGHelper.mCommonCallback before the voice search page or popup is shown.
            String showMode=JsonTools.getStringValue(params,"showMode","0");
            TempEGHelper.mCommonCallback=callback;
            switch (showMode){
                case "0":
                    Intent intent = new Intent(mContext,SearchVoiceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("BridgeVoice",true);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    break;
                case "1":
                    VoiceRecognitionPopUpWindow mVoiceRecognization = new VoiceRecognitionPopUpWindow(mContext);
                    mVoiceRecognization.showPopupWindow();
                    break;
                default:
                    // Any other showMode value fails at once without opening anything.
                    callback.onFailure("showMode 参数错误");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }

    }

}
