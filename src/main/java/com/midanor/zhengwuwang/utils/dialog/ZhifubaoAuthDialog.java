/*
 * Deprecated popup dialog that stores a name, id and phone string alongside its context. onCreate
 * and setContent are native. Each of its two private handler methods dismisses the dialog and then
 * starts another screen: one starts the password-reset activity through an explicit Intent, and
 * the other starts the Intent from LoginActivity.intentForBackIndex.
 */
package com.midanor.zhengwuwang.utils.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.midanor.zjzwfw.feature.account.password.ResetPasswordActivity;
import com.eldero.android.zhejiang.activity.R;
import com.j2c.enhance.SoLoad371662184;

@Deprecated
public class ZhifubaoAuthDialog extends AlertDialog {

    TextView tvCancel;
    TextView tvOk;
    TextView tvDialogContent;

    private Context mContext;
    /**
     * mName, mId and mPhone are stored as given, with no null or empty checks.
     */
    private String mName;

    private String mId;

    private String mPhone;

    // Native implementations of this class's methods
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", ZhifubaoAuthDialog.class);
    }

    public ZhifubaoAuthDialog(@NonNull Context context, String name, String id, String phone) {
        super(context, R.style.umeng_socialize_popup_dialog);
        mContext = context;
        mName = name;
        mId = id;
        mPhone = phone;
    }

    public native void setContent(String content);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    // Click handlers bound by the native onCreate
    private void _lambda$onCreate$0$ZhifubaoAuthDialog(View view) {
        dismiss();
        // An empty Intent that setClass makes explicit, so it targets ResetPasswordActivity and
        // carries no extras.
        Intent intent = new Intent();
        intent.setClass(mContext, ResetPasswordActivity.class);
        mContext.startActivity(intent);
    }

    private void _lambda$onCreate$1$ZhifubaoAuthDialog(View view) {
        dismiss();
        mContext.startActivity(LoginActivity.intentForBackIndex(mContext));
    }

}
