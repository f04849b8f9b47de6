package com.alibaba.tesseract.page.events;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.tesseract.page.utils.RVHeightUtils;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;
import com.taobao.android.dinamicx.expression.event.DXScrollEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * End of a scroll inside a template: the vertical offset (in np) is written back to the
 * component's "offset" field without a refresh.
 */
public class DXZwScrollEndEventHandler extends DXAbsEventHandler {

    public static final long DX_EVENT_ZWSCROLLEND = -5375628462722740094L;

    @Override
    public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext runtimeContext) {
        if (event instanceof DXScrollEvent && runtimeContext != null && runtimeContext.getData() != null) {
            DXScrollEvent scrollEvent = (DXScrollEvent) event;
            JSONObject fields = new JSONObject();
            fields.put("offset", RVHeightUtils.px2dip(runtimeContext.getContext(), scrollEvent.getOffsetY()) + "np");
            ModifyDataEvent modifyDataEvent = new ModifyDataEvent(runtimeContext.getBizType(), runtimeContext.getData().getString("id"), fields);
            modifyDataEvent.setRefreshAfterModity(false);
            EventBus.getDefault().post(modifyDataEvent);
        }
    }
}
