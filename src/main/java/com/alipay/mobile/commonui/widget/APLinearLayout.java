/*
 * LinearLayout used as a line-group container. It satisfies APViewGroupInterface by returning
 * itself as the view and routes click listeners through APViewEventHelper.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * This Class is used for line group view, so there is not need implement {@link APViewInterface#VISUAL_STYLE_FLAT}.
 */
public class APLinearLayout extends LinearLayout implements APViewGroupInterface {

	public APLinearLayout(Context context) {
		super(context);
	}

	public APLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Returns this instance, so callers holding only the interface can reach the layout itself.
	 */
	@Override
    public View getView() {
        return this;
    }

    /**
     * These overloads accept LinearLayout.LayoutParams and delegate straight to the inherited
     * addView, so the parameter type is fixed at compile time.
     */
    public void addView(View child, int index, LinearLayout.LayoutParams params) {
		super.addView(child, index, params);
	}

	public void addView(View child, LinearLayout.LayoutParams params) {
		super.addView(child, params);
	}

    @Override
    public int getVisibility() {
        return super.getVisibility();
    }

    /**
     * The wrapped listener, not l itself, is what View ends up storing.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(APViewEventHelper.wrapClickListener(l));
    }
}
