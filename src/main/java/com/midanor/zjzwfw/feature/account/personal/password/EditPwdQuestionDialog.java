/*
 * Shows a confirmation dialog with cancel and confirm actions. Confirm opens
 * EditPwdQuestionActivity in "isBind" mode, so the user confirms the current security answers
 * first, and then closes the dialog. The content text is set through setContent, and the views are
 * set up in the native onCreate.
 */
package com.midanor.zjzwfw.feature.account.personal.password;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;
import com.j2c.enhance.SoLoad371662184;

public class EditPwdQuestionDialog extends AlertDialog {
    TextView tvCancel;
    TextView tvOk;
    TextView tvDialogContent;
    /**
     * Kept so the confirm action can build the intent and start the activity after construction.
     */
    private Context mContext;

    // Loads the native library that implements this class's native methods.
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", EditPwdQuestionDialog.class);
    }

    public native void setContent(String content);

    public EditPwdQuestionDialog(@NonNull Context context) {
        // Uses a fixed dialog style from the app's resources instead of the default AlertDialog
        // theme.
        super(context, R.style.umeng_socialize_popup_dialog);
        mContext = context;
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    // Click handlers wired up by the native onCreate.
    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        // Starts the activity before dismissing, so mContext is still used while the dialog is
        // showing.
        mContext.startActivity(EditPwdQuestionActivity.intentFor(mContext, "isBind"));
        dismiss();
    }
}
