/*
 * Subscriber that reads the "keyword" field from a Tesseract event's DMEvent parameters and passes
 * it to the registered callback.
 */
package com.alibaba.gov.pbk.search.tevent;

import com.ali.zw.biz.search.tevent.ISubscriberCallback;
import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;

public class DXSearchEventHandler implements ISubscriber {
    public static final String TAG = "onSearch";
    ISubscriberCallback mCallback;

    @Override
    public void handleEvent(TesseractEvent event) {
        if (mCallback!=null){
            // The cast assumes the event parameters are a DMEvent, and nothing is read unless a
            // callback is set.
            DMEvent dmEvent = (DMEvent) event.getEventParams();
            // A missing keyword field comes back from fastjson as null and is passed on unchanged.
            String keyWord = dmEvent.getFields().getString("keyword");
            mCallback.callback(keyWord);
        }
    }

    public void setSubscriberCallback(ISubscriberCallback callback){
        mCallback = callback;
    }
}
