/*
 * Tesseract event subscriber that reads "clicktype", "url" and "name" from the event's DMEvent
 * fields and forwards them to the callback in that order. The choice between searching and opening
 * the url is left to the receiver.
 */
package com.alibaba.gov.android.search.tevent;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;
import com.alibaba.fastjson.JSONObject;

public class DXSearchonSearchOrOpenUrlEventHandler implements ISubscriber {

    public static final String TAG = "onSearchOrOpenUrl";

    public void setSubscriberCallback(ISubscriberCallback callback) {
        this.mCallback = callback;
    }

    ISubscriberCallback mCallback;

    @Override
    public void handleEvent(TesseractEvent tesseractEvent) {
        if (mCallback != null) {
            DMEvent obj = (DMEvent) tesseractEvent.getEventParams();
            JSONObject jsonObject = obj.getFields();
            String clicktype = jsonObject.getString("clicktype");
            String url = jsonObject.getString("url");
            String name = jsonObject.getString("name");
            // Absent fields arrive as null, and the argument order must match the indexes the
            // receiver reads.
            mCallback.callback(clicktype, url, name);
        }
    }
}
