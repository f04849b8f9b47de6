/*
 * Builds a new map from event tag to subscriber for the user center page, holding only the avatar
 * upload subscriber under its tag.
 */
package com.alibaba.gov.me.events;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.gov.me.events.avator.AvatorUploadSubscriber;

import java.util.HashMap;
import java.util.Map;

public class UserCenterEventManager {
    /**
     * 获取FTL Service
     * @return app中定义的FTL Service映射map，key: EVENT_TAG
     */

    public static Map<String, ISubscriber> getEventSubscriber() {
        final Map<String, ISubscriber> subscriberMap = new HashMap<>();
        subscriberMap.put(AvatorUploadSubscriber.EVENT_TAG, new AvatorUploadSubscriber());
        return subscriberMap;
    }


}
