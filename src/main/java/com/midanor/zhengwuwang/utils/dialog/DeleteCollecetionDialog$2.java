/*
 * Second DeleteCollecetionDialog listener, built with the dialog in this$0; its native onClick can
 * use the same id, URL and controller accessors as the first.
 */
package com.midanor.zhengwuwang.utils.dialog;

import android.view.View;

import com.j2c.enhance.SoLoad371662184;

class DeleteCollecetionDialog$2 implements View.OnClickListener
{
    final DeleteCollecetionDialog this$0;

    static
    {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",com.midanor.zhengwuwang.utils.dialog.DeleteCollecetionDialog$2.class);
    }

     DeleteCollecetionDialog$2( DeleteCollecetionDialog deletecollecetiondialog) {
        this.this$0 = deletecollecetiondialog;
    }
    public  native void onClick(View view);
}
