/*
 * Second MaintainAlterDialog listener; onClick is native, and the dialog is held in this$0, which
 * the constructor sets once.
 */
package com.midanor.zhengwuwang.utils.dialog;

import android.view.View;

import com.j2c.enhance.SoLoad371662184;

class MaintainAlterDialog$2 implements View.OnClickListener
{
    final MaintainAlterDialog this$0;

    static
    {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",com.midanor.zhengwuwang.utils.dialog.MaintainAlterDialog$2.class);
    }

     MaintainAlterDialog$2( MaintainAlterDialog maintainalterdialog) {
        this.this$0 = maintainalterdialog;
    }
    public  native void onClick(View view);
}
