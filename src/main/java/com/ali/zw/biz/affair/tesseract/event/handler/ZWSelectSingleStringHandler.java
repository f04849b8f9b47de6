/*
 * Shows a one-column option picker for a DinamicX field and reports the user's choice through the
 * EventBus. handleEvent opens the picker only when the bound data has a "fields" object that is
 * not marked read-only. initPickWindow fills the picker rows with each option's "text" from
 * fields.dataSource.options, or shows a toast if that list is empty. On confirm, the chosen option
 * object is wrapped under "value" and posted as a ModifyDataEvent with the context's biz type and
 * the field's fieldId.
 */
package com.ali.zw.biz.affair.tesseract.event.handler;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.ali.zw.biz.affair.event.ModifyDataEvent;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.IDXEventHandler;
import com.taobao.android.dinamicx.expression.event.DXEvent;
import com.taobao.android.dinamicx.template.utils.DXHashUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 字符串选项值的handler
 */
public class ZWSelectSingleStringHandler implements IDXEventHandler{
    /**
     * Event identifier, made by hashing the handler name string with DXHashUtil.
     */
    public static final long EVENT_SELECT_SINGLE_HANDLER = DXHashUtil.hash("dxZWSelectSingleString");

    @Override
    public void handleEvent(DXEvent dxEvent, Object[] objects, DXRuntimeContext dxRuntimeContext) {
        //只读时不弹出选择框
        if(!isReadonly(dxRuntimeContext) && dxRuntimeContext.getData().getJSONObject("fields") != null){
            // The null check on fields is needed because isReadonly returns false when fields is
            // missing, and initPickWindow reads fields without checking.
            initPickWindow(dxRuntimeContext);
        }
    }


    @Override
    public void prepareBindEventWithArgs(Object[] objects, DXRuntimeContext dxRuntimeContext) {


    }

    /**
     * 判断fields是否为只读
     */
    private boolean isReadonly(DXRuntimeContext dxRuntimeContext){
        JSONObject fieldsJson = dxRuntimeContext.getData().getJSONObject("fields");
        // A missing "readonly" key reads as false, so the field counts as editable.
        if(fieldsJson!=null && fieldsJson.getBooleanValue("readonly")){
            return true;
        }
        return false;
    }

    /**
     * 初始化picker窗口
     */
    private void initPickWindow(final DXRuntimeContext dxRuntimeContext){
        List<String> data = new ArrayList<>();
        //初始化打开数据
        final JSONArray optionsArray = (JSONArray)dxRuntimeContext.getData().getJSONObject("fields").getJSONObject("dataSource").get("options");
        // An empty options list shows a toast and returns without building a picker.
        if(optionsArray.size()==0){
            Toast.makeText(dxRuntimeContext.getContext(),"没有可选数据",Toast.LENGTH_SHORT).show();
            return;
        }
        // Rows are added in array order, so picker index i refers to optionsArray entry i.
        for (int i=0;i<optionsArray.size();i++){
            data.add((String)optionsArray.getJSONObject(i).get("text"));
        }

        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(dxRuntimeContext.getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                //在此处更新fields
                String fieldId =(String) dxRuntimeContext.getData().getJSONObject("fields").get("fieldId");
                JSONObject newFieldsJsonObj = new JSONObject();
                // option1 is the selected row of the only column, and it is used directly as the
                // index into optionsArray.
                JSONObject valueJsonObj = optionsArray.getJSONObject(option1);
                valueJsonObj.put("text",valueJsonObj.get("text"));
                valueJsonObj.put("value",valueJsonObj.get("value"));
                // The whole option object becomes the new "value", so choosing {text:"A",
                // value:"1"} posts {"value":{"text":"A","value":"1"}}.
                newFieldsJsonObj.put("value",valueJsonObj);
                //发送修改数据通知
                EventBus.getDefault().post(new ModifyDataEvent(dxRuntimeContext.getBizType(),fieldId,newFieldsJsonObj));
            }
        }).setCancelColor(Color.parseColor("#999999")).setDividerColor(Color.parseColor("#EEEEEE")).setTextColorCenter(Color.BLACK).setContentTextSize(21).setCancelText("取消").setSubmitText("确认").build();
        // Passing a single list gives one picker column, so option2 and option3 are not used.
        optionsPickerView.setPicker(data);
        optionsPickerView.show();
    }
}
