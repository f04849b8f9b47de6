/*
 * Turns a DinamicX scroll event into a data-modification message posted on the default EventBus.
 * The vertical offset is converted from pixels to dip and suffixed "np". The message is keyed by
 * the runtime biz type and the data's "id", with refresh after modification switched off.
 */
package com.ali.zw.common.tesseract.event;

import com.ali.zw.biz.affair.event.ModifyDataEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;
import com.taobao.android.dinamicx.expression.event.DXScrollEvent;

import org.greenrobot.eventbus.EventBus;

public class DXZwScrollEndEventHandler extends DXAbsEventHandler {

    public static final long DX_EVENT_ZWSCROLLEND = -5375628462722740094L;

    @Override
    public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext runtimeContext) {
        super.prepareBindEventWithArgs(args, runtimeContext);
    }

    @Override
    public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext runtimeContext) {
        // Events of any other type are ignored.
        if (event instanceof DXScrollEvent) {
            DXScrollEvent scrollEvent = (DXScrollEvent) event;
            JSONObject fields = new JSONObject();
            fields.put("offset", DisplayUtil.px2dip(runtimeContext.getContext(), scrollEvent.getOffsetY()) + "np");
            // The runtime data must be non-null, and its "id" string selects whose fields receive
            // the new offset.
            ModifyDataEvent modifyDataEvent = new ModifyDataEvent(runtimeContext.getBizType(), runtimeContext.getData().getString("id"), fields);
            modifyDataEvent.setRefreshAfterModity(false);
            EventBus.getDefault().post(modifyDataEvent);
        }
    }


}
