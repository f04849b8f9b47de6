/*
 * Tesseract subscriber that opens the site chooser and turns the user's choice into a page
 * refresh. It reads the current "siteId" from the IDM event's fields and asks the ISiteMidService
 * found through ServiceManager to show the chooser. When a site comes back, it posts a
 * RefreshPageEvent on the default EventBus. That event is tagged with the core's biz name, has
 * type REQUEST_TYPE_SITE_CHANGE, and carries the new siteId. A missing event, context, IDM event,
 * fields or service ends the call quietly without posting anything.
 */
package com.alibaba.tesseract.page.events;

import com.alibaba.android.tesseract.core.event.TesseractBaseSubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.common.model.IDMEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.api.site.SiteSelectionCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.tesseract.page.activity.Constants;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SiteSwitchEventSubscriber extends TesseractBaseSubscriber {

    public static final String EVENT_TAG = "switchSite";

    @Override
    protected void onHandleEvent(TesseractEvent tesseractEvent) {
        if (tesseractEvent == null || tesseractEvent.getContext() == null) {
            return;
        }
        IDMEvent idmEvent = getIDMEvent();
        if (idmEvent == null) {
            return;
        }
        JSONObject fields = idmEvent.getFields();
        if (fields == null) {
            return;
        }

        // The tracking map records the biz name of the calling page under the key "from".
        Map<String, String> trackMap = new HashMap<>();
        // The biz name is final because the anonymous callback captures it. It later becomes the
        // RefreshPageEvent tag, so only the page with that tag reacts.
        final String bizName = tesseractEvent.getTesseractCore().getBizName();
        trackMap.put("from", bizName);

        ISiteMidService siteService = (ISiteMidService) ServiceManager.getInstance().getService(ISiteMidService.class.getName());
        if (siteService != null) {
            // The chooser answers asynchronously through the callback, so the refresh is posted
            // after the user picks a site, not during onHandleEvent.
            siteService.show(mContext, fields.getString("siteId"), null, 0, trackMap, new SiteSelectionCallback() {
                @Override
                public void result(SiteModel site, String error) {
                    // When site is null nothing is posted and the error string is not read, so
                    // dismissing the chooser leaves the page unchanged.
                    if (site != null) {
                        JSONObject data = new JSONObject();
                        // The chosen site's code is sent under the same "siteId" key that was read
                        // from the event fields.
                        data.put("siteId", site.code);

                        EventBus.getDefault().post(new RefreshPageEvent(bizName, Constants.REQUEST_TYPE_SITE_CHANGE, data));
                    }
                }
            });
        }
    }

}
