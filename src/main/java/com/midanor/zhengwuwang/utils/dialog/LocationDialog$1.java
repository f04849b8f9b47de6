/*
 * Click listener that keeps its LocationDialog in this$0; that dialog exposes its context and
 * confirm callback through access$000 and access$100 for this native onClick.
 */
package com.midanor.zhengwuwang.utils.dialog;

import android.view.View;

import com.j2c.enhance.SoLoad371662184;

class LocationDialog$1 implements View.OnClickListener
{
    final LocationDialog this$0;

    static
    {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",com.midanor.zhengwuwang.utils.dialog.LocationDialog$1.class);
    }

     LocationDialog$1( LocationDialog locationdialog) {
        this.this$0 = locationdialog;
    }
    public  native void onClick(View view);
}
