/*
 * Forwards tracking events to MonitorUtils. It reads the numeric "eventId", the control ID "arg1"
 * and the extra "args" object from the event's fields, then sends them with the data context's
 * page name to click tracing for 2101 or to exposure tracing for 2201.
 */
package com.alibaba.android.tesseract.core.event;

import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.android.tesseract.core.utils.MonitorUtils;
import com.alibaba.android.tesseract.sdk.common.model.IDMEvent;
import com.alibaba.fastjson.JSONObject;

/**
 * 提供通用的埋点统计接口
 */
public class UserTrackSubscriber extends TesseractBaseSubscriber {

    private static final String TAG = "UserTrackSubscriber";
    private static final String KEY_EVENTID = "eventId"; // 事件ID
    private static final String KEY_ARG1 = "arg1";       // 控件ID
    private static final String KEY_ARGS = "args";       // 扩展参数

    @Override
    protected void onHandleEvent(TesseractEvent event) {
        IDMEvent eventData = getIDMEvent();
        JSONObject jFields = eventData != null ? eventData.getFields() : null;

        if (jFields != null) {
            int eventId = -1;
            try {
                // A missing or non-numeric eventId throws here, because a null Integer cannot
                // unbox. The exception is logged and eventId stays -1, so the event is ignored.
                // Non-negative IDs other than 2101 and 2201 also do nothing.
                eventId = jFields.getInteger(KEY_EVENTID);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
            if (eventId < 0) {
                return;
            }

            String arg1 = jFields.getString(KEY_ARG1);     //控件ID
            JSONObject args = jFields.getJSONObject(KEY_ARGS);

            // 获取并传递pageName
            String pageName = mIDMContext != null ? mIDMContext.getPageName() : "";
            if (eventId == 2101) {
                MonitorUtils.traceClickEvent(pageName, arg1, args);
            } else if (eventId == 2201) {
                MonitorUtils.traceExposureEvent(pageName, arg1, args);
            }

        }
    }
}
