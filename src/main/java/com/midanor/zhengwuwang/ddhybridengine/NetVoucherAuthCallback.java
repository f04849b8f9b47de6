/*
 * Receives the liveness-check result during a net-voucher authentication. On success, it starts
 * the password input screen with the business number, the face image as a string and the ticket
 * id. On failure, it reports the error to the "netVoucherAuth" bridge callback stored on the
 * BridgeActivity.
 */
package com.midanor.zhengwuwang.ddhybridengine;

import android.content.Intent;
import android.graphics.Bitmap;

import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.FailResult;
import com.midanor.zjzwfw.feature.jsapi.component.netVocher.NetVoucherPwdInputActivity;
import com.sensetime.liveness.auth.PoliceAuthManager;

import org.jetbrains.annotations.NotNull;

class NetVoucherAuthCallback implements PoliceAuthManager.Callback {

    final BridgeActivity bridgeActivity;

    NetVoucherAuthCallback(BridgeActivity bridgeActivity) {
        this.bridgeActivity = bridgeActivity;
    }

    @Override
    public void onResult(@NotNull Bitmap bitmap) {
        String ticketId = bridgeActivity.mSilentLivenessPresenter.getNetVoucherTicketId();
        // With no ticket id, the flow ends silently: no screen opens and no callback fires.
        if (ticketId != null) {
            Intent intent = NetVoucherPwdInputActivity.intentFor(
                    bridgeActivity,
                    bridgeActivity.mNetVoucherBizNo,
                    PoliceAuthManager.convertPicToString(bitmap),
                    ticketId);
            // The result returns to the bridge activity under request code 1113.
            bridgeActivity.startActivityForResult(intent, 1113);
        }
    }

    @Override
    public void onFail(@NotNull String errorMsg) {
        // Requires that a callback was stored under "netVoucherAuth" before authentication
        // started.
        bridgeActivity.callbackStores.get("netVoucherAuth").onCallBack(new FailResult(errorMsg).toJson());
    }
}
