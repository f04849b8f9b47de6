/*
 * Wraps one Dialog that shows a loading layout over the screen. The constructor builds the dialog
 * at once, so later calls only show or hide that same object. The window is centred, fills the
 * parent and is not dimmed. Its height is then reduced to the screen height minus the status bar
 * height when both can be read. Every step that touches the dialog catches Throwable and logs it,
 * so a failure leaves the dialog null or partly set up rather than throwing to the caller.
 */
package com.alibaba.android.tesseract.core.request;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.tesseract.R;

import java.lang.reflect.Field;

/**
 * 加载loading
 * support auto-adjusting screen resolution
 */
public class LoadingDialog {
    private Dialog mLoadingDialog = null;
    private Context mContext = null;

    public LoadingDialog(Context context) {
        mContext = context;
        init();
    }

    public boolean isShowing() {
        // Null-safe: a dialog that failed to build counts as not showing.
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    private void init() {
        try {
            mLoadingDialog = new Dialog(mContext,
                    R.style.Dialog_Status_Container);
            mLoadingDialog.setContentView(View.inflate(mContext, R.layout.tesseract_loading, null));

            // dialog 展示的窗口属性：遮罩状态、大小
            Window window = mLoadingDialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.CENTER;//居中
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;
            wl.dimAmount = 0; // 黑暗度
            window.setAttributes(wl);

            // Worked example: a screen height of 1920 and a status bar of 72 give a dialog height
            // of 1848. If either lookup returns 0, the window keeps its MATCH_PARENT height.
            int screenHeight = getScreenHeight(mContext);//屏幕高度
            int statusBarHeight = getStatusBarHeight(mContext);//状态栏高度
            int dialogHeight = screenHeight - statusBarHeight;
            if (screenHeight > 0 && statusBarHeight > 0 && dialogHeight > 0) {
                // The -1 width equals MATCH_PARENT, so only the height changes.
                mLoadingDialog.getWindow().setLayout(-1, dialogHeight);
            }

            //Loading 消失屏幕响应
            mLoadingDialog.setCancelable(true);
            // Cancelling, such as with the back key, dismisses the dialog.
            mLoadingDialog
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();

                        }
                    });
        } catch (Throwable e) {
            Log.e("loading dialog", e.toString());
        }
    }

    public void cancelable(boolean offon) {
        mLoadingDialog.setCancelable(offon);
    }

    public void show() {
        try {
            // The isShowing check makes repeated show calls a no-op instead of re-showing.
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } catch (Throwable e) {
            Log.e("loading dialog", e.toString());
        }
    }

    public void dismiss() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (Throwable e) {
            Log.e("loading dialog", e.toString());
        }
    }

    private int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // Reads the platform's internal status bar dimension id by reflection; any failure is
            // swallowed and leaves 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
        }
        return result;
    }

    private int getScreenHeight(Context context) {
        int screenHeight = 0;

        if (context == null) {
            return screenHeight;
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Configuration cf = context.getResources().getConfiguration();
        int ori = cf.orientation;
        // In portrait this returns heightPixels; in any other orientation it returns widthPixels.
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            screenHeight = dm.heightPixels;
        } else {
            screenHeight = dm.widthPixels;
        }

        return screenHeight;
    }
}
