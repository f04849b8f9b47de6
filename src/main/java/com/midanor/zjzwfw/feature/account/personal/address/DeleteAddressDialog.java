/*
 * A confirmation dialog: the confirm button tells its Callback to delete and then closes the
 * dialog, and the cancel button only closes it. The id passed to the constructor is kept in mId.
 * The layout and the wiring of both button handlers happen in the native onCreate.
 */
package com.midanor.zjzwfw.feature.account.personal.address;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.j2c.enhance.SoLoad371662184;

public class DeleteAddressDialog extends AlertDialog {
    TextView tvCancel;
    TextView tvDialogContent;
    TextView tvOk;
    private int mId;
    private Context mContext;
    private Callback mCallback;

    static {
        // The static block runs when the class is initialized, which is before any of this class's
        // native methods, such as onCreate or setContent, can be called.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", DeleteAddressDialog.class);
    }

    DeleteAddressDialog(@NonNull Context context, int id, Callback callback) {
        super(context);
        this.mContext = context;
        this.mCallback = callback;
        this.mId = id;
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    // Cancel button handler, attached in onCreate
    private void onCancelClick(View view) {
        dismiss();
    }

    // Confirm button handler, attached in onCreate
    private void onOkClick(View view) {
        // onDelete is called before dismiss, so the delete request is made while the dialog is
        // still on screen.
        mCallback.onDelete();
        dismiss();
    }

    public native void setContent(String content);

    public interface Callback {
        void onDelete();
    }
}
