/*
 * Drives a modal loading dialog from Boolean action results: true shows it if hidden, false
 * dismisses it. ProgressDialog.show displays the dialog immediately, so it is on screen as soon as
 * this object is constructed.
 */
package cn.com.norronix.zjmpay.interf.progress;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

import cn.com.norronix.zjmpay.interf.Action;

public class ProgressDialogAction implements Action<Boolean> {
    AlertDialog dialog;

    public ProgressDialogAction(Activity activity) {
        this.dialog = ProgressDialog.show(activity, "", "加载中……");
    }

    public void setLoading(Boolean isLoading) {
        // The isShowing check avoids re-showing a visible dialog. A null argument throws
        // NullPointerException on unboxing.
        if (isLoading && !this.dialog.isShowing()) {
            this.dialog.show();
        } else if (!isLoading) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onAction(Boolean res) {
        setLoading(res);
    }
}
