/*
 * Opens a multi-choice picker for a checkbox field unless it is readonly, and reports the user's
 * choice as a data change. Options come from fields.dataSource.options. They are matched by text
 * against the entries already in fields.value to preselect indexes. When the picker returns, each
 * chosen index is mapped back to its option's text and value and wrapped as a value array. The
 * result is posted as a ModifyDataEvent for the field id on the default EventBus.
 */
package com.ali.zw.biz.affair.tesseract.event.handler;

import com.ali.zw.biz.affair.event.ModifyDataEvent;
import com.ali.zw.biz.affair.view.RadioPickerView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DXDxZWCheckBoxEventHandler extends DXAbsEventHandler {

  public static final long DX_EVENT_DXZWCHECKBOX = 3600007975434547360L;

  @Override public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext context) {
    super.prepareBindEventWithArgs(args, context);
  }

  @Override
  public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext dxRuntimeContext) {
    if (!isReadonly(dxRuntimeContext)){
      initPickWindow(dxRuntimeContext);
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

  /**
   * Returns silently when fields, dataSource or a non-empty options array is missing, so no picker
   * appears.
   */
  private void initPickWindow(DXRuntimeContext dxRuntimeContext) {
    JSONObject fieldDAO = dxRuntimeContext.getData().getJSONObject("fields");
    if(fieldDAO == null ){
      return;
    }
    JSONObject dataSource = fieldDAO.getJSONObject("dataSource");
    if(dataSource == null ){
      return;
    }

    final JSONArray optionsArray = dataSource.getJSONArray("options");
    if(optionsArray == null || optionsArray.size() == 0){
      return;
    }
    final JSONArray value = fieldDAO.getJSONArray("value");

    // list holds option texts in options order, so each position in list is also an index into
    // optionsArray.
    final List<String> list = new ArrayList<>();
    final List<Integer> selectedList = new ArrayList<>();
    for (int i = 0; i< optionsArray.size(); i++) {
      String text = optionsArray.getJSONObject(i).getString("text");
      list.add(text);
    }
    for (int i = 0; value != null && i<value.size(); i++) {
      // Matching is by text. A stored value whose text is not among the options is dropped, and
      // with duplicate texts indexOf picks the first. E.g. options [A,B,C] and value [{text:C}]
      // preselect index 2.
      int index = list.indexOf(value.getJSONObject(i).getString("text"));
      if(index!=-1){
        selectedList.add(index);
      }
    }

    RadioPickerView pickerView = new RadioPickerView(dxRuntimeContext.getContext(),new RadioPickerView.OnOptionsSelectListener(){
      @Override
      public void onOptionsSelect(List<Integer> options1) {
        // A null selection posts nothing; an empty list posts an empty value array, which clears
        // the field.
        if(options1 != null){
          final JSONArray array = new JSONArray();
          for (int item:options1) {
            // Copies only text and value from the chosen option; any other keys on the option are
            // not carried into the field value.
            JSONObject data = optionsArray.getJSONObject(item);
            JSONObject valueJsonObj = new JSONObject();
            valueJsonObj.put("text",data.get("text"));
            valueJsonObj.put("value",data.get("value"));
            array.add(valueJsonObj);
          }

          JSONObject valueObj = new JSONObject();
          valueObj.put("value",array);

          // fieldDAO is the object captured when the picker opened, so the fieldId is the one from
          // that moment.
          EventBus.getDefault().post(new ModifyDataEvent(dxRuntimeContext.getBizType(),fieldDAO.getString("fieldId"), valueObj));
        }
      }
    });
    // The picker is given the texts and preselected indexes before show is called.
    pickerView.initMultiRadioData(list,selectedList);
    pickerView.show();
  }
}
