/*
 * Runs a voice search: the iFlytek recognizer dialog turns speech into text, and the text goes to
 * one of three places. The flags set in getIntentData pick the place. In bridge mode the text goes
 * as JSON to the hybrid callbacks. In return mode it goes back to the caller as a result.
 * Otherwise it opens SearchActivity. initViews creates and configures the recognizer and the
 * dialog. The voice button first asks for microphone permission and only then shows the dialog,
 * and onDestroy releases both.
 */
package com.ali.zw.biz.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.foundation.browser.ZWBrowserManager;
import com.ali.zw.foundation.jupiter.hybrid.helper.TempEGHelper;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.zjzwfw.me.PointController;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.VoiceInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

public class SearchVoiceActivity extends BaseActivity {

    private ImageView ivClose, ivSearchVoice;
    /**
     * Becomes true when the "BridgeVoice" extra is set. It takes precedence over mSearchPBK.
     */
    private Boolean mFormBridge = false;
    private boolean mSearchPBK = false;
    private PointController mPointController;
    private SpeechRecognizer mIat;
    private RecognizerDialog mIatDialog;
    /**
     * Collects the text of every partial result in one recognition session. It is emptied after
     * the final result and on error, so the next session starts blank.
     */
    private final StringBuilder mVoiceText = new StringBuilder();
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {

            Gson gson = new Gson();
            // Each ws entry adds the w of its first cw candidate. For example, entries whose first
            // candidates are "你" and "好" build "你好". A null result or an empty ws list adds
            // nothing.
            VoiceInfo voiceInfo = gson.fromJson(recognizerResult.getResultString(), VoiceInfo.class);
            StringBuilder stringBuilder = new StringBuilder();
            if (voiceInfo != null){
                if (voiceInfo.getWs() != null && !voiceInfo.getWs().isEmpty()){
                    for (VoiceInfo.WsBean wsBean : voiceInfo.getWs()) {
                        stringBuilder.append(wsBean.getCw().get(0).getW());
                    }
                }
            }

            mVoiceText.append(stringBuilder);
            // b marks the last segment of the session. Earlier segments are only appended to
            // mVoiceText.
            if (!b) {
                return;
            }
            String result = mVoiceText.toString();
            // The buffer is cleared before delivery, so a later session does not start with old
            // text.
            mVoiceText.setLength(0);
            // Each of the two bridge callbacks gets the same {"result": text} object only if it is
            // set. The activity then finishes.
            if (mFormBridge) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("result", result);

                    if (ZWBrowserManager.getInstance().getCommonCallback() != null) {
                        ZWBrowserManager.getInstance().getCommonCallback().onSuccess(jsonObject);
                    }

                    if (TempEGHelper.mCommonCallback != null) {
                        TempEGHelper.mCommonCallback.onSuccess(jsonObject);
                    }

                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (mSearchPBK) {
                // Returns the text under "voiceText" with RESULT_OK to whichever activity started
                // this one.
                Intent intent = new Intent();
                intent.putExtra("voiceText", result);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }else {
                turnToActivity(SearchActivity.class, result);
            }

            // Runs after every branch, including those that have already called finish().
            mIatDialog.dismiss();
        }

        @Override
        public void onError(SpeechError speechError) {
            LogUtil.e(speechError.getErrorDescription());
            // Clears the partial text so the retry the toast asks for starts from nothing.
            mVoiceText.setLength(0);
            mIatDialog.dismiss();
            Tools.showToast("非常抱歉！未识别出结果，请重试");
        }
    };
    /**
     * The init result code is ignored.
     */
    private InitListener mInitListener = i -> {
    };
    @Override
    public void findViews() {
        ivClose = findViewById(com.ali.zw.router.R.id.iv_close);
        ivSearchVoice = findViewById(R.id.iv_search_voice);

    }

    @Override
    public void initViews() {
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        mIatDialog = new RecognizerDialog(this, mInitListener);
        // Sets the dictation domain "iat", Simplified Chinese and the Mandarin accent on mIat.
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");

        mPointController = new PointController(this);
        // Records a "useVoiceSearch" point event only for logged-in users.
        if (AccountHelper.isLoggedIn()) {
            mPointController.addPointAPP(false, "useVoiceSearch");
        }

    }

    @Override
    public void addListeners() {
        ivClose.setOnClickListener(v -> finish());

        ivSearchVoice.setOnClickListener(v -> checkPermission());
    }

    private void checkPermission() {
        // The dialog listener is attached just before the dialog is shown, and only after
        // RECORD_AUDIO is granted. On denial, a dialog that cannot be dismissed by tapping outside
        // offers a shortcut to the system settings.
        mPermissionsDisposable = mRxPermissions
                .request(android.Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        mIatDialog.setListener(mRecognizerDialogListener);
                        mIatDialog.show();
                    } else {
                        // 未获取权限
                        new AlertDialog.Builder(this)
                                .setTitle(R.string.permission)
                                .setMessage(R.string.voice_permission)
                                .setPositiveButton(R.string.permission_setting, (dialog, which) -> {
                                    //跳转到应用设置界面
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // A "package:" URI with this app's package name opens the
                                    // settings page for this app.
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                })
                                .setNegativeButton(getString(com.alibaba.security.rp.R.string.cancel), null)
                                .setCancelable(false)
                                .show();
                    }
                }, throwable -> {
                    // Permission errors are only logged, and no dialog is shown.
                    LogUtil.e("授权出错", throwable);
                });
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Only one mode is chosen: if both extras are true, BridgeVoice wins. With neither,
            // the result opens SearchActivity.
            if (bundle.getBoolean("BridgeVoice")) {
                mFormBridge = true;
            } else if (bundle.getBoolean("SearchPBK")) {
                mSearchPBK = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the point controller's event bus subscription before the base class teardown.
        mPointController.unregisterEventBus();
        super.onDestroy();
        // Stops any recognition still running, releases the recognizer and closes the dialog, so
        // none of them outlives the activity.
        if (mIat.isListening()) {
            mIat.stopListening();
        }
        mIat.destroy();
        if (mIatDialog.isShowing()) {
            mIatDialog.dismiss();
            mIatDialog.cancel();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_search_voice;
    }
}
