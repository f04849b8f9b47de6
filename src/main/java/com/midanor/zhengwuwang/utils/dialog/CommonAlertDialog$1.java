/*
 * Confirm listener that CommonAlertDialog.onCreate attaches to mTvConfirm; it fetches the callback
 * through access$000 on each click.
 */
package com.midanor.zhengwuwang.utils.dialog;

import android.view.View;

import com.j2c.enhance.SoLoad371662184;

class CommonAlertDialog$1 implements View.OnClickListener
{
    final CommonAlertDialog this$0;

    static
    {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",com.midanor.zhengwuwang.utils.dialog.CommonAlertDialog$1.class);
    }

     CommonAlertDialog$1( CommonAlertDialog commonalertdialog) {
        this.this$0 = commonalertdialog;
    }
    public void onClick(View view) {
        CommonAlertDialog.AlertDialogClickListener listener = CommonAlertDialog.access$000(this$0);
        // A callback registered even after onCreate is still found here; with none registered the
        // click does nothing, and the dialog is not dismissed either way.
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
