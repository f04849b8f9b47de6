package com.midanor.zhengwuwang.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.utils.Tools;

/**
 * The older screens' message dialog. Type 1 tells something (the settings screen's "cache cleared"):
 * either button closes it. Type 2 asks whether to leave an unsaved edit: "cancel" stays, "ok" closes
 * the screen that showed it.
 */
public class MyAlertDialog extends AlertDialog {

    public static final int TYPE_MESSAGE = 1;
    public static final int TYPE_LEAVE_EDIT = 2;

    private final Context mContext;
    private final int mType;
    private TextView tvDialogContent;
    private CharSequence mContent;

    public MyAlertDialog(@NonNull Context context, int type) {
        super(context);
        mContext = context;
        mType = type;
        mContent = type == TYPE_LEAVE_EDIT ? "确定放弃本次编辑吗？" : "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout);
        tvDialogContent = (TextView) findViewById(R.id.tv_dialog_content);
        TextView tvCancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        TextView tvOk = (TextView) findViewById(R.id.tv_dialog_ok);
        tvDialogContent.setText(mContent);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mType == TYPE_LEAVE_EDIT && mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
        getWindow().setLayout(Tools.dp2px(mContext, 300), Tools.dp2px(mContext, 180));
    }

    /** The message shown; may be set before or after show(). */
    public void setContent(String content) {
        mContent = content;
        if (tvDialogContent != null) {
            tvDialogContent.setText(content);
        }
    }
}
