/*
 * Runs one voice search. After the record-audio permission is granted, a recognizer dialog
 * listens, and its partial results are joined into one string. The final text either opens
 * SearchActivity or, when the activity was launched with "BridgeVoice" set to true, goes back as
 * JSON through Hybrid.mCallBackFunction and the activity closes. initViews sets up the recognizer
 * and dialog and, for a logged-in user, calls the point controller. onDestroy releases the
 * controller, the recognizer and the dialog.
 */
package com.midanor.zhengwuwang.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.VoiceInfo;
import com.midanor.zhengwuwang.controller.PointController;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zhengwuwang.ddhybridengine.utils.ResultCallBack;
import com.midanor.zhengwuwang.utils.Tools;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.tools.LogUtil;
import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchVoiceActivity extends BaseActivity {
    private ImageView ivClose;
    private ImageView ivSearchVoice;
    private RecognizerDialog mIatDialog;
    private SpeechRecognizer mIat;
    private PointController mPointController;
    /**
     * True only when the launch extras carry "BridgeVoice" as true. It decides where the
     * recognized text is sent.
     */
    private Boolean mFormBridge = false;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_search_voice;
    }

    @Override
    public void findViews() {
        ivClose = findViewById(com.eldero.android.zhejiang.activity.R.id.iv_close);
        ivSearchVoice = findViewById(com.eldero.android.zhejiang.activity.R.id.iv_search_voice);
    }

    @Override
    public void initViews() {
        // Recognizer and dialog share one init listener, which ignores its code.
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        mIatDialog = new RecognizerDialog(this, mInitListener);
        // Sets dictation mode, simplified Chinese and a Mandarin accent on the recognizer.
        mIat.setParameter("domain", "iat");
        mIat.setParameter("language", "zh_cn");
        mIat.setParameter("accent", "mandarin");
        mPointController = new PointController(this);
        // The point call runs once per activity creation and only while a user is logged in.
        if (AccountHelper.isLoggedIn()) {
            mPointController.addPointAPP(false, "useVoiceSearch");
        }
    }

    @Override
    public void addListeners() {
        ivClose.setOnClickListener(v -> finish());

        ivSearchVoice.setOnClickListener(v -> checkPermission());
    }

    /**
     * Asks for RECORD_AUDIO on every tap of the mic icon, and the subscription is kept in
     * mPermissionsDisposable.
     */
    private void checkPermission() {
        mPermissionsDisposable = mRxPermissions
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        // The listener is attached just before the dialog shows, so its results
                        // reach mRecognizerDialogListener.
                        mIatDialog.setListener(mRecognizerDialogListener);
                        mIatDialog.show();
                    } else {
                        // On denial, a dialog that can't be dismissed by back or outside taps
                        // offers a button that opens this app's details page in system settings.
                        // Cancel just closes it.
                        new AlertDialog.Builder(this).setTitle(com.eldero.android.zhejiang.activity.R.string.permission)
                                .setMessage(
                                        com.eldero.android.zhejiang.activity.R.string.voice_permission)
                                .setPositiveButton(com.eldero.android.zhejiang.activity.R.string.permission_setting,
                                        (dialog, which) -> {
                                            Intent intent   =   new  Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
                                            Uri uri = Uri .fromParts("package", getPackageName(), null );
                                            intent.setData(uri);
                                            startActivity(intent);
                                        })
                                .setNegativeButton(
                                        getString(com.alibaba.security.rp.R.string.cancel), null)
                                .setCancelable(false)
                                .show();
                    }
                }, throwable -> {
                    LogUtil.e("授权出错", throwable);
                });
    }

    /**
     * Collects text across the partial results of one recognition. It is emptied after the last
     * result and on error, so the next attempt starts with nothing.
     */
    private final StringBuilder mVoiceText = new StringBuilder();
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Each result string is parsed with Gson into VoiceInfo, and the first candidate word
            // of every ws entry is appended. For example, entries whose first words are "a" and
            // "b" add "ab".
            VoiceInfo voiceBean = new Gson().fromJson(results.getResultString(), VoiceInfo.class);
            StringBuilder sb = new StringBuilder();
            if (voiceBean != null && voiceBean.getWs() != null && !voiceBean.getWs().isEmpty()) {
                for (VoiceInfo.WsBean wsBean : voiceBean.getWs()) {
                    VoiceInfo.WsBean.CwBean cwBean = wsBean.getCw().get(0);
                    sb.append(cwBean.getW());
                }
            }
            mVoiceText.append(sb);
            // Partial results only accumulate, and the joined text is used once isLast is true.
            if (!isLast) {
                return;
            }
            String searchResult = mVoiceText.toString();
            // The buffer is cleared before the text is dispatched, so a later recognition never
            // repeats this one's words.
            mVoiceText.setLength(0);
            if (mFormBridge) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("result", searchResult);
                    // Wraps the text as {"result": text} through ResultCallBack with code 0 and
                    // "true", hands it to the bridge callback and finishes. A JSONException is
                    // only printed, and the activity stays open.
                    String result = new ResultCallBack().onResultCallBack(0, "true", jsonObject);
                    Hybrid.mCallBackFunction.onCallBack(result);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                turnToActivity(SearchActivity.class, searchResult);
            }
            // Reached in both branches, including after a caught JSONException.
            mIatDialog.dismiss();
        }

        @Override
        public void onError(SpeechError error) {
            // An error discards any partial text, closes the dialog and shows a retry toast.
            LogUtil.e(error.getErrorDescription());
            mVoiceText.setLength(0);
            mIatDialog.dismiss();
            Tools.showToast("非常抱歉！未识别出结果，请重试");
        }
    };

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getBoolean returns false for a missing key, so only an explicit true switches to
            // bridge mode.
            boolean isFormBridge = bundle.getBoolean("BridgeVoice");
            if (isFormBridge) {
                mFormBridge = true;
            }
        }
    }

    /**
     * Shared by recognizer and dialog. The init result code is ignored.
     */
    private InitListener mInitListener = code -> {
    };

    @Override
    protected void onDestroy() {
        // The controller's event bus is unregistered before super.onDestroy. The recognizer is
        // then stopped and released and the dialog closed so none of them outlives the activity.
        mPointController.unregisterEventBus();
        super.onDestroy();
        if (mIat.isListening()) {
            mIat.stopListening();
        }
        mIat.destroy();
        if (mIatDialog.isShowing()) {
            mIatDialog.dismiss();
            mIatDialog.cancel();
        }
    }
}
