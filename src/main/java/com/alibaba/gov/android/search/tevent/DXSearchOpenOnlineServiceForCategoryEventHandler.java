/*
 * Tesseract event subscriber that passes the whole DMEvent field object to the callback as its
 * single argument and leaves all field reading to the receiver.
 */
package com.alibaba.gov.android.search.tevent;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;

public class DXSearchOpenOnlineServiceForCategoryEventHandler implements ISubscriber {

    public static final String TAG = "openOnlineServiceForCategory";

    public void setSubscriberCallback(ISubscriberCallback callback) {
        this.mCallback = callback;
    }

    ISubscriberCallback mCallback;

    @Override
    public void handleEvent(TesseractEvent tesseractEvent) {
        if (mCallback != null) {
            DMEvent obj = (DMEvent) tesseractEvent.getEventParams();
            // args[0] is the fastjson JSONObject returned by getFields(), not a parsed value.
            mCallback.callback(obj.getFields());
        }
    }
}
