/*
 * Text watcher tied to one SafetyCheckWithIdAndMailActivity. All three callbacks are declared
 * native. They can reach the activity's private views only through its static accessors for
 * etGetVerification, etInputId, tvNext and ivClear. The static block runs the loader before any
 * instance exists.
 */
package com.midanor.zjzwfw.feature.account.personal.password;

import android.text.Editable;
import android.text.TextWatcher;

import com.j2c.enhance.SoLoad371662184;

class SafetyCheckWithIdAndMailActivity$2 implements TextWatcher {
    /**
     * Set only by the constructor. This is the activity passed to those accessors.
     */
    final SafetyCheckWithIdAndMailActivity this$0;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                SafetyCheckWithIdAndMailActivity$2.class);
    }

    SafetyCheckWithIdAndMailActivity$2(final SafetyCheckWithIdAndMailActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void afterTextChanged(Editable s);

    @Override
    public native void beforeTextChanged(CharSequence s, int start, int count, int after);

    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);
}
