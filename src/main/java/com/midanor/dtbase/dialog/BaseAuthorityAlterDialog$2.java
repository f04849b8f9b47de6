/*
 * Ok-button handler for BaseAuthorityAlterDialog: it dismisses the owning dialog first, then reads
 * the ok listener through access$100 and passes it the clicked view, skipping the call when none
 * is set.
 */
package com.midanor.dtbase.dialog;

import android.view.View;

import com.j2c.enhance.SoLoad371662184;

class BaseAuthorityAlterDialog$2 implements View.OnClickListener {
    final BaseAuthorityAlterDialog this$0;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", BaseAuthorityAlterDialog$2.class);
    }

    BaseAuthorityAlterDialog$2(BaseAuthorityAlterDialog baseAuthorityAlterDialog) {
        this.this$0 = baseAuthorityAlterDialog;
    }

    /**
     * Ok: closes the dialog and tells the ok listener, if one is set.
     */
    @Override
    public void onClick(View view) {
        this$0.dismiss();
        // Looked up on each click, so setOnOkClickListener may be called before or after the
        // dialog is shown.
        BaseAuthorityAlterDialog.OnOkClickListener listener = BaseAuthorityAlterDialog.access$100(this$0);
        if (listener != null) {
            listener.onOkClick(view);
        }
    }
}
