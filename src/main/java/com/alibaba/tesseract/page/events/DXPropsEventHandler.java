package com.alibaba.tesseract.page.events;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A template edits a field of its component: with two params, params[0] is the key and params[1]
 * the value, written under the component's id; otherwise the finished input (DXOnFinishEvent)
 * becomes the value of the field named by the component's "fieldId" (read-only fields are not
 * written). The page applies the change and refreshes.
 */
public class DXPropsEventHandler extends DXAbsEventHandler {

    public static final long DX_EVENT_PROPS = 19050261079641L;

    @Override
    public void handleEvent(DXEvent dxEvent, Object[] params, DXRuntimeContext context) {
        if (dxEvent == null || context == null || context.getData() == null) {
            return;
        }
        JSONObject data = context.getData();
        try {
            JSONObject event = new JSONObject();
            String fieldId;
            if (params != null && params.length == 2) {
                fieldId = data.getString("id");
                JSONObject field = new JSONObject();
                field.put(String.valueOf(params[0]), params[1]);
                event.put("value", field);
            } else {
                JSONObject fields = data.getJSONObject("fields");
                fieldId = fields.getString("fieldId");
                if (fields.getBooleanValue("readonly")) {
                    return;
                }
                event.put("value", ((DXOnFinishEvent) dxEvent).getValue());
            }
            ModifyDataEvent bindEvent = new ModifyDataEvent(context.getBizType(), fieldId, event);
            bindEvent.setRefreshAfterModity(true);
            EventBus.getDefault().post(bindEvent);
        } catch (Exception e) {
            Log.e("DXPropsEventHandler", String.valueOf(e.getMessage()));
        }
    }
}
