package com.alibaba.android.tesseract.core.event;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.fastjson.JSONObject;

/**
 * "toast" event: shows the event's "message" field as a short toast.
 */
public class CommonToastSubscriber extends TesseractBaseSubscriber {

    private static final String MESSAGE = "message";

    @Override
    protected void onHandleEvent(TesseractEvent event) {
        JSONObject fields = getEventFields();
        if (fields == null || event.getContext() == null) {
            return;
        }
        String message = fields.getString(MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(event.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
