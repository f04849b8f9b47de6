/*
 * Removes one uploaded image from a field's attachments. It then posts the resulting list as a
 * ModifyDataEvent on the EventBus, keyed by the field's fieldId.
 */
package com.ali.zw.biz.affair.tesseract.event.handler;

import android.util.Log;

import com.ali.zw.biz.affair.event.ModifyDataEvent;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @description : 删除上传图片
 */
public class DXDxZWUploadDeleteEventHandler extends DXAbsEventHandler {
    public static final long DX_EVENT_DXZWUPLOADDELETE = -7665170653232640939L;
    @Override
    public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext runtimeContext) {
        super.prepareBindEventWithArgs(args, runtimeContext);
    }

    @Override
    public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext runtimeContext) {
        // Exactly one argument is expected: the image's position, as a string.
        if (event == null || args == null || args.length != 1){
            return;
        }
        try {
            // Parse or lookup failures, such as a non-string argument, missing fields or a
            // negative position, are caught and logged, and nothing is posted.
            int position = Integer.parseInt((String)args[0]);
            JSONArray imageList = JSONArray.parseArray(runtimeContext.getData().getJSONObject("fields").getString("attachments"));
            String fieldId = runtimeContext.getData().getJSONObject("fields").getString("fieldId");
            // A position past the end leaves the list unchanged, but the list is still posted.
            // Position "1" on a three-item list posts the first and third items.
            if (imageList != null && imageList.size() > position) {
                imageList.remove(position);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("attachments", imageList);
            EventBus.getDefault().post(new ModifyDataEvent(runtimeContext.getBizType(), fieldId, jsonObject));
        } catch (Exception ex){
            Log.e("DXDxZWUploadDeleteEvent", ex.getMessage());
        }
    }
}
