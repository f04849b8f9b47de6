/*
 * Shows a date or date-time picker for a form field and posts the picked value as a
 * ModifyDataEvent on the EventBus. The first event argument selects the mode. "start_date" or
 * "end_date" edits one end of a range stored as {startDate, endDate} in milliseconds; with no
 * argument, a single millisecond timestamp is stored as a string. buildPicker reads the current
 * value to preselect the wheel, and getDateType with buildPickerWithDateType chooses which columns
 * appear from the field's format. The selection callback checks that the range stays ordered
 * before posting.
 */
package com.ali.zw.biz.affair.tesseract.event.handler;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ali.zw.biz.affair.event.ModifyDataEvent;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class ZWSelectDateEventHandler extends DXAbsEventHandler {

    /**
     * These argument values mark which end of a range is being edited. Any other value gives the
     * generic title and no start or end update.
     */
    private static final String START_DATE = "start_date";
    private static final String END_DATE = "end_date";

    public static final long DX_EVENT_DXZWSELECTDATE = 8433613069359720313L;

    @Override
    public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext runtimeContext) {
        super.prepareBindEventWithArgs(args, runtimeContext);
    }

    @Override
    public void handleEvent(DXEvent event, Object[] args, final DXRuntimeContext dxRuntimeContext) {
        // Readonly fields ignore the event.
        if (!isReadonly(dxRuntimeContext)) {
            // 展示
            TimePickerView pickerView = buildPicker(args, dxRuntimeContext);
            pickerView.show();
        }
    }

    private boolean isReadonly(final DXRuntimeContext dxRuntimeContext) {
        JSONObject fields = dxRuntimeContext.getData().getJSONObject("fields");
        if (null != fields && fields.getBooleanValue("readonly")) {
            return true;
        }
        return false;
    }

    private TimePickerView buildPicker(final Object[] args, final DXRuntimeContext dxRuntimeContext) {
        // 默认开始时间
        Calendar startDate = Calendar.getInstance();
        // The selectable range starts 82 years before the current year, on today's month and day,
        // and ends 20 years after now.
        startDate.set(Calendar.getInstance().get(Calendar.YEAR) - 82, startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));

        // 默认结束时间为现在之后的20年
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 20);

        final String title = getTitle(args);

        // Unlike the readonly check, the rest of this method assumes fields is present.
        final JSONObject fieldsJsonObj = dxRuntimeContext.getData().getJSONObject("fields");

        TimePickerView.Builder builder = null;

        Object originStartDate = null;
        Object originEndDate = null;

        final Calendar currentDate = Calendar.getInstance();

        final Object value = fieldsJsonObj.get("value");

        // A string value is a millisecond timestamp, the form written by the no-argument branch
        // below. A non-numeric string throws here.
        if (value instanceof String) {
            long dateTime = Long.parseLong((String) value);
            currentDate.setTimeInMillis(dateTime);
        } else if (value instanceof JSONObject) {
            // For range values, the wheel starts on whichever end the argument names, if that end
            // is set; otherwise it starts at now. Both ends are kept so the callback can write the
            // untouched one back.
            originStartDate = ((JSONObject)value).get("startDate");
            originEndDate = ((JSONObject)value).get("endDate");
            if (originStartDate != null && checkArgs(args) && START_DATE.equals(args[0])) {
                currentDate.setTimeInMillis((Long) originStartDate);
            }

            if (originEndDate != null && checkArgs(args) && END_DATE.equals(args[0])) {
                currentDate.setTimeInMillis((Long) originEndDate);
            }
        }

        final Object finalOriginStartDate = originStartDate;
        final Object finalOriginEndDate = originEndDate;

        builder = new TimePickerView.Builder(dxRuntimeContext.getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String fieldId = (String)fieldsJsonObj.get("fieldId");
                JSONObject newFieldsJsonObj = new JSONObject();
                JSONObject valueJsonObj = new JSONObject();
                // Seeding with the stored ends means that editing one end never drops the other.
                if (finalOriginStartDate != null){
                    valueJsonObj.put("startDate", finalOriginStartDate);
                }
                if (finalOriginEndDate != null){
                    valueJsonObj.put("endDate", finalOriginEndDate);
                }
                if (checkArgs(args)) {
                    if (START_DATE.equals(args[0])) {
                        long startDateTime = date.getTime();
                        if (value instanceof JSONObject) {
                            long endDateTime = ((JSONObject)value).getLongValue("endDate");
                            // The check needs an original end date. Example: with the end on day
                            // 10, picking a start on day 12 shows a toast and returns without
                            // posting.
                            if (finalOriginEndDate != null && endDateTime < startDateTime) {
                                // 开始时间不能大于结束时间，请重新选择
                                Toast.makeText(dxRuntimeContext.getContext(), "不能大于结束时间，请重新选择", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        valueJsonObj.put("startDate", startDateTime);
                    }

                    if (END_DATE.equals(args[0])) {
                        long endDateTime = date.getTime();
                        if (value instanceof JSONObject) {
                            long startDateTime = ((JSONObject)value).getLongValue("startDate");
                            // There is no original-start check here: a missing startDate reads as
                            // 0 through getLongValue, so any end after the epoch passes.
                            if (startDateTime > endDateTime) {
                                // 开始时间不能大于结束时间，请重新选择
                                Toast.makeText(dxRuntimeContext.getContext(), "不能小于开始时间，请重新选择", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        valueJsonObj.put("endDate", endDateTime);
                    }
                    newFieldsJsonObj.put("value",  valueJsonObj);
                } else {
                    // Without arguments, the whole value becomes the picked millisecond count as a
                    // string.
                    newFieldsJsonObj.put("value",  JSONObject.toJSON(String.valueOf(date.getTime())));
                }
                EventBus.getDefault().post(new ModifyDataEvent(dxRuntimeContext.getBizType(), fieldId, newFieldsJsonObj));
            }
        });
        // Applied before the common settings, so the type and labels are in place when the picker
        // is built.
        builder = buildPickerWithDateType(builder, getDateType(dxRuntimeContext));

        builder.setTitleText(title)
            .setDividerColor(Color.parseColor("#CCCCCC"))
            .setDate(currentDate)
            .setRangDate(startDate, endDate)
            .setCancelColor(Color.parseColor("#333333"))
            .setSubmitColor(Color.parseColor("#529FF7"))
            .setTitleBgColor(Color.WHITE)
            .setContentSize(16)
            .setOutSideCancelable(true)
            .setCancelText("取消")
            .setSubmitText("确认")
            .build();

        TimePickerView p = builder
            .build();
        // The back key does not dismiss the picker, though a tap outside does, because
        // setOutSideCancelable is true.
        p.setKeyBackCancelable(false);
        return p;
    }

    private String getTitle(Object[] args) {
        // Default title when no argument names an end of the range.
        String title = "选择时间";
        if (args != null && args.length > 0) {
            if (START_DATE.equals(args[0])) {
                title = "请选择开始时间";
            }

            if (END_DATE.equals(args[0])) {
                title = "请选择结束时间";
            }
        }
        return title;
    }

    private boolean checkArgs(Object[] args) {
        // Only checks that an argument is present; the value in args[0] is compared separately.
        return args != null && args.length > 0;
    }

    private String getDateType(final DXRuntimeContext dxRuntimeContext) {
        String dateType = "";
        // When both are set, format wins over dateType. Missing fields data throws here.
        if (dxRuntimeContext.getData().getJSONObject("fields").getString("dateType") != null) {
            dateType = dxRuntimeContext.getData().getJSONObject("fields").getString("dateType");
        }
        if (dxRuntimeContext.getData().getJSONObject("fields").getString("format") != null) {
            dateType = dxRuntimeContext.getData().getJSONObject("fields").getString("format");
        }

        return dateType;
    }

    private TimePickerView.Builder buildPickerWithDateType(final TimePickerView.Builder builder, String dateType) {
        if (!TextUtils.isEmpty(dateType)) {
            // Any colon means time columns: "yyyy-MM-dd HH:mm" splits into two parts, which gives
            // year through minute.
            boolean hasTime = dateType.split(":").length >= 2;

            if (hasTime) {
                return builder.setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN).setLabel("年", "月", "日", "时", "分", "");
            } else {
                // 获取年月日
                String[] resultArr = dateType.split("-");
                if (resultArr.length == 2) {
                    // 只展示 年月
                    return builder.setType(TimePickerView.Type.YEAR_MONTH).setLabel("年", "月", "", "", "", "");
                } else if(resultArr.length == 3) {
                    return builder.setType(TimePickerView.Type.YEAR_MONTH_DAY).setLabel("年", "月", "日", "", "", "");
                } else {
                    return builder.setType(TimePickerView.Type.YEAR_MONTH).setLabel("年", "", "", "", "", "");
                }
            }
        }
        // An empty type leaves the builder's default picker type.
        return builder;
    }
}
