/*
 * Flow tip view that replaces its inherited background with one fixed colour resource in both
 * constructors.
 */
package com.alipay.mobile.commonui.specialspec.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.alipay.mobile.commonui.widget.APFlowTipView;
import com.alipay.mobile.ui.R;

/**
 * 适用于特殊SPEC的提示View
 *
 */

public class SpecialSpecAPFlowTipView extends APFlowTipView {

    public SpecialSpecAPFlowTipView(Context context) {
        super(context);
        applyBackground();
    }

    public SpecialSpecAPFlowTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackground();
    }

    /**
     * Runs after the superclass constructor, so this colour replaces whatever background the
     * superclass or the attributes set.
     */
    private void applyBackground() {
        setBackgroundColor(getResources().getColor(R.color.special_spec_backgroudColor));
    }
}
