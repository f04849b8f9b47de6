/*
 * Confirmation dialog for deleting one address. onCreate inflates the layout and wires two
 * buttons: cancel only dismisses, while OK passes the current user id and the address id from the
 * constructor to the controller, then dismisses. The window is then sized to a fixed 300 by 180
 * dp. setContent writes to a view that onCreate looks up, so it must run after the dialog is
 * shown; before that the field is null and the call throws a NullPointerException.
 */
package com.midanor.zhengwuwang.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.controller.DeleteAddressController;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;

public class DeleteAddressDialog extends AlertDialog {
    private Context mContext;
    private DeleteAddressController mDeleteAddressController;
    TextView tvDialogContent;
    TextView tvCancel;
    TextView tvOk;
    private int mId;

    public DeleteAddressDialog(@NonNull Context context,DeleteAddressController deleteAddressController,int id) {
        super(context);
        this.mContext = context;
        this.mDeleteAddressController = deleteAddressController;
        this.mId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout);
        tvDialogContent = (TextView) findViewById(R.id.tv_dialog_content);
        tvCancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        tvOk = (TextView) findViewById(R.id.tv_dialog_ok);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeleteAddressDialog.this.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user id is read when the button is clicked, not when the dialog is built,
                // and defaults to an empty string if nothing is stored under user_id.
                mDeleteAddressController.deleteAddress(SharedPreferencesUtil.getString("user_id",""),mId);
                // Dismissal comes after the delete request, so the dialog closes whether or not
                // the controller's call succeeds.
                DeleteAddressDialog.this.dismiss();
            }
        });
        // Window size is set after setContentView, converting 300 and 180 dp with Tools.dp2px, so
        // the dialog keeps the same box on every screen.
        getWindow().setLayout(Tools.dp2px(mContext, 300), Tools.dp2px(mContext, 180));
    }

    public void setContent(String content){
        tvDialogContent.setText(content);
    }
}
