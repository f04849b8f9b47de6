/*
 * Wires a Tesseract instance for page rendering. It registers a DinamicX data parser and five DX
 * event handlers, each under a long id. Then, only when the instance exposes an event handler, it
 * adds the caller's business subscribers, the default site-switch subscriber and the count-down
 * widget view. A null instance makes the whole call a no-op.
 */
package com.alibaba.tesseract.page.utils;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEventHandler;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.tesseract.page.events.DXDxZWCountDownFinishEventHandler;
import com.alibaba.tesseract.page.events.DXPropsEventHandler;
import com.alibaba.tesseract.page.events.DXZWInputOnChangeEventHandler;
import com.alibaba.tesseract.page.events.DXZwScrollEndEventHandler;
import com.alibaba.tesseract.page.events.SiteSwitchEventSubscriber;
import com.ali.zw.common.tesseract.event.ZWOpenUrlEventHandler;
import com.alibaba.tesseract.page.parsers.DXDataParserZwContainerHeight;
import com.alibaba.tesseract.page.view.DXZWCountDownViewWidgetNode;

import java.util.Map;

public class BaseSubscribeUtil {
    public static void initEventSubsriber(ITesseractInstance mWrapper, Map<String, ISubscriber> eventSubscriber) {
        if (mWrapper == null) {
            return;
        }
        //初始化事件解析器事件
        mWrapper.registDXDataParser(DXDataParserZwContainerHeight.DX_PARSER_ZWCONTAINERHEIGHT, new DXDataParserZwContainerHeight());
        //初始化事件
        mWrapper.registDXEventHanlder(-5375628462722740094L, new DXZwScrollEndEventHandler());
        mWrapper.registDXEventHanlder(19050261079641L, new DXPropsEventHandler());
        mWrapper.registDXEventHanlder(ZWOpenUrlEventHandler.TAG_ID, new ZWOpenUrlEventHandler());
        mWrapper.registDXEventHanlder(-8947956794235481389L, new DXZWInputOnChangeEventHandler());
        mWrapper.registDXEventHanlder(-5135949558537685342L, new DXDxZWCountDownFinishEventHandler());
        //初始化tesseract层的事件订阅器
        TesseractEventHandler eventHandler = mWrapper.getEventHandler();
        if (eventHandler != null) {
            //业务相关
            if (eventSubscriber != null && eventSubscriber.size() > 0) {
                eventHandler.addSubscribers(eventSubscriber);
            }
            addDefaultEventSubscriber(eventHandler);
            // The view is registered only inside this branch, so an instance without an event
            // handler gets no count-down widget.
            initView(mWrapper);
        }
    }

    private static void initView(ITesseractInstance mWrapper) {
        mWrapper.registDXView(DXZWCountDownViewWidgetNode.DXZWCOUNTDOWNVIEW_ZWCOUNTDOWNVIEW, new DXZWCountDownViewWidgetNode());
    }

    private static void addDefaultEventSubscriber(TesseractEventHandler eventHandler) {
        eventHandler.addSubscriber("switchSite", new SiteSwitchEventSubscriber());
    }
}
