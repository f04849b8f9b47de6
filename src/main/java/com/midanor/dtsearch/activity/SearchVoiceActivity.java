/*
 * Turns press-and-hold speech into a search query and opens SearchActivity with it. initView
 * creates the recognizer, keeps the wave views disabled and asks for RECORD_AUDIO; if that is
 * denied, a dialog offers the app's system settings page. Pressing the mic button applies setParam
 * and starts listening. Each JSON result fragment is parsed into a VoiceInfo and collected. When
 * the last fragment arrives, startSearch joins the words and passes the text under SEARCH_KEY. The
 * wave views are enabled when speech begins, redrawn on each volume callback and disabled on
 * release or cancel. onDestroy cancels and destroys the recognizer.
 */
package com.midanor.dtsearch.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.midanor.annotation.Router;
import com.ali.zw.framework.base.BaseActivity;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtsearch.R;
import com.midanor.zhengwuwang.bean.VoiceInfo;
import com.midanor.dtsearch.view.WaveView;
import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

@Router(value = "SearchVoiceActivity")
public class SearchVoiceActivity extends BaseActivity implements View.OnTouchListener, InitListener {
    /**
     * Intent extra key under which the recognized text is sent to SearchActivity.
     */
    public static final String SEARCH_KEY = "Search_key";
    private static String TAG = SearchVoiceActivity.class.getSimpleName();
    private ImageView ivClose;
    private ImageView ivSearchVoice;
    private SpeechRecognizer mIat;
    private WaveView wave1;
    private WaveView wave2;
    /**
     * Fragments of the current listening session in arrival order; startRecord clears them so text
     * from an earlier press is not mixed in.
     */
    private List<VoiceInfo> mResultList = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.dtsearch_activity_voice;
    }

    @Override
    protected void findView() {
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivSearchVoice = (ImageView) findViewById(R.id.iv_search_voice);
        wave1 = (WaveView) findViewById(R.id.waveView1);
        wave2 = (WaveView) findViewById(R.id.waveView2);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Passing this as InitListener makes the engine report its start-up code to onInit.
        mIat = SpeechRecognizer.createRecognizer(this, this);
        wave1.setEnabled(false);
        wave2.setEnabled(false);
        checkPermission();
    }

    @Override
    protected void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivSearchVoice.setOnTouchListener(this);
    }

    private void startRecord() {
        // Parameters are set again before every session, so each press uses the same cloud, JSON
        // and Mandarin settings.
        setParam();
        mResultList.clear();
        // The start code is only logged; a nonzero value does not stop the flow here.
        int ret = mIat.startListening(mRecognizerListener);
        Log.d(TAG, "听写码：---------" + ret);
    }

    /**
     * Only a denial needs handling: listening does not start here but on touch, so a grant needs
     * no action.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            new AlertDialog.Builder(SearchVoiceActivity.this)
                    .setTitle(R.string.permission)
                    .setMessage(R.string.voice_permission)
                    .setPositiveButton(R.string.permission_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens this app's details page in the system settings so the user can
                            // grant microphone access by hand.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setCancelable(false).show();
        }
    };

    private void checkPermission() {
        // AndPermission reports the outcome to listener through onRequestPermissionsResult below.
        AndPermission.with(this)
                .requestCode(10086)
                .permission(Manifest.permission.RECORD_AUDIO)
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            Log.d(TAG, "开始说话");
            wave1.setEnabled(true);
            wave2.setEnabled(true);
        }

        @Override
        public void onError(SpeechError error) {
            Log.d(TAG, error.getPlainDescription(true));
            // Only this error code shows a toast; every other error is just logged, and the wave
            // views keep their current state.
            if (error.getErrorCode() == 10118) {
                Tools.showToast("您好像没有说话哦");
            }
        }

        @Override
        public void onEndOfSpeech() {
            Log.d(TAG, "结束说话");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(TAG, results.getResultString());
            // Each callback carries one JSON fragment, and the fragments are kept in order so
            // startSearch can join them.
            VoiceInfo voiceBean = new Gson().fromJson(results.getResultString(), VoiceInfo.class);
            mResultList.add(voiceBean);
            // The search runs once per session, when the recognizer marks a fragment as the last
            // one.
            if (isLast){
                startSearch();
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // The volume value itself is unused; each callback only triggers a redraw of both wave
            // views.
            Log.d(TAG, "返回音频数据：" + data.length);
            wave1.postInvalidate();
            wave2.postInvalidate();
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Uses the first candidate word of each segment. Example: fragments with segments "天" and "气",
     * then a last fragment with empty ws, give "天气". If nothing is recognized, SearchActivity
     * still opens with an empty string.
     */
    private void startSearch() {
        StringBuilder sb = new StringBuilder();
        for (VoiceInfo voiceBean : mResultList) {
            if (voiceBean == null || voiceBean.getWs() == null || voiceBean.getWs().isEmpty()) {
                continue;
            }
            for(VoiceInfo.WsBean cw: voiceBean.getWs()){
                VoiceInfo.WsBean.CwBean cwBean = cw.getCw().get(0);
                if (!TextUtils.isEmpty(cwBean.getW())){
                    sb.append(cwBean.getW());
                }
            }
        }
        String searchKey = String.valueOf(sb);
        Log.d(TAG, "搜索结果：" + searchKey);
        Intent intent = new Intent(SearchVoiceActivity.this, SearchActivity.class);
        intent.putExtra(SEARCH_KEY, searchKey);
        startActivity(intent);
    }

    public void setParam() {
        /*
         * 清空参数
         */
        mIat.setParameter("params", null);
        mIat.setParameter("engine_type", "cloud");
        mIat.setParameter("result_type", "json");
        mIat.setParameter("language", "zh_cn");
        mIat.setParameter("accent", "mandarin");
        mIat.setParameter("vad_bos", "4000");
        mIat.setParameter("vad_eos", "1000");
        mIat.setParameter("asr_ptt", "0");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running session before releasing the engine; the null check guards against a
        // recognizer that was never created.
        if (null != mIat) {
            mIat.cancel();
            mIat.destroy();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Press and hold: ACTION_DOWN starts listening and ACTION_UP stops it. ACTION_CANCEL
        // cancels the session without searching.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_CANCEL:
                wave1.setEnabled(false);
                wave2.setEnabled(false);
                wave1.postInvalidate();
                wave2.postInvalidate();
                mIat.cancel();
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "结束说话");
                wave1.setEnabled(false);
                wave2.setEnabled(false);
                wave1.postInvalidate();
                wave2.postInvalidate();
                // stopListening ends recording but lets the final result arrive, and that result
                // triggers startSearch.
                mIat.stopListening();
                break;
        }
        // Consuming ACTION_DOWN ensures that the later ACTION_UP and ACTION_CANCEL events reach
        // this listener.
        return true;
    }

    @Override
    public void onInit(int code) {
        Log.d(TAG, "SpeechRecognizer init() code = " + code);
        // A failed init is only logged; the screen stays open and later touches still call
        // startListening.
        if (code != 0) {
            Log.d(TAG, "初始化失败，错误码：" + code);
        }
    }
}
