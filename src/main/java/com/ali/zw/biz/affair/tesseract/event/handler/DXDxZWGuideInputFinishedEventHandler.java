/*
 * When a guide input finishes, reads code from the context data's fields object. It then posts a
 * DataInputDoneEvent on the default EventBus with the biz type, that code and null as the third
 * argument. There is no readonly check.
 */
package com.ali.zw.biz.affair.tesseract.event.handler;

import com.ali.zw.biz.affair.event.DataInputDoneEvent;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import org.greenrobot.eventbus.EventBus;

public class DXDxZWGuideInputFinishedEventHandler extends DXAbsEventHandler {

  public static final long DX_EVENT_DXZWGUIDEINPUTFINISHED = -8198275765917315381L;

  @Override public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext context) {
    super.prepareBindEventWithArgs(args, context);
  }

  @Override
  public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext dxRuntimeContext) {
    // Expects fields to be present in the context data; code is read straight from it.
    String code = dxRuntimeContext.getData().getJSONObject("fields").getString("code");
    EventBus.getDefault().post(new DataInputDoneEvent(dxRuntimeContext.getBizType(),code,null));
  }
}
