/*
 * Prompt dialog that sends the user to the security-question editing screen. It is built with a
 * popup dialog style from resources. In onCreate, cancel only dismisses, while OK logs a
 * statistics event, starts EditPwdQuestionActivity with one string extra and then dismisses.
 * setContent depends on the view lookup done in onCreate, so calling it before the dialog is shown
 * throws a NullPointerException.
 */
package com.midanor.zhengwuwang.utils.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.EditPwdQuestionActivity;
import com.lanvirel.datastatistic.DataStatisticAgent;

public class EditPwdQuestionDialog extends AlertDialog {
    TextView tvDialogContent;
    TextView tvOk;
    TextView tvCancel;
    private Context mContext;

    public EditPwdQuestionDialog(@NonNull Context context) {
        super(context, R.style.umeng_socialize_popup_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_edit_pwd_question);

        tvDialogContent = (TextView) findViewById(R.id.tv_dialog_content);
        tvOk = (TextView) findViewById(R.id.tv_dialog_ok);
        tvCancel = (TextView) findViewById(R.id.tv_dialog_cancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditPwdQuestionDialog.this.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is recorded with DataStatisticAgent before navigating, using the
                // dialog's context and three fixed labels.
                DataStatisticAgent.event(mContext,"个人信息设置","密保问题","click");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The extra key classname with value isBind is the only data handed to the target
                // activity.
                bundle.putString("classname", "isBind");
                intent.putExtras(bundle);
                intent.setClass(mContext, EditPwdQuestionActivity.class);
                // The activity starts from the context given to the constructor, and the dialog is
                // dismissed right after.
                mContext.startActivity(intent);
                EditPwdQuestionDialog.this.dismiss();
            }
        });
    }

    public void setContent(String content){
        tvDialogContent.setText(content);
    }
}
