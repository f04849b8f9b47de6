package com.midanor.dtbase.dialog;

import android.view.View;

import com.j2c.enhance.SoLoad371662184;

class LocationDialog$2 implements View.OnClickListener {
    final LocationDialog this$0;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", LocationDialog$2.class);
    }

    LocationDialog$2(LocationDialog locationDialog) {
        this.this$0 = locationDialog;
    }

    /**
     * Keep the current area: closes the dialog without telling the listener.
     */
    @Override
    public void onClick(View view) {
        this$0.dismiss();
    }
}
