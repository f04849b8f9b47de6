/*
 * Shows a two-column province and city picker for a licence field and posts the chosen area as a
 * data change. It runs only when the first argument is a JSONObject holding the field data and the
 * context's field is not readonly. The current area preselects both columns. On confirm, the
 * province and city texts are joined into area and stored in the license object next to any
 * existing number. The change is posted as a ModifyDataEvent whose value joins area and number.
 * Exceptions while building the picker are logged.
 */
package com.ali.zw.biz.affair.tesseract.event.handler;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ali.zw.biz.affair.event.ModifyDataEvent;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.MultiColumnPickView;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DXDxZWLicenseSelectEventHandler extends DXAbsEventHandler {

  public static final long DX_EVENT_DXZWLICENSESELECT = 1857677094377544641L;

  @Override public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext context) {
    super.prepareBindEventWithArgs(args, context);
  }

  @Override
  public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext dxRuntimeContext) {
    // Readonly is read from the context's fields, while the picker data comes from args[0], so
    // both must describe the same field.
    if (dxRuntimeContext==null
        ||args == null
        ||args.length==0
        || !(args[0] instanceof JSONObject)
        || isReadonly(dxRuntimeContext)){
      return;
    }
    initPickWindow(dxRuntimeContext.getBizType(),dxRuntimeContext.getContext(),(JSONObject)args[0]);
  }

  private boolean isReadonly(DXRuntimeContext dxRuntimeContext){
    JSONObject fieldDAO = dxRuntimeContext.getData().getJSONObject("fields");
    if(fieldDAO!=null){
      return fieldDAO.getBooleanValue("readonly");
    }
    return false;
  }

  /**
   * tag is the biz type; fields is the JSONObject passed as the first event argument.
   */
  private void initPickWindow(final String tag, Context context, final JSONObject fields) {
    try {
      final List<String> provinceList = new ArrayList<>();
      final List<String> cityList = new ArrayList<>();
      // Province and city options are two separate flat lists of texts taken from their own data
      // sources.
      JSONArray provinceArray = fields.getJSONObject("provinceDataSource").getJSONArray("options");
      for (int i = 0; i < provinceArray.size(); i++) {
        provinceList.add(provinceArray.getJSONObject(i).getString("text"));
      }
      JSONArray cityArray = fields.getJSONObject("cityDataSource").getJSONArray("options");
      for (int i = 0; i < cityArray.size(); i++) {
        cityList.add(cityArray.getJSONObject(i).getString("text"));
      }

      String currArea = fields.getJSONObject("license").getString("area");
      int curProvinceIndex = 0;
      int curCityIndex = 0;
      if(!TextUtils.isEmpty(currArea)){
        // The first character of area is taken as the province and the rest as the city, e.g. area
        // AB gives province A and city B. With no area, both indexes stay 0.
        curProvinceIndex = provinceList.indexOf(currArea.substring(0,1));
        curCityIndex = cityList.indexOf(currArea.substring(1));
      }

      MultiColumnPickView pickerView = new MultiColumnPickView.Builder(context, new MultiColumnPickView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int options2, View v) {
          // Each column index is looked up in its own flat list, e.g. 0 and 3 give provinceList[0]
          // + cityList[3].
          String areaStr = provinceList.get(options1)+cityList.get(options2);
          // license is read at confirm time from fields, so a number stored there earlier is kept
          // alongside the new area.
          JSONObject licenseObject = fields.getJSONObject("license");
          if(licenseObject == null){
            licenseObject = new JSONObject();
          }
          licenseObject.put("area",areaStr);


          JSONObject resultObj = new JSONObject();
          resultObj.put("license",licenseObject);
          String number = licenseObject.getString("number");
          // areaStr is built from two option texts; the value is left empty while no number has
          // been entered.
          if(TextUtils.isEmpty(areaStr) ||TextUtils.isEmpty(number)){
            resultObj.put("value","");
          } else {
            resultObj.put("value",areaStr + number);
          }
          // No refresh flag is set here, unlike the licence input handler.
          EventBus.getDefault().post(new ModifyDataEvent(tag,fields.getString("fieldId"), resultObj));
        }
      }).setCancelColor(Color.parseColor("#999999"))
        .setDividerColor(Color.parseColor("#EEEEEE"))
        .setTextColorCenter(0xFF000000)//设置选中项文字颜色
        .setContentTextSize(21)//设置滚轮文字大小
        .setCancelText("取消")//取消按钮文字
        .setSubmitText("确认")//确认按钮文字
        .build();
      // Data is set first, then the preselection computed from currArea.
      pickerView.setPicker(provinceList, cityList);//添加数据
      pickerView.setSelectOptions(curProvinceIndex, curCityIndex);//默认选中项
      pickerView.show();

    } catch (Exception e) {
      // Catches exceptions thrown while reading the option lists or license and while showing the
      // picker, and logs only the message. The confirm listener runs later, outside this try.
      Log.e("ZWLicenseSelectEvent", e.getMessage());
    }
  }
}
