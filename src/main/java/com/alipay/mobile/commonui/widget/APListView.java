/*
 * ListView tagged with APViewInterface that wraps item-click listeners through APViewEventHelper
 * and guards two framework paths. IndexOutOfBoundsException thrown while building accessibility
 * info is only logged. The same exception during child drawing is reported to the monitor logger
 * under the host context's class name. Neither exception propagates to the caller.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alipay.mobile.common.logging.api.LoggerFactory;

public class APListView extends ListView implements APViewInterface {

	public APListView(Context context) {
		super(context);
	}

	public APListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public APListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
	    super.setOnItemClickListener(APViewEventHelper.wrapItemClickListener(l));
	}
	
	/**
	 * Queues a redraw after every layout pass; postInvalidate posts the request rather than
	 * drawing inline.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	    super.onLayout(changed, l, t, r, b);
	    postInvalidate();
	}
	
	/**
	 * 捕获越界异常并打印日志
	 * @param info
	 */
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        try {
            super.onInitializeAccessibilityNodeInfo(info);
        } catch (IndexOutOfBoundsException e) {
            Log.e("ui-build", "APListView onInitializeAccessibilityNodeInfo : ", e);
        }
    }
	
    /**
     * 捕获越界异常并通过MonitorLogger.mtBizReport上报
     * @param canvas
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException e) {
            // Only the activity name is reported, not the exception, and the rest of this draw
            // pass is skipped.
            LoggerFactory.getMonitorLogger().mtBizReport("COMMONUI", "DRAW_OUTBOUNDS", getRunningActivityName(), null);
        }
    }

    /**
     * Returns the text before the first '@' of the context's toString. For the default
     * Object.toString, for example "MainActivity@4f3a", that gives "MainActivity".
     */
    private String getRunningActivityName() {
        String contextString = getContext().toString();
        if (!TextUtils.isEmpty(contextString)) {
            return contextString.substring(0, contextString.indexOf("@"));
        } else {
            return "";
        }
    }
}
