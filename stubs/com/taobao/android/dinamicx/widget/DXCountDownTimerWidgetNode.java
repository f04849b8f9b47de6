// Stand-in for the DinamicX SDK (a closed server-driven view engine): a countdown node: counts down to
// "futureTime" (ms since the epoch) in a DXNativeCountDownTimerView.
package com.taobao.android.dinamicx.widget;

import android.content.Context;
import android.view.View;

import com.taobao.android.dinamicx.template.utils.DXHashUtil;
import com.taobao.android.dinamicx.view.DXNativeCountDownTimerView;

public class DXCountDownTimerWidgetNode extends DXWidgetNode {
    public static final long DXCOUNTDOWNTIMER_FUTURETIME = DXHashUtil.hash("futureTime");

    private long futureTime;

    @Override
    public DXWidgetNode build(Object tag) {
        return new DXCountDownTimerWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode widgetNode, boolean deepClone) {
        super.onClone(widgetNode, deepClone);
        if (widgetNode instanceof DXCountDownTimerWidgetNode) {
            futureTime = ((DXCountDownTimerWidgetNode) widgetNode).futureTime;
        }
    }

    @Override
    protected View onCreateView(Context context) {
        return new DXNativeCountDownTimerView(context);
    }

    @Override
    protected void onRenderView(Context context, View view) {
        super.onRenderView(context, view);
        if (view instanceof DXNativeCountDownTimerView) {
            ((DXNativeCountDownTimerView) view).setRemaining(futureTime - System.currentTimeMillis());
        }
    }

    @Override
    protected void onSetLongAttribute(long key, long value) {
        if (key == DXCOUNTDOWNTIMER_FUTURETIME) {
            futureTime = value;
        } else {
            super.onSetLongAttribute(key, value);
        }
    }
}
