/*
 * On a guide selection, reads code from the context data's fields object. It posts a
 * ModifyDataEvent on the default EventBus that uses this code as the id and carries null data.
 * There is no readonly check.
 */
package com.ali.zw.biz.affair.tesseract.event.handler;

import com.ali.zw.biz.affair.event.ModifyDataEvent;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import org.greenrobot.eventbus.EventBus;

public class DXDxZWGuideSelectEventHandler extends DXAbsEventHandler {

  public static final long DX_EVENT_DXZWGUIDESELECT = -4171212973121645334L;

  @Override public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext context) {
    super.prepareBindEventWithArgs(args, context);
  }

  @Override
  public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext dxRuntimeContext) {
    // Precondition: fields must exist in the context data, since it is dereferenced directly.
    String code = dxRuntimeContext.getData().getJSONObject("fields").getString("code");
    EventBus.getDefault().post(new ModifyDataEvent(dxRuntimeContext.getBizType(),code,null));
  }
}
