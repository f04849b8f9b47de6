/*
 * A TextWatcher bound to one EditPhoneOrMailActivity. All three of its callbacks are native, so
 * what it does with the edited text is not visible in Java.
 */
package com.midanor.zjzwfw.feature.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.j2c.enhance.SoLoad371662184;

class CodeInputWatcher implements TextWatcher{

    /**
     * This is set once in the constructor and is the watcher's only link back to the screen whose
     * input field it observes.
     */
    final EditPhoneOrMailActivity activity;

    static {
        // Runs when the class is initialized, before any of the native callbacks below can be
        // invoked.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", CodeInputWatcher.class);
    }

    CodeInputWatcher(EditPhoneOrMailActivity activity){
        this.activity = activity;
    }

    @Override
    public native void beforeTextChanged(CharSequence s, int start, int count, int after);

    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);

    @Override
    public native void afterTextChanged(Editable s);
}
