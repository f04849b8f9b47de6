// Stand-in for the DinamicX SDK (a closed server-driven view engine): a container node; children are
// measured inside the parent's spec less their margins.
package com.taobao.android.dinamicx.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class DXLayout extends DXWidgetNode {
    @Override
    public DXWidgetNode build(Object tag) {
        return new DXLayout();
    }

    @Override
    protected View onCreateView(Context context) {
        return new FrameLayout(context);
    }

    protected void measureChildWithMargins(DXWidgetNode child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        int w = Math.max(0, View.MeasureSpec.getSize(parentWidthMeasureSpec) - getPaddingLeft() - getPaddingRight()
                - child.getMarginLeft() - child.getMarginRight() - widthUsed);
        int h = Math.max(0, View.MeasureSpec.getSize(parentHeightMeasureSpec) - getPaddingTop() - getPaddingBottom()
                - child.getMarginTop() - child.getMarginBottom() - heightUsed);
        child.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.getMode(parentHeightMeasureSpec) == View.MeasureSpec.UNSPECIFIED
                        ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.AT_MOST));
    }
}
