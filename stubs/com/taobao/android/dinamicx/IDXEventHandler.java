// Stand-in for the DinamicX SDK (a closed server-driven view engine): the event handler a template event
// (hashed name) is bound to.
package com.taobao.android.dinamicx;

import com.taobao.android.dinamicx.expression.event.DXEvent;

public interface IDXEventHandler {
    void prepareBindEventWithArgs(Object[] args, DXRuntimeContext runtimeContext);

    void handleEvent(DXEvent event, Object[] args, DXRuntimeContext runtimeContext);
}
