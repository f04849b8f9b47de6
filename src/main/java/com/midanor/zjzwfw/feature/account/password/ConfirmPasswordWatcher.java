/*
 * Shows the third clear icon after each edit only while the confirm-password field holds text and
 * has focus. ResetPasswordActivity adds a focus listener that applies the same rule when focus
 * moves.
 */
package com.midanor.zjzwfw.feature.account.password;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ConfirmPasswordWatcher implements TextWatcher {
    final ResetPasswordActivity activity;

    ConfirmPasswordWatcher(ResetPasswordActivity activity) {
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
        // An empty field, for example after the clear icon sets the text to "", hides the icon
        // whatever the focus.
        if (s.length() > 0 && activity.etConfirmNewPassword.isFocused()) {
            activity.ivClear3.setVisibility(View.VISIBLE);
        } else {
            activity.ivClear3.setVisibility(View.INVISIBLE);
        }
    }
}
