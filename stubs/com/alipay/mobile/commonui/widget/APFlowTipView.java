// Stand-in for the AntUI APFlowTipView (closed SDK, not served by any registry): the page-state tip (empty,
// network error, ...) as a plain centred text.
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class APFlowTipView extends LinearLayout {
    private final TextView mTip;

    public APFlowTipView(Context context) {
        this(context, null);
    }

    public APFlowTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mTip = new TextView(context);
        addView(mTip);
    }

    public void setTips(CharSequence tips) {
        mTip.setText(tips);
    }
}
