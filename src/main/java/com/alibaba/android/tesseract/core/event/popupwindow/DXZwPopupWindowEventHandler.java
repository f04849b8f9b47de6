/*
 * Handles a DinamicX event by showing a popup list anchored under the view that fired it.
 * handleEvent checks for exactly three arguments, reads the third as a JSON array, turns each
 * element into a PopupWindowAdapter.ItemBean and passes the list, with the widget's view and
 * context, to showPopwindow. showPopwindow inflates a RecyclerView layout, fills it through
 * PopupWindowAdapter, measures the content and places the popup. Any exception along the way is
 * caught and logged, so a bad event shows nothing instead of throwing.
 */
package com.alibaba.android.tesseract.core.event.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alibaba.android.tesseract.R;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.fastjson.JSONArray;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import java.util.ArrayList;
import java.util.List;

public class DXZwPopupWindowEventHandler extends DXAbsEventHandler {
    /**
     * Event key for this handler; the value is used as given.
     */
    public static final long DX_EVENT_ZWPOPUPWINDOW = 6199677203176551818L;

    @Override
    public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext dxRuntimeContext) {
        super.prepareBindEventWithArgs(args, dxRuntimeContext);
    }

    @Override
    public void handleEvent(DXEvent dxEvent, Object[] objects, DXRuntimeContext dxRuntimeContext) {
        // Only the third argument is read, but the count must be exactly three; any other count, a
        // null array or a missing context returns without showing anything.
        if (objects == null || objects.length != 3 || dxRuntimeContext == null) {
            return;
        }
        try {
            // The anchor is the view behind the widget's reference node; if it is gone or of
            // another type, the resulting exception ends up in the catch below.
            View view = (View) dxRuntimeContext.getWidgetNode().getReferenceNode().getWRView().get();
            // Each element is read as a JSON object whose icon, text and link keys fill one row,
            // in array order.
            JSONArray jsonArray = (JSONArray) objects[2];
            List<PopupWindowAdapter.ItemBean> itemBeanList = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                PopupWindowAdapter.ItemBean itemBean = new PopupWindowAdapter.ItemBean(jsonArray.getJSONObject(i));
                itemBeanList.add(itemBean);
            }
            showPopwindow(dxRuntimeContext.getContext(), view, itemBeanList);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Shows a wrap-content, focusable popup that lists the items and closes on an outside touch.
     * Its right edge lines up with the view's right edge: with a right of 1080 and a measured
     * width of 300, x is 780 and y is the view's bottom, both measured in window coordinates.
     */
    private void showPopwindow(Context context, View view, List<PopupWindowAdapter.ItemBean> dataResource) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popop_window, null);
        RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.popup_recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration spaceItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // Rows are separated by dividers drawn in a fixed dark color.
        spaceItemDecoration.setDrawable(new ColorDrawable(Color.parseColor("#363845")));
        rv.addItemDecoration(spaceItemDecoration);
        PopupWindow mPopupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The transparent background together with the outside-touchable and focusable settings
        // lets a touch outside the popup, or the back key, dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        // The adapter is filled and attached before the measure below, so the measured width takes
        // the rows into account.
        PopupWindowAdapter popupWindowAdapter = new PopupWindowAdapter(context);
        popupWindowAdapter.setData(dataResource);
        rv.setAdapter(popupWindowAdapter);

        //获取需要在其绘制的view的宽高
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //这里的宽需要减去contentView的宽--窗体内部的才会向左走
        int[] location = new int[2];
        view.getLocationInWindow(location);
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() - contentView.getMeasuredWidth(), location[1] + view.getHeight());
    }

}
