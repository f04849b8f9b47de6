/*
 * Turns every firing of its event into a ShowSignatureEvent on the default EventBus. It runs no
 * checks and takes no data from the arguments or the runtime context. Whatever subscribes decides
 * how the signature is shown.
 */
package com.ali.zw.biz.affair.tesseract.event.handler;

import com.ali.zw.biz.affair.event.ShowSignatureEvent;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @description : 通知展示签名
 */
public class DXDxZWVerifySignEventHandler extends DXAbsEventHandler {
    public static final long DX_EVENT_DXZWVERIFYSIGN = -4672912192139896927L;
    @Override
    public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext runtimeContext) {
        super.prepareBindEventWithArgs(args, runtimeContext);
    }

    @Override
    public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext runtimeContext) {
        EventBus.getDefault().post(new ShowSignatureEvent());
    }
}
