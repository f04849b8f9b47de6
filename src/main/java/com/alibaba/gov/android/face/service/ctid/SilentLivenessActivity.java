package com.alibaba.gov.android.face.service.ctid;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessEngine;

import java.io.File;

/**
 * The silent liveness screen. Its outcome is both the activity result and the state given to the
 * detect-over listener: 2 without the camera permission, 4 when the licence file
 * (external files /sensetime/SenseID_Liveness.lic, which PoliceAuthPresenter downloads) is
 * missing. Once both checks pass, the liveness engine (a closed SDK; its stand-in passes no check)
 * decides: a pass (-1, RESULT_OK) leaves its picture in SilentLivenessImageHolder, else the
 * detection fails (15).
 */
public class SilentLivenessActivity extends Activity {
    static final int RESULT_CODE_NO_PERMISSIONS = 2;
    static final int RESULT_CODE_LICENSE_FILE_NOT_FOUND = 4;
    static final int RESULT_CODE_DETECT_FAIL = 15;

    private static IDetectOverListener sListener;

    public static Intent intentFor(Context context) {
        return new Intent(context, SilentLivenessActivity.class);
    }

    public static void setOnDetectOverListener(IDetectOverListener listener) {
        sListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            finishWith(RESULT_CODE_NO_PERMISSIONS);
        } else if (!new File(getExternalFilesDir(null), "/sensetime/SenseID_Liveness.lic").exists()) {
            finishWith(RESULT_CODE_LICENSE_FILE_NOT_FOUND);
        } else {
            Bitmap face = SilentLivenessEngine.detect();
            if (face != null) {
                SilentLivenessImageHolder.setImageData(face);
                finishWith(RESULT_OK);
            } else {
                finishWith(RESULT_CODE_DETECT_FAIL);
            }
        }
    }

    private void finishWith(int code) {
        setResult(code);
        if (sListener != null) {
            sListener.onDetectResult(code, SilentLivenessImageHolder.getImageData());
        }
        finish();
    }
}
