/*
 * DinamicX event handler that does not act on the input change itself. It posts each event and its
 * arguments, wrapped in a TransformEvent, to the default EventBus for subscribers to handle.
 */
package com.alibaba.tesseract.page.events;

import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 点表变化
 */
public class DXZWInputOnChangeEventHandler extends DXAbsEventHandler {

    /**
     * 点表变化
     */
    public static final long DX_EVENT_ZWINPUTONCHANGE = -8947956794235481389L;

    /**
     * Delegates straight to the base class and adds no binding logic of its own.
     */
    @Override
    public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext dxRuntimeContext) {
        super.prepareBindEventWithArgs(args, dxRuntimeContext);
    }

    /**
     * Nothing in the event or its arguments is inspected; both reach the subscribers exactly as
     * received.
     */
    @Override
    public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext dxRuntimeContext) {
        EventBus.getDefault().post(new TransformEvent(event, args));
    }
}
