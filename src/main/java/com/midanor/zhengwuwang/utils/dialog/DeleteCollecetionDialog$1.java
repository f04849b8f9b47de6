/*
 * Click listener that holds its DeleteCollecetionDialog, whose static accessors give the native
 * onClick the id, URL and controller stored at construction.
 */
package com.midanor.zhengwuwang.utils.dialog;

import android.view.View;

import com.j2c.enhance.SoLoad371662184;

class DeleteCollecetionDialog$1 implements View.OnClickListener {
    final DeleteCollecetionDialog this$0;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", DeleteCollecetionDialog$1.class);
    }

    DeleteCollecetionDialog$1(DeleteCollecetionDialog deletecollecetiondialog) {
        this.this$0 = deletecollecetiondialog;
    }

    public  native void onClick(View view);
}
