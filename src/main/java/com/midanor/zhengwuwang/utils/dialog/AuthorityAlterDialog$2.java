/*
 * Second AuthorityAlterDialog listener; it is built with the dialog in this$0, declares onClick
 * native, and its static block runs once when the class first initialises.
 */
package com.midanor.zhengwuwang.utils.dialog;

import android.view.View;

import com.j2c.enhance.SoLoad371662184;

class AuthorityAlterDialog$2 implements View.OnClickListener
{
    final AuthorityAlterDialog this$0;

    static
    {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",com.midanor.zhengwuwang.utils.dialog.AuthorityAlterDialog$2.class);
    }

     AuthorityAlterDialog$2( AuthorityAlterDialog authorityalterdialog) {
        this.this$0 = authorityalterdialog;
    }
    public  native void onClick(View view);
}
