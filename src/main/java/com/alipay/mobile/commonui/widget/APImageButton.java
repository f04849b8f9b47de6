/*
 * ImageButton tagged with APViewInterface whose constructors forward unchanged, leaving all button
 * behaviour to the platform class.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class APImageButton extends ImageButton implements APViewInterface {

	public APImageButton(Context context) {
		super(context);
	}

    public APImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
	public APImageButton(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	}

}
