/*
 * Turns each tesseract event it handles into a HomeSiteEvent posted on the default EventBus, so
 * subscribers there learn that the home page site was switched.
 */
package com.ali.zw.biz.homepage.site;

import com.alibaba.android.tesseract.core.event.TesseractBaseSubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:首页收到切换站点的通知
 */
public class HomeSiteSwitchEventSubscriber extends TesseractBaseSubscriber {

    public static final String EVENT_TAG = "switchSite";

    @Override
    protected void onHandleEvent(TesseractEvent event) {
        EventBus.getDefault().post(new HomeSiteEvent());
    }

}
