/*
 * Popup dialog that stores a context and a level string when constructed, with the fixed popup
 * style passed to the superclass. Its setContent and onCreate are native. The two listener classes
 * hold the dialog in this$0 and read the private mLevel and mContext through access$000 and
 * access$100.
 */
package com.midanor.zhengwuwang.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;
import com.j2c.enhance.SoLoad371662184;

public class AuthorityAlterDialog extends AlertDialog {

    TextView tvCancel;
    TextView tvOk;
    TextView tvDialogContent;

    private Context mContext;
    private String mLevel;

    // Native implementations of this class's methods
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", AuthorityAlterDialog.class);
    }

    // Accessors used by the native click listeners
    static String access$000(AuthorityAlterDialog dialog) {
        // The listener classes live in separate files and cannot touch private fields, so this
        // returns the level exactly as the constructor stored it, null included.
        return dialog.mLevel;
    }

    static Context access$100(AuthorityAlterDialog dialog) {
        return dialog.mContext;
    }

    public AuthorityAlterDialog(@NonNull Context context, String level) {
        super(context, R.style.umeng_socialize_popup_dialog);
        mContext = context;
        mLevel = level;
    }

    public native void setContent (String content);

    @Override
    protected  native void onCreate(Bundle savedInstanceState);
}
