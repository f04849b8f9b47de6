/*
 * Subscriber that passes the whole fields object of a DMEvent, unparsed, to the registered
 * callback, leaving interpretation of the category data to the receiver.
 */
package com.alibaba.gov.pbk.search.tevent;

import com.ali.zw.biz.search.tevent.ISubscriberCallback;
import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;

public class DXSearchOpenOnlineServiceForCategoryEventHandler implements ISubscriber {
    public static final String TAG = "openOnlineServiceForCategory";
    ISubscriberCallback mCallback;

    @Override
    public void handleEvent(TesseractEvent event) {
        if (mCallback!=null){
            // The cast assumes the event parameters are a DMEvent; without a callback the event is
            // ignored.
            DMEvent dmEvent = (DMEvent) event.getEventParams();
            mCallback.callback(dmEvent.getFields());
        }
    }

    public void setSubscriberCallback(ISubscriberCallback callback){
        mCallback = callback;
    }
}
