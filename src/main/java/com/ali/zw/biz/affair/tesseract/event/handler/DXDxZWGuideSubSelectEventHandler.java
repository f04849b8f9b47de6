/*
 * On a guide sub-selection, reads code from the context data's fields object. It posts an
 * OnlySelectOneItemEvent on the default EventBus with the biz type and that code. There is no
 * readonly check.
 */
package com.ali.zw.biz.affair.tesseract.event.handler;

import com.ali.zw.biz.affair.event.OnlySelectOneItemEvent;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import org.greenrobot.eventbus.EventBus;

public class DXDxZWGuideSubSelectEventHandler extends DXAbsEventHandler {

  public static final long DX_EVENT_DXZWGUIDESUBSELECT = -907971711190417129L;

  @Override public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext context) {
    super.prepareBindEventWithArgs(args, context);
  }

  @Override
  public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext dxRuntimeContext) {
    // Precondition: fields must exist in the context data, since it is dereferenced directly.
    String code = dxRuntimeContext.getData().getJSONObject("fields").getString("code");
    EventBus.getDefault().post(new OnlySelectOneItemEvent(dxRuntimeContext.getBizType(),code));
  }
}
