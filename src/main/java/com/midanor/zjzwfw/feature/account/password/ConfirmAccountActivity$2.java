/*
 * Watches text changes for the ConfirmAccountActivity held in this$0. All three TextWatcher
 * callbacks are native and run from the library loaded at class initialization. Through the
 * activity's static access$ methods they can reach its account field, clear icon, captcha field
 * and Next button.
 */
package com.midanor.zjzwfw.feature.account.password;

import android.text.Editable;
import android.text.TextWatcher;

import com.j2c.enhance.SoLoad371662184;

class ConfirmAccountActivity$2 implements TextWatcher
{
    final ConfirmAccountActivity this$0;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", ConfirmAccountActivity$2.class);
    }

    @Override
    public native void beforeTextChanged(CharSequence charSequence, int start, int count, int after);

    @Override
    public native void onTextChanged(CharSequence charSequence, int start, int before, int count);

    @Override
    public native void afterTextChanged(Editable editable);

    ConfirmAccountActivity$2(ConfirmAccountActivity this$0) {
        this.this$0 = this$0;
    }
}
