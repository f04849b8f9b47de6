/*
 * Popup dialog that captures a DeleteCollectionNewsController, an int id and a URL when
 * constructed. These fields are private, so access$000, access$100 and access$200 exist for the
 * listener classes, which hold the dialog in this$0. onCreate and setContent are native.
 */
package com.midanor.zhengwuwang.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.midanor.zhengwuwang.controller_user.DeleteCollectionNewsController;
import com.eldero.android.zhejiang.activity.R;
import com.j2c.enhance.SoLoad371662184;

public class DeleteCollecetionDialog extends AlertDialog
{
    TextView tvCancel;
    TextView tvOk;
    TextView tvDialogContent;

    private Context mContext;
    private DeleteCollectionNewsController mDeleteCollectionNewsController;
    /**
     * Stored as given with no range check, so zero or negative ids reach the listeners unchanged.
     */
    private int mId;
    private String mUrl;

    // Native implementations of this class's methods
    static
    {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", DeleteCollecetionDialog.class);
    }

    // Accessors used by the native click listeners
    static int access$000(DeleteCollecetionDialog dialog) {
        return dialog.mId;
    }

    static String access$100(DeleteCollecetionDialog dialog) {
        return dialog.mUrl;
    }

    static DeleteCollectionNewsController access$200(DeleteCollecetionDialog dialog) {
        return dialog.mDeleteCollectionNewsController;
    }

    public DeleteCollecetionDialog(@NonNull Context context, DeleteCollectionNewsController deleteCollectionNewsController, int id, String url) {
        // All four arguments are stored without null checks.
        super(context, R.style.umeng_socialize_popup_dialog);
        mContext = context;
        mDeleteCollectionNewsController = deleteCollectionNewsController;
        mId = id;
        mUrl = url;
    }

    public native void setContent (String content);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

}
