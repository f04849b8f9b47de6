/*
 * A base AppCompatActivity that adds each instance to ActivityStack on creation and removes it on
 * back press. It tints the status bar from EsscSDK settings. It also prepares one reusable,
 * indeterminate, non-cancellable-by-touch ProgressDialog, which subclasses show and hide through
 * showProgress.
 */
package cn.com.norronix.zjmpay.ui.base;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.com.norronix.zjmpay.activity.ActivityStack;

import hc.mhis.paic.com.essclibrary.EsscSDK;

public class BaseActivity extends AppCompatActivity {
    protected ProgressDialog dialog;

    @Override
    public void onBackPressed() {
        // Activities that finish by any other path are not removed from ActivityStack here.
        ActivityStack.getInstance().removeActivity(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Color.parseColor throws IllegalArgumentException for an unparsable getTitleColor()
            // value. The API 21 gate matches where setStatusBarColor first exists.
            getWindow().setStatusBarColor(Color.parseColor(EsscSDK.getInstance().getTitleColor()));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A true getStateLight() gives flags 0, which means light icons. Otherwise
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (API 23+) asks for dark icons. Either way, any other
            // visibility flags are replaced.
            getWindow().getDecorView().setSystemUiVisibility(EsscSDK.getInstance().getStateLight() ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setMessage("请稍候...");
        dialog.setCanceledOnTouchOutside(false);
    }

    public void showProgress(boolean show) {
        showProgress(show, "请稍候...");
    }

    /**
     * dialog is created in onCreate, so calling this earlier throws NullPointerException. Each
     * show call overwrites the message.
     */
    protected void showProgress(boolean show, String message) {
        if (show) {
            dialog.setMessage(message);
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }
}
