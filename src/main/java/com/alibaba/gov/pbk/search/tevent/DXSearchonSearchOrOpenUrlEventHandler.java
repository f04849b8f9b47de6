/*
 * Subscriber that extracts the clicktype, url and name strings from a DMEvent's fields and passes
 * them, in that order, to the registered callback, leaving any choice based on clicktype to the
 * receiver.
 */
package com.alibaba.gov.pbk.search.tevent;

import com.ali.zw.biz.search.tevent.ISubscriberCallback;
import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;
import com.alibaba.fastjson.JSONObject;

public class DXSearchonSearchOrOpenUrlEventHandler implements ISubscriber {

    public static final String TAG = "onSearchOrOpenUrl";

    ISubscriberCallback mCallback;

    @Override
    public void handleEvent(TesseractEvent event) {
        if (mCallback!=null){
            // The cast assumes the event parameters are a DMEvent; without a callback the event is
            // not read.
            DMEvent dmEvent = (DMEvent) event.getEventParams();
            JSONObject jsonObject = dmEvent.getFields();

            // Missing keys come through as null; no value is checked here.
            String clicktype = jsonObject.getString("clicktype");
            String url = jsonObject.getString("url");
            String name = jsonObject.getString("name");
            mCallback.callback(clicktype, url, name);
        }
    }

    public void setSubscriberCallback(ISubscriberCallback callback){
        mCallback = callback;
    }
}
