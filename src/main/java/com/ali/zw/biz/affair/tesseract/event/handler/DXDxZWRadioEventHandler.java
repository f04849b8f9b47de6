/*
 * Opens a single-choice picker for a form field when its event fires, then reports the chosen
 * option back. handleEvent checks the readonly flag. initPickWindow reads the field's options and
 * current value from the runtime data. The picker's callback posts a ModifyDataEvent on the
 * default EventBus, carrying the field id and the picked option as the new value.
 */
package com.ali.zw.biz.affair.tesseract.event.handler;

import android.text.TextUtils;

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

/**
 * @description : 单选
 */
public class DXDxZWRadioEventHandler extends DXAbsEventHandler {
    public static final long DX_EVENT_DXZWRADIO = -2180145766595022459L;
    @Override
    public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext runtimeContext) {
        super.prepareBindEventWithArgs(args, runtimeContext);
    }

    @Override
    public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext runtimeContext) {
        // Readonly fields ignore the event, so no picker appears.
        if (!isReadonly(runtimeContext)){
            initPickWindow(runtimeContext);
        }

    }

    private boolean isReadonly(final DXRuntimeContext dxRuntimeContext) {
        // A missing fields object counts as editable, and getBooleanValue treats an absent flag as
        // false.
        JSONObject fields = dxRuntimeContext.getData().getJSONObject("fields");
        if (null != fields && fields.getBooleanValue("readonly")) {
            return true;
        }
        return false;
    }

    private void initPickWindow(final DXRuntimeContext dxRuntimeContext) {
        final JSONObject fields = dxRuntimeContext.getData().getJSONObject("fields");
        if (null == fields) {
            // 数据不完整无法弹框
            return;
        }
        final JSONObject dataSource = fields.getJSONObject("dataSource");
        if (dataSource == null) {
            return;
        }
        final JSONArray optionsArray = dataSource.getJSONArray("options");
        // Nothing is shown for a missing or empty option list, since there would be nothing to
        // pick.
        if (null == optionsArray || optionsArray.size() == 0) {
            return;
        }

        JSONObject value = fields.getJSONObject("value");
        // Stays empty when the field has no value yet.
        String currentText = "";
        if (value != null){
            currentText = value.getString("text");
        }

        List<String> list = new ArrayList<>();
        // This is the preselected position: the last option whose text equals the current text, or
        // -1 when none matches. For options A, B, C and current text B it becomes 1.
        int index = -1;
        for (int i = 0; i < optionsArray.size(); i++){
            String text = optionsArray.getJSONObject(i).getString("text");
            list.add(text);
            if (TextUtils.equals(text, currentText)){
                index = i;
            }
        }


        RadioPickerView pickerView
            = new RadioPickerView(dxRuntimeContext.getContext(), new RadioPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(List<Integer> indexList) {
                // Only the first selected index is used, and an empty selection posts nothing.
                if (null == indexList || indexList.isEmpty()) {
                    return;
                }
                String fieldId = fields.getString("fieldId");
                JSONObject newFieldsJsonObj = new JSONObject();
                JSONObject valueJsonObj = optionsArray.getJSONObject(indexList.get(0));
                valueJsonObj.put("text", valueJsonObj.get("text"));
                valueJsonObj.put("value", valueJsonObj.get("value"));
                // The posted payload is {value: option}, holding the option's text and value keys,
                // sent for the field's fieldId and the context's biz type.
                newFieldsJsonObj.put("value", valueJsonObj);
                EventBus.getDefault().post(new ModifyDataEvent(dxRuntimeContext.getBizType(), fieldId, newFieldsJsonObj));
            }
        });
        pickerView.initSingleRadioData(list, index);
        pickerView.show();
    }
}
