package com.midanor.dtbase.dialog;

import android.view.View;

import com.j2c.enhance.SoLoad371662184;

class BaseAuthorityAlterDialog$2 implements View.OnClickListener {
    final BaseAuthorityAlterDialog this$0;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", BaseAuthorityAlterDialog$2.class);
    }

    BaseAuthorityAlterDialog$2(BaseAuthorityAlterDialog baseAuthorityAlterDialog) {
        this.this$0 = baseAuthorityAlterDialog;
    }

    @Override
    public native void onClick(View view);
}
