/*
 * Subscriber that ignores the event's contents and only triggers the registered callback with no
 * arguments; events that arrive before a callback is set are dropped.
 */
package com.alibaba.gov.pbk.search.tevent;

import com.ali.zw.biz.search.tevent.ISubscriberCallback;
import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;

public class DXSearchClearHistoryEventHandler implements ISubscriber {
    public static final String TAG = "clearCache";
    ISubscriberCallback mCallback;

    @Override
    public void handleEvent(TesseractEvent event) {
        if (mCallback!=null){
            mCallback.callback();
        }
    }

    /**
     * Replaces any earlier callback; passing null silences the handler.
     */
    public void setSubscriberCallback(ISubscriberCallback callback){
        mCallback = callback;
    }
}
