/*
 * A View.OnClickListener whose onClick never returns normally: "throw null" raises a
 * NullPointerException on each click.
 */
package com.alnerel.eztcertsdk.utils;

import android.view.View;

public class ActionSheetDialog$2 implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		throw null;
	}
}
