/*
 * Shows the first clear icon after each edit only while the original-password field holds text and
 * has focus. ResetPasswordActivity adds a focus listener that applies the same rule when focus
 * moves.
 */
package com.midanor.zjzwfw.feature.account.password;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class OriginalPasswordWatcher implements TextWatcher {
    final ResetPasswordActivity activity;

    OriginalPasswordWatcher(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Requiring focus as well as text means an edit that arrives while another field is
        // focused leaves this icon hidden.
        if (s.length() > 0 && activity.etOriginalPassword.isFocused()) {
            activity.ivClear1.setVisibility(View.VISIBLE);
        } else {
            activity.ivClear1.setVisibility(View.INVISIBLE);
        }
    }

}
