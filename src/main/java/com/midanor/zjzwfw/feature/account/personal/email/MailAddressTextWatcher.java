/*
 * A TextWatcher that holds the WriteMailAddressActivity it was built with. Its three native
 * text-change callbacks can then act on that screen whenever the watched text is edited.
 */
package com.midanor.zjzwfw.feature.account.personal.email;

import android.text.Editable;
import android.text.TextWatcher;

import com.j2c.enhance.SoLoad371662184;

class MailAddressTextWatcher implements TextWatcher {

    final WriteMailAddressActivity activity;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", MailAddressTextWatcher.class);
    }

    MailAddressTextWatcher(WriteMailAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void beforeTextChanged(CharSequence s, int start, int count, int after);

    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);

    @Override
    public native void afterTextChanged(Editable s);
}
