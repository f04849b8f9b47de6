/*
 * Subscriber that pulls the matterCateCode and area strings from a DMEvent's fields and hands both
 * to the registered callback.
 */
package com.alibaba.gov.pbk.search.tevent;

import com.ali.zw.biz.search.tevent.ISubscriberCallback;
import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;
import com.alibaba.fastjson.JSONObject;

public class DXSearchHandleCategoryInteractionEventHandler implements ISubscriber {
    public static final String TAG = "handleCategoryInteraction";
    ISubscriberCallback mCallback;

    @Override
    public void handleEvent(TesseractEvent event) {
        if (mCallback!=null){
            // The cast assumes the event parameters are a DMEvent; without a callback the event is
            // not read at all.
            DMEvent dmEvent = (DMEvent) event.getEventParams();
            JSONObject jsonObject = dmEvent.getFields();
            String matterCateCode = jsonObject.getString("matterCateCode");
            String area = jsonObject.getString("area");
            // Order matters: the callback receives the category code first, then the area, and
            // either may be null when its key is absent.
            mCallback.callback(matterCateCode, area);
        }
    }

    public void setSubscriberCallback(ISubscriberCallback callback){
        mCallback = callback;
    }
}
