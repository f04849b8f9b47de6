/*
 * Event handler whose handleEvent does nothing when invoked. Argument binding is left to the base
 * class, so firing this event has no visible effect.
 */
package com.ali.zw.biz.affair.tesseract.event.handler;

import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

public class DXDxZWReadonlyToastEventHandler extends DXAbsEventHandler {
    public static final long DX_EVENT_DXZWREADONLYTOAST = 550535528315253991L;
    @Override
    public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext runtimeContext) {
        super.prepareBindEventWithArgs(args, runtimeContext);
    }

    @Override
    public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext runtimeContext) {

    }
}
