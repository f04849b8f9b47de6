/*
 * Dialog subclass whose constructors forward unchanged to Dialog. It adds only the APViewInterface
 * marker so it can be recognised as part of this widget family.
 */
package com.alipay.mobile.commonui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class APDialog extends Dialog implements APViewInterface {
	
	public APDialog(Context context) {
		super(context);
	}
	
	public APDialog(Context context, int theme) {
		super(context, theme);
	}
	
	public APDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

}
