/*
 * Tesseract event subscriber that calls the registered callback with no arguments on each event
 * and ignores the event contents; while no callback is set, events are dropped.
 */
package com.alibaba.gov.android.search.tevent;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;

public class DXSearchClearHistoryEventHandler implements ISubscriber {

    public static final String TAG = "clearCache";

    public void setSubscriberCallback(ISubscriberCallback callback) {
        this.mCallback = callback;
    }

    ISubscriberCallback mCallback;

    @Override
    public void handleEvent(TesseractEvent tesseractEvent) {
        if (mCallback != null) {
            mCallback.callback();
        }
    }
}
