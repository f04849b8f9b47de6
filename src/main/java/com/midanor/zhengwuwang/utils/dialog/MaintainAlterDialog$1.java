/*
 * Click listener that keeps its MaintainAlterDialog in this$0, through which the native onClick
 * can read the package-private presenter and service id directly, and the private context via
 * access$000.
 */
package com.midanor.zhengwuwang.utils.dialog;

import android.view.View;

import com.j2c.enhance.SoLoad371662184;

class MaintainAlterDialog$1 implements View.OnClickListener
{
    final MaintainAlterDialog this$0;

    static
    {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",com.midanor.zhengwuwang.utils.dialog.MaintainAlterDialog$1.class);
    }

     MaintainAlterDialog$1( MaintainAlterDialog maintainalterdialog) {
        this.this$0 = maintainalterdialog;
    }
    public  native void onClick(View view);
}
