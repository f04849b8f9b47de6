/*
 * Applies the certificate-detail response to an EECContentActivity on the thread whose looper the
 * handler was created on. When a result arrives, it dismisses the loading dialog and then either
 * fills the screen through showView or shows the no-data panel. When the request fails, it hides
 * the detail block and shows the no-network or no-data panel, depending on connectivity.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.platform.utils.httpRequest.NetStateUtil;
import com.eldero.android.zhejiang.application.model.entity.EECContentEntity;
import com.eldero.android.zhejiang.config.BaseConfig;

class EECContentActivityHandler extends  Handler {
    final EECContentActivity activity;

    EECContentActivityHandler(EECContentActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 64: certificate details loaded
        if (msg.what == 64) {
            if (activity.md != null) {
                activity.md.dismiss();
            }
            activity.eecContentEntity = (EECContentEntity) msg.obj;
            if (activity.eecContentEntity != null) {
                activity.showView(activity.eecContentEntity);
                activity.llMessageBad.setVisibility(View.GONE);
            }else{
                activity.llMessageBad.setVisibility(View.VISIBLE);
            }
        } else if (msg.what == BaseConfig.REQUEST_FAIL) {
            if (activity.md != null) {
                activity.md.dismiss();
            }
            // Hiding the detail block on failure keeps values from an earlier successful load from
            // staying on screen beside the error panel.
            activity.showll.setVisibility(View.GONE);
            if (!NetStateUtil.NetworkIsAvailable(activity)) {
                activity.llNetBad.setVisibility(View.VISIBLE);
            } else {
                activity.llMessageBad.setVisibility(View.VISIBLE);
            }
        }
    }
}
