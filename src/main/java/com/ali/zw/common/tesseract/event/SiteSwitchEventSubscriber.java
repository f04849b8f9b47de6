/*
 * Opens SiteInfoActivity in response to a Tesseract "switchSite" event, passing the event fields'
 * siteId as the "initial_city_code" extra. Handling stops silently when the event, its context,
 * the IDM event or its fields are missing.
 */
package com.ali.zw.common.tesseract.event;

import android.content.Intent;
import android.text.TextUtils;

import com.ali.zw.common.site.SiteInfoActivity;
import com.alibaba.android.tesseract.core.event.TesseractBaseSubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.common.model.IDMEvent;
import com.alibaba.fastjson.JSONObject;

public class SiteSwitchEventSubscriber extends TesseractBaseSubscriber {

    public static final String EVENT_TAG = "switchSite";

    @Override
    protected void onHandleEvent(TesseractEvent event) {
        if (event==null || event.getContext()==null){
            return;
        }
        IDMEvent idmEvent = getIDMEvent();
        if (idmEvent==null){
            return;
        }
        JSONObject fields = idmEvent.getFields();
        if (fields==null){
            return;
        }
        String siteId = fields.getString("siteId");
        // A null or empty siteId falls back to a fixed code, so the activity always receives a
        // value.
        if (TextUtils.isEmpty(siteId)){
            siteId = "339900";
        }
        Intent intent = new Intent(event.getContext(), SiteInfoActivity.class);
        intent.putExtra("initial_city_code",siteId);
        // The activity is started from the event's own context.
        event.getContext().startActivity(intent);
    }
}
