package com.alibaba.gov.android.licensecenter.tevent;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;
import com.alibaba.fastjson.JSONObject;

/**
 * desc   : 接收证照卡片点击事件的处理逻辑 (the "licenseOnClick" event of a licence card)
 */
public class DXLicenseCardClickEventHandler implements ISubscriber {

    public final static String TAG = "licenseOnClick";
    ISubscriberCallback mCallback;

    @Override
    public void handleEvent(TesseractEvent event) {
        if (mCallback != null) {
            // The card's fields (null when the event carries none) go to the callback as they are.
            Object params = event.getEventParams();
            JSONObject fields = params instanceof DMEvent ? ((DMEvent) params).getFields() : null;
            mCallback.callback(fields);
        }
    }

    public void setSubscriberCallback(ISubscriberCallback callback) {
        this.mCallback = callback;
    }
}
