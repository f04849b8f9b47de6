/*
 * Event subscriber that forwards each received event to the registered callback, with no
 * arguments. Events that arrive before a callback is set are dropped.
 */
package com.ali.zw.biz.search.tevent;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;

public class DXZWSearchClearGuideCacheEventHandler implements ISubscriber {
    public static final String TAG = "clearGuideCache";
    ISubscriberCallback mCallback;

    @Override
    public void handleEvent(TesseractEvent event) {
        if (mCallback != null) {
            mCallback.callback();
        }
    }

    public void setSubscriberCallback(ISubscriberCallback callback) {
        this.mCallback = callback;
    }
}
