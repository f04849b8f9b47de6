/*
 * Tesseract event subscriber that takes the "keyword" field from the event's DMEvent parameters
 * and passes it to the callback as the single argument.
 */
package com.alibaba.gov.android.search.tevent;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;

public class DXSearchEventHandler implements ISubscriber {

    public static final String TAG = "onSearch";

    public void setSubscriberCallback(ISubscriberCallback callback) {
        this.mCallback = callback;
    }

    ISubscriberCallback mCallback;

    @Override
    public void handleEvent(TesseractEvent tesseractEvent) {
        if (mCallback != null) {
            // The event parameters are cast to DMEvent without a check, so any other parameter
            // type throws ClassCastException; a missing keyword arrives as null.
            DMEvent obj = (DMEvent) tesseractEvent.getEventParams();
            String keyword = obj.getFields().getString("keyword");
            mCallback.callback(keyword);
        }
    }
}
