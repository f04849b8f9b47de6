/*
 * Dialog built on the default AlertDialog theme, unlike the popup-styled dialogs in this package.
 * Its native onCreate wires two private handler methods: the first only dismisses, and the second
 * dismisses and then starts the Intent from LoginActivity.intentForBackIndex.
 */
package com.midanor.zhengwuwang.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.j2c.enhance.SoLoad371662184;

public class LoginOutDialog extends AlertDialog
{

    TextView tvCancel;
    TextView tvOk;
    TextView tvDialogContent;

    private Context mContext;

    // Native implementations of this class's methods
    static
    {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", LoginOutDialog.class);
    }

    public LoginOutDialog(@NonNull Context context)
    {
        super(context);
        mContext = context;
    }

    public native void setContent (String content);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    // Click handlers bound by the native onCreate
    private void _lambda$onCreate$0$LoginOutDialog(View view) {
        dismiss();
    }

    private void _lambda$onCreate$1$LoginOutDialog(View view) {
        dismiss();
        // dismiss runs before startActivity, so the dialog is already closed even if the launch
        // throws.
        mContext.startActivity(LoginActivity.intentForBackIndex(mContext));
    }

}
