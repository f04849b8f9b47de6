/*
 * Click listener tied to one SafetyCheckWithoutIdButQuestionActivity. Its onClick is declared
 * native. The static block calls the loader with this class when the class initializes, which
 * happens before any instance is built.
 */
package com.midanor.zjzwfw.feature.account.password;

import android.view.View;

import com.j2c.enhance.SoLoad371662184;

class SafetyCheckWithoutIdButQuestionActivity$1 implements View.OnClickListener {
    final SafetyCheckWithoutIdButQuestionActivity this$0;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                SafetyCheckWithoutIdButQuestionActivity$1.class);
    }

    SafetyCheckWithoutIdButQuestionActivity$1(final SafetyCheckWithoutIdButQuestionActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void onClick(View v);
}
