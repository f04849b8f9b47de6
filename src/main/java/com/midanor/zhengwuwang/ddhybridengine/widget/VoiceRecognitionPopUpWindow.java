/*
 * Bottom popup with a hold-to-talk button that runs iFlytek dictation and hands the recognized
 * text to the hybrid layer. Pressing the button first checks RECORD_AUDIO and then starts
 * listening. Releasing stops listening, and a cancelled gesture discards the session. Each result
 * fragment is parsed into a VoiceInfo and queued in mResultList, which the listener and
 * startSearch share. The last fragment triggers startSearch, which joins the words, sends a
 * success JSON to Hybrid.mCallBackFunction and dismisses. On dismissal the recognizer is cancelled
 * and destroyed.
 */
package com.midanor.zhengwuwang.ddhybridengine.widget;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.framework.utils.Tools;
import com.midanor.zhengwuwang.bean.VoiceInfo;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zhengwuwang.ddhybridengine.utils.ResultCallBack;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class VoiceRecognitionPopUpWindow extends BasePopupWindow implements View.OnTouchListener, InitListener {

    private static final String TAG = "VoiceRecognition";
    private SpeechRecognizer mIat;
    private ImageView mIvVoiceRecognition;
    private TextView mTvVoiceRecognitionTip;
    /**
     * Collects the result fragments of one utterance in arrival order. It is emptied after each
     * search and on each error, so the next press starts fresh.
     */
    private List<VoiceInfo> mResultList = new ArrayList<>();

    public VoiceRecognitionPopUpWindow(Context context) {
        super(context);
        setBackground(Color.TRANSPARENT);
        mIvVoiceRecognition = (ImageView) findViewById(R.id.iv_voice_recognition);
        mTvVoiceRecognitionTip = (TextView) findViewById(R.id.tv_voice_recognition_tip);

        // Passing this as the InitListener routes the engine's init code to onInit. The parameters
        // below are set once and reused for every press.
        mIat = SpeechRecognizer.createRecognizer(context, this);
        mIat.setParameter("domain", "iat");
        mIat.setParameter("language", "zh_cn");
        mIat.setParameter("accent", "mandarin");

        mIvVoiceRecognition.setOnTouchListener(this);
        // Closing goes through dismiss, so onDismiss also tears down the recognizer.
        findViewById(R.id.tv_voice_recognition_close).setOnClickListener(view -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_up_voice_recognition);
    }

    /**
     * Keeps the button's pressed look and the tip text ("识别中..." or "按住说话") in step with the
     * recording state.
     */
    private void setStatus(boolean isPressed) {
        mIvVoiceRecognition.setPressed(isPressed);
        mTvVoiceRecognitionTip.setText(isPressed ? "识别中..." :"按住说话");
    }

    /**
     * Takes the first candidate of each segment in each fragment and skips null fragments and
     * fragments without segments. Every segment's candidate list must be non-empty because of
     * get(0). For example, fragments whose segments' first candidates are "你", "好" and "。" produce
     * "你好。".
     */
    private void startSearch() {
        StringBuilder result = new StringBuilder();
        for (VoiceInfo voiceInfo : mResultList) {
            if (voiceInfo == null || voiceInfo.getWs() == null || voiceInfo.getWs().isEmpty()){
                continue;
            }
            for (VoiceInfo.WsBean ws : voiceInfo.getWs()) {
                VoiceInfo.WsBean.CwBean cwBean = ws.getCw().get(0);
                if (!TextUtils.isEmpty(cwBean.getW())){
                    result.append(cwBean.getW());
                }
            }
        }
        // The list is cleared before the callback, so leftover fragments never reach the next
        // recognition.
        mResultList.clear();
        String resultString = String.valueOf(result);
        Log.d(TAG, "语音识别结果：" + resultString);
        JSONObject resultObject = new JSONObject();
        try {
            resultObject.put("result", resultString);
            // The JSON is built by ResultCallBack from code 0, message "true" and the {"result":
            // text} object. It is delivered only if a callback is registered, but the popup closes
            // either way.
            String resultJson = new ResultCallBack().onResultCallBack(0, "true", resultObject);
            if (Hybrid.mCallBackFunction != null){
                Hybrid.mCallBackFunction.onCallBack(resultJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dismiss();
    }

    private void startRecord() {
        // Logs the return code of startListening; the listener below receives the session's
        // events.
        Log.d(TAG, "听写码：---------" + mIat.startListening(mRecognizerListener));
    }

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            //开始录音
            Log.d(TAG, "开始说话");
        }

        // On failure, partial fragments are dropped and the UI is reset, so a later press does not
        // mix in text from this session.
        @Override
        public void onError(SpeechError error) {
            Log.d(TAG, error.getPlainDescription(true));
            mResultList.clear();
            setStatus(false);
            Tools.showToast("非常抱歉，未能识别出结果");
        }

        // Called when the engine detects the end of speech, so the UI is reset even if the finger
        // is still down.
        @Override
        public void onEndOfSpeech() {
            //结束录音
            setStatus(false);
            Log.d(TAG, "结束说话");
        }

        // Each call carries one JSON fragment. Only the fragment flagged isLast starts the join
        // and the callback.
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(TAG, results.getResultString());
            VoiceInfo result = new Gson().fromJson(results.getResultString(), VoiceInfo.class);
            mResultList.add(result);
            if (isLast){
                setStatus(false);
                startSearch();
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Log.d(TAG, "返回音频数据：" + data.length);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Any running session is cancelled before the recognizer is destroyed, so no further listener
     * callbacks are expected after dismissal.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
    }


    /**
     * The positive button opens this app's system settings page so the user can grant microphone
     * access. The negative button does nothing. The dialog cannot be dismissed by tapping outside
     * it.
     */
    private void showRequestPermissionDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.permission)
                .setMessage(R.string.voice_permission)
                .setPositiveButton(R.string.permission_setting, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                    getContext().startActivity(intent);
                    dialog.cancel();
                })
                .setNegativeButton(getContext().getString(com.alibaba.security.rp.R.string.cancel), (dialog, which) -> {

                })
                .setCancelable(false)
                .show();
    }

    /**
     * Always returning true claims the gesture, so after ACTION_DOWN this view also receives the
     * ACTION_UP or ACTION_CANCEL that ends recording.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // When microphone permission is denied, the press is consumed without starting a
                // session, and the settings dialog is shown instead.
                if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PermissionChecker.PERMISSION_DENIED) {
                    showRequestPermissionDialog();
                    return true;
                }
                Log.d(TAG, "按下");
                setStatus(true);
                startRecord();
                break;
            case MotionEvent.ACTION_UP:
                setStatus(false);
                Log.d(TAG, "松手");
                // stopListening ends recording, but recognition continues and the final fragment
                // still arrives through onResult.
                mIat.stopListening();
                //当手指松开时结束录音
                break;
            case MotionEvent.ACTION_CANCEL:
                setStatus(false);
                // A cancelled gesture aborts the session.
                mIat.cancel();
                break;
        }
        return true;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1f, 0f, 400);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 400);
    }

    @Override
    public void onInit(int code) {
        Log.d(TAG, "SpeechRecognizer init() code = " + code);
        if (code != 0) {
            Log.d(TAG, "初始化失败，错误码：" + code);
        }
    }
}
