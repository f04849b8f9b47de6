/*
 * Routes a tap on a material item unless the field is readonly. For the FREIGHT_COLLECT method, it
 * posts GoLogisticsAddressPageEvent when no address is set yet or when the first argument is
 * "right". In every other case it posts OnlySelectOneItemEvent. Both events carry the biz type and
 * the item id from the context data.
 */
package com.ali.zw.biz.affair.tesseract.event.handler;

import android.text.TextUtils;

import com.ali.zw.biz.affair.event.GoLogisticsAddressPageEvent;
import com.ali.zw.biz.affair.event.OnlySelectOneItemEvent;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import org.greenrobot.eventbus.EventBus;

public class DXDxZWMaterialChouseEventHandler extends DXAbsEventHandler {

  public static final long DX_EVENT_DXZWMATERIALCHOUSE = -5466971630736774091L;

  @Override public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext context) {
    super.prepareBindEventWithArgs(args, context);
  }

  @Override
  public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext dxRuntimeContext) {
    if (!isReadonly(dxRuntimeContext)){
      // A missing or non-String first argument leaves argStr empty, which never equals "right".
      String argStr = "";
      if(args!=null && args.length!=0 && args[0] instanceof String){
        argStr = (String)args[0];
      }
      JSONObject fieldCO = dxRuntimeContext.getData().getJSONObject("fields");
      // The id is read from the top-level data, not from fields.
      String code = dxRuntimeContext.getData().getString("id");
      // E.g. FREIGHT_COLLECT with an address and argument "left" selects the item, while the same
      // with "right" opens the address page.
      if(fieldCO != null && TextUtils.equals("FREIGHT_COLLECT",fieldCO.getString("method"))
          && (fieldCO.get("address")==null || TextUtils.equals("right",argStr)) ){
        EventBus.getDefault().post(new GoLogisticsAddressPageEvent(dxRuntimeContext.getBizType(),code));
      }else{
        EventBus.getDefault().post(new OnlySelectOneItemEvent(dxRuntimeContext.getBizType(),code));
      }
    }
  }

  /**
   * True only when fields exists and its readonly flag is set; a missing flag reads as false.
   */
  private boolean isReadonly(DXRuntimeContext dxRuntimeContext){
    JSONObject fieldDAO = dxRuntimeContext.getData().getJSONObject("fields");
    if(fieldDAO!=null){
      return fieldDAO.getBooleanValue("readonly");
    }
    return false;
  }
}
