/*
 * Keeps a reference to the WriteMailVerificationActivity passed in at construction. Its native
 * before, on and after text-change callbacks can then work against that screen whenever the text
 * it watches is edited.
 */
package com.midanor.zjzwfw.feature.account.personal.email;

import android.text.Editable;
import android.text.TextWatcher;

import com.j2c.enhance.SoLoad371662184;

class MailVerificationTextWatcher implements TextWatcher {

    final WriteMailVerificationActivity activity;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                MailVerificationTextWatcher.class);
    }

    MailVerificationTextWatcher(WriteMailVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void beforeTextChanged(CharSequence s, int start, int count, int after);

    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);

    @Override
    public native void afterTextChanged(Editable s);
}
