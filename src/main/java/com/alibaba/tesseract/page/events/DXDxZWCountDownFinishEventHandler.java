/*
 * DinamicX event handler that does no work of its own. It wraps each incoming event and its
 * arguments in a TransformEvent and posts that to the default EventBus, so the subscribers of
 * TransformEvent decide what happens.
 */
package com.alibaba.tesseract.page.events;

import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import org.greenrobot.eventbus.EventBus;

/**
 *  倒计时自动动作点击
 */
public class DXDxZWCountDownFinishEventHandler extends DXAbsEventHandler {

    /**
     *  倒计时自动动作点击
     */
    public static final long DX_EVENT_DXZWCOUNTDOWNFINISH = -5135949558537685342L;

    /**
     * Only calls the base class; no arguments are prepared or changed here.
     */
    @Override
    public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext dxRuntimeContext) {
        super.prepareBindEventWithArgs(args, dxRuntimeContext);
    }

    /**
     * The event and the arguments are passed on as they arrive, without being read or checked.
     */
    @Override
    public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext dxRuntimeContext) {
        EventBus.getDefault().post(new TransformEvent(event, args));
    }
}
