/*
 * Exposes recording, audio download, playback and voice dictation to web pages, with execute
 * mapping each action name to a handler. Recording uses a MediaRecorder shared through the static
 * Hybrid.recorder. It writes a millisecond-named .aac file into a "recordAudio" folder on external
 * storage and hands that file to the host ZWBridgeActivity for upload when stopped. A Runnable
 * reposted every second counts elapsed seconds into Hybrid.mTime and stops the recording once it
 * runs past the limit. Playback keeps one MediaPlayer in Hybrid.mMediaPlayer, and mLocalAudioId
 * names its file, so pause, resume and stop act only when given that same id.
 */
package com.ali.zw.foundation.browser.hybrid.jsapi.device;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.ali.zw.biz.search.activity.SearchVoiceActivity;
import com.ali.zw.foundation.browser.BrowserManager;
import com.ali.zw.foundation.browser.ZWBridgeActivity;
import com.ali.zw.foundation.browser.hybrid.helper.widget.VoiceRecognitionPopUpWindow;
import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zhengwuwang.ddhybridengine.utils.ResultCallBack;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioPlugin extends ApiPlugin {

    private static final String TAG = "Hybrid_Audio";
    /**
     * Limit in seconds. The timer stops a recording at the first tick whose elapsed whole seconds
     * exceed this value, so a recording lasts about 61 seconds at most.
     */
    private final int MAX_RECORD_DURATION = 60;
    /**
     * A stop keeps the recording only when the counted seconds are strictly above this value, so a
     * manual stop while Hybrid.mTime is 0 or 1 is rejected as too short.
     */
    private final int MIN_RECORD_DURATION = 1;

    /**
     * Latest recorder built by this instance. The same object is published in Hybrid.recorder,
     * which the stop and cleanup paths work through.
     */
    private MediaRecorder recorder;

    /**
     * Wall-clock milliseconds at which recording actually started, the base the timer subtracts
     * from.
     */
    private long mStartTime;
    /**
     * Created with no arguments, so it is bound to the looper of the thread that constructs the
     * plugin, and the timer Runnable runs on that thread.
     */
    Handler mHandler = new Handler();

    /**
     * Callback of the most recent request that set it. The timer's automatic stop reuses it,
     * because that stop has no request of its own.
     */
    private IJSCallback mH5Callback;
    /**
     * File name the current player belongs to, and also the name of a download in flight. It is
     * null after a stop and an empty string after a download replies.
     */
    private String mLocalAudioId;

    /**
     * Returns true for every matched name even when the handler later reports failure through the
     * callback; false means only that the name is unknown here.
     */
    @Override
    public boolean execute(String action, String data, IJSCallback callback) {
        if ("startRecord".equals(action)) {
            startRecord(data, callback);
            return true;
        } else if ("stopRecord".equals(action)) {
            stopRecord(data, callback);
            return true;
        } else if ("onRecordEnd".equals(action)) {
            onRecordEnd(data, callback);
            return true;
        } else if ("download".equals(action)) {
            download(data, callback);
            return true;
        } else if ("play".equals(action)) {
            play(data, callback);
            return true;
        } else if ("pause".equals(action)) {
            pause(data, callback);
            return true;
        } else if ("resume".equals(action)) {
            resume(data, callback);
            return true;
        } else if ("stop".equals(action)) {
            stop(data, callback);
            return true;
        } else if ("onPlayEnd".equals(action)) {
            onPlayEnd(data, callback);
            return true;
        } else if ("voicedictation".equals(action)) {
            voicedictation(data, callback);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 开始录音
     */
    public void startRecord(String data, IJSCallback callback) {
        mH5Callback = callback;
        // Publishes this plugin's handler so the timer can repost through Hybrid.mHandler.
        Hybrid.mHandler = mHandler;
        startRecord(callback);
    }

    /**
     * 开始录音
     */
    private void startRecord(IJSCallback callback) {
    	// The host activity is asked to check audio permission. Setup continues straight after,
    	// and no result of that check is read here.
    	if (mContext instanceof ZWBridgeActivity) {
            ((ZWBridgeActivity) mContext).audiocheckPermission();
        }
        // A recorder left by an earlier start is released first, and this handler's pending timer
        // is cancelled, so only one recording runs at a time through the shared field.
        if (Hybrid.recorder != null) {
            mHandler.removeCallbacks(mRunnable);
            Hybrid.recorder.release();
            Hybrid.recorder = null;
        }
        recorder = new MediaRecorder();
        Hybrid.recorder=recorder;
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);//麦克风
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);//音频输出格式
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//音频编码格式
        // The folder is made on first use. If it cannot be made, prepare fails below and the
        // callback gets onFailure.
        File recordFile = new File(Environment.getExternalStorageDirectory(), "recordAudio");
        if (!recordFile.exists()) {
            recordFile.mkdir();
        }
        // Only the bare name (the current millisecond count plus ".aac") is stored in
        // Hybrid.mediaId; stopRecord rebuilds the full path from it and the same folder.
        File fileName=new File(recordFile, System.currentTimeMillis() + ".aac");
        Hybrid.mediaId=fileName.getName();
        recorder.setOutputFile(fileName.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
            // Timing begins only after start() succeeds. Hybrid.mTime is reset so that the
            // too-short check never sees the count of a previous recording.
            mStartTime=System.currentTimeMillis();
            Hybrid.mTime = 0;
            Log.d(TAG,"开始录音");
            Log.d(TAG,"开启定时器=="+Hybrid.mTime);
            // The first tick comes about one second later; each tick schedules the next one
            // itself.
            Hybrid.mHandler.postDelayed(mRunnable, 1000);

            JSONObject result = new JSONObject();
            result.put("result", "true");
            callback.onSuccess(result);
        } catch (Exception e) {
            e.printStackTrace();
            // The timer, the recorder and the shared reference are all cleared, so a later start
            // finds nothing stale to release.
            mHandler.removeCallbacks(mRunnable);
            recorder.release();
            Hybrid.recorder = null;
            callback.onFailure();
        }
    }

    /**
     * 停止录音
     */
    public void stopRecord(String data, IJSCallback callback) {
        mH5Callback = callback;
        stopRecord(callback,true);
    }

    /**
     * 停止录音
     *
     * @param isManualStop 是否手动调用停止录音的
     */
    private void stopRecord(IJSCallback callback, boolean isManualStop) {
        // No success reply is sent from this method. The callback is stored on BrowserManager, and
        // only the too-short branch answers it directly.
        BrowserManager.getInstance().setCommonCallback(callback);
        mHandler.removeCallbacks(mRunnable);
        // A manual stop uses the seconds counted so far, while the timer's stop passes
        // MAX_RECORD_DURATION and so always passes the length check. For example, stopping at 1.5
        // s gives mTime 1, which is too short, and stopping at 2.5 s gives 2, which keeps the
        // file.
        int time = isManualStop ? Hybrid.mTime : MAX_RECORD_DURATION;
           if (Hybrid.recorder != null && time > MIN_RECORD_DURATION ) {
            Log.d(TAG,"录制结束");
            // stop, then reset, then release finalises the file before it is handed to the
            // activity, and leaves no recorder for a later start to clean up.
            Hybrid.recorder.stop();
            Hybrid.recorder.reset();
            Hybrid.recorder.release();
            Hybrid.recorder = null;
              File recordFile = new File(Environment.getExternalStorageDirectory(), "recordAudio");
              File fileName=new File(recordFile, Hybrid.mediaId);
              if (mContext instanceof ZWBridgeActivity) {
                  ((ZWBridgeActivity) mContext).upLoadMedia(fileName);
              }
        } else if (Hybrid.recorder != null) {
            Hybrid.recorder.reset();
            Hybrid.recorder.release();
            Hybrid.recorder = null;
            callback.onFailure("录音时间太短");
        }
    }


    /**
     * 监听到按钮松开
     */
    public void onRecordEnd(String data, IJSCallback callback) {
        mH5Callback = callback;
        // Failure is reported only when no recording is active. While one is running, nothing is
        // sent from here.
        if (Hybrid.recorder == null) {
            callback.onFailure("没有录制进行中");
        }
    }

    /**
     * 下载音频
     */
    public void download(String data, IJSCallback callback) {
        // Expects {"params":{"mediaId":...}}, and the mediaId is used directly as the URL to
        // fetch. Any parse error or exception while building the request is answered with
        // onFailure.
        try {
            JSONObject dataParams = new JSONObject(data);
            JSONObject params = dataParams.getJSONObject("params");
            String mediaId = params.getString("mediaId");
            downloadMedia(mediaId, callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    /**
     * 下载录音文件
     */
    private void downloadMedia(String mediaId, final IJSCallback callback) {
        File recordFile = new File(Environment.getExternalStorageDirectory(), "recordAudio");
        if (!recordFile.exists()) {
            recordFile.mkdir();
        }
        // Downloads go into the same recordAudio folder under a fresh millisecond name, so play
        // can find a downloaded file and a recorded file the same way, by name.
        File fileName = new File(recordFile, System.currentTimeMillis() + ".aac");
        mLocalAudioId=fileName.getName();
        OkHttpUtils.get().url(mediaId).build().execute(
                new FileCallBack(recordFile.getAbsolutePath(), fileName.getName()) {
                    @Override
                    public void inProgress(float v) {

                    }

                    @Override
                    public void onError(Request request, Exception e) {
                    	// A network error shows a toast and answers onFailure. No partial-file
                    	// cleanup is done here.
                    	Tools.showToast("网络不稳定，下载失败");
                    	callback.onFailure();
                    }

                    @Override
                    public void onResponse(File response) {
                        // The reply carries only the file name as localAudioId. The play, pause,
                        // resume and stop actions take that name back and resolve it inside
                        // recordAudio.
                        mLocalAudioId=response.getName();
                        JSONObject jsonObject=new JSONObject();
                        try {
                            jsonObject.put("localAudioId",mLocalAudioId);
                            callback.onSuccess(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // mLocalAudioId is shared with playback, so after a download replies it
                        // holds an empty string until the next play sets it.
                        mLocalAudioId="";
                    }
                });
    }


    /**
     * 播放音频
     */
    public void play(String data, IJSCallback callback) {
        mH5Callback = callback;
        try {
            JSONObject dataParams = new JSONObject(data);
            JSONObject params = dataParams.getJSONObject("params");
            String localAudioId = params.getString("localAudioId");
            // playMedia throws IllegalArgumentException for a name that resolves outside the
            // folder, and IllegalStateException when the file cannot be opened. Both reach the
            // outer catch and answer onFailure.
            playMedia(localAudioId);
            JSONObject result = new JSONObject();
            try {
                result.put("result", "true");
                callback.onSuccess(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    /**
     * Plays one file at a time. If a player already exists, it is reset and released, and the
     * method calls itself once with the field null, which takes the first branch.
     */
    private void playMedia(final String localAudioId) {
        Log.d(TAG, "正在播放：" + localAudioId);
        if (Hybrid.mMediaPlayer == null) {
            File recordFile = new File(Environment.getExternalStorageDirectory(), "recordAudio");
            File fileName=new File(recordFile,localAudioId);
            // Resolving canonical paths rejects ids such as "../x" that would point outside
            // recordAudio.
            if (!isInDirectory(recordFile, fileName)) {
                throw new IllegalArgumentException("localAudioId");
            }
            MediaPlayer mp = new MediaPlayer();
            Hybrid.mMediaPlayer=mp;
            // The id is recorded before playback, so the later pause, resume and stop calls act
            // only on this file.
            mLocalAudioId=localAudioId;
            try {
                mp.setDataSource(fileName.getAbsolutePath());
                mp.prepare();
                mp.start();
                // On a natural end, stopMedia frees the player and answers any stored
                // Hybrid.mCallBackFunction. onPlayEnd may replace this listener with its own.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Log.d(TAG, "播放完了");
                        stopMedia(localAudioId,true);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                // The player is released and both fields cleared before rethrowing, so the next
                // play starts clean.
                mp.release();
                Hybrid.mMediaPlayer = null;
                mLocalAudioId = null;
                throw new IllegalStateException(e);
            }
        }else {
            Hybrid.mMediaPlayer.reset();
            Hybrid.mMediaPlayer.release();
            Hybrid.mMediaPlayer=null;
            playMedia(localAudioId);
        }
    }

    /**
     * The trailing separator stops a sibling such as "recordAudio2/x" from passing as inside
     * "recordAudio". An IOException while resolving either path counts as outside.
     */
    private static boolean isInDirectory(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 暂停播放音频
     */
    public void pause(String data, IJSCallback callback) {
        mH5Callback = callback;
        try {
            JSONObject dataParams = new JSONObject(data);
            JSONObject params = dataParams.getJSONObject("params");
            String localAudioId = params.getString("localAudioId");
            pauseMedia(localAudioId);
            JSONObject result = new JSONObject();
            result.put("result", "true");
            callback.onSuccess(result);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    private void pauseMedia(String localAudioId) {
        // Pauses only when the id matches the current player and it is playing. Otherwise nothing
        // happens, yet pause still replies success.
        if (localAudioId.equals(mLocalAudioId)&&Hybrid.mMediaPlayer != null &&Hybrid.mMediaPlayer.isPlaying()) {
            Hybrid.mMediaPlayer.pause();
        }
    }


    /**
     * 恢复播放音频
     */
    public void resume(String data, IJSCallback callback) {
        try {
            JSONObject dataParams = new JSONObject(data);
            JSONObject params = dataParams.getJSONObject("params");
            String localAudioId = params.getString("localAudioId");
            resumeMedia(localAudioId);
            JSONObject result = new JSONObject();
            result.put("result", "true");
            callback.onSuccess(result);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    private void resumeMedia(String localAudioId) {
        // Resumes only for a matching id whose player exists and is not playing. After a stop the
        // player is null, so the call does nothing and still replies success.
        if (localAudioId.equals(mLocalAudioId)&&Hybrid.mMediaPlayer != null && !Hybrid.mMediaPlayer.isPlaying()) {
            Hybrid.mMediaPlayer.start();
        }
    }

    /**
     * 结束播放音频
     */
    public void stop(String data, IJSCallback callback) {
        mH5Callback = callback;
        try {
            JSONObject dataParams = new JSONObject(data);
            JSONObject params = dataParams.getJSONObject("params");
            String localAudioId = params.getString("localAudioId");
            stopMedia(localAudioId,false);
            JSONObject result = new JSONObject();
            result.put("result", "true");
            callback.onSuccess(result);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    /**
     * @param localAudioId
     * @param isCompleted  是否自动播放完成结束
     */
    private void stopMedia(String localAudioId,boolean isCompleted) {
        // A different id is ignored entirely, and the current player keeps running.
        if (localAudioId.equals(mLocalAudioId)) {
            Log.d(TAG, "是否自动播放完了:" + isCompleted);
            // A function stored in Hybrid.mCallBackFunction gets a ResultCallBack string: code 0
            // with the id, or code 1 "fail" if JSON building throws. It is then cleared so it
            // fires at most once.
            if (Hybrid.mCallBackFunction != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("localAudioId", localAudioId);
                    String result = new ResultCallBack().onResultCallBack(0, "true", jsonObject);
                    Hybrid.mCallBackFunction.onCallBack(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    String result = new ResultCallBack().onResultCallBack(1, "fail", null);
                    Hybrid.mCallBackFunction.onCallBack(result);
                }
                Hybrid.mCallBackFunction = null;
            }
            if (Hybrid.mMediaPlayer != null) {
                // stop() runs only while playing, but reset and release always run, so a paused
                // player is freed too. The fields are nulled after this, so the next play builds a
                // new player.
                if (Hybrid.mMediaPlayer.isPlaying()) {
                    Hybrid.mMediaPlayer.stop();
                }
                Hybrid.mMediaPlayer.reset();
                Hybrid.mMediaPlayer.release();
            }
            Hybrid.mMediaPlayer=null;
            mLocalAudioId=null;
        }

    }

    /**
     * 播放音频结束后回调
     */
    public void onPlayEnd(String data, IJSCallback callback) {
        mH5Callback = callback;
        // The hook is set only if audio is playing now; otherwise this call sends nothing back.
        // The new listener replaces the one from playMedia, answers this callback, and then does
        // the same stopMedia cleanup.
        if (Hybrid.mMediaPlayer != null && Hybrid.mMediaPlayer.isPlaying()) {
            // The id is captured now, because stopMedia nulls mLocalAudioId and a later play may
            // change it before completion.
            final String localAudioId = mLocalAudioId;
            Hybrid.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    JSONObject result = new JSONObject();
                    try {
                        result.put("result", "true");
                        callback.onSuccess(result);
                        Log.d(TAG, "自动播放完了");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    stopMedia(localAudioId, true);
                }
            });
        }
    }


    /**
     * 语音听写
     */
    public void voicedictation(String data, IJSCallback callback) {
        mH5Callback = callback;
        try {
            JSONObject dataParams = new JSONObject(data);
            JSONObject params = dataParams.getJSONObject("params");
            // 0 跳转语音页面，1 弹框语音
            String showMode = params.optString("showMode", "0");
            // The callback is stored on BrowserManager before branching. Neither the activity path
            // nor the popup path answers it in this method.
            BrowserManager.getInstance().setCommonCallback(callback);
            switch (showMode) {
                case "0":// 直接跳转
                    Intent intent = new Intent(mContext, SearchVoiceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("BridgeVoice", true);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    break;
                case "1":// 弹框语音
                    VoiceRecognitionPopUpWindow popUpWindow = new VoiceRecognitionPopUpWindow(mContext);
                    popUpWindow.showPopupWindow();
                    break;
                default:
                    // Any other value is answered with an error, while the callback stored on
                    // BrowserManager stays set.
                    callback.onFailure("showMode 参数错误");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    /**
     * 录音计时器，超过最长时长自动停止
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {

                long mCurrentTime = System.currentTimeMillis();
                // Whole seconds, truncated. For example, 61,400 ms gives 61, which exceeds 60 and
                // triggers the automatic stop.
                int time= (int) ((mCurrentTime-mStartTime)/1000);
                if (time > MAX_RECORD_DURATION) {
                    Log.w(TAG, "time > 60==" + Hybrid.mTime);
                    // Passing false makes stopRecord use MAX_RECORD_DURATION for the length check
                    // and keep the file. Nothing is reposted, so the timer ends here.
                    stopRecord(mH5Callback,false);
                    Log.d(TAG,"时间过长,已自动停止");
                } else {
                	Hybrid.mTime = time;
                    Log.d(TAG, "当前已录制的时刻：" + Hybrid.mTime);
                	// Reposts through Hybrid.mHandler, the handler startRecord published, so
                	// removeCallbacks on mHandler can cancel it.
                	Hybrid.mHandler.postDelayed(mRunnable, 1000);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
