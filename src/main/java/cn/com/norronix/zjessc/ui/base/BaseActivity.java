/*
 * Common base for SDK screens. On creation it registers the activity with ActivitiesManager,
 * colours the status bar from the EsscSDK settings and prepares a reusable indeterminate progress
 * dialog that subclasses toggle through showProgress.
 */
package cn.com.norronix.zjessc.ui.base;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.com.norronix.zjessc.tools.ActivitiesManager;

import hc.mhis.paic.com.essclibrary.EsscSDK;

public class BaseActivity extends AppCompatActivity {

    protected ProgressDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitiesManager.getInstance().pushActivity(this);
        //改变状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor(EsscSDK.getInstance().getTitleColor()));
        }
        //改变状态栏字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When getStateLight is true the default flag is used; otherwise the light-status-bar
            // flag turns the status bar icons dark.
            getWindow().getDecorView().setSystemUiVisibility(EsscSDK.getInstance().getStateLight() ? View.SYSTEM_UI_FLAG_VISIBLE : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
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
     * dialog is created in onCreate, so this must not run before onCreate. The message is replaced
     * on every show.
     */
    protected void showProgress(boolean show, String Text) {
        if (show) {
            dialog.setMessage(Text);
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

}
