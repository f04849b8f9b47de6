/*
 * Turns a Tesseract event into an int code for a registered ISubscriberCallback. handleEvent casts
 * the event params to DMEvent, reads the "code" field as a string and parses it. Nothing happens
 * until setSubscriberCallback has been called.
 */
package com.alibaba.gov.android.licensecenter.tevent;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;
import com.alibaba.fastjson.JSONObject;

/**
 * desc   : 接收重新加载页面事件的处理逻辑
 */
public class DXReloadPageEventHandler implements ISubscriber {

    public final static String TAG = "reloadPage";
    ISubscriberCallback mCallback;

    @Override
    public void handleEvent(TesseractEvent event) {
        // With no callback set, the event is ignored and its params are never read.
        if (mCallback != null) {
            DMEvent params = (DMEvent) event.getEventParams();
            JSONObject filed = params.getFields();
            // parseInt throws NumberFormatException when the code field is missing or not a whole
            // number, so the callback is then not called.
            mCallback.callback(Integer.parseInt(filed.getString("code")));
        }
    }

    public void setSubscriberCallback(ISubscriberCallback callback) {
        this.mCallback = callback;
    }
}
