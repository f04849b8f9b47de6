/*
 * Handles a DinamicX card event by posting a CardEditEvent on the default EventBus. The event
 * carries the biz type, the first argument and the fieldId from the context data's fields object.
 * A readonly field posts nothing.
 */
package com.ali.zw.biz.affair.tesseract.event.handler;

import com.ali.zw.biz.affair.event.CardEditEvent;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import org.greenrobot.eventbus.EventBus;

public class DXDxZWCardAddAndDeleteEventHandler extends DXAbsEventHandler {

  /**
   * Event id constant for this handler, kept exactly as given.
   */
  public static final long DX_EVENT_DXZWCARDADDANDDELETE = -7152863926074632822L;

  @Override public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext context) {
    super.prepareBindEventWithArgs(args, context);
  }

  @Override
  public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext dxRuntimeContext) {
    // Nothing is posted without an argument, without a fields object or when the field is readonly;
    // args[0] must be a String or the cast throws.
    if (args==null || args.length==0 || dxRuntimeContext.getData().getJSONObject("fields")==null
        || isReadonly(dxRuntimeContext)){  //只读
      return;
    }
    // Looks up fields again for fieldId; with fastjson, a missing fieldId key is passed on as
    // null.
    EventBus.getDefault().post(new CardEditEvent(dxRuntimeContext.getBizType(),(String)args[0],dxRuntimeContext.getData().getJSONObject("fields").getString("fieldId") ));
  }


  /**
   * True only when fields exists and its readonly flag is true; getBooleanValue treats a missing
   * flag as false.
   */
  private boolean isReadonly(DXRuntimeContext dxRuntimeContext){
    JSONObject fieldDAO = dxRuntimeContext.getData().getJSONObject("fields");
    if(fieldDAO!=null){
      return fieldDAO.getBooleanValue("readonly");
    }
    return false;
  }
}
