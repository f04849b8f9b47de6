/*
 * Lets the user pick an area for a form field and writes the result back through the EventBus.
 * handleEvent skips readonly fields and seeds a bottom-anchored TesseractSelectAreaView with the
 * first province code from the field data. The view's listener receives comma-separated names and
 * codes, turns them into a list of text/value pairs and posts it as a ModifyDataEvent for the
 * field's fieldId.
 */
package com.ali.zw.biz.affair.tesseract.event.handler;

import android.text.TextUtils;
import android.view.Gravity;

import com.ali.zw.biz.affair.event.ModifyDataEvent;
import com.ali.zw.biz.affair.view.areaSelect.TesseractSelectAreaView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @description : 选择地址
 */
public class DXDxZWSelectAddressEventHandler extends DXAbsEventHandler {
    public static final long DX_EVENT_DXZWSELECTADDRESS = 5671794041801975748L;
    @Override
    public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext runtimeContext) {
        super.prepareBindEventWithArgs(args, runtimeContext);
    }

    @Override
    public void handleEvent(DXEvent event, Object[] args, final DXRuntimeContext runtimeContext) {
        // A context is needed to show the popup; without one the event is dropped silently.
        if (runtimeContext != null && runtimeContext.getContext() != null) {
            if (!isReadonly(runtimeContext)) {
                JSONObject fields = runtimeContext.getData().getJSONObject("fields");
                if (fields == null) {
                    return;
                }
                final String fieldId = fields.getString("fieldId");
                // Stays empty when areas or its provinces list is missing or empty. Only the first
                // province entry is used to seed the selector.
                String areaCode = "";
                JSONObject areas = fields.getJSONObject("areas");
                if (areas != null && !areas.isEmpty()){
                    JSONArray provinces = areas.getJSONArray("provinces");
                    if (provinces != null && !provinces.isEmpty()){
                        areaCode = provinces.getString(0);
                    }
                }
                TesseractSelectAreaView pop = new TesseractSelectAreaView(runtimeContext.getContext(), areaCode);
                pop.setPopupGravity(Gravity.BOTTOM);
                pop.showPopupWindow();
                // The listener is attached right after the popup is shown, within this same call,
                // before any user selection can arrive.
                pop.setListener(new TesseractSelectAreaView.OnAreaSelectListener() {
                    @Override
                    public void onSelect(String areaName, String areaCode) {
                        // Names and codes arrive as parallel comma-separated lists; if either one
                        // is empty, no update is posted.
                        if (!TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(areaCode)){
                            String[] names = areaName.split(",");
                            String[] codes = areaCode.split(",");
                            // Posts only when the two lists pair up. "A,B" with "11,22" gives
                            // [{text:A,value:11},{text:B,value:22}], while "A,B" with "11" posts
                            // nothing.
                            if (names.length == codes.length){
                                JSONArray location = new JSONArray();
                                for (int i = 0; i< names.length; i++){
                                    JSONObject object = new JSONObject();
                                    object.put("text", names[i]);
                                    object.put("value", codes[i]);
                                    location.add(object);
                                }
                                JSONObject valueJsonObj = new JSONObject();
                                // The whole list replaces the field's value.
                                valueJsonObj.put("value", location);
                                EventBus.getDefault().post(new ModifyDataEvent(runtimeContext.getBizType(), fieldId, valueJsonObj));

                            }
                        }
                    }
                });
            }
        }
    }

    private boolean isReadonly(final DXRuntimeContext dxRuntimeContext) {
        // Same readonly rule as the other field handlers: missing fields or an absent flag means
        // editable.
        JSONObject fields = dxRuntimeContext.getData().getJSONObject("fields");
        if (null != fields && fields.getBooleanValue("readonly")) {
            return true;
        }
        return false;
    }
}
