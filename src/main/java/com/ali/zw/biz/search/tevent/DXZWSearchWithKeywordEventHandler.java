/*
 * Passes the text field of a Tesseract event to the registered callback as its single argument.
 */
package com.ali.zw.biz.search.tevent;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;
import com.alibaba.fastjson.JSONObject;

public class DXZWSearchWithKeywordEventHandler implements ISubscriber {
    public static final String TAG = "searchWithKeyword";
    ISubscriberCallback mCallback;

    @Override
    public void handleEvent(TesseractEvent event) {
        if (mCallback != null) {
            // A non-DMEvent param or missing fields throws; the exception is printed and the
            // callback is skipped. A missing text key passes null.
            try {
                DMEvent dmEvent = (DMEvent) event.getEventParams();
                JSONObject json = dmEvent.getFields();
                String text = json.getString("text");
                mCallback.callback(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setSubscriberCallback(ISubscriberCallback callback) {
        this.mCallback = callback;
    }
}
