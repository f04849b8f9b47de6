/*
 * Event handler whose handleEvent has an empty body, so receiving its event changes nothing. Only
 * argument binding runs, through the base class.
 */
package com.ali.zw.biz.affair.tesseract.event.handler;

import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

public class DXOnFinishEventHandler extends DXAbsEventHandler {
    public static final long DX_EVENT_ONFINISH = 5288693272742377286L;
    @Override
    public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext runtimeContext) {
        super.prepareBindEventWithArgs(args, runtimeContext);
    }

    @Override
    public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext runtimeContext) {
    }
}
