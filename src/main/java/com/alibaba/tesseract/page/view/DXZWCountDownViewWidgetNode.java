/*
 * A DinamicX count-down timer widget that adds an integer timerFormat attribute choosing which of
 * the hour, minute and second fields show. Templates set the attribute through onSetIntAttribute,
 * and onClone carries it to copies. After the parent renders, onRenderView hides the unneeded
 * digits and colons on the native timer view. Both build and the nested Builder create fresh nodes
 * with the default format.
 */
package com.alibaba.tesseract.page.view;

import android.content.Context;
import android.view.View;

import com.taobao.android.dinamicx.view.DXNativeCountDownTimerView;
import com.taobao.android.dinamicx.widget.DXCountDownTimerWidgetNode;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXZWCountDownViewWidgetNode extends DXCountDownTimerWidgetNode {
    /**
     * Widget id under which this node is registered as a view on the Tesseract instance.
     */
    public static final long DXZWCOUNTDOWNVIEW_ZWCOUNTDOWNVIEW = 85157272575013116L;
    /**
     * Attribute key checked in onSetIntAttribute and getDefaultValueForIntAttr.
     */
    public static final long DXZWCOUNTDOWNVIEW_TIMERFORMAT = 5324013729352573077L;

    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM_SS = 0;
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM = 1;
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_MM_SS = 2;
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_SS = 3;

    /**
     * Starts at HH:MM:SS, matching the default reported for the attribute.
     */
    private int timerFormat = DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM_SS;//0 HH:MM:SS，1 HH:MM， 2 MM:SS，3 SS

    @Override
    public DXWidgetNode build(Object tag) {
        return new DXZWCountDownViewWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode oriWidgetNode, boolean isForce) {
        // Copies only from the same widget type; otherwise even the parent's clone step is
        // skipped.
        if (oriWidgetNode == null || !(oriWidgetNode instanceof DXZWCountDownViewWidgetNode)) {
            return ;
        }

        super.onClone(oriWidgetNode, isForce);
        DXZWCountDownViewWidgetNode oNode = (DXZWCountDownViewWidgetNode)oriWidgetNode;

        // Without this copy, a cloned node would fall back to the HH:MM:SS format.
        this.timerFormat = oNode.timerFormat;
    }

    @Override
    protected View onCreateView(Context context) {
        return super.onCreateView(context);
    }

    @Override
    protected void onRenderView(Context context, View view) {
        super.onRenderView(context, view);
        // The parent renders first, and field hiding applies only when the view is the native
        // count-down view.
        if(view == null || !(view instanceof DXNativeCountDownTimerView)) {
            return;
        }
        DXNativeCountDownTimerView dxNativeCountDownTimerView = (DXNativeCountDownTimerView)view;
        // HH:MM:SS (0) and any unknown value match no case, so all fields stay as the parent left
        // them. For example, value 2 hides the hour and the first colon, leaving MM:SS.
        switch (timerFormat) {
            case DXZWCOUNTDOWNVIEW_TIMERFORMAT_SS:
                dxNativeCountDownTimerView.getHour().setVisibility(View.GONE);
                dxNativeCountDownTimerView.getMinute().setVisibility(View.GONE);
                dxNativeCountDownTimerView.getColonFirst().setVisibility(View.GONE);
                dxNativeCountDownTimerView.getColonSecond().setVisibility(View.GONE);
                break;
            case DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM:
                dxNativeCountDownTimerView.getSecond().setVisibility(View.GONE);
                dxNativeCountDownTimerView.getColonSecond().setVisibility(View.GONE);
                break;
            case DXZWCOUNTDOWNVIEW_TIMERFORMAT_MM_SS:
                dxNativeCountDownTimerView.getHour().setVisibility(View.GONE);
                dxNativeCountDownTimerView.getColonFirst().setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onBindEvent(Context context, View view, long eventId) {
        super.onBindEvent(context, view, eventId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSetIntAttribute(long attrName, int value) {
        if (attrName == DXZWCOUNTDOWNVIEW_TIMERFORMAT) {
           // Any int is stored as given; values outside 0 to 3 render like HH:MM:SS.
           timerFormat = value;
        }else {
            super.onSetIntAttribute(attrName, value);
        }
    }

    @Override
    public int getDefaultValueForIntAttr(long attrName) {
        if (attrName == DXZWCOUNTDOWNVIEW_TIMERFORMAT) {
            return DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM_SS;
        }

        return super.getDefaultValueForIntAttr(attrName);
    }

    /**
     * Builder form of the same factory, producing a node with the default timerFormat.
     */
    public static class Builder implements IDXBuilderWidgetNode {
        @Override
        public DXWidgetNode build(Object tag) {
            return new DXZWCountDownViewWidgetNode();
        }
    }
}
