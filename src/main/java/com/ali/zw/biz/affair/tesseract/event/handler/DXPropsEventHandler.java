/*
 * Turns DinamicX events into ModifyDataEvent posts on the default EventBus, tagged with the
 * context's business type and with the refresh flag set. A two-element params array becomes a
 * key/value patch for the field named by the data's "id". Anything else is read as an input-finish
 * event whose value comes from DXOnFinishEvent. Exceptions are logged, not thrown.
 */
package com.ali.zw.biz.affair.tesseract.event.handler;

import android.util.Log;

import com.ali.zw.biz.affair.event.ModifyDataEvent;
import com.ali.zw.biz.affair.tesseract.event.DXOnFinishEvent;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import org.greenrobot.eventbus.EventBus;

public class DXPropsEventHandler extends DXAbsEventHandler {

    public static final long DX_EVENT_PROPS = 19050261079641L;

    @Override
    public void prepareBindEventWithArgs(Object[] objects, DXRuntimeContext dxRuntimeContext) {
        super.prepareBindEventWithArgs(objects, dxRuntimeContext);
    }

    //DXEvent是所有事件的基类，可以在handleEvent方法中判断事件是否是自己在相对应的事件。
    @Override
    public void handleEvent(DXEvent dxEvent, Object[] params, DXRuntimeContext context) {
        if(dxEvent == null || context == null) {
            return;
        }
        
        JSONObject data = context.getData();
        if(data == null) {
            return;
        }

        try {
            JSONObject event = new JSONObject();

            String fieldId;
            // For example, params ["name", "Tom"] gives the payload {"value": {"name": "Tom"}};
            // params[0] becomes the key through String.valueOf.
            if(params != null && params.length == 2) {
                // 用于数据修改，表单字段值修改
                fieldId = data.getString("id");
                JSONObject field = new JSONObject();
                field.put(String.valueOf(params[0]), params[1]);
                event.put("value", field);
            } else {
                // 输入完成事件，提交表单字段值
                JSONObject fields = data.getJSONObject("fields");
                fieldId = fields.getString("fieldId");
                // A missing "readonly" key reads as false, so the value is still posted; a missing
                // "fields" object throws and ends in the catch below.
                if (fields.getBooleanValue("readonly")) {
                    // 如果节点设置为不可编辑，则不提交数据
                    return;
                }
                event.put("value", ((DXOnFinishEvent) dxEvent).getValue());
            }

            ModifyDataEvent bindEvent = new ModifyDataEvent(context.getBizType(),
                    fieldId, event);
            bindEvent.setRefreshAfterModity(true);
            EventBus.getDefault().post(bindEvent);
        } catch (Exception e) {
            Log.e("DXPropsEventHandler", e.getMessage());
        }
    }
}
