/*
 * Click listener that keeps its AuthorityAlterDialog in this$0, so the native onClick can read
 * that dialog's private level and context through its static accessors.
 */
package com.midanor.zhengwuwang.utils.dialog;

import android.view.View;

import com.j2c.enhance.SoLoad371662184;

class AuthorityAlterDialog$1 implements View.OnClickListener
{
    final AuthorityAlterDialog this$0;

    static
    {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",com.midanor.zhengwuwang.utils.dialog.AuthorityAlterDialog$1.class);
    }

     AuthorityAlterDialog$1( AuthorityAlterDialog authorityalterdialog) {
        this.this$0 = authorityalterdialog;
    }
    public  native void onClick(View view);
}
