/*
 * Text watcher tied to one SafetyCheckWithoutIdButQuestionActivity. All three callbacks are
 * declared native.
 */
package com.midanor.zjzwfw.feature.account.password;

import android.text.Editable;
import android.text.TextWatcher;

import com.j2c.enhance.SoLoad371662184;

/**
 * 输入监听
 */
class SafetyCheckWithoutIdButQuestionActivity$5 implements TextWatcher {
    /**
     * Set only by the constructor. It gives the native callbacks the activity whose fields they
     * reach through its static access methods.
     */
    final SafetyCheckWithoutIdButQuestionActivity this$0;

    static {
        // Runs once at class initialization, so the loader call comes before any watcher callback.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                SafetyCheckWithoutIdButQuestionActivity$5.class);
    }

    SafetyCheckWithoutIdButQuestionActivity$5(final SafetyCheckWithoutIdButQuestionActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void beforeTextChanged(CharSequence s, int start, int count, int after);

    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);

    @Override
    public native void afterTextChanged(Editable s);
}
