/*
 * Extends the DinamicX countdown timer widget with one integer attribute that chooses which time
 * fields the native timer view shows. The attribute arrives through onSetIntAttribute, matched by
 * its long id, and defaults to hours, minutes and seconds. onClone copies it to the new node.
 * onRenderView applies it after the base class has rendered, by hiding the hour, minute, second
 * and colon subviews. Both the nested Builder and build return a fresh node with default state.
 */
package com.alibaba.gov.android.login.tesseract;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.taobao.android.dinamicx.view.DXNativeCountDownTimerView;
import com.taobao.android.dinamicx.widget.DXCountDownTimerWidgetNode;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXZWCountDownViewWidgetNode extends DXCountDownTimerWidgetNode {



    /**
     *  DXZWCountDownViewWidget
     */
    public static final long DXZWCOUNTDOWNVIEW_ZWCOUNTDOWNVIEW = 85157272575013116L;

    /**
     * 展示小时分钟秒
     */
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM_SS = 0;

    /**
     *  仅展示小时分钟
     */
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM = 1;

    /**
     * 仅展示分钟秒
     */
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_MM_SS = 2;

    /**
     * 仅展示秒
     */
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_SS = 3;


    /**
     * 倒计时显示的样式
     */
    public static final long DXZWCOUNTDOWNVIEW_TIMERFORMAT = 5324013729352573077L;

    /**
     * 倒计时显示的样式
     */
    private int timerFormat = DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM_SS;

    /**
     * Factory object that creates new instances of this node; it does not copy any state from an
     * existing node.
     */
    public static class Builder implements IDXBuilderWidgetNode {
        @Override
        public DXWidgetNode build(Object o) {
            return new DXZWCountDownViewWidgetNode();
        }
    }

    @Override
    public DXWidgetNode build(Object o) {
        return new DXZWCountDownViewWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode widgetNode, boolean isClone) {
        // Returns before calling super, so a source node of any other type copies nothing, not
        // even base-class state.
        if (widgetNode == null || !(widgetNode instanceof DXZWCountDownViewWidgetNode)) {
            return;
        }
        super.onClone(widgetNode, isClone);
        DXZWCountDownViewWidgetNode oNode = (DXZWCountDownViewWidgetNode) widgetNode;
        // The format must be copied here, or a cloned node would fall back to showing hours,
        // minutes and seconds.
        this.timerFormat = oNode.timerFormat;
    }

    @Override
    protected View onCreateView(Context context) {
        return super.onCreateView(context);
    }

    @Override
    protected void onRenderView(Context context, View view) {
        // The base render runs first so that the timer subviews exist and are filled before this
        // method hides some of them.
        super.onRenderView(context, view);
        if (view != null && view instanceof DXNativeCountDownTimerView) {
            DXNativeCountDownTimerView countDownTimerView = (DXNativeCountDownTimerView) view;
            // Only the three reduced formats change the view. HH_MM_SS and any unknown value leave
            // the base render untouched.
            switch (timerFormat) {
                case DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM:
                    countDownTimerView.getSecond().setVisibility(View.GONE);
                    countDownTimerView.getColonSecond().setVisibility(View.GONE);
                    break;
                case DXZWCOUNTDOWNVIEW_TIMERFORMAT_MM_SS:
                    countDownTimerView.getHour().setVisibility(View.GONE);
                    countDownTimerView.getColonFirst().setVisibility(View.GONE);
                    break;
                case DXZWCOUNTDOWNVIEW_TIMERFORMAT_SS:
                    countDownTimerView.getHour().setVisibility(View.GONE);
                    countDownTimerView.getMinute().setVisibility(View.GONE);
                    countDownTimerView.getColonFirst().setVisibility(View.GONE);
                    countDownTimerView.getColonSecond().setVisibility(View.GONE);
                    // With only seconds left visible, the seconds field is also set to the normal,
                    // non-bold style.
                    countDownTimerView.getSecond().setTypeface(null, Typeface.NORMAL);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onBindEvent(Context context, View view, long eventId) {
        super.onBindEvent(context, view, eventId);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public int getDefaultValueForIntAttr(long attrId) {
        // An unset format attribute resolves to 0, so the full hours, minutes and seconds layout
        // is the default.
        if (attrId == DXZWCOUNTDOWNVIEW_TIMERFORMAT) {
            return DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM_SS;
        }
        return super.getDefaultValueForIntAttr(attrId);
    }

    @Override
    protected void onSetIntAttribute(long key, int value) {
        // Only the format key is handled here. Every other int attribute goes to the base
        // countdown widget.
        if (key == DXZWCOUNTDOWNVIEW_TIMERFORMAT) {
            timerFormat = value;
        } else {
            super.onSetIntAttribute(key, value);
        }
    }


}
