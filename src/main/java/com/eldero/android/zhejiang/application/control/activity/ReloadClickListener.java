/*
 * Retries loading for HotApplyMoreActivity on click: it hides the network-error view, shows a
 * loading dialog stored in md, then calls blf.requestforurl with the activity's webid.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.view.View;

import com.eldero.android.zhejiang.application.view.MyMaterialDialog;

class ReloadClickListener implements View.OnClickListener {
    final HotApplyMoreActivity activity;

    ReloadClickListener(HotApplyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ll_net_bad.setVisibility(View.GONE);
        activity.md = MyMaterialDialog.showMaterialDialog(activity,
                "正在载入中，请稍后...");
        activity.blf.requestforurl(activity.webid);
    }
}
