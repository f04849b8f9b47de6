/*
 * Shows the second clear icon after each edit only while the new-password field holds text and has
 * focus. ResetPasswordActivity adds a focus listener that applies the same rule when focus moves.
 */
package com.midanor.zjzwfw.feature.account.password;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SetNewPasswordWatcher implements TextWatcher {
    final ResetPasswordActivity activity;

    SetNewPasswordWatcher(ResetPasswordActivity activity) {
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
        // Requiring focus means text set while this field is not focused keeps the icon hidden,
        // and empty text always hides it.
        if (s.length() > 0 && activity.etSetNewPassword.isFocused()) {
            activity.ivClear2.setVisibility(View.VISIBLE);
        } else {
            activity.ivClear2.setVisibility(View.INVISIBLE);
        }
    }
}
