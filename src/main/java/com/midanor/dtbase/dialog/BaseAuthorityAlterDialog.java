package com.midanor.dtbase.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.j2c.enhance.SoLoad371662184;

public class BaseAuthorityAlterDialog extends AlertDialog {
    private Context mContext;
    private String mLevel;
    TextView tvDialogContent;
    TextView tvOk;
    TextView tvCancel;
    private OnOkClickListener mOnOkClickListener;
    private OnCancelClickListener mOnCancelClickListener;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", BaseAuthorityAlterDialog.class);
    }

    // Accessors used by the natively compiled click listeners
    static OnCancelClickListener access$000(BaseAuthorityAlterDialog dialog) {
        return dialog.mOnCancelClickListener;
    }

    static OnOkClickListener access$100(BaseAuthorityAlterDialog dialog) {
        return dialog.mOnOkClickListener;
    }

    public BaseAuthorityAlterDialog(@NonNull Context context, String level) {
        super(context);
        mContext = context;
        mLevel = level;
    }

    public interface OnOkClickListener {
        void onOkClick(View view);
    }

    public interface OnCancelClickListener {
        void onCancelClick(View view);
    }

    public void setmOnCancelClickListener(OnCancelClickListener mOnCancelClickListener) {
        this.mOnCancelClickListener = mOnCancelClickListener;
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    public native void setContent(String content);

    public native void setOnOkClickListener(OnOkClickListener listener);


}
