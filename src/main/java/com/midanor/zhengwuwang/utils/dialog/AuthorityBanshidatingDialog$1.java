/*
 * Only click listener class for AuthorityBanshidatingDialog; it stores the dialog in this$0 when
 * constructed, declares onClick native, and its static block runs once when the class initialises.
 */
package com.midanor.zhengwuwang.utils.dialog;

import android.view.View;

import com.j2c.enhance.SoLoad371662184;

class AuthorityBanshidatingDialog$1 implements View.OnClickListener
{
    final AuthorityBanshidatingDialog this$0;

    static
    {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",com.midanor.zhengwuwang.utils.dialog.AuthorityBanshidatingDialog$1.class);
    }

     AuthorityBanshidatingDialog$1( AuthorityBanshidatingDialog authoritybanshidatingdialog) {
        this.this$0 = authoritybanshidatingdialog;
    }
    public  native void onClick(View view);
}
