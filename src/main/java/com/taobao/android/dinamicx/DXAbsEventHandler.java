/*
 * Base event handler whose argument-preparation step does nothing, so a subclass only has to
 * implement handleEvent.
 */
package com.taobao.android.dinamicx;

import com.taobao.android.dinamicx.expression.event.DXEvent;

public abstract class DXAbsEventHandler implements IDXEventHandler {

    @Override
    public void prepareBindEventWithArgs(Object args[], DXRuntimeContext dxRuntimeContext) {

    }

    @Override
    public abstract void handleEvent(DXEvent event, Object[] objects, DXRuntimeContext dxRuntimeContext);

}
