/*
 * Tesseract event subscriber that reads "matterCateCode" and "area" from the event's DMEvent
 * fields and forwards them to the callback in that order. Nothing happens until
 * setSubscriberCallback has supplied a callback.
 */
package com.alibaba.gov.android.search.tevent;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;
import com.alibaba.fastjson.JSONObject;

public class DXSearchHandleCategoryInteractionEventHandler implements ISubscriber {

    public static final String TAG = "handleCategoryInteraction";

    public void setSubscriberCallback(ISubscriberCallback callback) {
        this.mCallback = callback;
    }

    ISubscriberCallback mCallback;

    @Override
    public void handleEvent(TesseractEvent tesseractEvent) {
        if (mCallback != null) {
            DMEvent obj = (DMEvent) tesseractEvent.getEventParams();
            JSONObject fields = obj.getFields();
            String matterCateCode = fields.getString("matterCateCode");
            String area = fields.getString("area");
            // Receivers get the category code as args[0] and the area as args[1]; either is null
            // when its field is absent.
            mCallback.callback(matterCateCode, area);
        }
    }
}
