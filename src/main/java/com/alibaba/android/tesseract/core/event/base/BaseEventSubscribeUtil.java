/*
 * Holds a static registry from built-in event type strings to the subscriber classes that handle
 * them. It is filled when the class loads, with the tracking, URL, phone-call and toast types.
 */
package com.alibaba.android.tesseract.core.event.base;

import com.alibaba.android.tesseract.core.event.CommonToastSubscriber;
import com.alibaba.android.tesseract.core.event.OpenUrlSubscriber;
import com.alibaba.android.tesseract.core.event.PhoneCallSubscriber;
import com.alibaba.android.tesseract.core.event.UserTrackSubscriber;

import java.util.HashMap;
import java.util.Map;

public class BaseEventSubscribeUtil {

    private static Map<String, Class<? extends ISubscriber>> sSubscriberMap = new HashMap<>();

    static {
        sSubscriberMap.put(BaseEventType.EVENT_TYPE_USER_TRACK, UserTrackSubscriber.class);
        sSubscriberMap.put(BaseEventType.EVENT_TYPE_OPEN_URL, OpenUrlSubscriber.class);
        sSubscriberMap.put(BaseEventType.EVENT_TYPE_PHONE_CALL, PhoneCallSubscriber.class);
        sSubscriberMap.put(BaseEventType.EVENT_TYPE_COMMON_TOAST, CommonToastSubscriber.class);
    }

    private BaseEventSubscribeUtil() {

    }

    public static Map<String, Class<? extends ISubscriber>> getEventsToSubscribe() {
        // The live map is returned, not a copy, so a caller's additions or removals are seen by
        // every later caller.
        return sSubscriberMap;
    }
}
