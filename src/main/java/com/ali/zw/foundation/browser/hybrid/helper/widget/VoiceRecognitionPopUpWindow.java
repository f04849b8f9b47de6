/*
 * Bottom popup for push-to-talk speech input. Pressing the microphone button starts iFlytek
 * recognition, releasing it stops listening, and a cancelled gesture aborts the session. Each
 * partial result is parsed with Gson into a VoiceInfo and queued; when the last one arrives, the
 * words are joined, sent as {"result": text} to TempEGHelper.mCommonCallback, and the popup
 * dismisses. Dismissal cancels and destroys the recognizer, so it does not outlive the popup, and
 * a missing microphone permission leads to a dialog that opens the app's settings page.
 */
package com.ali.zw.foundation.browser.hybrid.helper.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.foundation.jupiter.hybrid.helper.TempEGHelper;
import com.ali.zw.framework.utils.Tools;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.midanor.zhengwuwang.bean.VoiceInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class VoiceRecognitionPopUpWindow extends BasePopupWindow implements View.OnTouchListener,InitListener {
    private static final String TAG="VoiceRecognition";
    private ImageView mIvVoiceRecognition;   //语音识别的按钮控件
    private TextView mTvVoiceRecognitionTip;  //语音提示的文本
    private SpeechRecognizer mIat; //语音识别的对象
    /**
     * Holds the partial results of one utterance in arrival order. It is cleared after they are
     * joined or when recognition fails, so the next utterance starts empty.
     */
    private List<VoiceInfo> mResultList=new ArrayList<>();

    public VoiceRecognitionPopUpWindow(Context context) {
        super(context);
        setBackground(0);
        mIvVoiceRecognition = findViewById(R.id.iv_voice_recognition);
        mTvVoiceRecognitionTip = findViewById(R.id.tv_voice_recognition_tip);
        //使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(context,this);
        //2.设置语音识别对象
        mIat.setParameter("domain", "iat");
        // These dictation parameters (iat domain, zh_cn language, mandarin accent) are set once
        // here and apply to every later startListening.
        mIat.setParameter("language", "zh_cn");
        mIat.setParameter("accent", "mandarin");

        mIvVoiceRecognition.setOnTouchListener(this);
        // Closing goes through dismiss, so onDismiss also releases the recognizer.
        findViewById(R.id.tv_voice_recognition_close).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_up_voice_recognition);
    }

    /**
     * 设置录制状态
     *
     * @param recording 是否正在录制
     */
    private void setStatus(boolean recording) {
        mIvVoiceRecognition.setPressed(recording);
        mTvVoiceRecognitionTip.setText(recording ? "识别中..." : "按住说话");
    }

    /**
     * 结束录制，开始识别语音
     */
    private void startSearch() {
        // Null VoiceInfo entries and empty ws lists are skipped, and for each word slot only the
        // first candidate in cw is used. For example, slots whose first candidates are "今天" and
        // "天气" join to "今天天气".
        StringBuilder sb = new StringBuilder();
        for (VoiceInfo voiceInfo : mResultList) {
            if (voiceInfo == null || voiceInfo.getWs()==null|| voiceInfo.getWs().isEmpty()){
                continue;
            }
            for (VoiceInfo.WsBean wsBean : voiceInfo.getWs()) {
                VoiceInfo.WsBean.CwBean cwBean = wsBean.getCw().get(0);
                String word = cwBean.getW();
                if (TextUtils.isEmpty(word)) {
                    continue;
                }
                sb.append(word);
            }
        }
        // The list is emptied before the callback runs, so a later utterance never repeats these
        // words.
        mResultList.clear();
        String result = String.valueOf(sb);
        Log.d(TAG,"语音识别结果："+result);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result",result);

            // With no callback registered the text is only logged, but the popup still dismisses
            // below.
            if (TempEGHelper.mCommonCallback!=null){
                TempEGHelper.mCommonCallback.onSuccess(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dismiss();
    }

    private void startRecord() {
        // ret is the start code returned by the SDK. It is only logged, and a non-success value
        // does not change the popup's state here.
        int ret = mIat.startListening(mRecognizerListener);
        Log.d(TAG,"听写码：" + "---------" + ret);
    }

    /**
     * 语音识别的回调
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            Log.d(TAG,"开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            Log.d(TAG,error.getPlainDescription(true));
            // Dropping the collected chunks on error keeps text from a failed attempt out of the
            // next one.
            mResultList.clear();
            setStatus(false);
            Tools.showToast("非常抱歉，未能识别出结果");
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            setStatus(false);
            Log.d(TAG,"结束说话");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(TAG, results.getResultString());
            VoiceInfo resultInfo = new Gson().fromJson(results.getResultString(),VoiceInfo.class);
            mResultList.add(resultInfo);
            // isLast marks the final chunk, so chunks are joined and delivered once per utterance
            // rather than once per partial result.
            if (isLast) {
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

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (mIat != null) {
            // cancel ends any session still running before destroy releases the recognizer.
            mIat.cancel();
            mIat.destroy();
        }
    }

    /**
     * 显示请求权限的对话框
     */
    private void showRequestPermissionDialog() {
        // The dialog cannot be cancelled by tapping outside or pressing back. The positive button
        // opens this app's details screen through a "package:" URI, and the negative button only
        // closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.permission)
                .setMessage(R.string.voice_permission)
                .setPositiveButton(R.string.permission_setting, (dialog, which) -> {
                    //权限设置界面
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                    intent.setData(uri);
                    getContext().startActivity(intent);
                    dialog.cancel();
                })
                .setNegativeButton(getContext().getString(com.alibaba.security.rp.R.string.cancel), (dialog, which) -> {

                })
                .setCancelable(false)
                .show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Permission is checked on every press. When it is denied, the dialog is shown and
            // recording does not start.
            case MotionEvent.ACTION_DOWN:
                //检查是否获取录音权限
                int result = PermissionChecker.checkSelfPermission(getContext(), "android.permission.RECORD_AUDIO");
                if (result == PermissionChecker.PERMISSION_DENIED) {
                    showRequestPermissionDialog();
                } else {
                    Log.d(TAG, "按下");
                    setStatus(true);
                    //开始录制
                    startRecord();
                }
                break;
            case MotionEvent.ACTION_UP:
                setStatus(false);
                Log.d(TAG, "松手");
                mIat.stopListening();
                break;
            case MotionEvent.ACTION_CANCEL:
                setStatus(false);
                mIat.cancel();
                break;
        }
        // Returning true consumes ACTION_DOWN, so the UP and CANCEL events of the same gesture
        // keep arriving at this listener.
        return true;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The show animation translates vertically from 1 to 0 over 400 ms, and the dismiss
        // animation below runs the same translation in reverse.
        return getTranslateVerticalAnimation(1, 0, 400);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 400);
    }

    @Override
    public void onInit(int code) {
        Log.d(TAG, "SpeechRecognizer init() code = " + code);
        // Only code 0 counts as success here. Any other code is just logged, and the popup stays
        // usable.
        if (code != 0) {
            Log.d(TAG, "初始化失败，错误码："+code);
        }
    }
}
