/*
 * Cancel-button handler for BaseAuthorityAlterDialog: it closes the owning dialog, then fetches
 * the cancel listener through the static accessor access$000 and forwards the clicked view to it,
 * doing nothing more when no listener is set.
 */
package com.midanor.dtbase.dialog;

import android.view.View;

import com.j2c.enhance.SoLoad371662184;

class BaseAuthorityAlterDialog$1 implements View.OnClickListener {
    final BaseAuthorityAlterDialog this$0;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", BaseAuthorityAlterDialog$1.class);
    }

    BaseAuthorityAlterDialog$1(BaseAuthorityAlterDialog baseAuthorityAlterDialog) {
        this.this$0 = baseAuthorityAlterDialog;
    }

    /**
     * Cancel: closes the dialog and tells the cancel listener, if one is set.
     */
    @Override
    public void onClick(View view) {
        this$0.dismiss();
        // The listener is read at click time, not at construction, so one set after show() still
        // takes effect.
        BaseAuthorityAlterDialog.OnCancelClickListener listener = BaseAuthorityAlterDialog.access$000(this$0);
        if (listener != null) {
            listener.onCancelClick(view);
        }
    }
}
