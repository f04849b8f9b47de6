/*
 * Opens the phone dialer for a phone-call event. When the event, its context and its IDMEvent are
 * present and the fields hold a non-empty "phone" string, it starts an ACTION_DIAL intent with a
 * "tel:" URI built from that string. ACTION_DIAL only fills in the dialer, so no call is placed
 * without the user. Failures, such as no activity being able to handle the intent, are logged
 * rather than thrown.
 */
package com.alibaba.android.tesseract.core.event;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.android.tesseract.sdk.common.model.IDMEvent;
import com.alibaba.fastjson.JSONObject;

public class PhoneCallSubscriber extends TesseractBaseSubscriber {

    private static final String PHONE = "phone";
    private static final String TAG = "OpenUrlSubscriber";


    @Override
    protected void onHandleEvent(TesseractEvent event) {
        try {
            if (event == null || event.getContext() == null) {
                return;
            }
            IDMEvent idmEvent = getIDMEvent();
            if (idmEvent == null) {
                return;
            }
            JSONObject jFields = idmEvent.getFields();
            if (jFields != null) {
                String phone = jFields.getString(PHONE);
                if (!TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    event.getContext().startActivity(intent);
                }
            }

        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }
}
