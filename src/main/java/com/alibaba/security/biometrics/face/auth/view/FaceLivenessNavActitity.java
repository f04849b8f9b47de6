/*
 * Shows the intro screen that comes before face liveness capture and hands off to
 * FaceLivenessActivity. onCreate makes the window full screen and keeps the screen on, binds the
 * auth context stored under the liveness activity's class name to RecordService, logs the stream
 * volume and the opening events, then wires three buttons. The title back button only finishes,
 * the sound button flips the K_SOUNDON flag held in that auth context, and start launches the
 * liveness screen with this screen's extras. The system back key instead reports error 159 through
 * sendResponseError.
 */
package com.alibaba.security.biometrics.face.auth.view;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.alibaba.security.biometrics.auth.processor.AuthActivityProcessor;
import com.alibaba.security.biometrics.face.auth.FaceBaseActivity;
import com.alibaba.security.biometrics.face.auth.FaceContext;
import com.alibaba.security.biometrics.face.auth.FaceLivenessActivity;
import com.alibaba.security.biometrics.face.auth.model.RecordService;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.util.LogUtil;

public class FaceLivenessNavActitity extends FaceBaseActivity {

    protected boolean soundOn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置无title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The context is looked up by the liveness activity's class name, not this one's, so the
        // sound flag the click handler writes into its params lands in that shared context object.
        authContext = AuthActivityProcessor.getAuthContext(FaceLivenessActivity.class.getName());
        RecordService.i().setAuthContext(authContext);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currentSoundVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // This reads K_SOUNDON from the face params, while the button state below reads it from
        // the auth context params; when sound is off here, vol_s is recorded as 0 rather than the
        // real volume.
        if (getFaceParams().getParams().getBoolean(
                "K_SOUNDON", true)) {
            FaceContext.i().getRecordData()
                    .putString("vol_s", String.valueOf(currentSoundVol));
        } else {
            FaceContext.i().getRecordData().putString("vol_s", "0");
        }
        Bundle params = new Bundle();
        params.putString("nav", "1");
        RecordService.i().record("10000", params);
        RecordService.i().record("10001", null);

        setContentView(R.layout.face_nav_activity);
        Button bt_title_back = (Button) findViewById(R.id.face_nav_title_bar_back_button);
        // 返回按钮事件
        bt_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaceLivenessNavActitity.this.finish();
            }
        });

        Button bt_title_sound = (Button) findViewById(R.id.face_nav_title_bar_sound_button);
        // soundOn keeps its default of true unless the auth params carry the key.
        if (authContext != null && authContext.getAuthParams().containsKey("K_SOUNDON")) {
            soundOn = authContext.getAuthParams().getBoolean("K_SOUNDON");
        }
        if (soundOn) {
            bt_title_sound.setBackgroundResource(R.drawable.face_top_sound_on);
        } else {
            bt_title_sound.setBackgroundResource(R.drawable.face_top_sound_off);
        }
        bt_title_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof Button) {
                    Button button = (Button) v;
                    // The field and the auth params are updated together so the icon and the
                    // stored flag stay in step.
                    soundOn = !soundOn;
                    if (authContext != null) {
                        authContext.getAuthParams().putBoolean("K_SOUNDON", soundOn);
                    }
                    if (soundOn) {
                        button.setBackgroundResource(R.drawable.face_top_sound_on);
                    } else {
                        button.setBackgroundResource(R.drawable.face_top_sound_off);
                    }
                }
            }
        });
        Button startButton = (Button) findViewById(R.id.abface_nav_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLivenessActivity();
            }
        });
        // 按钮尺寸适配
        WindowManager windowManager = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display mDisplay = windowManager.getDefaultDisplay();
        mDisplay.getWidth();
        int mScreenHeight = mDisplay.getHeight();
        RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams) startButton
                .getLayoutParams();
        // 此处230是factor
        buttonLayoutParams.bottomMargin = mScreenHeight * 230 / 1334;
        startButton.setLayoutParams(buttonLayoutParams);
    }

    private void gotoLivenessActivity() {
        RecordService.i().record("10002", null);
        Context appContext = getApplicationContext();
        Intent intent = new Intent();
        intent.setClassName(appContext, FaceLivenessActivity.class.getName());
        // The new-task flag is needed because the activity is started from the application context
        // rather than from this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle bundle = new Bundle();
        bundle.putAll(getIntent().getExtras());
        intent.putExtras(bundle);

        startActivity(intent);

        // Finishing here takes the intro screen out of the back stack once the liveness screen is
        // launched.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                LogUtil.i("KeyEvent.KEYCODE_BACK");
                // The back key falls through to the default key handling, which reports error
                // 159 in onBackPressed.
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回按钮操作
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Records the same event code as the start path, then reports error 159 after the activity
        // has already begun finishing.
        RecordService.i().record("10002", null);
        sendResponseError(159, null);

    }
}
