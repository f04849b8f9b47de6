package com.midanor.dtbase.dialog;

import android.view.View;

import com.j2c.enhance.SoLoad371662184;

class LocationDialog$1 implements View.OnClickListener {
    final LocationDialog this$0;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", LocationDialog$1.class);
    }

    LocationDialog$1(LocationDialog locationDialog) {
        this.this$0 = locationDialog;
    }

    /**
     * Confirm: closes the dialog and tells the listener, if one is set, to switch to the located
     * area.
     */
    @Override
    public void onClick(View view) {
        this$0.dismiss();
        LocationDialog.OnConfirmClickListener listener = LocationDialog.access$100(this$0);
        if (listener != null) {
            listener.onConfirmClick();
        }
    }
}
