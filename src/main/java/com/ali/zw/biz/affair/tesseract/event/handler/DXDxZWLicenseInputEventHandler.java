/*
 * Takes the licence number typed into a field when input finishes and posts it as a data change.
 * The number is merged into the field's license object. The field value becomes area followed by
 * number only when both are non-empty, and is empty otherwise. The change goes out as a
 * ModifyDataEvent flagged not to refresh afterwards.
 */
package com.ali.zw.biz.affair.tesseract.event.handler;

import android.text.TextUtils;

import com.ali.zw.biz.affair.event.ModifyDataEvent;
import com.ali.zw.biz.affair.tesseract.event.DXOnFinishEvent;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import org.greenrobot.eventbus.EventBus;

public class DXDxZWLicenseInputEventHandler extends DXAbsEventHandler {

  public static final long DX_EVENT_DXZWLICENSEINPUT = 7490110494205512048L;

  @Override public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext context) {
    super.prepareBindEventWithArgs(args, context);
  }

  @Override
  public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext dxRuntimeContext) {

    if (dxRuntimeContext==null
        || isReadonly(dxRuntimeContext)){
      return;
    }
    // The event must be a DXOnFinishEvent, or the cast throws; its value is the entered text.
    String numnber = ((DXOnFinishEvent) event).getValue();
    JSONObject fieldDAO = dxRuntimeContext.getData().getJSONObject("fields");
    if (fieldDAO == null) {
      return;
    }
    // When no license exists yet, a new object is started that holds only the number.
    JSONObject licenseObj =fieldDAO.getJSONObject("license");
    if(licenseObj==null){
      licenseObj = new JSONObject();
    }
    licenseObj.put("number",numnber);

    String area = licenseObj.getString("area");
    JSONObject resultObj = new JSONObject();
    resultObj.put("license",licenseObj);
    // E.g. area AB and number 12345 give value AB12345. An empty area gives value "", while the
    // number is still stored inside license.
    if(TextUtils.isEmpty(area) ||TextUtils.isEmpty(numnber)){
      resultObj.put("value","");
    } else {
      resultObj.put("value",area + numnber);
    }

    ModifyDataEvent modifyDataEvent = new ModifyDataEvent(dxRuntimeContext.getBizType(),fieldDAO.getString("fieldId"), resultObj);
    // Turns off the refresh after modification for this event; the select handler posts its event
    // without setting this flag.
    modifyDataEvent.setRefreshAfterModity(false);
    EventBus.getDefault().post(modifyDataEvent);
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
