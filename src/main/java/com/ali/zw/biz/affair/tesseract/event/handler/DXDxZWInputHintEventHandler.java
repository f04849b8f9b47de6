/*
 * DinamicX handler for the input-hint event id that does nothing when fired: binding defers to the
 * base class, and handleEvent has an empty body.
 */
package com.ali.zw.biz.affair.tesseract.event.handler;

import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

public class DXDxZWInputHintEventHandler extends DXAbsEventHandler {

  public static final long DX_EVENT_DXZWINPUTHINT = 11367655035884605L;

  @Override public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext context) {
    super.prepareBindEventWithArgs(args, context);
  }

  @Override
  public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext dxRuntimeContext) {

  }
}
